package com.evrovan.speech.ogg.opus.armeabi;

public final class R {
}
