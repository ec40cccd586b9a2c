/*
 * Each setter stores one value and returns the same object for chaining; AppLog.init reads back
 * only the logger, and toString puts the rest into its record line.
 */
package com.bytedance.applog;

/**
 * Stand-in for ByteDance AppLog's InitConfig (DataRangers SDK; no registry serves it): the settings
 * {@link AppLog#init} starts with. They are kept so the record can show them.
 */
public class InitConfig {
    private final String aid;
    private final String channel;
    private int uriConfig;
    private ILogger logger;
    private boolean enablePlay;
    private boolean abEnable;
    private String appName;
    private boolean autoStart;

    public InitConfig(String aid, String channel) {
        this.aid = aid;
        this.channel = channel;
    }

    public InitConfig setUriConfig(int uriConfig) {
        this.uriConfig = uriConfig;
        return this;
    }

    public InitConfig setLogger(ILogger logger) {
        this.logger = logger;
        return this;
    }

    public ILogger getLogger() {
        return logger;
    }

    public InitConfig setEnablePlay(boolean enablePlay) {
        this.enablePlay = enablePlay;
        return this;
    }

    public InitConfig setAbEnable(boolean abEnable) {
        this.abEnable = abEnable;
        return this;
    }

    public InitConfig setAppName(String appName) {
        this.appName = appName;
        return this;
    }

    public InitConfig setAutoStart(boolean autoStart) {
        this.autoStart = autoStart;
        return this;
    }

    @Override
    public String toString() {
        return "aid=" + aid + " channel=" + channel + " uri=" + uriConfig + " play=" + enablePlay
                + " ab=" + abEnable + " app=" + appName + " autoStart=" + autoStart;
    }
}
