/*
 * Converts entity fields to column values and back: each from* writer turns an enum into its name,
 * RecordType into its value, or a string list into a JSON array, and each to* reader reverses it.
 * All enum readers but toRecordType go through enumOf, so they fall back to a fixed constant
 * rather than return null.
 */
package app.session.dao

import app.model.ErrorCode
import com.evrovan.dictation.database.room.CloudSyncStatus
import com.evrovan.dictation.database.room.DenoiseStatus
import com.evrovan.dictation.database.room.SessionType
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * Column conversions of the DAOs: enums are stored by name (RecordType by its value, since the
 * queries compare it with that word), string lists as JSON. A name no longer known reads back as
 * the first constant.
 */
class SessionConverters {

    fun fromSessionType(value: SessionType?): String? = value?.name

    /**
     * Writers keep null as a NULL column, but readers do not map it back: fromSessionType(null)
     * stores NULL, and toSessionType(null) returns SessionType.Unknown.
     */
    fun toSessionType(value: String?): SessionType = enumOf(value, SessionType.Unknown)

    fun fromSyncStatus(value: SyncStatus?): String? = value?.name

    fun toSyncStatus(value: String?): SyncStatus = enumOf(value, SyncStatus.Created)

    fun fromFrontStatus(value: FrontStatus?): String? = value?.name

    fun toFrontStatus(value: String?): FrontStatus = enumOf(value, FrontStatus.Created)

    fun fromRecognizeStatus(value: RecognizeStatus?): String? = value?.name

    fun toRecognizeStatus(value: String?): RecognizeStatus = enumOf(value, RecognizeStatus.Created)

    fun fromRecordType(value: RecordType?): String? = value?.value

    fun toRecordType(value: String?): RecordType = RecordType.from(value)

    fun fromStorageStatus(value: StorageStatus?): String? = value?.name

    fun toStorageStatus(value: String?): StorageStatus = enumOf(value, StorageStatus.Create)

    fun fromTransferStatus(value: TransferStatus2?): String? = value?.name

    fun toTransferStatus(value: String?): TransferStatus2 = enumOf(value, TransferStatus2.Create)

    fun fromCloudSyncStatus(value: CloudSyncStatus?): String? = value?.name

    fun toCloudSyncStatus(value: String?): CloudSyncStatus = enumOf(value, CloudSyncStatus.Created)

    fun fromDenoiseState(value: DenoiseStatus?): String? = value?.name

    fun toDenoiseStatus(value: String?): DenoiseStatus = enumOf(value, DenoiseStatus.Create)

    fun fromTransErrorCode(value: ErrorCode?): String? = value?.name

    fun toErrorCode(value: String?): ErrorCode = enumOf(value, ErrorCode.UNDEFINED)

    /**
     * A null list is stored as "[]", not NULL, and toStringList reads that back as an empty list.
     */
    fun fromThumbnail(value: List<String>?): String = Gson().toJson(value ?: emptyList<String>())

    fun toStringList(value: String?): List<String> {
        // A NULL or empty column gives a new empty ArrayList. A stored JSON null makes Gson return
        // null, which the elvis also turns into an empty list; malformed JSON throws from Gson.
        if (value.isNullOrEmpty()) {
            return ArrayList()
        }
        return Gson().fromJson(value, object : TypeToken<ArrayList<String>>() {}.type) ?: ArrayList()
    }

    /**
     * Scans the constants for an exact, case-sensitive name match: "created" does not match
     * Created and yields the default, as does a null value.
     */
    private inline fun <reified T : Enum<T>> enumOf(value: String?, default: T): T {
        return enumValues<T>().firstOrNull { it.name == value } ?: default
    }
}
