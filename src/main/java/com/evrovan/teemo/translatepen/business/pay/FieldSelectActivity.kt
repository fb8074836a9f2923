/*
 * Lets the user pick a field for a given language and returns the chosen field code to the caller.
 * start() passes the current field and language codes, and initData reads them back, falling back
 * to repository defaults when an extra is missing. constructDataArray lists the language's fields
 * as FieldChooseData items, and findSelectedPos preselects the current one. finishOK returns the
 * pick as a RESULT_OK extra and finishes.
 */
package com.evrovan.teemo.translatepen.business.pay

import android.app.Activity
import android.content.Intent
import app.pay.model.DataRepository
import app.filequeue.dpToPx
import app.interaction.UserInteractionTracker
import com.evrovan.teemo.translatepen.R
import com.evrovan.teemo.translatepen.business.choosewindow.ChooseViewActivity

class FieldSelectActivity: ChooseViewActivity () {

    private lateinit var selectedFieldCode: String
    private lateinit var languageCode: String

    override fun initData() {
        // A missing extra falls back to the repository's default field, so the code is never null
        // after this.
        selectedFieldCode = intent.getStringExtra(INTENT_KEY_FIELD_CODE) ?: DataRepository.getDefaultFieldOrFallback().code
        languageCode = intent.getStringExtra(INTENT_KEY_LANGUAGE_CODE) ?: DataRepository.getDefaultLanguageOrFallback().code
    }

    override fun getHeadline() =
        getString(R.string.field_choose_title)

    override fun findSelectedPos(dataArray: ArrayList<ChooseItemData>): Int  =
        dataArray.indexOfFirst {
            val data = it.data
            data is FieldChooseData && data.code == selectedFieldCode
        }.takeIf { it >= 0 } ?: 0

    override fun constructDataArray(): ArrayList<ChooseItemData> {
        return arrayListOf<ChooseItemData>().apply {
            DataRepository.getFieldList(languageCode).forEach {
                add(ChooseItemData(FieldChooseData(it.code)))
            }
        }
    }

    override fun finishOK(data: ItemData) {
        // Every item is built in constructDataArray as FieldChooseData, so the cast holds for
        // items from this screen.
        data as FieldChooseData
        val detail = Intent().apply {
            putExtra(RESULT_KEY_SELECTED_FIELD_CODE, data.code)
        }
        setResult(Activity.RESULT_OK, detail)
        finish()
    }

    override fun firstLineTopPadding(): Int =
        17f.dpToPx()

    override fun onUserInteraction() {
        UserInteractionTracker.recordInteraction()
        super.onUserInteraction()
    }

    class FieldChooseData(val code: String): ItemData () {
        private lateinit var mFieldName: String
        override val title: String get() {
            // The name is looked up on the first title read and cached for later reads.
            if (!::mFieldName.isInitialized) {
                mFieldName = DataRepository.getFieldName(code)
            }

            return mFieldName
        }
    }

    companion object {

        /**
         * The result comes back to the caller's onActivityResult with requestCode, under
         * RESULT_KEY_SELECTED_FIELD_CODE.
         */
        fun start(activity: Activity, requestCode: Int, selectedFieldCode: String, languageCode: String) {
            val intent = Intent(activity, FieldSelectActivity::class.java).apply {
                putExtra(INTENT_KEY_FIELD_CODE, selectedFieldCode)
                putExtra(INTENT_KEY_LANGUAGE_CODE, languageCode)
            }
            activity.startActivityForResult(intent, requestCode)
        }

        const val INTENT_KEY_FIELD_CODE = "intent_key_field_code"
        const val INTENT_KEY_LANGUAGE_CODE = "intent_key_language_code"
        const val RESULT_KEY_SELECTED_FIELD_CODE = "result_key_selected_field_code"

    }
}
