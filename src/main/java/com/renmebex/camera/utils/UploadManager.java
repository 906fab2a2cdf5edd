/*
 * Uploads a video file and its cover image to Alibaba Cloud VOD, then registers the uploaded video
 * with the app's own server. upload() first asks the server through RetrofitManager for temporary
 * STS credentials, builds an SDK session from them and starts the SDK upload. When the SDK reports
 * success, createVideo() posts the server registration to the main thread. Every outcome reaches
 * one shared UploadCallBack. The singleton keeps its context, SDK client, HTTP config and handler
 * in static fields, so getInstance must run before upload. A busy flag allows only one upload at a
 * time.
 */
package com.renmebex.camera.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.alibaba.sdk.android.vod.upload.VODSVideoUploadCallback;
import com.alibaba.sdk.android.vod.upload.VODSVideoUploadClient;
import com.alibaba.sdk.android.vod.upload.VODSVideoUploadClientImpl;
import com.alibaba.sdk.android.vod.upload.model.SvideoInfo;
import com.alibaba.sdk.android.vod.upload.session.VodHttpClientConfig;
import com.alibaba.sdk.android.vod.upload.session.VodSessionCreateInfo;
import com.renmebex.camera.net.NetTaskCallBack;
import com.renmebex.camera.net.RetrofitManager;
import com.renmebex.camera.net.models.NBaseBean;
import com.renmebex.camera.net.models.NGenerateUploadInfoBean;

public class UploadManager {
    /**
     * Eagerly created single instance; the private constructor keeps it the only one.
     */
    private static final UploadManager ourInstance = new UploadManager();
    private static VODSVideoUploadClient mVODSVideoUploadClient;
    private static VodHttpClientConfig mVodHttpClientConfig;
    /**
     * Context from the most recent getInstance call; toasts and the SDK client use it, so each
     * later call replaces it.
     */
    private static Context mContext;
    /**
     * Latest credentials response; a successful STS refresh replaces it.
     */
    private NGenerateUploadInfoBean mNGenerateUploadInfoBean;
    public static final String TAG = "alibaba_upload";
    /**
     * Single listener, replaced by each setUploadCallBack call; while null, outcomes are only
     * logged or toasted.
     */
    private UploadCallBack mUploadCallBack;

    public void setUploadCallBack(UploadCallBack uploadCallBack) {
        this.mUploadCallBack = uploadCallBack;
    }

    /**
     * Busy flag, set when upload starts and cleared on a failure, on the createVideo response, or
     * by cancel; while set, upload returns without doing anything.
     */
    private boolean mIsUploading = false;

    /**
     * The HTTP config (2 retries, 15 s connect and read timeouts) and the handler are built only
     * on the first call, but the context is overwritten on every call.
     */
    public static UploadManager getInstance(Context context) {
        mContext = context;
        //构造默认的HttpClient配置
        if (mVodHttpClientConfig == null) {
            mVodHttpClientConfig = new VodHttpClientConfig.Builder()
                    .setMaxRetryCount(2)            //请求失败后最大的重试次数
                    .setConnectionTimeout(15 * 1000)    //建立连接的超时时间，单位：毫秒
                    .setSocketTimeout(15 * 1000)        //流读取的超时时间
                    .build();
        }
        if (mHandler == null) {
            // Bound to the main looper, so createVideo starts its server request on the main
            // thread whatever thread the SDK callback ran on.
            mHandler = new Handler(Looper.getMainLooper());
        }
        return ourInstance;
    }

    private UploadManager() {
    }

    /**
     * The client is paused and released only while an upload is running, but the reference and the
     * flag are always cleared, so a credentials response that arrives later stops at the flag
     * check.
     */
    public void cancel() {
        if (mIsUploading && mVODSVideoUploadClient != null) {
            mVODSVideoUploadClient.pause();
            mVODSVideoUploadClient.release();
        }
        mVODSVideoUploadClient = null;
        mIsUploading = false;
    }

    /**
     * Results come only through UploadCallBack. The token is used both for the credentials request
     * and for createVideo.
     */
    public void upload(String token, String videoPath, final String title, final String desc, final String[] theme, String coverPath) {
        if (mIsUploading) {
            return;
        }
        // Set before the credentials request, so a second call made during that request is
        // ignored.
        mIsUploading = true;
        RetrofitManager.getInstance().generateUploadInfoBean(token, title, new NetTaskCallBack() {
            @Override
            public void onPre() {

            }

            @Override
            public void onDone(Object o, Throwable error) {
                Log.d(TAG, "OkHttp===dev=Message:obj" + o + ";error:" + error);
                // cancel may have cleared the flag while the request was pending.
                if (!mIsUploading) {
                    return; //等上传信息时已取消
                }
                // A network error is reported with code "-1" and the exception message.
                if (error != null) {
                    mIsUploading = false;
                    ToastUtils.shortShow(mContext,"获取上传信息失败："+error.getMessage());
                    if (null != mUploadCallBack) {
                        mUploadCallBack.onUploadFailed("-1", error.getMessage());
                    }
                } else if (o != null) {
                    // The response is cast to NGenerateUploadInfoBean; code 0 means the
                    // credentials are usable, and any other code goes to the branch that reports
                    // the server message.
                    mNGenerateUploadInfoBean = (NGenerateUploadInfoBean) o;
                    if (mNGenerateUploadInfoBean.getCode() == 0) {

                        //创建上传视频需要设置的视频相关信息
                        SvideoInfo svideoInfo = new SvideoInfo();
                        svideoInfo.setTitle(title);//设置视频标题
                        svideoInfo.setDesc(desc);//设置视频描述
                        // Category id is fixed at 1.
                        svideoInfo.setCateId(1);//设置分类id
                        //创建包含STS信息的认证对象
                        VodSessionCreateInfo vodSessionCreateInfo = new VodSessionCreateInfo.Builder()
                                .setImagePath(coverPath)
                                .setVideoPath(videoPath)
                                .setAccessKeyId(mNGenerateUploadInfoBean.getData().getAccessKeyId())
                                .setAccessKeySecret(mNGenerateUploadInfoBean.getData().getAccessKeySecret())
                                .setSecurityToken(mNGenerateUploadInfoBean.getData().getSecurityToken())
                                .setExpriedTime(mNGenerateUploadInfoBean.getData().getExpiration())
                                .setRequestID(mNGenerateUploadInfoBean.getData().getRequestId())
                                .setIsTranscode(true)
                                .setSvideoInfo(svideoInfo)
                                .setVodHttpClientConfig(mVodHttpClientConfig)
                                .setTemplateGroupId(mNGenerateUploadInfoBean.getData().getTemplateGroupId())
                                .build();
                        //创建视频上传对象
                        mVODSVideoUploadClient = new VODSVideoUploadClientImpl(mContext);
                        // init must come before uploadWithVideoAndImg on the new client.
                        mVODSVideoUploadClient.init();
                        //开始上传
                        mVODSVideoUploadClient.uploadWithVideoAndImg(vodSessionCreateInfo, new VODSVideoUploadCallback() {
                            // SDK success does not clear the busy flag; that waits for the
                            // createVideo response, so the caller hears of success only after the
                            // server has registered the video id.
                            @Override
                            public void onUploadSucceed(String videoId, String imageUrl) {
                                //上传成功回调
                                Log.d(TAG, "onUploadSucceedvideoId:" + videoId + "imageUrl" + imageUrl);
                                //通知应用服务创建视频
                                createVideo(title, theme, videoId, token);
                                // createVideo has only queued its work on the handler at this
                                // point, so the server request is sent after this release.
                                mVODSVideoUploadClient.release();
                            }

                            @Override
                            public void onUploadFailed(String code, String message) {
                                Log.d(TAG, "onUploadFailedcode" + code + "message" + message);
                                // Clears the flag so a new upload can start, and passes the SDK's
                                // code and message on unchanged.
                                mIsUploading = false;
                                if (null != mUploadCallBack) {
                                    mUploadCallBack.onUploadFailed(code, message);
                                }
                                mVODSVideoUploadClient.release();
                            }

                            @Override
                            public void onUploadProgress(long uploadedSize, long totalSize) {
                                //上传进度回调
                                Log.d(TAG, "onUploadProgress" + 100L * uploadedSize / totalSize);
                                if (null != mUploadCallBack) {
                                    mUploadCallBack.onUploadProgress(uploadedSize, totalSize);
                                }
                            }

                            @Override
                            public void onSTSTokenExpried() {
                                //上传过程中sts过期
                                Log.d(TAG, "onSTSTokenExpried");
                                //刷新sts：向服务器要一份新的上传信息
                                RetrofitManager.getInstance().generateUploadInfoBean(token, title, new NetTaskCallBack() {
                                    @Override
                                    public void onPre() {
                                    }

                                    @Override
                                    public void onDone(Object o, Throwable e) {
                                        // Skips the refresh on error, empty response, non-zero
                                        // code, or when cancel has already cleared the client.
                                        if (e != null || o == null || ((NGenerateUploadInfoBean) o).getCode() != 0 || mVODSVideoUploadClient == null) {
                                            return;
                                        }
                                        mNGenerateUploadInfoBean = (NGenerateUploadInfoBean) o;
                                        // Only the key id, secret, security token and expiration
                                        // are refreshed; request id and template group stay as in
                                        // the original session.
                                        mVODSVideoUploadClient.refreshSTSToken(mNGenerateUploadInfoBean.getData().getAccessKeyId(),
                                                mNGenerateUploadInfoBean.getData().getAccessKeySecret(),
                                                mNGenerateUploadInfoBean.getData().getSecurityToken(),
                                                mNGenerateUploadInfoBean.getData().getExpiration());
                                    }
                                });
                            }

                            @Override
                            public void onUploadRetry(String code, String message) {
                                //上传重试回调
                                Log.d(TAG, "onUploadRetrycode" + code + "message" + message);
                            }

                            @Override
                            public void onUploadRetryResume() {
                                Log.d(TAG, "onUploadRetryResume");
                            }
                        });
                    } else {
                        // Non-zero server code: toast the server message and report the code as a
                        // string.
                        mIsUploading = false;
                        ToastUtils.shortShow(mContext, mNGenerateUploadInfoBean.getMessage());
                        if (null != mUploadCallBack) {
                            mUploadCallBack.onUploadFailed(String.valueOf(mNGenerateUploadInfoBean.getCode()), mNGenerateUploadInfoBean.getMessage());
                        }
                    }
                }
            }
        });
    }

    private static Handler mHandler;

    /**
     * Runs the server registration from the main-thread handler; the listener's onUploadSucceed
     * receives null for both video id and image URL.
     */
    private void createVideo(final String title, final String[] theme, final String videoId,
                             final String token) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                RetrofitManager.getInstance().createVideo(token, title, videoId, theme, new NetTaskCallBack() {
                    @Override
                    public void onPre() {

                    }

                    @Override
                    public void onDone(Object o, Throwable e) {
                        Log.d(TAG, "createVideo error:" + e + ",obj:" + o);
                        // Cleared before the listener check, so the next upload is allowed even
                        // with no listener set.
                        mIsUploading = false;
                        if (mUploadCallBack == null) {
                            return;
                        }
                        if (null != e) {
                            mUploadCallBack.onUploadFailed("-1", e.getMessage());
                        } else {
                            // Response is cast to NBaseBean; code 0 is success, and any other code
                            // is reported as "-1" with the server message.
                            NBaseBean base = (NBaseBean) o;
                            if (base.getCode() == 0) {
                                mUploadCallBack.onUploadSucceed(null,null);
                            } else {
                                mUploadCallBack.onUploadFailed("-1", base.getMessage());
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * onUploadFailed gets "-1" for network and registration errors, the server's code for a
     * rejected credentials request, or the SDK's code for an upload failure.
     */
    public interface UploadCallBack {
        void onUploadSucceed(String videoId, String imageUrl);

        void onUploadFailed(String code, String message);

        void onUploadProgress(long uploadedSize, long totalSize);
    }
}
