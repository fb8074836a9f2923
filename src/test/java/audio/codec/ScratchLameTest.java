package audio.codec;

import org.junit.Test;
import static org.junit.Assert.*;

public class ScratchLameTest {
    @Test
    public void encodes() {
        LameCodec c = new LameCodec(16000, 0, 1, 128, 8000);
        c.init();
        short[] pcm = new short[8000];
        for (int i = 0; i < pcm.length; i++) pcm[i] = (short) (8000 * Math.sin(i * 0.2));
        byte[] out = new byte[c.getOutputBufferSize()];
        int n = c.encode(pcm, pcm.length, out);
        int t = c.flushTail(out);
        c.close();
        System.out.println("lame bytes " + n + " + " + t);
        assertTrue(n + t > 0);
    }
}
