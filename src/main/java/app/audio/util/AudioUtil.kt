/*
 * Reads the playback length of media behind a content Uri or file descriptor, in milliseconds, and
 * converts milliseconds to hours. getDurationFromUri opens the Uri read-only and passes its
 * descriptor to getDurationFromFileDescriptor, which reads the duration tag through
 * getDurationFromRetriever. getDurationByMediaExtractor instead reads the first track's format. It
 * falls back to getDurationFromUri when that format carries no duration, and reports 0 unless the
 * track is audio with a decoder on the device. The two Uri-based methods return 0 on the failures
 * they catch instead of throwing.
 */
package app.audio.util

import android.content.Context
import android.media.MediaCodecList
import android.media.MediaExtractor
import android.media.MediaFormat
import android.media.MediaMetadataRetriever
import android.net.Uri
import app.log.Logger2
import app.log.Logger3
import java.io.FileDescriptor
import java.io.FileNotFoundException

object AudioUtil {

    /**
     * Example: 5,400,000 ms divided by 60, 60 and 1000 gives 1.5 hours.
     */
    fun toHours(ms:Long):Float{
        return ms/60f/60f/1000f
    }

    fun getDurationFromUri(context: Context, uri: Uri):Long{
        // Stays 0 when the resolver returns no descriptor or an exception is caught.
        var returnDuration = 0L
        try {
            val videoFileInputDescriptor = context.contentResolver.openFileDescriptor(uri, "r")
            // use closes the descriptor once the duration has been read, even if reading throws.
            if(videoFileInputDescriptor != null) videoFileInputDescriptor.use {
                val fileDescriptor = videoFileInputDescriptor.fileDescriptor
                returnDuration = getDurationFromFileDescriptor(fileDescriptor)
            }
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        }catch (e: RuntimeException){

        }
        return returnDuration
    }


    fun getDurationFromFileDescriptor(fileDescriptor: FileDescriptor):Long{
        val retriever = MediaMetadataRetriever()
        try {
            retriever.setDataSource(fileDescriptor)
            return getDurationFromRetriever(retriever)
        } finally {
            // Runs after getDurationFromRetriever's value is computed, and also when setDataSource
            // throws, so the retriever is freed on every path.
            retriever.release()
        }
    }

    fun getDurationFromRetriever(retriever: MediaMetadataRetriever):Long{
        // The tag holds milliseconds as text. A non-numeric value makes toLong throw
        // NumberFormatException, which getDurationFromUri catches as a RuntimeException and turns
        // into 0.
        val duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
        if(duration != null){
            return duration.toLong()
        }else{
            return 0L
        }
    }


    fun getDurationByMediaExtractor(context: Context, uri: Uri):Long{
        var duration = 0L
        // Created before the try so that finally can release it whatever happens.
        val extractor = MediaExtractor()
        try{
            val videoFileInputDescriptor = context.contentResolver.openFileDescriptor(uri, "r")
            if(videoFileInputDescriptor != null) videoFileInputDescriptor.use {

                val fileDescriptor = videoFileInputDescriptor.fileDescriptor
                extractor.setDataSource(fileDescriptor);
                // Only track 0 is inspected, and if it is not audio the result stays 0.
                val inputFormat = extractor.getTrackFormat(0)
                val mimeType: String? = inputFormat.getString(MediaFormat.KEY_MIME)
                if(mimeType != null && mimeType.startsWith("audio/")){

                    // For example, 3,500,000 us becomes 3500 ms. Without the key, the retriever
                    // path opens the Uri a second time.
                    duration = if (inputFormat.containsKey(MediaFormat.KEY_DURATION)) {
                        inputFormat.getLong(MediaFormat.KEY_DURATION) / 1000 // durationUs 需要转换为毫秒
                    }else{
                        getDurationFromUri(context, uri)
                    }
                    // Searches every codec on the device for one that can decode this exact
                    // format.
                    val decoder = MediaCodecList(MediaCodecList.ALL_CODECS).findDecoderForFormat(inputFormat);
                    Logger2.log(AudioUtil,"AudioUtil getDurationByMediaExtractorIfIsAudio duration:$duration, inputFormat:$inputFormat, decoder:$decoder")
                    if(decoder == null){
                        // no decoder for this format: report no duration
                        duration = 0L
                    }
                } else {
                    Logger2.log(AudioUtil,"AudioUtil getDurationByMediaExtractorIfIsAudio mimeType:${mimeType}")
                }
            }
        }catch (e: FileNotFoundException) {
            Logger3.logStackTrace(e)
        }catch (e: RuntimeException){
            
        }catch (e: Exception){
            Logger3.logStackTrace(e)
        }finally {
            extractor.release()
        }
        return duration

    }

}
