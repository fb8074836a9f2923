package com.evrovan.speech.simplevad;

public final class R
{
}
