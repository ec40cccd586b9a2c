package com.briverex.ticker.api.oss;

import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;

/**
 * A running multipart upload that can be paused: pausing cancels the task; the parts already sent
 * stay on OSS under the upload's id.
 */
public class PauseableUploadTask {
    private final OSSAsyncTask task;

    public PauseableUploadTask(OSSAsyncTask task) {
        this.task = task;
    }

    public void pause() {
        task.cancel();
    }

    public boolean isCompleted() {
        return task.isCompleted();
    }
}
