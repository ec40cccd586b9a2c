/*
 * Uploads image files to object storage with the OSS SDK, using short-lived STS credentials from
 * the backend that are cached per action in SharedPreferences. uploadOssFile and uploadOssFiles
 * first try getCachedCredentials. If cached credentials exist and are not close to expiry, the
 * upload starts on a new single-thread executor; otherwise getFederationToken fetches new
 * credentials, stores them under the action key and uploads from its callback. Each upload carries
 * custom metadata (uuid, token, action, index) and the backend callback address. The returned
 * callback body is parsed as a Result, and its first data entry becomes the file URL.
 */
package com.briverex.ticker.api;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.briverex.ticker.R;
import com.briverex.ticker.api.oss.OssFile;
import com.briverex.ticker.api.oss.OssService;
import com.briverex.ticker.api.result.Credentials;
import com.briverex.ticker.api.result.Result;
import com.briverex.ticker.api.result.ResultError;
import com.briverex.ticker.api.result.User;
import com.briverex.ticker.api.utils.GsonUtil;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.FormBody;
import okhttp3.Request;

public class OssApi extends Api {
    /**
     * Keys of the metadata map built by getOssCustomMetadata. The batch upload reads the index key
     * back from each finished request to route that request's outcome.
     */
    public static final String OSS_CUSTOM_TOKEN = "x:token";
    public static final String OSS_CUSTOM_UUID = "x:uuid";
    public static final String OSS_CUSTOM_ACTION = "x:action";
    public static final String OSS_CUSTOM_INDEX = "x:index";
    public static final String OSS_ACTION_AVATAR = "avatar";
    public static final String OSS_ACTION_MOMENT = "moment";
    public static final String OSS_HOST = "https://we-moment.oss-cn-beijing.aliyuncs.com";

    public static final String URL_OSS_STS = BASE_URL + "/oss/sts";
    public static final String URL_OSS_CALLBACK = BASE_URL + "/oss/callback";

    /**
     * Name of the private SharedPreferences file that holds one JSON-serialized Credentials entry
     * per OSS action.
     */
    private final String PREFS_NAME = "oopuiy0niFaJ";

    private static OssApi instance;

    public OssApi() {
    }

    private Credentials getCachedCredentials(Context context, String ossAction) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // When nothing is stored for the action, the default empty string is parsed; Gson returns
        // null for empty input, so null comes back and callers fetch new credentials.
        final String json = sharedPreferences.getString(ossAction, "");
        Credentials credentials = GsonUtil.getGson().fromJson(json, Credentials.class);
        if (null != credentials) {
            // 凭证过期时间
            final DateTime expiration = DateTime.parse(credentials.getExpiration());
            final int remixTime = 5;
            // Worked example: with an expiration of 12:00 UTC and remixTime 5, the cached entry is
            // rejected from 11:55 UTC onward, which leaves a five-minute margin before the
            // credentials lapse.
            if (DateTime.now(DateTimeZone.UTC).isAfter(expiration.minusMinutes(remixTime))) {
                // 不用缓存
                credentials = null;
            }
        }
        return credentials;
    }

    public static OssApi getInstance() {
        if (instance == null) {
            instance = new OssApi();
        }
        return instance;
    }

    /**
     * Starts one asynchronous upload per file. Handlers may complete in any order, so each carries
     * its zero-based list position through OSS_CUSTOM_INDEX. onFinish follows the last outcome
     * to be reported, whichever index it belongs to.
     */
    private void patchUploadFiles(Credentials credentials, final List<OssFile> files, Context context,
                                  final BatchResultsCallback<OssFile> callback, final String ossAction) {
        int i = 0;
        // One count per file. Every outcome path, whether missing file, error result, empty
        // result, success or transport failure, decrements it once, and the decrement that reaches
        // zero calls onFinish. It is atomic because the handlers can run on other threads.
        // Example: with three files and index 1 missing, onFailure(1) fires at once and the count
        // drops to 2; whichever of uploads 0 and 2 reports last brings it to 0.
        final AtomicInteger remaining = new AtomicInteger(files.size());
        for (OssFile file : files) {
            final File f = file.getFile();
            // A missing file is reported as a failure at its index and not uploaded. If it is the
            // last outcome, onFinish fires here, because no upload handler will report that index.
            if (f == null || !f.exists()) {
                ResultError error = new ResultError();
                error.setCode(ResultError.CODE_FILE_NOT_EXISTS);
                error.setMessage(context.getString(R.string.file_not_exists));
                callback.onFailure(i, error);
                if (remaining.decrementAndGet() == 0) {
                    callback.onFinish();
                }
                i++;
                continue;
            }

            User user = getUser();
            // A separate OssService is built for each file, and all of them use the same
            // credentials.
            OssService ossService = new OssService(context, credentials, OSS_ENDPOINT, OSS_BUCKET);
            // The metadata holds the file's own uuid, which onSuccess copies into the returned
            // OssFile. i is incremented only after its value has gone into the metadata.
            HashMap<String, String> customMeta = getOssCustomMetadata(file.getUuid(), ossAction, i);
            i++;
            ossService.setCallbackAddress(URL_OSS_CALLBACK);
            // The object key has the form ossAction/userUuid/millis_index.png, for example
            // "moment/<uuid>/<millis>_<index>.png". getUser() must be non-null here.
            ossService.asyncPutImage(ossAction + "/" + user.getUuid() + "/" + System.currentTimeMillis() + "_" + customMeta.get(OSS_CUSTOM_INDEX) + ".png",
                    f.getPath(), customMeta, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                        @Override
                        public void onSuccess(PutObjectRequest request, final PutObjectResult putObjectResult) {
                            // The index comes from the request's callback vars rather than from a
                            // loop variable, because the loop has already moved on when the
                            // handler runs. If that entry were missing, parseInt would throw.
                            int index = Integer.parseInt(request.getCallbackVars().get(OSS_CUSTOM_INDEX));
                            // The SDK hands back the body returned by the backend callback.
                            // parseResult turns it into a Result, and any nonzero code is reported
                            // as a failure for this index.
                            Result result = parseResult(putObjectResult.getServerCallbackReturnBody(), String.class);
                            if (result.getCode() != 0) {
                                ResultError error = new ResultError();
                                error.setCode(result.getCode());
                                error.setMessage(result.getMessage());
                                callback.onFailure(index, error);
                                if (remaining.decrementAndGet() == 0) {
                                    callback.onFinish();
                                }
                                return;
                            }

                            // Only the first data entry is used, as the file's URL. Null or empty
                            // data is reported as CODE_EMPTY_RESULT.
                            final List urls = result.getData();
                            if (null == urls || urls.size() == 0) {
                                final ResultError error = new ResultError();
                                error.setCode(ResultError.CODE_EMPTY_RESULT);
                                error.setMessage(result.getMessage());
                                callback.onFailure(index, error);
                                if (remaining.decrementAndGet() == 0) {
                                    callback.onFinish();
                                }
                                return;
                            }

                            OssFile ossFile = new OssFile();
                            ossFile.setUuid(request.getCallbackVars().get(OSS_CUSTOM_UUID));
                            ossFile.setUrl((String) urls.get(0));
                            // Success goes through onProgress together with the total file count,
                            // for example onProgress(2, 3, file) for the third of three. These
                            // calls arrive in completion order, not index order.
                            callback.onProgress(index, files.size(), ossFile);
                            if (remaining.decrementAndGet() == 0) {
                                callback.onFinish();
                            }
                        }

                        @Override
                        public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                            int index = Integer.parseInt(request.getCallbackVars().get(OSS_CUSTOM_INDEX));
                            ResultError error = new ResultError();
                            error.setCode(ResultError.CODE_FAIL);
                            // The service exception's raw message takes precedence; otherwise the
                            // client exception's message is used, or an empty string when both
                            // exceptions are null.
                            final String clientMsg = (clientException != null) ? clientException.getLocalizedMessage() : "";
                            error.setMessage(serviceException != null ? serviceException.getRawMessage() : clientMsg);
                            callback.onFailure(index, error);
                            if (remaining.decrementAndGet() == 0) {
                                callback.onFinish();
                            }
                        }
                    });
        }
    }

    public void getFederationToken(Context context, String ossAction, final ResultCallback<Credentials> callback) {
        getFederationToken(context, ossAction, "", callback);
    }

    protected HashMap<String, String> getOssCustomMetadata(String uuid, String ossAction, int index) {
        HashMap<String, String> customMeta = new HashMap<>();
        customMeta.put(OSS_CUSTOM_UUID, uuid);
        // getUser() must be non-null because the access token travels in the metadata. The index
        // is stored as a decimal string (2 becomes "2"), and patchUploadFiles also builds the
        // object key from it.
        customMeta.put(OSS_CUSTOM_TOKEN, getUser().getAccessToken());
        customMeta.put(OSS_CUSTOM_ACTION, ossAction);
        customMeta.put(OSS_CUSTOM_INDEX, String.valueOf(index));
        return customMeta;
    }

    public void uploadOssFile(final Context context, final OssFile ossFile, final String ossAction,
                              final ResultCallback<OssFile> callback) {
        // Single-file uploads use index 0 by default.
        uploadOssFile(context, ossFile, ossAction, 0, callback);
    }

    public void uploadOssFiles(final Context context, final List<OssFile> ossFiles, final String ossAction,
                               final BatchResultsCallback<OssFile> callback) {
        // An empty list calls onFinish immediately, without fetching credentials or starting any
        // upload.
        if (ossFiles.size() < 1) {
            callback.onFinish();
            return;
        }

        final Credentials credentials = getCachedCredentials(context, ossAction);
        if (null != credentials) {
            // On the cached path the upload loop runs off the calling thread. Calling shutdown
            // after submit still lets the queued task run, and the thread ends once it finishes.
            ExecutorService singleThreadExecutor = Executors.newSingleThreadExecutor();
            singleThreadExecutor.submit(new Runnable() {
                @Override
                public void run() {
                    patchUploadFiles(credentials, ossFiles, context, callback, ossAction);
                }
            });
            singleThreadExecutor.shutdown();
            return;
        }
        getFederationToken(context, ossAction, new ResultCallback<Credentials>() {
            @Override
            public void onFailure(final ResultError error) {
                // A token failure is reported for every file, by its index, followed by onFinish,
                // so callers that count one answer per file (UploadImageWorker) are not left waiting.
                for (int i = 0; i < ossFiles.size(); i++) {
                    callback.onFailure(i, error);
                }
                callback.onFinish();
            }

            @Override
            public void onSuccess(Credentials credentials) {
                // The literal matches PREFS_NAME, so getCachedCredentials finds this entry on the
                // next upload for the same action until it comes within five minutes of expiry.
                context.getSharedPreferences("oopuiy0niFaJ", Context.MODE_PRIVATE)
                        .edit().putString(ossAction, GsonUtil.getGson().toJson(credentials)).apply();
                // Here patchUploadFiles runs on whichever thread delivers the token callback, not
                // on a new executor.
                patchUploadFiles(credentials, ossFiles, context, callback, ossAction);
            }
        });
    }

    public void getFederationToken(Context context, String ossAction, String uuid, final ResultCallback<Credentials> callback) {
        // The action goes into the form, so credentials are requested per action, matching the
        // per-action cache key.
        FormBody body = getBodyBuilder().add("action", ossAction).build();
        Request request = new Request.Builder()
                .url(URL_OSS_STS)
                .post(body)
                .build();
        enqueue(context, request, Credentials.class, callback, false);
    }

    protected void uploadOssFile(final Context context, final OssFile ossFile, final String ossAction, final int index,
                                 final ResultCallback<OssFile> callback) {
        // Follows the same cache-or-fetch sequence as uploadOssFiles, but reports to a single
        // ResultCallback, and a token failure is passed straight to callback.onFailure.
        final Credentials credentials = getCachedCredentials(context, ossAction);
        if (null != credentials) {
            ExecutorService singleThreadExecutor = Executors.newSingleThreadExecutor();
            singleThreadExecutor.submit(new Runnable() {
                @Override
                public void run() {
                    uploadOssFile(credentials, context, ossAction, index, ossFile, callback);
                }
            });
            singleThreadExecutor.shutdown();
            return;
        }
        getFederationToken(context, ossAction, new ResultCallback<Credentials>() {
            @Override
            public void onFailure(final ResultError error) {
                callback.onFailure(error);
            }

            @Override
            public void onSuccess(Credentials credentials) {
                context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
                        .edit().putString(ossAction, GsonUtil.getGson().toJson(credentials)).apply();
                uploadOssFile(credentials, context, ossAction, index, ossFile, callback);
            }
        });
    }

    private void uploadOssFile(Credentials credentials, Context context,
                               final String ossAction, int index, OssFile ossFile, final ResultCallback<OssFile> callback) {
        User user = getUser();
        OssService ossService = new OssService(context, credentials, OSS_ENDPOINT, OSS_BUCKET);
        // Unlike the batch path, the metadata uuid is the user's uuid, and the object key has no
        // index suffix: ossAction/userUuid/millis.png.
        HashMap<String, String> customMeta = getOssCustomMetadata(user.getUuid(), ossAction, index);
        ossService.setCallbackAddress(URL_OSS_CALLBACK);
        // ossFile.getFile() must be non-null here, because its path is read before the upload
        // starts.
        ossService.asyncPutImage(ossAction + "/" + user.getUuid() + "/" + System.currentTimeMillis() + ".png",
                ossFile.getFile().getPath(), customMeta, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                    @Override
                    public void onSuccess(PutObjectRequest request, final PutObjectResult putObjectResult) {
                        Result result = parseResult(putObjectResult.getServerCallbackReturnBody(), String.class);
                        if (result.getCode() != 0) {
                            ResultError error = new ResultError();
                            error.setCode(result.getCode());
                            error.setMessage(result.getMessage());
                            callback.onFailure(error);
                            return;
                        }

                        final List urls = result.getData();
                        if (null == urls || urls.size() == 0) {
                            final ResultError error = new ResultError();
                            error.setCode(ResultError.CODE_EMPTY_RESULT);
                            error.setMessage(result.getMessage());
                            callback.onFailure(error);
                            return;
                        }

                        OssFile ossFile = new OssFile();
                        // The uuid is read from the callback vars under OSS_CUSTOM_UUID, the key
                        // under which customMeta stores the user's uuid on this path.
                        ossFile.setUuid(request.getCallbackVars().get(OSS_CUSTOM_UUID));
                        ossFile.setUrl((String) urls.get(0));
                        callback.onSuccess(ossFile);
                    }

                    @Override
                    public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                        ResultError error = new ResultError();
                        error.setCode(ResultError.CODE_FAIL);
                        final String clientMsg = (clientException != null) ? clientException.getLocalizedMessage() : "";
                        error.setMessage(serviceException != null ? serviceException.getRawMessage() : clientMsg);
                        callback.onFailure(error);
                    }
                });
    }
}
