/*
 * Encodes a whole mono PCM buffer into Ogg Opus in one call: the encoder is set to one channel at
 * 16 kHz, fed the buffer, drained and released, and each page passed to onOggPageOut is added to
 * the returned list.
 */
package app.audio.ogg;

import android.support.annotation.NonNull;
import android.util.Log;

import com.evrovan.speech.oggopus.IOggOpusEncoder;
import com.evrovan.speech.oggopus.OggOpusEncoder;
import com.evrovan.speech.oggopus.OggOpusEncoderConfig;

import java.util.ArrayList;
import java.util.List;

public class OggEncoderUtil {
    public static final String TAG = "c";

    /**
     * 把pcm利用OggEncoder压缩成ogg包
     */
    public static List<byte[]> encodePcm(@NonNull short[] buffer) {
        final List<byte[]> result = new ArrayList<>();
        OggOpusEncoder oggOpusEncoder = new OggOpusEncoder();
        oggOpusEncoder.setListener(new IOggOpusEncoder() {

            @Override
            public void onOggPageOut(byte[] page) {
                result.add(page);
            }
        });
        //Ogg Opus 编码配置
        OggOpusEncoderConfig oggOpusEncoderConfig = new OggOpusEncoderConfig();
        oggOpusEncoderConfig.channels = 1;
        oggOpusEncoderConfig.rate = 16 * 1000;
        // At 16000 samples per second, a 9 ms frame is 144 samples.
        oggOpusEncoderConfig.frameSizeMs = 9;
        // A nonzero init result counts as failure, and the list is returned with no pages.
        if (oggOpusEncoder.init(oggOpusEncoderConfig) != 0) {
            Log.e(TAG, "enc: init encoder failed");
            return result;
        }
        oggOpusEncoder.write(buffer);
        oggOpusEncoder.drain();
        oggOpusEncoder.release();
        return result;
    }
}
