package com.evrovan.speech.front;

public final class R {
}
