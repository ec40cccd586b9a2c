package com.bytedance.applog;

/**
 * Stand-in for ByteDance AppLog's ILogger (DataRangers SDK; no registry serves it): where the SDK
 * writes its log lines.
 */
public interface ILogger {
    void log(String msg, Throwable t);
}
