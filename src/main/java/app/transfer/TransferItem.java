/*
 * One row of transfer state built from session data. It holds the remote id, transfer status and
 * error code, and fromSessionData passes the other session details to the constructor.
 */
package app.transfer;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;

import com.evrovan.dictation.database.room.TransferRelatedSessionData;
import com.evrovan.teemo.translatepen.bean.PoiJson;

import app.session.dao.RecordType;
import com.google.gson.Gson;

public class TransferItem {
    public final long remoteId;
    public final int errorCode;
    @NonNull
    public final TransferStatus2 status;
    /**
     * A single Gson instance is shared by all items for address parsing.
     */
    private static Gson gson = new Gson();

    public TransferItem(long remoteId, String sender, String title, String cityName, int length,
                        @NonNull TransferStatus2 status, int errorCode, long dataLength,
                        RecordType recordType, float progress) {
        this.remoteId = remoteId;
        this.status = status;
        this.errorCode = errorCode;
    }

    public static TransferItem fromSessionData(TransferRelatedSessionData data,
                                               TransferStatus2 status, int errorCode, float progress) {
        // The city is the name field of the address parsed as PoiJson; an empty address skips
        // parsing and leaves the city empty.
        String cityName = "";
        Log.d("duration", "transferItem length " + data.getLength());
        Log.d("duration", "transferItem duration " + data.getDuration());
        try {

            if (!TextUtils.isEmpty(data.getAddress())) {
                PoiJson poi = gson.fromJson(data.getAddress(), PoiJson.class);
                if (poi != null) {
                    cityName = poi.getName();
                }
            }
        } catch (Exception e) {
            // an unreadable address leaves the city name empty
        }

        long dataLength = getDataLength(data);
        Log.d("duration", "transferItem length " + dataLength);
        // The length argument is the duration divided by 1000 with integer division, so 90500
        // gives 90; a null duration gives 0.
        return new TransferItem(
                data.getRemoteId(),
                data.getUserId(),
                data.getTitle(),
                cityName,
                data.getDuration() == null ? 0 : data.getDuration().intValue() / 1000,
                status, errorCode,
                dataLength,
                data.getRecordType(),
                progress);
    }

    private static long getDataLength(TransferRelatedSessionData data) {
        return data.getLength();
    }
}
