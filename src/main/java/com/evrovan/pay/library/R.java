package com.evrovan.pay.library;

public final class R {
}
