/*
 * Holds three directory paths, for configuration, data and libraries, used by the LSTM voice
 * activity detection setup; VadConfig carries an instance of it. The paths are plain strings with
 * no existence or format check.
 */
package com.evrovan.speech.entity;

/**
 * lstm vad相关数据
 */
public class LstmVadConfig {
    public String configDir;
    public String dataDir;
    public String libsDir;

    public LstmVadConfig(String configDir, String dataDir, String libsDir) {
        this.configDir = configDir;
        this.dataDir = dataDir;
        this.libsDir = libsDir;
    }

    public String getConfigDir() {
        return configDir;
    }

    public String getDataDir() {
        return dataDir;
    }

    public String getLibsDir() {
        return libsDir;
    }

    public void setConfigDir(String configDir) {
        this.configDir = configDir;
    }

    public void setDataDir(String dataDir) {
        this.dataDir = dataDir;
    }

    public void setLibsDir(String libsDir) {
        this.libsDir = libsDir;
    }
}
