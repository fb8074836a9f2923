/*
 * Room entity in which every column but deviceId has a default, so with @JvmOverloads, Java
 * callers can build one from the leading arguments alone. The id default is computed once at
 * construction, so changing userId or remoteId later leaves id unchanged. A null userId becomes
 * the text null in the key; for example, remoteId 5 gives null5. Parcelable goes through Gson
 * instead of writing fields one by one.
 */
package com.evrovan.dictation.database.room

import android.arch.persistence.room.Entity
import android.arch.persistence.room.PrimaryKey
import android.os.Parcel
import android.os.Parcelable
import app.model.ErrorCode
import app.session.dao.FrontStatus
import app.session.dao.RecognizeStatus
import app.session.dao.RecordType
import app.session.dao.StorageStatus
import app.session.dao.SyncStatus
import app.session.dao.TransferStatus2
import com.google.gson.Gson

/**
 * One recording (or OCR card) of a user, keyed by id; the DAOs address it by userId and remoteId,
 * and id is userId followed by remoteId.
 */
@Entity
data class Session @JvmOverloads constructor(
    var deviceId: String,
    var remoteId: Long = 0L,
    var sn: String? = null,
    var type: SessionType = SessionType.Unknown,
    var title: String = "",
    var summary: String = "",
    var timestamp: Long = 0L,
    var syncStatus: SyncStatus = SyncStatus.Created,
    var frontStatus: FrontStatus = FrontStatus.Created,
    var recognizeStatus: RecognizeStatus = RecognizeStatus.Created,
    var recognizing: Int = 0,
    var wave: ByteArray? = null,
    var duration: Int? = null,
    var length: Int = 0,
    var recognizeTime: Long = 0L,
    var partResult: String = "",
    var isNew: Int? = null,
    var isFrom: Int? = null,
    var userId: String? = null,
    var markPoints: String? = null,
    var failMarkPoints: String = "",
    var address: String = "",
    var translateSessionId: Long = 0L,
    var updatedAt: Long = 0L,
    var wordcount: Int = 0,
    var offline: Int = 0,
    var smoothFlag: Int = 0,
    var isSmoothed: Int = 0,
    var recordType: RecordType = RecordType.Common,
    var language: String = "",
    var expiredTime: Long = 0L,
    var storageStatus: StorageStatus = StorageStatus.Create,
    var transferStatus: TransferStatus2 = TransferStatus2.Create,
    var cloudSyncStatus: CloudSyncStatus = CloudSyncStatus.Created,
    var localStatus: Int = 0,
    var isCheckComplete: Int = 0,
    var labels: String = "",
    var denoiseSwitch: Int = 0,
    var denoiseState: DenoiseStatus = DenoiseStatus.Create,
    var denoiseKey: String = "",
    var smartPlaySwitch: Int = 0,
    var thumbnail: List<String> = ArrayList(),
    var isDamage: Int = 0,
    var speed: Float = 1.0f,
    var transErrorCode: ErrorCode = ErrorCode.UNDEFINED,
    var fileDuration: Int = 0,
    var transferTextStatus: Int = TransferTextStatus.NotExisted.ordinal,
    var transAccelerateStatus: Int = TransAccelerateStatus.NotNeeded.ordinal,
    @PrimaryKey
    var id: String = "" + userId + remoteId
) : Parcelable {

    /**
     * Screens hand a session to each other in intents and fragment arguments; it travels as its
     * JSON form.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Gson writes every non-transient field, so the wave bytes and thumbnail list travel too
        // and add to the parcel size.
        dest.writeString(Gson().toJson(this))
    }

    // No file descriptors are written, so there are no content flags.
    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Session> {
            // Session has no no-argument constructor, so Gson builds it without running the Kotlin
            // constructor. Fields Gson left out on write, such as null ones, come back null
            // instead of taking their defaults.
            override fun createFromParcel(source: Parcel): Session = Gson().fromJson(source.readString(), Session::class.java)

            override fun newArray(size: Int): Array<Session?> = arrayOfNulls(size)
        }
    }
}
