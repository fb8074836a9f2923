/*
 * Shows language display names in a single-choice list and returns the tapped language's code with
 * RESULT_OK. start puts the current code and the supported-only flag into the intent. onCreate
 * picks the matching list from DataRepository and checks the row of the current code. The first
 * tap ends the screen.
 */
package com.evrovan.teemo.translatepen.business.pay

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.ListView
import app.pay.model.DataRepository
import android.support.v7.app.AppCompatActivity
import com.evrovan.teemo.translatepen.R

/**
 * Lets the user pick a transcription language; the chosen code comes back as
 * "result_language_code".
 */
class LanguageSelectActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_language_select)
        val current = intent.getStringExtra(EXTRA_LANGUAGE_CODE)
        // Recording offers only the languages its recognition supports.
        val languages = if (intent.getBooleanExtra(EXTRA_SUPPORTED_ONLY, false)) {
            DataRepository.getSupportedLanguageList()
        } else {
            DataRepository.getLanguageList()
        }
        val list = findViewById<ListView>(R.id.lv_language)!!
        list.choiceMode = ListView.CHOICE_MODE_SINGLE
        list.adapter = ArrayAdapter(this, android.R.layout.simple_list_item_single_choice, languages.map { it.displayName })
        // When the current code is missing or not in the list, indexOfFirst gives -1, which
        // matches no row, so nothing appears checked.
        list.setItemChecked(languages.indexOfFirst { it.code == current }, true)
        // position indexes the same captured languages list the adapter was built from, so the
        // code matches the tapped name.
        list.setOnItemClickListener { _, _, position, _ ->
            setResult(Activity.RESULT_OK, Intent().putExtra("result_language_code", languages[position].code))
            finish()
        }
    }

    companion object {
        private const val EXTRA_LANGUAGE_CODE = "language_code"
        private const val EXTRA_SUPPORTED_ONLY = "supported_only"

        @JvmStatic
        @JvmOverloads
        fun start(activity: Activity, requestCode: Int, languageCode: String, supportedOnly: Boolean = false) {
            val intent = Intent(activity, LanguageSelectActivity::class.java)
            intent.putExtra(EXTRA_LANGUAGE_CODE, languageCode)
            intent.putExtra(EXTRA_SUPPORTED_ONLY, supportedOnly)
            activity.startActivityForResult(intent, requestCode)
        }
    }
}
