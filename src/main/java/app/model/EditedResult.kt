package app.model

import com.evrovan.teemo.translatepen.bean.Status
import com.google.gson.annotations.SerializedName

/** The edited transcript of a record as the backend keeps it. */
data class EditedResult(
        @SerializedName("status") val status: Status?,
        @SerializedName("content") val content: String?
)
