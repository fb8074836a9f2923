/*
 * Encodes 1.5 s of synthetic PCM with OggOpusEncoder and checks that the pages handed to the
 * listener form an Ogg stream. The stream must start with an "OggS" page, carry the "OpusHead"
 * header, and end with a page flagged end-of-stream after drain(). The calls run in the order
 * setListener, init, write, drain, write again, release.
 */
package com.evrovan.speech.oggopus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.evrovan.speech.vad.DefaultVoiceDetectorFactoryTest;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Ogg Opus upload encoding (libopus/libogg through the native stand-in). */
@RunWith(RobolectricTestRunner.class)
public class OggOpusEncoderTest {
    @Test
    public void pcmBecomesAnOggOpusStreamEndedByDrain() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        OggOpusEncoder encoder = new OggOpusEncoder();
        encoder.setListener(page -> out.write(page, 0, page.length));
        OggOpusEncoderConfig config = new OggOpusEncoderConfig();
        assertEquals(0, encoder.init(config));
        assertEquals(0, encoder.write(DefaultVoiceDetectorFactoryTest.pcm(1000, 500)));
        encoder.drain();
        // Once drained, the encoder refuses further audio with -1005.
        assertEquals(-1005, encoder.write(new short[320]));
        encoder.release();

        byte[] ogg = out.toByteArray();
        // ISO-8859-1 maps each byte to exactly one char, so string indexes equal byte offsets into
        // ogg.
        String text = new String(ogg, StandardCharsets.ISO_8859_1);
        assertTrue(text.startsWith("OggS"));
        assertTrue(text.contains("OpusHead"));
        // the last page carries the end-of-stream flag (header type 4)
        int last = text.lastIndexOf("OggS");
        // Byte 5 of an Ogg page header is the header-type field, and its bit 4 marks the last page
        // of a stream.
        assertEquals(4, ogg[last + 5] & 4);
        // More than 1000 bytes means audio pages were written, not only the headers.
        assertTrue(ogg.length > 1000);
    }
}
