package com.evrovan.speech.ogg.opus.arm64_v8a;

public final class R {
}
