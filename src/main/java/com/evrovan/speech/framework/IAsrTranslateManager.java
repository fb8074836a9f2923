/*
 * Lifecycle contract for the recognition and translation pipeline: start, pause, stop and release.
 */
package com.evrovan.speech.framework;

/**
 * 识别翻译管理
 */
public interface IAsrTranslateManager {
    void start();

    void pause();

    void stop();

    void release();
}
