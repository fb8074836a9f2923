package com.evrovan.dictation.database.room

import android.arch.persistence.room.ColumnInfo
import android.arch.persistence.room.Entity
import android.arch.persistence.room.PrimaryKey
import java.io.Serializable

/**
 * A record as the cloud describes it, kept beside the local Session of the same remoteId. The
 * states are kept as the server's names (RecordTransferState, RecordDecodeState, RecordStorageType).
 */
@Entity(tableName = "record")
data class Record @JvmOverloads constructor(
    @ColumnInfo(name = "device_id") var deviceId: String = "",
    @ColumnInfo(name = "remote_id") var remoteId: Long = 0L,
    @ColumnInfo(name = "record_id") var recordId: String = "",
    @ColumnInfo(name = "object_key") var objectKey: String = "",
    var version: String = "",
    @ColumnInfo(name = "play_audio_size") var playAudioSize: Long = 0L,
    @ColumnInfo(name = "extra_info") var extraInfo: String = "",
    var inTrash: Int = 0,
    @ColumnInfo(name = "recommended_speaker_cnt") var recommendedSpeakerCnt: Int = 0,
    @ColumnInfo(name = "transfer_language") var transferLanguage: String = "",
    @ColumnInfo(name = "transfer_order_id") var transferOrderId: String = "",
    @ColumnInfo(name = "current_edit_type") var currentEditType: String = "",
    @ColumnInfo(name = "create_time") var createTime: String = "",
    @ColumnInfo(name = "upload_time") var uploadTime: String = "",
    @ColumnInfo(name = "last_modified_time") var updateTime: String = "",
    @ColumnInfo(name = "expired_time") var expiredTime: String = "",
    var userId: String? = null,
    @ColumnInfo(name = "supported_speakers") var supportedSpeakers: String = "",
    @ColumnInfo(name = "speaker_names") var speakerNames: String = "",
    @ColumnInfo(name = "speaker_color") var speakerColors: String = "",
    var title: String = "",
    @ColumnInfo(name = "current_speaker") var currentSpeaker: Int = 0,
    var smooth: Int = 0,
    @ColumnInfo(name = "transfer_state") var transferState: String = RecordTransferState.RTS_UNSTART.name,
    @ColumnInfo(name = "decode_state") var decodeState: String = RecordDecodeState.RDS_UNDEFINED.name,
    @ColumnInfo(name = "audio_duration") var audioDuration: String = "",
    var storageType: String = RecordStorageType.RST_UNDEFINED.name,
    @ColumnInfo(name = "edit_status") var editStatus: Int = 0,
    @ColumnInfo(name = "sub_version") var subVersion: String = "",
    @ColumnInfo(name = "current_format_version") var currentFormatVersion: String = "",
    @ColumnInfo(name = "create_format_version") var createFormatVersion: String = "",
    @ColumnInfo(name = "outline_switch") var outlineSwitch: Int = 0,
    @ColumnInfo(name = "soundinfo_switch") var soundInfoSwitch: Int = 0,
    @ColumnInfo(name = "smart_play_switch") var smartPlaySwitch: Int = 0,
    @ColumnInfo(name = "new_extra_info") var newExtraInfo: String = "",
    var summary: String = "",
    var labels: String = "",
    @ColumnInfo(name = "has_denoised_audio") var hasDenoisedAudio: Int = 0,
    @ColumnInfo(name = "denosed_swich_on") var denosedSwichOn: Int = 0,
    var thumbnail: List<String> = ArrayList(),
    @ColumnInfo(name = "collection_id") var collectionId: String = "",
    @ColumnInfo(name = "transfer_field") var transferField: String = "",
    @PrimaryKey var id: String = "" + userId + remoteId
) : Serializable
