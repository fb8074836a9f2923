/*
 * Shows the outcome of a payment. onDidCreate reads a success flag and an order object from the
 * launching intent, then setTitle and setContent fill the header and the body. The flag picks the
 * headline, subtitle and icon, while the button text is the same in both cases. The order object
 * is only kept so the button can open that order's detail screen, after which this screen
 * finishes.
 */
package com.evrovan.teemo.translatepen.business.pay

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.evrovan.teemo.translatepen.R
import com.evrovan.teemo.translatepen.business.BaseActivity
import app.filequeue.setStatusBar
import app.ui.listener.ThrottledClickListener

class TransOrderPayResultActivity : BaseActivity() {

    /**
     * Callers must use these extra keys when starting the screen. The order extra is read back as
     * a Parcelable into the SimpleOrderInfo field.
     */
    companion object {
        const val INTENT_KEY_IS_SUCCESS = "intent_key_is_success"
        const val INTENT_KEY_ORDER_INFO = "intent_key_order_info"
    }

    private lateinit var orderInfo: SimpleOrderInfo
    /**
     * Defaults to true, so an intent without the flag shows the success texts and icon.
     */
    private var isSuccess: Boolean = true

    override fun onResume() {
        super.onResume()
    }

    override fun onDidCreate(savedInstanceState: Bundle?) {
        super.onDidCreate(savedInstanceState)
        setContentView(R.layout.activity_pay_result)
        setStatusBar(-1,"light")
        // This is read before setContent so the button handler installed there already has the
        // order to pass on.
        orderInfo = intent.getParcelableExtra(INTENT_KEY_ORDER_INFO)
        isSuccess = intent.getBooleanExtra(INTENT_KEY_IS_SUCCESS,true)
        setTitle()
        setContent()
    }

    private fun setContent(){
        findViewById<TextView>(R.id.main_text)?.text = getString(if(isSuccess) R.string.pay_success_start_transfer else R.string.pay_fail)
        findViewById<TextView>(R.id.sub_text)?.text = getString(if(isSuccess) R.string.please_check_order_detail else R.string.please_retry_in_order_detail_page)
        findViewById<ImageView>(R.id.result_icon)?.setImageResource(if (isSuccess) R.drawable.ic_pay_success else R.drawable.ic_pay_fail_center_h)
        val okView = findViewById<TextView>(R.id.check_btn)
        okView?.text = getString(R.string.check_order_detail)
        // The click opens the detail page for this same order and then finishes this screen, so
        // Back does not return to the result page.
        okView?.setOnClickListener(ThrottledClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                OrderDetailActivity.jumpToOrderDetail(this@TransOrderPayResultActivity, orderInfo)
                finish()
            }
        }))
    }

    private fun setTitle() {
        val headerTvTitle = findViewById<TextView>(R.id.header_tv_title)
        headerTvTitle?.setText(R.string.title_pay_result)
        val left = findViewById<View?>(R.id.iv_header_left)
        // The header's left view only closes the screen, with no navigation to the order.
        left?.setOnClickListener(ThrottledClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                finish()
            }
        }))
    }

}
