/*
 * Lifecycle states SgFront moves through between init, start, stop and release.
 */
package com.evrovan.speech.front.sgfront;

public enum SgFrontState {
    UNINITIALIZED, STOPPED, STARTING, STARTED, STOPPING
}
