/*
 * Uploads local files to an OSS bucket through the Alibaba OSS Android SDK. One constructor builds
 * its own client from a Context, server-issued credentials wrapped in STSGetter and an endpoint,
 * and the other takes a client that is already built. Multipart uploads go to a
 * MultiPartUploadManager that is created once from the client, the bucket and the part size.
 * Single images go straight to asyncPutObject with ACL metadata and an optional server callback.
 * setBucketName and setOss change later image puts but not the manager, which keeps the references
 * it was given.
 */
package com.briverex.ticker.api.oss;

import android.content.Context;
import android.util.Log;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.model.ObjectMetadata;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.briverex.ticker.api.result.Credentials;

import java.io.File;
import java.util.HashMap;

/**
 * OssService
 * 适用于使用服务端STS获取访问的情况
 */
public class OssService {

    /**
     * Stays null until setCallbackAddress is called, and while it is null image puts carry no
     * callback parameters.
     */
    private String callbackAddress;
    private OSSCredentialProvider credentialProvider;
    private MultiPartUploadManager multiPartUploadManager;
    /**
     * 1024 * 256 = 262144 bytes, so each multipart part is 256 KiB.
     */
    private static final int partSize = 1024 * 256;
    /**
     * Target bucket for asyncPutImage; setBucketName replaces it here only.
     */
    private String bucket;
    private OSS oss;

    public OssService(Context context, Credentials credentials, String endpoint, String bucketName) {
        this.credentialProvider = new STSGetter(context, credentials);
        OSS oss = new OSSClient(context, endpoint, credentialProvider, new ClientConfiguration());
        this.oss = oss;
        this.bucket = bucketName;
        multiPartUploadManager = new MultiPartUploadManager (oss,bucketName,partSize);
    }

    /**
     * Returns the manager's pausable task, or null when the key is empty or the file is missing,
     * so callers must check for null; a null key throws NullPointerException at the equals call.
     */
    public PauseableUploadTask asyncMultiPartUpload(String key, String filePath) {

        // The key check comes before the file check, so an empty key returns null even when the
        // file exists.
        if (key.equals("")) {
            Log.w("AsyncMultiPartUpload", "ObjectNull");
            return null;
        }

        File file = new File(filePath);
        if (!file.exists()) {
            Log.w("AsyncMultiPartUpload", "FileNotExist");
            Log.w("LocalFile", filePath);
            return null;
        }
        Log.d("MultiPartUpload", filePath);

        return multiPartUploadManager.asyncUpload(key, filePath);
    }

    /**
     * 上传图片，权限为公开读
     */

    public void asyncPutImage(final String bitPath, final String path,
                              final HashMap<String, String> vars,
                              OSSCompletedCallback<PutObjectRequest, PutObjectResult> callback) {

        // The object ACL travels as a request header, which marks the uploaded image as publicly
        // readable.
        ObjectMetadata metadata = new ObjectMetadata();

        //设置权限 这里是公开读
        metadata.setHeader("x-oss-object-acl", "public-read");
        asyncPutImage(bitPath, path, metadata, vars, callback);
    }


    public void setBucketName(String bucket) {
        this.bucket = bucket;
    }

    public void setCallbackAddress(String callbackAddress) {
        this.callbackAddress = callbackAddress;
    }


    public void setOss(OSS oss) {
        this.oss = oss;
    }

    /**
     * bitPath is the object key in the bucket and path is the local file. On an empty key or a
     * missing file the method returns without calling the callback, so the caller hears nothing
     * back.
     */
    public void asyncPutImage(final String bitPath, final String path,
                              ObjectMetadata metadata,
                              final HashMap<String, String> vars,
                              OSSCompletedCallback<PutObjectRequest, PutObjectResult> callback) {
        if (bitPath.equals("")) {
            Log.w("AsyncPutImage", "ObjectNull");
            return;
        }

        File file = new File(path);
        if (!file.exists()) {
            Log.w("AsyncPutImage", "FileNotExist");
            Log.w("LocalFile", path);
            return;
        }

        // 构造上传请求。
        PutObjectRequest put = new PutObjectRequest(bucket, bitPath, path);
        put.setMetadata(metadata);

        // The callback body names the placeholders ${object} and x:uuid, x:action, x:token, x:key
        // and x:index, so vars should supply those x:-prefixed entries for the server to receive
        // their values.
        if (callbackAddress != null) {
            put.setCallbackParam(new HashMap<String, String>() {{
                put("callbackUrl", callbackAddress);
                put("callbackBody",
                        "filename=${object}&uuid=${x:uuid}&action=${x:action}&token=${x:token}&key=${x:key}&index=${x:index}");
            }});
            put.setCallbackVars(vars);
        }
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {

                long progress = currentSize * 100 / totalSize;

            }
        });
        // Returns at once; success or failure arrives later through the callback.
        oss.asyncPutObject(put, callback);
    }

    /**
     * This constructor leaves credentialProvider and callbackAddress null, and the supplied client
     * must already handle its own authentication.
     */
    public OssService(OSS oss, String bucketName) {
        this.oss = oss;
        this.bucket = bucketName;
        multiPartUploadManager = new MultiPartUploadManager(oss, bucketName, partSize);
    }
}
