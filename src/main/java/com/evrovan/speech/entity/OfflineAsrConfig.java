/*
 * Pairs the model path with the library directory for offline recognition; both are stored as
 * passed, with no checks, and can be replaced later through the setters.
 */
package com.evrovan.speech.entity;

/**
 * 离线识别相关数据
 */
public class OfflineAsrConfig {
    public String modelPath;
    public String libsDir;

    public OfflineAsrConfig(String modelPath, String libsDir) {
        this.modelPath = modelPath;
        this.libsDir = libsDir;
    }

    public String getLibsDir() {
        return libsDir;
    }

    public String getModelPath() {
        return modelPath;
    }

    public void setLibsDir(String libsDir) {
        this.libsDir = libsDir;
    }

    public void setModelPath(String modelPath) {
        this.modelPath = modelPath;
    }
}
