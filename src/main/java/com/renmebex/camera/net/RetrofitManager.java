/*
 * Wraps a Retrofit API interface behind one lazily created singleton, whose endpoint methods turn
 * plain arguments into string maps, RequestBody part maps and a token query map, then pass the
 * resulting Observable to subscribe. One OkHttpClient, built once in the constructor, carries the
 * timeouts and two interceptors that every request passes through in order: an optional base URL
 * rewrite, then body-level logging with token and password values masked. subscribe calls the
 * callback's onPre first, runs the request on a new thread and reports each result or error to
 * onDone on the Android main thread.
 */
package com.renmebex.camera.net;

import android.util.Log;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RetrofitManager {
    /**
     * Created by the first getInstance call and returned by every later call.
     */
    protected static RetrofitManager instance;
    /**
     * Shared by every ApiService that getApiService builds, so all requests get the same timeouts
     * and interceptors.
     */
    protected OkHttpClient mOkHttpClient;
    /**
     * In seconds, applied separately to connect, write and read.
     */
    protected final int DEFAULT_TIMEOUT = 30;

    /**
     * Interceptors run in the order they are added, so the logger sees each request after the URL
     * rewrite and logs the address actually used.
     */
    protected RetrofitManager() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .addInterceptor(chain -> {
                    //系统属性 lenscam.api.url 指定时，把 BASE_URL 换成它
                    String url = chain.request().url().toString(), base = System.getProperty("lenscam.api.url");
                    // The request passes through untouched unless the property is set and the URL
                    // starts with BASE_URL, so requests to any other host are never rewritten.
                    if (base == null || !url.startsWith(ApiService.BASE_URL)) return chain.proceed(chain.request());
                    // Only the prefix is swapped: with the property set to P, a request to
                    // BASE_URL followed by user/login goes to P followed by user/login. The
                    // property is joined as is, so it must end with a slash exactly when BASE_URL
                    // does.
                    return chain.proceed(chain.request().newBuilder().url(base + url.substring(ApiService.BASE_URL.length())).build());
                })
                .addInterceptor(new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
                    // The first pattern masks key=value pairs in query strings and form bodies, so
                    // accessToken=abc&page=1 becomes accessToken=***&page=1. The second masks JSON
                    // string fields, so "token":"abc" becomes "token":"***". Keys match
                    // case-insensitively when they end in token or password, and group 1 keeps the
                    // key itself.
                    @Override
                    public void log(String message) {
                        //打印retrofit日志，隐去密码和令牌
                        Log.i("OkHttp===dev=Message: ", message
                                .replaceAll("(?i)(\\w*token|password)=[^&\\s]*", "$1=***")
                                .replaceAll("(?i)\"(\\w*token|password)\"\\s*:\\s*\"[^\"]*\"", "\"$1\":\"***\""));
                    }
                }).setLevel(HttpLoggingInterceptor.Level.BODY));
        // Level.BODY logs headers and full bodies, which is why the masking above runs on every
        // message.
        mOkHttpClient = builder.build();
    }

    /**
     * Builds a new Retrofit on each call, reusing the shared client, with Gson for bodies and the
     * RxJava 1 adapter so interface methods can return Observables. Retrofit rejects a base URL
     * without a trailing slash, hence the fix-up that turns x/api into x/api/.
     */
    protected ApiService getApiService(String baseUrl){
        String fixedBaseUrl = baseUrl;
        if (!baseUrl.endsWith("/")){
            fixedBaseUrl += "/";
        }
        Retrofit retrofit = new Retrofit.Builder().addConverterFactory(
                GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .client(mOkHttpClient)
                .baseUrl(fixedBaseUrl)
                .build();
        return retrofit.create(ApiService.class);
    }

    /**
     * onPre runs synchronously on the calling thread before the request starts. The Observable is
     * subscribed even when the callback is null, so the request is still sent and its result
     * dropped. Because onCompleted is empty, the callback gets onDone(result, null) once per
     * emitted item, or onDone(null, throwable) once on error.
     */
    protected void subscribe(Observable observable,  NetTaskCallBack netTaskCallBack){
        if (netTaskCallBack != null) {
            netTaskCallBack.onPre();
        }
        // Each request gets a fresh thread, and results are delivered on the main thread, so
        // onDone may touch views directly.
        observable
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (netTaskCallBack == null) return;
                        netTaskCallBack.onDone(null, e);
                    }

                    @Override
                    public void onNext(Object o) {
                        if (netTaskCallBack == null) return;
                        netTaskCallBack.onDone(o, null);
                    }
                });
    }

    /**
     * The first caller builds the shared client; later callers reuse it.
     */
    public static RetrofitManager getInstance(){
        if (instance == null) {
            instance = new RetrofitManager();
        }
        return instance;
    }

    /**
     * Every endpoint method below follows the same shape: fill the maps, build an ApiService for
     * BASE_URL, then hand the call to subscribe.
     */
    public void register(String username, String password, String email, NetTaskCallBack netTaskCallBack){
        Map<String, String> params = new HashMap<>();
        params.put("username", username);
        params.put("password", password);
        params.put("email", email);

        ApiService apiService = getApiService(ApiService.BASE_URL);
        subscribe(apiService.register(params), netTaskCallBack);
    }

    public void report(String userId, String content, String token, NetTaskCallBack netTaskCallBack){
        // Body fields are sent as RequestBody parts typed form-urlencoded, while the token travels
        // separately in the query map.
        Map<String, RequestBody> params = new HashMap<>();
        params.put("userId", RequestBody.create(MediaType.parse("application/x-www-form-urlencoded"),userId));
        params.put("content", RequestBody.create(MediaType.parse("application/x-www-form-urlencoded"),content));

        Map<String, String> query = new HashMap<>();
        query.put("token", token);

        ApiService apiService = getApiService(ApiService.BASE_URL);
        subscribe(apiService.report(params, query), netTaskCallBack);
    }

    public void checkSensitiveWord(String text, NetTaskCallBack netTaskCallBack){
        Map<String, RequestBody> params = new HashMap<>();
        params.put("text", RequestBody.create(MediaType.parse("application/x-www-form-urlencoded"),text));

        ApiService apiService = getApiService(ApiService.BASE_URL);
        subscribe(apiService.checkSensitiveWord(params), netTaskCallBack);
    }

    public void phoneRegister(String mobile, String password, String verifyToken, String verifyCode, NetTaskCallBack netTaskCallBack){
        Map<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("password", password);
        params.put("verifyToken", verifyToken);
        params.put("verifyCode", verifyCode);

        ApiService apiService = getApiService(ApiService.BASE_URL);
        subscribe(apiService.phoneRegister(params), netTaskCallBack);
    }

    public void sendSMS(String mobile, NetTaskCallBack netTaskCallBack){
        Map<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        // type is the fixed string "0" on every call; only mobile varies.
        params.put("type", "0");

        ApiService apiService = getApiService(ApiService.BASE_URL);
        subscribe(apiService.sendSMS(params), netTaskCallBack);
    }

    public void login(String username, String password, NetTaskCallBack netTaskCallBack){
        Map<String, String> params = new HashMap<>();
        params.put("username", username);
        params.put("password", password);

        ApiService apiService = getApiService(ApiService.BASE_URL);
        subscribe(apiService.login(params), netTaskCallBack);
    }

    //qq授权登录
    public void qqLogin(String openId, String accessToken, NetTaskCallBack netTaskCallBack){
        Map<String, String> params = new HashMap<>();
        params.put("openId", openId);
        params.put("accessToken", accessToken);

        ApiService apiService = getApiService(ApiService.BASE_URL);
        subscribe(apiService.qqLogin(params), netTaskCallBack);
    }

    //微信授权登录
    public void wxLogin(String code, NetTaskCallBack netTaskCallBack){
        Map<String, String> params = new HashMap<>();
        params.put("code", code);

        ApiService apiService = getApiService(ApiService.BASE_URL);
        subscribe(apiService.wxLogin(params), netTaskCallBack);
    }

    //获取一个或多个标签
    public void listPicTheme(NetTaskCallBack netTaskCallBack){
        // Takes no token and no parameters.
        ApiService apiService = getApiService(ApiService.BASE_URL);
        subscribe(apiService.listPicTheme(), netTaskCallBack);
    }

    //上传图片
    public void uploadImg(String title, String[] tags, String filePath, String token, NetTaskCallBack netTaskCallBack){
        // The file is not read here; its bytes are read when the request body is written on the
        // worker thread. A bad path therefore reaches onDone as an error instead of throwing from
        // this call.
        File picFile = new File(filePath);
        Map<String, RequestBody> params = new HashMap<>();
        // When sent as a Retrofit part map, the key is quoted into the Content-Disposition header,
        // so a path ending in b.jpg yields name="file"; filename="b.jpg" and the part is sent as a
        // file upload.
        params.put("file\"; filename=\"" + picFile.getName(), RequestBody.create(MediaType.parse("image/*"), picFile));
        params.put("title", RequestBody.create(MediaType.parse("application/x-www-form-urlencoded"), title));
        // A null or empty tags array adds no tag parts. Otherwise {"sky","sea"} becomes two parts,
        // tags[0]=sky and tags[1]=sea, and the index keeps each key distinct.
        if (tags != null) {
            for (int i = 0; i < tags.length; i++) {
                params.put("tags[" + i + "]", RequestBody.create(MediaType.parse("application/x-www-form-urlencoded"), tags[i]));
            }
        }

        Map<String, String> query = new HashMap<>();
        query.put("token", token);

        ApiService apiService = getApiService(ApiService.BASE_URL);
        subscribe(apiService.uploadImg(params, query), netTaskCallBack);
    }

    //获取全部的作品
    public void listWork(String title, String token, int page, NetTaskCallBack netTaskCallBack){
        Map<String, String> query = new HashMap<>();
        query.put("token", token);
        query.put("title", title);
        // page is sent as its decimal text, and pageSize is fixed at 16 on every call.
        query.put("page", page+"");
        query.put("pageSize", "16");

        ApiService apiService = getApiService(ApiService.BASE_URL);
        subscribe(apiService.listWork(query), netTaskCallBack);
    }

    //获取自己的作品
    public void listMine(String title, String token, int page, NetTaskCallBack netTaskCallBack){
        // Builds the same query as listWork and sends it to the listMine endpoint.
        Map<String, String> query = new HashMap<>();
        query.put("token", token);
        query.put("title", title);
        query.put("page", page+"");
        query.put("pageSize", "16");

        ApiService apiService = getApiService(ApiService.BASE_URL);
        subscribe(apiService.listMine(query), netTaskCallBack);
    }

    //修改用户资料
    public void updateProfile(String token, String birthday, String nickname, int gender, NetTaskCallBack netTaskCallBack){
        Map<String, RequestBody> params = new HashMap<>();
        params.put("birthday", RequestBody.create(MediaType.parse("application/x-www-form-urlencoded"), birthday));
        params.put("nickname", RequestBody.create(MediaType.parse("application/x-www-form-urlencoded"), nickname));
        // gender is sent as its decimal text, so 1 becomes "1".
        params.put("gender", RequestBody.create(MediaType.parse("application/x-www-form-urlencoded"), gender+""));

        Map<String, String> query = new HashMap<>();
        query.put("token", token);

        ApiService apiService = getApiService(ApiService.BASE_URL);
        subscribe(apiService.updateProfile(params, query), netTaskCallBack);
    }

    //上传头像
    public void uploadAvatar(String filePath, String token, NetTaskCallBack netTaskCallBack){
        File avatarFile = new File(filePath);
        Map<String, RequestBody> params = new HashMap<>();
        // Uses the same filename-carrying part key as uploadImg, so a path ending in me.png is
        // sent with filename me.png.
        params.put("file\"; filename=\"" + avatarFile.getName(), RequestBody.create(MediaType.parse("image/*"), avatarFile));

        Map<String, String> query = new HashMap<>();
        query.put("token", token);

        ApiService apiService = getApiService(ApiService.BASE_URL);
        subscribe(apiService.uploadAvatar(params, query), netTaskCallBack);
    }

    /**
     * Only the token is sent.
     */
    public void userInfo(String token, NetTaskCallBack netTaskCallBack){
        Map<String, String> query = new HashMap<>();
        query.put("token", token);

        ApiService apiService = getApiService(ApiService.BASE_URL);
        subscribe(apiService.userInfo(query), netTaskCallBack);
    }

    //查看评论列表
    public void getCommentList(String token, String contentId, String contentType, NetTaskCallBack netTaskCallBack){
        // contentId and contentType go in the query next to the token here, unlike like and
        // comment, which send them as body parts.
        Map<String, String> query = new HashMap<>();
        query.put("token", token);
        query.put("contentId", contentId);
        query.put("contentType", contentType);

        ApiService apiService = getApiService(ApiService.BASE_URL);
        subscribe(apiService.getCommentList(query), netTaskCallBack);
    }

    //查看作品详情
    public void getImgDetail(String token, String imageId, NetTaskCallBack netTaskCallBack){
        Map<String, String> query = new HashMap<>();
        query.put("token", token);
        query.put("imageId", imageId);

        ApiService apiService = getApiService(ApiService.BASE_URL);
        subscribe(apiService.getImgDetail(query), netTaskCallBack);
    }

    /**
     * Mirrors getImgDetail, with videoId in place of imageId.
     */
    public void getVideoDetail(String token, String videoId, NetTaskCallBack netTaskCallBack){
        Map<String, String> query = new HashMap<>();
        query.put("token", token);
        query.put("videoId", videoId);

        ApiService apiService = getApiService(ApiService.BASE_URL);
        subscribe(apiService.getVideoDetail(query), netTaskCallBack);
    }

    //点赞
    public void like(String token, String contentId, String contentType, NetTaskCallBack netTaskCallBack){
        // The token goes in the query while the content fields go in the body, the same split that
        // comment uses.
        Map<String, String> query = new HashMap<>();
        query.put("token", token);

        Map<String, RequestBody> params = new HashMap<>();
        params.put("contentId", RequestBody.create(MediaType.parse("application/x-www-form-urlencoded"), contentId));
        params.put("contentType", RequestBody.create(MediaType.parse("application/x-www-form-urlencoded"), contentType));

        ApiService apiService = getApiService(ApiService.BASE_URL);
        subscribe(apiService.like(params, query), netTaskCallBack);
    }

    //提交评论
    public void comment(String token, String contentId, String contentType, String content, NetTaskCallBack netTaskCallBack){
        Map<String, String> query = new HashMap<>();
        query.put("token", token);

        Map<String, RequestBody> params = new HashMap<>();
        params.put("contentId", RequestBody.create(MediaType.parse("application/x-www-form-urlencoded"), contentId));
        params.put("contentType", RequestBody.create(MediaType.parse("application/x-www-form-urlencoded"), contentType));
        params.put("content", RequestBody.create(MediaType.parse("application/x-www-form-urlencoded"), content));

        ApiService apiService = getApiService(ApiService.BASE_URL);
        subscribe(apiService.comment(params, query), netTaskCallBack);
    }

    //删除作品
    public void remove(String token, String imageId, NetTaskCallBack netTaskCallBack){
        Map<String, RequestBody> params = new HashMap<>();
        // The array-style key carries exactly one id per call.
        params.put("imageIds[]", RequestBody.create(MediaType.parse("application/x-www-form-urlencoded"), imageId));

        Map<String, String> query = new HashMap<>();
        query.put("token", token);

        ApiService apiService = getApiService(ApiService.BASE_URL);
        subscribe(apiService.remove(params, query), netTaskCallBack);
    }

    //产生视频上传信息
    public void generateUploadInfoBean(String token, String title, NetTaskCallBack netTaskCallBack){
        // Only the title goes in the body; the response is passed to onDone unchanged.
        Map<String, RequestBody> params = new HashMap<>();
        params.put("title", RequestBody.create(MediaType.parse("application/x-www-form-urlencoded"), title));

        Map<String, String> query = new HashMap<>();
        query.put("token", token);

        ApiService apiService = getApiService(ApiService.BASE_URL);
        subscribe(apiService.generateUploadInfoBean(params, query), netTaskCallBack);
    }

    //上传视频后创建视频作品
    public void createVideo(String token, String title, String aliyunVideoId, String[] tags, NetTaskCallBack netTaskCallBack){
        Map<String, RequestBody> params = new HashMap<>();
        params.put("title", RequestBody.create(MediaType.parse("application/x-www-form-urlencoded"), title));
        // aliyunVideoId is passed through unchanged as a form part, and tags are numbered the same
        // way as in uploadImg.
        params.put("aliyunVideoId", RequestBody.create(MediaType.parse("application/x-www-form-urlencoded"), aliyunVideoId));
        if (tags != null) {
            for (int i = 0; i < tags.length; i++) {
                params.put("tags[" + i + "]", RequestBody.create(MediaType.parse("application/x-www-form-urlencoded"), tags[i]));
            }
        }

        Map<String, String> query = new HashMap<>();
        query.put("token", token);

        ApiService apiService = getApiService(ApiService.BASE_URL);
        subscribe(apiService.createVideo(params, query), netTaskCallBack);
    }
}
