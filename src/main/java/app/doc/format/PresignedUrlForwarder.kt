/*
 * Unpacks a presigned-URL response into two strings for the callback, the URL first and the object
 * key second.
 */
package app.doc.format

import com.evrovan.teemo.translatepen.bean.GeneratePresignedUrlResponse

class PresignedUrlForwarder(private val callback: (String, String) -> Unit) {
    fun deliverPresignedUrl(it: GeneratePresignedUrlResponse) {
        // Both arguments are strings, so swapping their order would still compile.
        callback(it.presigned_url, it.object_key)
    }
}
