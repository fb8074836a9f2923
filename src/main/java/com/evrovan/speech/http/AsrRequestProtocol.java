/*
 * Builds and sends one HTTP POST per voice part to a speech-recognition endpoint, using a short or
 * a long request format chosen by mOnlineAsrMode. getResponse signs the part's sequence number
 * (negative for a sentence end) and asks formatQueryParam for an encrypted query string, which it
 * appends after "?*". It then puts the audio bytes after a "voice_content=" prefix, adds two
 * encrypted cookie headers and runs the call synchronously through the shared HttpClient. The
 * outcome comes back as an AsrResponse holding any exception and an internal status code. As side
 * effects the call updates the request and success counters and the AsrEffectInfo timestamps.
 * Settings come from the constructor and are read again on every call.
 */
package com.evrovan.speech.http;

import android.content.Context;
import android.support.v4.util.ArrayMap;

import com.evrovan.speech.entity.AsrEffectInfo;
import com.evrovan.speech.entity.DeviceInfo;
import com.evrovan.speech.entity.ImeInfo;
import com.evrovan.speech.entity.VoiceSentence;
import com.evrovan.speech.framework.SogouAsrTranslateEngine;
import com.evrovan.speech.utils.CookieGenerator;
import com.evrovan.speech.utils.DeviceUtil;
import com.evrovan.speech.utils.EncryptUtil;
import com.evrovan.speech.utils.GeneralSetting;
import com.evrovan.speech.utils.LogUtil;
import com.evrovan.speech.utils.NetworkUtil;
import com.evrovan.speech.utils.TimeUtil;

import app.http.client.HttpClient;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.Locale;

import okio.BufferedSink;

/**
 * Contains requesting details of network transmission
 */
public class AsrRequestProtocol implements IAsrRequestProtocol {
    /**
     * Upper bound on a part sequence number in short mode: getResponse returns null without
     * sending for any part above it, so part 300 is still sent and part 301 is not.
     */
    public static final int SHORT_ASR_TIME_LIMIT = 300;
    public static final String TAG = "AsrRequestProtocol";
    /**
     * Fixed type_no query value, the decimal string returned by defaultTypeNo.
     */
    public final String mVoiceTypeNo;
    public final Context mContext;
    public final int mBytesPerSecond;
    public DeviceInfo mDeviceInfo;
    public AsrEffectInfo mAsrEffectInfo;
    public ImeInfo mImeInfo;
    public String mHttpAddress;
    public int mOnlineAsrMode;
    public int mOnlineAsrAccent;
    public boolean isZhuYinIME;
    public boolean isDouTuMode;
    public boolean isNeededCandidateWords;
    public boolean isNeededTranslate;
    public boolean isNeededTraditionalChinese;
    /**
     * Wall-clock time of construction, so every part sent by one instance carries the same value;
     * it is sent as start_time in short mode and as action_time in long mode.
     */
    public long mStartTime;
    public int audioEncodeType;
    public int audioSourceType;
    public int longAsrApiVersion;

    /**
     * Counts only responses with status 200, while mRequestNum counts every executeSync call that
     * returned without throwing; both are read through the getters.
     */
    public int mResponseSuccessNum;
    public int mRequestNum;

    public AsrRequestProtocol(int audioSourceType, int audioEncodeType, DeviceInfo deviceInfo,
                               ImeInfo imeInfo, int mode, int accent, boolean isZhuYinIME,
                               boolean isDouTuMode, boolean isNeededCandidateWords, GeneralSetting.PartnerType partnerType,
                               Context context, int bytesPerSecond, boolean isNeededTranslate, boolean isNeededTraditionalChinese,
                               AsrEffectInfo asrEffectInfo)
    {
        this.audioSourceType = audioSourceType;
        this.audioEncodeType = audioEncodeType;
        this.mDeviceInfo = deviceInfo;
        this.mImeInfo = imeInfo;
        this.mOnlineAsrMode = mode;
        this.mOnlineAsrAccent = accent;
        this.isZhuYinIME = isZhuYinIME;
        this.isDouTuMode = isDouTuMode;
        this.isNeededCandidateWords = isNeededCandidateWords;
        // With a null partnerType, mHttpAddress stays null and longAsrApiVersion keeps its default
        // 0, which is then sent as the v parameter.
        if (partnerType != null) {
            this.mHttpAddress = partnerType.getUrl();
        }
        this.mContext = context;
        this.mVoiceTypeNo = obtainTypeNo();
        this.mBytesPerSecond = bytesPerSecond;
        this.isNeededTranslate = isNeededTranslate;
        if (partnerType != null) {
            longAsrApiVersion = partnerType.getApiVersion();
        }
        this.isNeededTraditionalChinese = isNeededTraditionalChinese;
        mStartTime = System.currentTimeMillis();
        mAsrEffectInfo = asrEffectInfo;
    }

    private String obtainTypeNo() {
        return defaultTypeNo();
    }

    private String defaultTypeNo() {
        return Integer.toString(16416, 10);
    }

    @Override
    public int maxPartCount(long totalTime) {
        // Rounds totalTime/1000 up with integer math: 2500 gives 2499/1000+1 = 3, 1000 gives 0+1 =
        // 1, and 0 gives 1 because -1/1000 truncates to 0 in Java.
        return (int) ((totalTime - 1) / 1000 + 1);
    }

    @Override
    public int voicePartSizeInBytes() {
        return mBytesPerSecond;
    }

    @Override
    public AsrResponse getResponse(VoiceSentence sentence, int sequenceId) {
        int tempSeq = sentence.getPartSeq();
        if(mOnlineAsrMode == SogouAsrTranslateEngine.ASR_MODE_SHORT) {
            if((tempSeq) > SHORT_ASR_TIME_LIMIT) {
                return null;
            }
        }

        // A sentence end is sent as a negative sequence number: 7 and -7 both become -7, while 0
        // stays 0. The sign later decides stop_flag in formatQueryParam and whether
        // setLastRequestTime records a time.
        if(sentence.isSentenceEnd()){
            tempSeq = Math.abs(tempSeq);
            tempSeq = tempSeq * -1;
        }
        byte[] dat = sentence.getVoiceData();
        String uriSuffix = formatQueryParam(sentence, tempSeq);
        ArrayMap<String, String> headers = new ArrayMap<>();
        String replyContent = "";
        long endedTime;
        long curTime;
        boolean success;
        int code;
        Exception e;
        if(mOnlineAsrMode == SogouAsrTranslateEngine.ASR_MODE_LONG){
            // The encrypted query from formatQueryParam is appended after a fixed "?*" marker
            // instead of as named parameters.
            String okhttpUri = mHttpAddress + "?*" + uriSuffix;
            LogUtil.log(TAG, "长时postURI:" + okhttpUri);
            final byte[] data = dat;
            RequestBody body = new RequestBody() {
                @Override
                public MediaType contentType() {
                    return MediaType.parse("text/x-markdown; charset=utf-8");
                }

                @Override
                public void writeTo(BufferedSink bufferedSink) throws IOException {
                    // The body is the ASCII prefix followed by the raw audio bytes; with null data
                    // only the prefix is sent.
                    bufferedSink.write("voice_content=".getBytes());
                    if (data != null) {
                        bufferedSink.write(data);
                    }
                }
            };
            Request.Builder requestBuilder = new Request.Builder();
            requestBuilder.url(okhttpUri);
            // s-cookie carries the encrypted device cookie and x-cookie the encrypted IME info,
            // which may be an empty string.
            requestBuilder.header("s-cookie", getEncryptedCookie());
            requestBuilder.header("x-cookie", getEncryptedImeInfoCookie());
            // Long mode always asks for a gbk reply.
            requestBuilder = requestBuilder.header("accept-charset", "gbk");
            requestBuilder = requestBuilder.post(body);
            endedTime = System.currentTimeMillis();
            success = false;
            code = -1;
            try{
                // Both timestamps are taken before the request is sent: the first is kept only
                // once per AsrEffectInfo, and the second is overwritten by each final part.
                setFirstAvailableRequestTime(data);
                setLastRequestTime(tempSeq);
                // Synchronous call, so it blocks the calling thread until a response arrives or an
                // exception is thrown.
                Response response = HttpClient.getInstance().executeSync(requestBuilder.build());
                mRequestNum++;
                curTime = TimeUtil.getCurrentTimeMillis();
                LogUtil.log(TAG, "okhttp已经发送的request数目：" + mRequestNum + "截止时间：" + curTime);
                code = response.code();
                curTime = System.currentTimeMillis();
                LogUtil.log(TAG,"response.protocol:"+response.protocol());

                // On 200 the body is read and code becomes -1. Otherwise the response is closed
                // unread, code is 8200 and replyContent stays empty. success is true in both
                // cases, because it only reports that no exception occurred.
                if (code == HttpURLConnection.HTTP_OK) {
                    replyContent = response.body().string();
                    LogUtil.log(TAG,"replyContent:" + replyContent);
                    mResponseSuccessNum ++;
                    curTime = TimeUtil.getCurrentTimeMillis();
                    LogUtil.log(TAG, "okhttp已经收到的status为200的response数目：" + mResponseSuccessNum + "截止时间：" + curTime);
                    code = -1;
                } else {
                    response.close();
                    code = 8200;
                }
                e = null;
                success = true;
            }catch(Exception e1){
                e1.printStackTrace();
                e = e1;
                LogUtil.loge(TAG, "Exception:" + e1.getMessage());
                curTime = System.currentTimeMillis();
                code = 1009;
            }
        }else {
            String okhttpUri = mHttpAddress + "?*" + uriSuffix;
            LogUtil.log(TAG, "短时postURI:" + mHttpAddress);
            final byte[] data = dat;
            RequestBody body = new RequestBody() {
                @Override
                public MediaType contentType() {
                    return MediaType.parse("text/x-markdown; charset=utf-8");
                }

                @Override
                public void writeTo(BufferedSink bufferedSink) throws IOException {
                    bufferedSink.write("voice_content=".getBytes());
                    if (data != null) {
                        bufferedSink.write(data);
                    }
                }
            };
            Request.Builder requestBuilder;
            // In short mode the reply charset is utf-8 for ZhuYin with traditional output and for
            // non-ZhuYin with candidate words, and gbk in every other case. The URL, cookies and
            // body are the same in every branch.
            if (isZhuYinIME) {
                if (isNeededTraditionalChinese) {
                    requestBuilder = new Request.Builder();
                    requestBuilder.url(okhttpUri);
                    requestBuilder.header("s-cookie", getEncryptedCookie());
                    requestBuilder.header("x-cookie", getEncryptedImeInfoCookie());
                    requestBuilder = requestBuilder.header("accept-charset", "utf-8");
                    requestBuilder = requestBuilder.post(body);
                } else {
                    requestBuilder = new Request.Builder();
                    requestBuilder.url(okhttpUri);
                    requestBuilder.header("s-cookie", getEncryptedCookie());
                    requestBuilder.header("x-cookie", getEncryptedImeInfoCookie());
                    requestBuilder = requestBuilder.header("accept-charset", "gbk");
                    requestBuilder = requestBuilder.post(body);
                }
            }else if (isNeededCandidateWords) {
                requestBuilder = new Request.Builder();
                requestBuilder.url(okhttpUri);
                requestBuilder.header("s-cookie", getEncryptedCookie());
                requestBuilder.header("x-cookie", getEncryptedImeInfoCookie());
                requestBuilder = requestBuilder.header("accept-charset", "utf-8");
                requestBuilder = requestBuilder.post(body);
            } else {
                requestBuilder = new Request.Builder();
                requestBuilder.url(okhttpUri);
                requestBuilder.header("s-cookie", getEncryptedCookie());
                requestBuilder.header("x-cookie", getEncryptedImeInfoCookie());
                requestBuilder = requestBuilder.header("accept-charset", "gbk");
                requestBuilder = requestBuilder.post(body);
            }
            endedTime = System.currentTimeMillis();
            // success starts true here and is cleared only in the catch block, which gives the
            // same outcome as the long-mode branch.
            success = true;
            try {
                setFirstAvailableRequestTime(dat);
                setLastRequestTime(tempSeq);
                Response response = HttpClient.getInstance().executeSync(requestBuilder.build());
                mRequestNum++;
                long endtime = TimeUtil.getCurrentTimeMillis();

                LogUtil.log(TAG, "okhttp已经发送的request数目：" + mRequestNum + "截止时间：" + endtime);
                code = response.code();
                curTime = System.currentTimeMillis();
                LogUtil.log(TAG,"response.protocol:"+response.protocol());

                if (code == HttpURLConnection.HTTP_OK) {
                    mResponseSuccessNum++;
                    long endtimes = TimeUtil.getCurrentTimeMillis();
                    LogUtil.log(TAG, "okhttp已经收到的status为200的response数目：" + mResponseSuccessNum + "截止时间：" + endtimes);
                    // ZhuYin with traditional output decodes the bytes with the platform default
                    // charset. The other cases use ResponseBody.string(), which takes the charset
                    // from the response Content-Type and falls back to UTF-8.
                    if (isZhuYinIME) {
                        if (isNeededTraditionalChinese) {
                            replyContent = new String(response.body().bytes());
                        } else {
                            replyContent = response.body().string();
                        }
                    } else {
                        replyContent = response.body().string();
                    }
                    LogUtil.log(TAG,"replyContent:"+replyContent);
                    code = -1;
                } else {
                    response.close();
                    code = 8200;
                }
                e = null;
            } catch (Exception e1) {
                curTime = System.currentTimeMillis();
                e1.printStackTrace();
                e = e1;
                LogUtil.loge(TAG, "Exception:" + e1.getMessage());
                success = false;
                code = 1009;
            }

        }
        // replyContent is empty unless a 200 body was read.
        return new AsrResponse(success, -1, code, e, replyContent);
    }

    /**
     * Only final parts, whose sequence number is negative, update the last-request time; part 0
     * never does.
     */
    private void setLastRequestTime(int seqId){
        if(mAsrEffectInfo != null && seqId < 0){
            mAsrEffectInfo.setLastRequestTime(TimeUtil.getCurrentTimeMillis());
        }
    }

    /**
     * -1 marks an unset time, so only the first call with non-null audio records it.
     */
    private void setFirstAvailableRequestTime(byte[] dat){
        if(mAsrEffectInfo != null && mAsrEffectInfo.getFirstAvailableRequestTime() == -1 && dat != null){
            mAsrEffectInfo.setFirstAvailableRequestTime(TimeUtil.getCurrentTimeMillis());
        }
    }


    /**
     * Builds the plain query for one part and returns it encrypted with
     * EncryptUtil.getEncryptString; pieceIndex is the signed sequence number from getResponse.
     */
    private String formatQueryParam(VoiceSentence sentence, int pieceIndex) {
        String uriSuffix;
        String imeiNo = (mDeviceInfo != null)? mDeviceInfo.getUuid() : "";
        String userKey = "";//通讯录
        String packageName = "";
        String passportId = "";
        String imeVersion = "";
        int action_type = -1;
        int input_type = -1;
        int area = mOnlineAsrAccent;
        String baseNo = "";

        // Without mImeInfo the IME text fields stay empty, and input_type and action_type are sent
        // as -1.
        if(mImeInfo != null) {
            passportId = mImeInfo.getPassportid();
            packageName = mImeInfo.getHostAppName();
            input_type = mImeInfo.getHostAppInputType();
            action_type = mImeInfo.getHostAppActionType();
            imeVersion = mImeInfo.getImeVersion();
            userKey = mImeInfo.getUserKey();
        }
        byte[] dataVoice = null;
        if(sentence != null) {
            dataVoice = sentence.getVoiceData();
        }
        // voice_length is the byte count of this part's audio, or 0 when there is none.
        int voiceLength = dataVoice!=null?dataVoice.length:0;
        //在线短时
        if (mOnlineAsrMode != SogouAsrTranslateEngine.ASR_MODE_LONG) {
            // Short mode always sends result_amount=5, cancel=0, f=0 and a fixed ctime, and takes
            // start_time from mStartTime rather than from the sentence.
            uriSuffix = "cmd=speechreco&imei_no=" + imeiNo + "&type_no=" + mVoiceTypeNo + "&area="
                    + area + "&base_no=" + baseNo + "&start_time="
                    + mStartTime + "&sequence_no=" + pieceIndex
                    + "&voice_length=" + voiceLength + "&result_amount=5" + "&cancel=0"+ "&v="
                    + longAsrApiVersion+ "&package_name="+packageName +
                    "&input_type="+ input_type +"&action_type="+ action_type +"&net_type="+ NetworkUtil.getNetworkType(mContext) + "&f=0"+
                    "&ctime=1459849504905&passportid="+ passportId;

            // ZhuYin sends to_zh_cn=0 for traditional output and 1 otherwise. All other IMEs send
            // text_lang instead, together with empty device identifier fields.
            if (isZhuYinIME) {
                uriSuffix += "&to_zh_cn=" + (isNeededTraditionalChinese ? 0 : 1);
            } else {
                uriSuffix += "&android_id=&imei_reference=&mac_address=&imsi=&text_lang=" + (isNeededTraditionalChinese? "zh-cmn-hant" : "zh-cmn-hans");
            }
            // stop_flag appears only on a final part: 1 when the sentence was ended manually and 0
            // otherwise. sentence is dereferenced here, so it must be non-null.
            if(pieceIndex < 0){
                if(sentence.isManualEnd()) {
                    uriSuffix += "&stop_flag=1";
                }else{
                    uriSuffix += "&stop_flag=0";
                }
            }
            uriSuffix += "&partial=1";
            // The DouTu, contactkey and chuosign fields are added only for area 0 outside ZhuYin;
            // the DouTu variant also carries the system and IME versions.
            if(area == 0 && !isZhuYinIME) {
                if (isDouTuMode) {
                    uriSuffix += "&DouTu=1&av="+ DeviceUtil.getSystemVersion()+"&iv=" + imeVersion;
                } else {
                    uriSuffix += "&DouTu=0";
                }
                uriSuffix += "&contactkey=" + userKey;
                if (isNeededCandidateWords && area == 0) {
                    //联想打开
                    uriSuffix += "&chuosign=1";
                }
            }
            // Opus-encoded audio is marked with audio_type=1 in short mode; other encodings omit
            // the field.
            if(audioEncodeType == SogouAsrTranslateEngine.AUDIO_ENCODE_OPUS) {
                uriSuffix += "&audio_type=1";
            }
            LogUtil.log(TAG,"短时uriSuffix："+uriSuffix);
            uriSuffix = EncryptUtil.getEncryptString(uriSuffix);
        } else {//在线长时
            // text_lang is hant whenever traditional output is requested and hans otherwise.
            // isNeededTranslate changes only si, which is 1 when translating, and whether
            // contactkey is added.
            String centLan = "zh-cmn-hans";
            String isZh = "0";
            if(isNeededTranslate){
                isZh = "1";
                if(isNeededTraditionalChinese){
                    centLan = "zh-cmn-hant";
                }else {
                    centLan = "zh-cmn-hans";
                }
            }else {
                if (isNeededTraditionalChinese) {
                    centLan = "zh-cmn-hant";
                }
            }

            // Locale.US keeps the %d digits ASCII. start_time here is the sentence timestamp and
            // action_time is mStartTime. token is 0, and package_name and input_type=1 are fixed
            // rather than taken from mImeInfo.
            uriSuffix = String.format(Locale.US,
                    "imei_no=%s&" +
                            "type_no=%s&" +
                            "area=%d&" +
                            "base_no=%s&" +
                            "start_time=%s&" +
                            "sequence_no=%d&" +
                            "voice_length=%d&" +
                            "result_amount=%d&" +
                            "cancel=%d&" +
                            "v=%d&" +
                            "net_type=%s&" +
                            "partial=1&" +
                            "package_name=com.sohu.inputmethod.sogou&" +
                            "input_type=1&" +
                            "action_type=%d&" +
                            "token=%d&" +
                            "si=%d&" +
                            "action_time=%s&" +
                            "android_id=%s&imei_reference=%s&mac_address=%s&imsi=%s&" +
                            "text_lang=%s&" +
                            "passportid=%s",
                    imeiNo,
                    mVoiceTypeNo,//类型
                    area,
                    baseNo,//基准id
                    String.valueOf(sentence.getTimeStamp()),
                    pieceIndex,//当前包序号
                    voiceLength,//语音包长度
                    5, //返回结果的个数
                    0,//是否取消本次识别
                    longAsrApiVersion,
                    NetworkUtil.getNetworkType(mContext),
                    action_type,
                    0,
                    Integer.parseInt(isZh),
                    mStartTime,
                    "",
                    "",
                    "",
                    "",
                    centLan,
                    passportId
            );
            // contactkey is sent only when not translating and area is 0; chuosign below needs
            // only candidate words and area 0.
            if(!isNeededTranslate && area == 0){
                uriSuffix += "&contactkey=" + userKey;
            }
            if (isNeededCandidateWords && area == 0) {
                //联想打开
                uriSuffix += "&chuosign=1";
            }

            if(audioEncodeType == SogouAsrTranslateEngine.AUDIO_ENCODE_OPUS) {
                uriSuffix += "&audio_type=1";
            }
            // entry_type is 1 only for the external audio source and 0 for every other source.
            if(audioSourceType == SogouAsrTranslateEngine.AUDIO_SOURCE_EXTERNAL){
                uriSuffix += "&entry_type=1";
            }else{
                uriSuffix += "&entry_type=0";
            }
            LogUtil.log(TAG,"长时uriSuffix:"+uriSuffix);
            uriSuffix = EncryptUtil.getEncryptString(uriSuffix);

        }
        return uriSuffix;
    }

    /**
     * Builds the cookie text from the context and device info, then encrypts it with
     * EncryptUtil.getEncryptData for the s-cookie header.
     */
    private String getEncryptedCookie(){
        //get s-cookie
        String cookie = CookieGenerator.getCookie(mContext, mDeviceInfo);
        //get encryptedCookie
        return EncryptUtil.getEncryptData(cookie);
    }

    private String getEncryptedImeInfoCookie(){
        // Both infos are needed; if either is null, the x-cookie header is sent as an empty
        // string.
        if (mImeInfo != null && mDeviceInfo != null) {
            String imeInfo = "device_model=" + mDeviceInfo.getManufacturerAndmodel() + "&host_app_name=" + mImeInfo.getHostAppName() + "&host_app_input_type=" + mImeInfo.getHostAppInputType()
                    + "&input_version=" + mImeInfo.getImeVersion() + "&frkey=" + mImeInfo.getFr();
            LogUtil.log(TAG, "imeInfo:" + imeInfo);
            return EncryptUtil.getEncryptData(imeInfo);
        }
        return "";
    }

    public int getRequestNum(){
        return mRequestNum;
    }

    public int getResponseSuccessNum(){
        return mResponseSuccessNum;
    }

    public long getStartTime(){
        return mStartTime;
    }
}
