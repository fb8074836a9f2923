package com.evrovan.teemo.translatepen.business.filetrans.importoutermedia

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import app.callback.AppCallback
import app.filetrans.importer.FileReceiverManager
import app.media.scan.MediaFileScanner
import com.evrovan.teemo.translatepen.R
import com.evrovan.teemo.translatepen.business.filetrans.base.BaseActivityWithFileReceiverAware

/**
 * 接收其它应用分享/打开的音频
 *
 * Before the user has agreed to the protocol, the share goes through the launcher (consent, guide)
 * as its redirect intent and comes back here through the home page's handleRedirect. After that
 * every shared audio is imported as a new session.
 */
class FileReceiverActivity : BaseActivityWithFileReceiverAware() {

    override fun onDidCreate(savedInstanceState: Bundle?) {
        super.onDidCreate(savedInstanceState)
        setContentView(R.layout.activity_filereceiver)
        // A re-created activity does not import the same files a second time.
        if (savedInstanceState == null) {
            handleIntent(intent)
        }
    }

    private fun handleIntent(intent: Intent) {
        val app = application
        if (app is AppCallback && !app.isAvailable(this)) {
            packageManager.getLaunchIntentForPackage(packageName)?.let {
                it.putExtra("intent_key_redirect_intent", Intent(intent))
                startActivity(it)
            }
            finish()
            return
        }
        val entities = getSharedUris(intent).mapNotNull { MediaFileScanner.readAudioFromUri(this, it) }
        FileReceiverManager.getInstance().handleTransferFile(this, entities, false)
    }

    /**
     * SEND carries one stream, SEND_MULTIPLE a list of them, VIEW ("open with") the data Uri.
     */
    private fun getSharedUris(intent: Intent): List<Uri> {
        return when (intent.action) {
            Intent.ACTION_SEND -> listOfNotNull(intent.getParcelableExtra<Uri>(Intent.EXTRA_STREAM))
            Intent.ACTION_SEND_MULTIPLE -> intent.getParcelableArrayListExtra<Uri>(Intent.EXTRA_STREAM) ?: emptyList<Uri>()
            else -> listOfNotNull(intent.data)
        }
    }

    override fun getFinishActivityWhenFileReceiverDialogFragmentDismiss(): Boolean {
        return true
    }

    /**
     * The fail list closes with this answer as its finish flag: the receiver has nothing left to
     * show once it is confirmed.
     */
    override fun isInternalImport(): Boolean {
        return true
    }
}
