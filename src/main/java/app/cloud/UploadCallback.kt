package app.cloud

import com.evrovan.teemo.translatepen.cloud.manager.upload.UploadListener
import com.evrovan.teemo.translatepen.cloud.model.Progress

/** The upload listener and its progress, under the names the cloud client's callers use. */
typealias UploadCallback<T> = UploadListener<T>

typealias UploadProgress = Progress
