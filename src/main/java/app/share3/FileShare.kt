package app.share3

import android.content.Context
import android.content.Intent
import android.media.MediaMetadataRetriever
import android.support.v4.content.FileProvider
import app.provider.AppProvider
import java.io.File

class FileShare {

    companion object {
        //convert file to intent
        fun createShareIntent(context: Context, file: File, shareTitleText: String): Intent {
            val share = Intent(Intent.ACTION_SEND)
            val fileUri = FileProvider.getUriForFile(context, "${AppProvider.getInstance().context.packageName}.fileProvider", file)
            share.flags += Intent.FLAG_GRANT_READ_URI_PERMISSION
            share.putExtra(Intent.EXTRA_STREAM, fileUri)
            share.type =getMimeType(file.absolutePath)
            return Intent.createChooser(share, shareTitleText)
        }

        fun getMimeType(path: String?):String{
            var type = "*/*"
            val mediaMetadataRetriever = MediaMetadataRetriever()
            if (path != null) {
                // The extension checks ignore case, so "NOTES.DOC" also gives application/msword.
                if (path.endsWith(".doc" , true)) {
                    type = "application/msword"
                } else if(path.endsWith(".txt",true)){
                    type = "text/plain"
                } else {
                    try {
                        mediaMetadataRetriever.setDataSource(path)
                        type = "${mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_MIMETYPE)}"
                    } catch (ex: RuntimeException) {
                    }

                }
                // The retriever is released on both return paths, including when path is null.
                mediaMetadataRetriever.release()
                return type
            }
            mediaMetadataRetriever.release()
            return type
        }
    }
}
