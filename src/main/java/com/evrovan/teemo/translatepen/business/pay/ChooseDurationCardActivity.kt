/*
 * Shows the duration cards passed in by start and hands them back when the user confirms. start
 * packs the cards and needSec into the intent. onCreate reads both back and gives them to
 * ChosenCardListAdapter. The confirm button returns the adapter's list with RESULT_OK and closes
 * the screen. Leaving any other way sets no result.
 */
package com.evrovan.teemo.translatepen.business.pay

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import com.evrovan.teemo.translatepen.R

/**
 * Lets the user choose the duration cards that pay for needSec seconds; the cards, with their
 * selected flags, come back as "result_key_duration_cards".
 */
class ChooseDurationCardActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_choose_duration_card)
        // needSec falls back to 0 when the extra is missing.
        val adapter = ChosenCardListAdapter(intent.getIntExtra(EXTRA_NEED_SEC, 0))
        // A missing card extra becomes an empty list rather than null.
        adapter.setData(intent.getParcelableArrayListExtra<DurationCard>(EXTRA_CARDS) ?: ArrayList())
        val list = findViewById<RecyclerView>(R.id.rv_duration_card)!!
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = adapter
        findViewById<View>(R.id.btn_confirm_choose).setOnClickListener {
            // This result key is a literal, not one of the constants below, so callers must read
            // the same string.
            setResult(Activity.RESULT_OK, Intent().putParcelableArrayListExtra("result_key_duration_cards", adapter.getData()))
            finish()
        }
    }

    companion object {
        private const val EXTRA_CARDS = "duration_cards"
        private const val EXTRA_NEED_SEC = "need_sec"

        /**
         * requestCode comes back in the given activity's onActivityResult.
         */
        fun start(activity: Activity, cards: ArrayList<DurationCard>, needSec: Int, requestCode: Int) {
            val intent = Intent(activity, ChooseDurationCardActivity::class.java)
            intent.putParcelableArrayListExtra(EXTRA_CARDS, cards)
            intent.putExtra(EXTRA_NEED_SEC, needSec)
            activity.startActivityForResult(intent, requestCode)
        }
    }
}
