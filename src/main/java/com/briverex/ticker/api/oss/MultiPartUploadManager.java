/*
 * Starts asynchronous multipart uploads of local files to OSS, each under an object key in the one
 * bucket given at construction and split into parts of partSize bytes. asyncUpload builds the
 * request, hands it to the OSS client and wraps the returned async task in a PauseableUploadTask,
 * so the caller can cancel it or poll whether it has finished. The completion callback only writes
 * a log line.
 */
package com.briverex.ticker.api.oss;

import android.util.Log;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.CompleteMultipartUploadResult;
import com.alibaba.sdk.android.oss.model.MultipartUploadRequest;

/**
 * Uploads large files to one bucket in parts of partSize bytes.
 */
public class MultiPartUploadManager {
    private final OSS oss;
    private final String bucket;
    private final int partSize;

    public MultiPartUploadManager(OSS oss, String bucket, int partSize) {
        this.oss = oss;
        this.bucket = bucket;
        this.partSize = partSize;
    }

    /**
     * Starts the upload of filePath to key and returns it as a task that can be paused; the outcome
     * is logged.
     */
    public PauseableUploadTask asyncUpload(String key, String filePath) {
        MultipartUploadRequest request = new MultipartUploadRequest(bucket, key, filePath);
        // Every part but the last has this many bytes, so a file two and a half parts long goes up
        // as three parts.
        request.setPartSize(partSize);
        return new PauseableUploadTask(oss.asyncMultipartUpload(request,
                new OSSCompletedCallback<MultipartUploadRequest, CompleteMultipartUploadResult>() {
                    @Override
                    public void onSuccess(MultipartUploadRequest request, CompleteMultipartUploadResult result) {
                        Log.d("MultiPartUpload", "Success " + result.getObjectKey());
                    }

                    @Override
                    public void onFailure(MultipartUploadRequest request, ClientException clientException,
                                          ServiceException serviceException) {
                        // Both outcomes end in this log alone; neither callback reaches the caller
                        // of asyncUpload.
                        Log.w("MultiPartUpload", "Failure " + request.getObjectKey());
                    }
                }));
    }
}
