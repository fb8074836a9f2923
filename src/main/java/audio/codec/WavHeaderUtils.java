/*
 * Builds and patches the 44-byte PCM WAV header. createWavHeader fills a header for a given sample
 * rate, channel count, bit depth and total file size. updateHeaderSizes later rewrites the two
 * size fields of an existing file from its actual length. Both derive the RIFF size as total minus
 * 8 and the data size as total minus 44, which assumes the data chunk directly follows a 44-byte
 * header.
 */
package audio.codec;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

public class WavHeaderUtils
{
    /**
     * Does nothing if the file is absent. Errors while opening or writing are swallowed; only a
     * failure to close is printed.
     */
    public static void updateHeaderSizes(File file)
    {
        RandomAccessFile rand = null;
        try
        {
            if (file.exists())
            {
                // For a 32044-byte file, the RIFF size is 32036 and the data size is 32000.
                long riffChunkSize = file.length() - 8L;
                long dataChunkSize = riffChunkSize - 36L;
                rand = new RandomAccessFile(file, "rw");
                // The RIFF size field sits at offset 4.
                rand.seek(4L);
                // Stored little-endian, lowest byte first. Only the low 32 bits of the size
                // survive.
                byte[] riffSizeBytes = new byte[]
                        {
                                (byte)(int)(riffChunkSize & 0xFFL),
                                (byte)(int)(riffChunkSize >> 8 & 0xFFL),
                                (byte)(int)(riffChunkSize >> 16 & 0xFFL),
                                (byte)(int)(riffChunkSize >> 24 & 0xFFL)
                        };
                rand.write(riffSizeBytes, 0, riffSizeBytes.length);
                // The data size field sits at offset 40, the last four bytes of the 44-byte
                // header.
                rand.seek(40L);
                byte[] dataSizeBytes = new byte[]
                        {
                                (byte)(int)(dataChunkSize & 0xFFL),
                                (byte)(int)(dataChunkSize >> 8 & 0xFFL),
                                (byte)(int)(dataChunkSize >> 16 & 0xFFL),
                                (byte)(int)(dataChunkSize >> 24 & 0xFFL)
                        };
                rand.write(dataSizeBytes, 0, dataSizeBytes.length);

            }
        }
        catch (Exception ignored)
        {
        }
        finally
        {
            if (rand != null)
            {
                try
                {
                    rand.close();
                }
                catch (IOException closeError)
                {
                    closeError.printStackTrace();
                }
            }
        }
    }

    /**
     * byteCount is the whole file length including the header, not the data length. So byteCount
     * 44 yields a data size of 0, and 32044 yields 32000.
     */
    public static byte[] createWavHeader(int sampleRate, int channels, int bitLength, long byteCount)
    {
        byte[] header = new byte[44];
        long totalDataLen = byteCount - 8L;
        long dataLength = totalDataLen - 36L;

        header[0] = 82;
        header[1] = 73;
        header[2] = 70;
        header[3] = 70;
        header[4] = (byte)(int)(totalDataLen & 0xFF);
        header[5] = (byte)(int)(totalDataLen >> 8 & 0xFF);
        header[6] = (byte)(int)(totalDataLen >> 16 & 0xFF);
        header[7] = (byte)(int)(totalDataLen >> 24 & 0xFF);
        header[8] = 87;
        header[9] = 65;
        header[10] = 86;
        header[11] = 69;
        header[12] = 102;
        header[13] = 109;
        header[14] = 116;
        header[15] = 32;
        header[16] = 16;
        header[17] = 0;
        header[18] = 0;
        header[19] = 0;
        header[20] = 1;
        header[21] = 0;
        // Only the low byte of the channel count is stored, with the high byte zero; the same
        // holds for the bit depth at offset 34.
        header[22] = (byte)channels;
        header[23] = 0;
        header[24] = (byte)(sampleRate & 0xFF);
        header[25] = (byte)(sampleRate >> 8 & 0xFF);
        header[26] = (byte)(sampleRate >> 16 & 0xFF);
        header[27] = (byte)(sampleRate >> 24 & 0xFF);
        // With 16000 Hz, 16 bits and one channel, the byte rate is 32000 per second.
        int byteRate = sampleRate * (bitLength / 8) * channels;
        header[28] = (byte)(byteRate & 0xFF);
        header[29] = (byte)(byteRate >> 8 & 0xFF);
        header[30] = (byte)(byteRate >> 16 & 0xFF);
        header[31] = (byte)(byteRate >> 24 & 0xFF);
        // Block align is the bytes per frame: for one 16-bit channel this gives 2.
        header[32] = (byte)(channels * bitLength / 8);
        header[33] = 0;
        header[34] = (byte)bitLength;
        header[35] = 0;
        header[36] = 100;
        header[37] = 97;
        header[38] = 116;
        header[39] = 97;
        header[40] = (byte)(int)(dataLength & 0xFF);
        header[41] = (byte)(int)(dataLength >> 8 & 0xFF);
        header[42] = (byte)(int)(dataLength >> 16 & 0xFF);
        header[43] = (byte)(int)(dataLength >> 24 & 0xFF);
        return header;
    }
}
