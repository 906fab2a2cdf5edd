/*
 * Stand-in for the Aliyun VOD upload SDK (com.alibaba.sdk.android.vod.upload), which no registry here
 * serves. uploadWithVideoAndImg sends the video and its cover, with the STS credentials, to the VOD
 * endpoint of the API stand-in ("vod/upload" under ApiService.BASE_URL, or under the base URL that the
 * system property lenscam.api.url gives), on a thread of its own. It reports onUploadProgress from the
 * bytes sent, retries up to the config's maxRetryCount, and answers onUploadSucceed(videoId, imageUrl)
 * with what the endpoint gave, or onUploadFailed. pause() and release() stop it: no callback follows.
 */
package com.alibaba.sdk.android.vod.upload;

import android.content.Context;

import com.alibaba.sdk.android.vod.upload.session.VodSessionCreateInfo;

import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.BufferedSink;

public class VODSVideoUploadClientImpl implements VODSVideoUploadClient {
    private static final MediaType OCTETS = MediaType.parse("application/octet-stream");
    private volatile boolean mStopped;
    private volatile Call mCall;
    private VodSessionCreateInfo mInfo;

    public VODSVideoUploadClientImpl(Context context) {
    }

    @Override
    public void init() {
        mStopped = false;
    }

    @Override
    public void uploadWithVideoAndImg(final VodSessionCreateInfo info, final VODSVideoUploadCallback callback) {
        mInfo = info;
        new Thread(new Runnable() {
            @Override
            public void run() {
                upload(callback);
            }
        }, "vod-upload").start();
    }

    /**
     * Each attempt sends only the key id, security token, title, video and cover. accessKeySecret,
     * expriedTime, requestID, templateGroupId, isTranscode and the description and category are
     * ignored, and onSTSTokenExpried and onUploadRetryResume are never called. This is unlike the
     * Aliyun SDK, which signs its requests with the secret and calls onSTSTokenExpried when the
     * credentials run out.
     */
    private void upload(VODSVideoUploadCallback callback) {
        File video = new File(mInfo.videoPath), image = new File(mInfo.imagePath);
        long total = video.length() + image.length();
        long[] sent = {0};
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(mInfo.vodHttpClientConfig.connectionTimeout, TimeUnit.MILLISECONDS)
                .readTimeout(mInfo.vodHttpClientConfig.socketTimeout, TimeUnit.MILLISECONDS).build();
        String base = System.getProperty("lenscam.api.url", "https://api.lenscam.example/");
        for (int attempt = 0; !mStopped; attempt++) {
            sent[0] = 0;
            RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                    .addFormDataPart("accessKeyId", mInfo.accessKeyId)
                    .addFormDataPart("securityToken", mInfo.securityToken)
                    .addFormDataPart("title", mInfo.svideoInfo == null ? "" : mInfo.svideoInfo.getTitle())
                    .addFormDataPart("video", video.getName(), counted(video, sent, total, callback))
                    .addFormDataPart("image", image.getName(), counted(image, sent, total, callback)).build();
            mCall = client.newCall(new Request.Builder().url(base + "vod/upload").post(body).build());
            try (Response response = mCall.execute()) {
                JSONObject answer = new JSONObject(response.body().string());
                if (mStopped) return;
                if (answer.getInt("code") == 0) {
                    JSONObject data = answer.getJSONObject("data");
                    callback.onUploadSucceed(data.getString("videoId"), data.getString("imageUrl"));
                } else {
                    callback.onUploadFailed(String.valueOf(answer.getInt("code")), answer.getString("message"));
                }
                return;
            } catch (Exception e) {
                if (mStopped) return;
                if (attempt >= mInfo.vodHttpClientConfig.maxRetryCount) {
                    callback.onUploadFailed("-1", String.valueOf(e.getMessage()));
                    return;
                }
                callback.onUploadRetry("-1", String.valueOf(e.getMessage()));
            }
        }
    }

    /** A file part that reports the bytes sent so far as it is written. */
    private RequestBody counted(final File file, final long[] sent, final long total, final VODSVideoUploadCallback callback) {
        return new RequestBody() {
            @Override
            public MediaType contentType() {
                return OCTETS;
            }

            @Override
            public long contentLength() {
                return file.length();
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                byte[] buffer = new byte[64 * 1024];
                try (InputStream in = Files.newInputStream(file.toPath())) {
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        if (mStopped) throw new IOException("stopped");
                        sink.write(buffer, 0, n);
                        sent[0] += n;
                        callback.onUploadProgress(sent[0], total);
                    }
                }
            }
        };
    }

    @Override
    public void pause() {
        mStopped = true;
        if (mCall != null) mCall.cancel();
    }

    @Override
    public void release() {
        pause();
    }

    @Override
    public void refreshSTSToken(String accessKeyId, String accessKeySecret, String securityToken, String expriedTime) {
        mInfo.accessKeyId = accessKeyId;
        mInfo.accessKeySecret = accessKeySecret;
        mInfo.securityToken = securityToken;
        mInfo.expriedTime = expriedTime;
    }
}
