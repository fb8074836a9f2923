/*
 * Holds a parsed snapshot of a translation order and passes it between components as a Parcelable.
 * The secondary constructor turns server strings from TransOrder and ResponseStatus into numbers
 * and lists, then delegates to the primary constructor, which only assigns fields. writeToParcel
 * and OrderInfoCreator.createFromParcel must handle the fields in the same order, with the record
 * list written as a count followed by each RecordSnap. Alongside the absolute expiry it keeps an
 * expiry on the elapsed-realtime clock, which changes to the device's wall clock do not affect.
 */
package com.evrovan.teemo.translatepen.business.pay

import android.os.Parcel
import android.os.Parcelable
import android.os.SystemClock
import app.pay.model.PayUtils

class SimpleOrderInfo : Parcelable {

    constructor(
            orderId: String,
            date: Long,
            durationInSec: Long,
            timeNeedToPay: Long,
            timeActuallyPay: Long,
            expiredElapsedTime: Long,
            audioCount: Int,
            orderState: String,
            expiredTime: Long,
            recordSnaps: List<RecordSnap>,
            failRecordIds: List<String>,
            statusCode: String
    ) {
        this.orderId = orderId
        this.date = date
        this.durationInSec = durationInSec
        this.timeNeedToPay = timeNeedToPay
        this.timeActuallyPay = timeActuallyPay
        this.expiredElapsedTime = expiredElapsedTime
        this.audioCount = audioCount
        this.orderState = orderState
        this.expiredTime = expiredTime
        this.recordSnaps = recordSnaps
        this.failRecordIds = failRecordIds
        this.statusCode = statusCode
    }

    /**
     * The expiry is the server-side remaining time added to the current elapsed realtime. For
     * example, if expireTime parses to 1,800,000 more than serverTime and elapsedRealtime is
     * 5,000,000, expiredElapsedTime is 6,800,000. A null serverTime is passed to parseTimeLiteral
     * as an empty string. Null records or failRecordIds become empty lists, so both list fields
     * are never null.
     */
    constructor(transOrder: TransOrder, status: ResponseStatus) : this(
            transOrder.orderId,
            PayUtils.parseTimeLiteral(transOrder.createTime),
            PayUtils.parseSeconds(transOrder.duration),
            PayUtils.parseSeconds(transOrder.timeNeedToPay),
            PayUtils.parseSeconds(transOrder.timeActuallyPay),
            // expiry on the elapsed-realtime clock, measured from the server's current time
            SystemClock.elapsedRealtime() +
                    (PayUtils.parseTimeLiteral(transOrder.expireTime) - PayUtils.parseTimeLiteral(status.serverTime ?: "")),
            transOrder.audioCount,
            transOrder.status,
            PayUtils.parseTimeLiteral(transOrder.expireTime),
            transOrder.records ?: ArrayList(),
            transOrder.failRecordIds ?: ArrayList(),
            status.statusCode
    )

    val orderId:          String
    val date:             Long
    val durationInSec:    Long
    val timeNeedToPay:    Long
    val timeActuallyPay:  Long
    val expiredElapsedTime:   Long
    val audioCount:       Int
    /**
     * This is the only mutable property, so the order state can be updated after construction
     * while every other value stays fixed.
     */
    var orderState:        String
    val expiredTime:      Long
    val recordSnaps:      List<RecordSnap>
    val failRecordIds:    List<String>
    val statusCode:       String

    override fun describeContents(): Int = 0

    /**
     * The write order here is the contract createFromParcel relies on. Adding or moving a field
     * means changing both methods in step.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(orderId)
        parcel.writeLong(date)
        parcel.writeLong(durationInSec)
        parcel.writeLong(timeNeedToPay)
        parcel.writeLong(timeActuallyPay)
        parcel.writeLong(expiredElapsedTime)
        parcel.writeInt(audioCount)
        parcel.writeString(orderState)
        parcel.writeLong(expiredTime)
        // The count goes first so the reader knows how many RecordSnap entries follow. Each entry
        // is written with flags 0.
        parcel.writeInt(recordSnaps.size)
        recordSnaps.forEach {
            it.writeToParcel(parcel, 0)
        }
        parcel.writeStringList(failRecordIds)
        parcel.writeString(statusCode)
    }

    companion object {
        @JvmField
        val CREATOR = OrderInfoCreator()
    }

    class OrderInfoCreator : Parcelable.Creator<SimpleOrderInfo> {

        /**
         * Fields are read in exactly the order writeToParcel wrote them. A mismatch would shift
         * every later value.
         */
        override fun createFromParcel(parcel: Parcel): SimpleOrderInfo {
            val orderId = parcel.readString()
            val date = parcel.readLong()
            val durationInSec = parcel.readLong()
            val timeNeedToPay = parcel.readLong()
            val timeActuallyPay = parcel.readLong()
            val expiredElapsedTime = parcel.readLong()
            val audioCount = parcel.readInt()
            val orderState = parcel.readString()
            val expiredTime = parcel.readLong()
            val readableLength = parcel.readInt()
            // RecordSnap.CREATOR is called once per counted entry, and each call consumes that
            // record's bytes in turn.
            val recordSnaps = MutableList(readableLength) {
                RecordSnap.CREATOR.createFromParcel(parcel)
            }
            // This matches writeStringList on the writing side.
            val failRecordIds = parcel.createStringArrayList()
            val statusCode = parcel.readString()
            return SimpleOrderInfo(orderId, date, durationInSec, timeNeedToPay, timeActuallyPay, expiredElapsedTime,
                    audioCount, orderState, expiredTime, recordSnaps, failRecordIds, statusCode)
        }

        override fun newArray(size: Int): Array<SimpleOrderInfo?> = arrayOfNulls(size)

    }

}
