/*
 * Shows a payment page for a Product passed in the launching intent, with its name, duration in
 * days and price, and lets the user choose a payment tool before paying. Tapping submit asks
 * PayViewModel to create an order. createOrderStateObserver turns that state into a loading
 * dialog, an error toast, or a call to startPay with the returned order string. startPay parses
 * the order and hands it to the selected tool; a successful payment triggers a result query, which
 * queryResultStateObserver turns into PayResultActivity and a result for the caller. The paying
 * flag is shared across these steps so repeated taps cannot create a second order while one is in
 * progress.
 */
package com.evrovan.teemo.translatepen.business.pay

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.google.gson.Gson
import app.interaction.UserInteractionTracker
import app.ui.loading.LoadingDialog
import app.device.DisplayUtils
import pingback.PingbackManager
import com.evrovan.dictation.ui.BaseActivity
import app.ui.listener.ThrottledClickListener
import com.evrovan.dictation.ui.titlebar.TitleBar
import ui.titlebar.TitleBarConfig
import app.ui.toast.TextToast
import app.log.log
import com.evrovan.teemo.translatepen.R
import com.evrovan.base.common.ui.UiHelper.createLoadingDialog
import com.evrovan.base.common.ui.UiHelper.setStatusBarStyle
import app.filequeue.viewById
import org.json.JSONObject
import app.pay.model.PaymentManager
import app.pay.model.PayUtils
import app.pay.model.LoadState
import app.pay.model.LoadStateWithData

class PayActivity : BaseActivity() {

    private val payToolListAdapter = PayToolListAdapter()
    private val payToolList by viewById<RecyclerView>(R.id.pay_tool_list)
    private var loadingDialog: LoadingDialog? = null

    private lateinit var product: Product
    private lateinit var viewModel: PayViewModel
    /**
     * Set to true on submit and cleared by the create-order error branches and by each outcome of
     * startPay, so submit stays blocked from the tap until those points.
     */
    private var paying = false


    override fun onDidCreate(savedInstanceState: Bundle?) {
        super.onDidCreate(savedInstanceState)
        setContentView(R.layout.activity_pay)
        setStatusBarStyle(this, -1, "light")

        // Without a product the activity finishes and returns before the lateinit fields are
        // assigned, so setTitle and setContent never read an unset product.
        val pro = intent.getParcelableExtra<Product?>(INTENT_KEY_PRODUCT)
        if (null == pro) {
            finish()
            return
        }
        product = pro
        // Both observers are registered before any request is made, so the first loading state of
        // an order or query is seen.
        viewModel = ViewModelProviders.of(this)[PayViewModel::class.java]
        viewModel.setProduct(product)
        viewModel.createOrderState.observe(this, createOrderStateObserver)
        viewModel.queryResultState.observe(this, queryResultStateObserver)
        setTitle()
        setContent()
    }


    override fun onResume() {
        super.onResume()
    }

    override fun onUserInteraction() {
        UserInteractionTracker.recordInteraction()
        super.onUserInteraction()
    }


    private fun showLoadingDialog(msg: String) {
        // The dialog is reused while it exists; dismissLoadingDialog clears the field, so the next
        // show builds a fresh dialog.
        if (loadingDialog == null)
            loadingDialog = createLoadingDialog(this, msg)
        loadingDialog?.disableAutoDismiss()
        loadingDialog?.setCancelable(false)
        loadingDialog?.setMessage(msg)
        loadingDialog?.show()
    }

    private fun dismissLoadingDialog() {
        loadingDialog?.dismiss()
        loadingDialog = null
    }

    private fun setContent() {
        // A transfer card takes priority over vip; if the product has neither, both regions keep
        // their layout visibility and no name or duration is set.
        if (null != product.transferCard) {
            findViewById<View>(R.id.card_product_info_region).visibility = View.VISIBLE
            findViewById<View>(R.id.membership_product_info_region).visibility = View.GONE
            findViewById<TextView>(R.id.product_type).text = product.name
            // The duration is parsed to seconds and divided by 24 * 3600 to get days, e.g.
            // 2,592,000 seconds gives 30.
            findViewById<TextView>(R.id.valid_date).text = String.format(
                getString(R.string.n_days),
                PayUtils.parseSeconds(product.transferCard!!.duration) / 24 / 3600
            )
        } else if (null != product.vip) {
            findViewById<View>(R.id.card_product_info_region).visibility = View.GONE
            findViewById<View>(R.id.membership_product_info_region).visibility = View.VISIBLE
            findViewById<TextView>(R.id.membership_type).text = product.name
            findViewById<TextView>(R.id.membership_duration).text = String.format(
                getString(R.string.n_days),
                PayUtils.parseSeconds(product.vip!!.duration) / 24 / 3600
            )
        }

        payToolList?.layoutManager = LinearLayoutManager(this)
        payToolList?.adapter = payToolListAdapter

        payToolListAdapter.setItems(PaymentManager.getPayToolList(), 0)
        //去除RecyclerView的默认动画
        payToolList?.itemAnimator = null

        // The throttled listener limits rapid taps, and the paying check stops a new order request
        // while one is still being created or paid.
        findViewById<TextView>(R.id.positive_btn).setOnClickListener(ThrottledClickListener(View.OnClickListener {
            PingbackManager.getInstance().reportTabClick("84")
            log("提交订单点击，mIsPaying=$paying")
            if (!paying) {
                paying = true
                viewModel.requestOrder(payToolListAdapter.getSelectedTool())
            }
        }))
        val costBottom = findViewById<TextView>(R.id.cost_bottom)
        // The price is shown exactly as the product holds it, after the yuan sign.
        costBottom.text = "¥ ${product.price}"
    }

    private fun setTitle() {
        val titleBar: TitleBar? = findViewById(R.id.tb_header)
        if (titleBar != null) {
            titleBar.setTitle(getString(R.string.pay_title))
            TitleBarConfig.createBackButton(applicationContext)?.let {
                it.marginStart = DisplayUtils.dpToPxInt(10)
                it.clickListener = View.OnClickListener {
                    // Leaving through the back button reports RESULT_CANCELED to the caller.
                    setResult(Activity.RESULT_CANCELED, Intent())
                    finish()
                }
                titleBar.setLeftItem(it)
            }
        }
    }

    private fun startPay(orderString: String, privateOrderId: String) {
        val orderStringMap: Map<String, Any>
        try {
            // The order string must be JSON whose "data" field is itself a JSON string; Gson turns
            // that inner JSON into the map the payment tool receives.
            val jsonObject = JSONObject(orderString)
            val context = jsonObject.getString("data")
            val gson = Gson()
            orderStringMap = gson.fromJson(context, Map::class.java) as Map<String, Any>
        } catch (e: Throwable) {
            e.printStackTrace()
            TextToast.showOnBottom(R.string.create_order_fail, 120f)
            paying = false
            return
        }

        // On success the server is asked for the result of this private order id; the failure
        // callback gets the tool's error code.
        payToolListAdapter.getSelectedTool().pay(this, orderStringMap, {
            viewModel.queryPayResult(privateOrderId)
            paying = false
        }, { code, msgPre ->
            log("pay failed, code=$code , msg=$msgPre")
            paying = false
            TextToast.showOnBottom(
                PayUtils.localErrorMessages[code] ?: PayUtils.payErrorMessage,
                120f
            )
            // code 为 3 或 1002 时留在当前页
            if (code != 3 && code != 1002) {
                PayResultActivity.start(this, false, "")
                setResult(Activity.RESULT_CANCELED, Intent())
                finish()
            }
        })
    }

    /**
     * Loading shows the dialog; once loaded, an error shows the state's message or a default,
     * while a response whose header code is "SUCCESS" goes on to startPay. In that case paying
     * stays true until startPay finishes.
     */
    private val createOrderStateObserver: Observer<LoadStateWithData<CreateOrderResponse>> =
        Observer {
            if (null == it) return@Observer

            if (it.loading) {
                showLoadingDialog(getString(R.string.creating_order))
            } else if (it.loaded) {
                dismissLoadingDialog()
                if (it.hasError) {
                    paying = false
                    val msg = it.msg
                    TextToast.showOnBottom(
                        if (msg.isNullOrEmpty()) getString(R.string.create_order_fail) else msg,
                        120f
                    )
                } else {
                    val resp = it.value!!
                    val responseCode = resp.header.code
                    if (responseCode == "SUCCESS") {
                        startPay(resp.orderString, resp.privateOrderId)
                    } else { //服务器配置的错误信息
                        paying = false
                        // Other header codes are looked up in the server-configured messages,
                        // falling back to the default text if none is found.
                        val errorMsg = PayUtils.serverErrorMessages[responseCode]
                        TextToast.showOnBottom(
                            if (errorMsg.isNullOrEmpty()) getString(R.string.create_order_fail) else errorMsg,
                            120f
                        )
                    }
                }
            }
        }

    /**
     * Any non-loading state closes the dialog, but only a loaded state ends the page.
     */
    private val queryResultStateObserver: Observer<LoadState> = Observer {
        if (null == it) return@Observer

        if (it.loading) {
            showLoadingDialog(getString(R.string.check_pay_result))
        } else {
            dismissLoadingDialog()
            if (it.loaded) {
                if (it.hasError) {
                    // A failed query opens the failure page with a retry-later message and
                    // cancels.
                    PayResultActivity.start(
                        this, false,
                        getString(R.string.pay_fail_withdraw_later)
                    )
                    setResult(Activity.RESULT_CANCELED, Intent())
                    finish()
                } else {
                    PayResultActivity.start(this, true, "")
                    // A successful query opens the success page and returns RESULT_OK with a
                    // "goBack" extra set to true.
                    setResult(Activity.RESULT_OK, Intent().also { data ->
                        data.putExtra("goBack", true)
                    })
                    finish()
                }
            }
        }
    }

    companion object {
        private const val INTENT_KEY_PRODUCT = "intent_key_product"

        /**
         * Starts the page for a result, so the caller receives RESULT_OK with "goBack" or
         * RESULT_CANCELED under the given request code.
         */
        fun launch(activity: Activity, product: Product, requestCode: Int) {
            val intent = Intent(activity, PayActivity::class.java)
            intent.putExtra(INTENT_KEY_PRODUCT, product)
            activity.startActivityForResult(intent, requestCode)
        }
    }
}
