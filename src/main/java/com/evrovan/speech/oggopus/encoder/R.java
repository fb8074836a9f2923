package com.evrovan.speech.oggopus.encoder;

public final class R
{
}
