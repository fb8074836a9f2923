package com.evrovan.speech.ogg.opus.armeabi_v7a;

public final class R {
}
