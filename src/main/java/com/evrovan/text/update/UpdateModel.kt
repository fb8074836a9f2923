/*
 * Holds one update-check answer as mutable fields, compares its versionCode with the installed
 * app's, and travels between components as a Parcelable. The parcel constructor reads the fields
 * in exactly the order writeToParcel writes them, so a field added to one must be added at the
 * same spot in the other.
 */
package com.evrovan.text.update

import android.os.Parcel
import android.os.Parcelable
import app.provider.AppInfo
import app.provider.AppProvider

/**
 * The answer of the update check; status stays "INIT" until a check has run. Parcelable, so
 * UpdateManager can hand it to UpdateService in the start intent.
 */
class UpdateModel(var status: String) : Parcelable {
    var message: String = ""
    var apkUrl: String = ""
    var apkMd5: String = ""
    var apkSize: Int = 0
    var versionCode: Int = 0
    var versionName: String = ""
    var updateDesc: String = ""
    var isForceUpdate: Boolean = false
    var isShowUpdateDialog: Boolean = false
    var isFileValid: Boolean = false

    /**
     * An update is needed only when the served version is newer than the installed one.
     */
    val isNeedUpdate: Boolean
        get() = versionCode > AppInfo.getVersionCode(AppProvider.instance.context)

    /**
     * A null string reads back as empty, and a null status as "INIT". Booleans travel as ints: 1
     * reads as true, and any other value reads as false.
     */
    constructor(parcel: Parcel) : this(parcel.readString() ?: "INIT") {
        message = parcel.readString() ?: ""
        apkUrl = parcel.readString() ?: ""
        apkMd5 = parcel.readString() ?: ""
        apkSize = parcel.readInt()
        versionCode = parcel.readInt()
        versionName = parcel.readString() ?: ""
        updateDesc = parcel.readString() ?: ""
        isForceUpdate = parcel.readInt() == 1
        isShowUpdateDialog = parcel.readInt() == 1
        isFileValid = parcel.readInt() == 1
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(status)
        parcel.writeString(message)
        parcel.writeString(apkUrl)
        parcel.writeString(apkMd5)
        parcel.writeInt(apkSize)
        parcel.writeInt(versionCode)
        parcel.writeString(versionName)
        parcel.writeString(updateDesc)
        parcel.writeInt(if (isForceUpdate) 1 else 0)
        parcel.writeInt(if (isShowUpdateDialog) 1 else 0)
        parcel.writeInt(if (isFileValid) 1 else 0)
    }

    override fun describeContents(): Int = 0

    override fun toString(): String {
        // Leaves out message, apkMd5, updateDesc and the three flags.
        return "UpdateModel(status=$status, versionCode=$versionCode, versionName=$versionName, apkUrl=$apkUrl, apkSize=$apkSize)"
    }

    /**
     * Named CREATOR so that Android's Parcelable machinery finds it as the class's static CREATOR
     * field.
     */
    companion object CREATOR : Parcelable.Creator<UpdateModel> {
        override fun createFromParcel(parcel: Parcel): UpdateModel = UpdateModel(parcel)
        override fun newArray(size: Int): Array<UpdateModel?> = arrayOfNulls(size)
    }
}
