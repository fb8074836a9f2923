/*
 * Sends one TranslationRequest through TranslateRequestExecutor to StubServer and keeps the
 * outcome in result. Slot 0 holds the content passed to onTranslateSuccess, and slot 1 holds
 * "code/error" from onTranslateFailure. The assertions read result right after translate()
 * returns, so both tests depend on the listener having been called before then.
 */
package com.evrovan.speech.http;

import static org.junit.Assert.assertEquals;

import com.evrovan.speech.entity.DeviceInfo;
import com.evrovan.speech.listener.TranslateRequestListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import start.AppStart;
import stubserver.SpeechApi;
import stubserver.StubServer;

/** Online translation through the stand-in speech server, and its error path. */
@RunWith(RobolectricTestRunner.class)
public class TranslateRequestExecutorTest {
    StubServer server;
    /**
     * Written only by the two callbacks. Each test starts with both slots null.
     */
    final String[] result = new String[2];

    @Before
    public void setUp() throws Exception {
        server = AppStart.startServer();
    }

    @After
    public void tearDown() {
        AppStart.stopServer(server);
    }

    void translate() {
        ITranslateRequestProtocol protocol = new TranslateRequestProtocol.Builder(1, RuntimeEnvironment.getApplication(),
                "s1", true, new DeviceInfo("u", "m", "x")).build();
        new TranslateRequestExecutor(protocol, 2, 3).translate(
                new ITranslateRequestProtocol.TranslationRequest("hello world", 1, 0, 0), new TranslateRequestListener() {
                    @Override
                    public void onTranslateSuccess(ITranslateRequestProtocol.TranslationRequest r, int code, String content, boolean end) {
                        result[0] = content;
                    }

                    @Override
                    public void onTranslateFailure(ITranslateRequestProtocol.TranslationRequest r, int code, int error, Exception e, boolean end) {
                        result[1] = code + "/" + error;
                    }
                }, 1, true);
    }

    @Test
    public void serverTranslatesEachWord() {
        translate();
        // The server answers word by word, giving each word the "[1]" prefix.
        assertEquals("[1]hello [1]world", result[0]);
    }

    @Test
    public void serverErrorReachesTheListenerAfterRetries() {
        SpeechApi.of(server).failWith = 500;
        translate();
        // No success was delivered before or after the failures.
        assertEquals(null, result[0]);
        // HTTP status 500 arrives together with the executor's error code 8200.
        assertEquals("500/8200", result[1]);
        // The server saw exactly two requests before the failure reached the listener.
        assertEquals(2, SpeechApi.of(server).requests);
    }
}
