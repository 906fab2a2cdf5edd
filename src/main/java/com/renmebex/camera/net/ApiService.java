/*
 * Declares the app's HTTP endpoints as a Retrofit interface: each method returns an rx Observable
 * that emits the response parsed into the named bean type. Every annotation holds an absolute URL,
 * which Retrofit uses in place of the builder's base URL. Bodies are sent in one of two ways: form
 * fields from a string map, or multipart parts from a RequestBody map. Many endpoints also take a
 * query map that is appended to the URL.
 */
package com.renmebex.camera.net;

import com.renmebex.camera.net.models.NBaseBean;
import com.renmebex.camera.net.models.NGenerateUploadInfoBean;
import com.renmebex.camera.net.models.NGetCommentListBean;
import com.renmebex.camera.net.models.NGetImgDetailBean;
import com.renmebex.camera.net.models.NGetVideoDetailBean;
import com.renmebex.camera.net.models.NLikeBean;
import com.renmebex.camera.net.models.NListPicThemeBean;
import com.renmebex.camera.net.models.NListWorkBean;
import com.renmebex.camera.net.models.NLoginBean;
import com.renmebex.camera.net.models.NRegisterBean;
import com.renmebex.camera.net.models.NSendSMSBean;
import com.renmebex.camera.net.models.NUpdateAvatarBean;
import com.renmebex.camera.net.models.NUploadImgBean;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface ApiService {
    /**
     * Each PartMap entry becomes one multipart part named by its key, and each RequestBody carries
     * its own content type.
     */
    @Multipart
    @POST("https://api.lenscam.example/site/check-sensitive-word")
    Observable<NBaseBean> checkSensitiveWord(@PartMap Map<String, RequestBody> params);

    /**
     * FieldMap entries are URL-encoded into the request body, and Retrofit rejects a null key or
     * value in the map.
     */
    @FormUrlEncoded
    @POST("https://api.lenscam.example/site/register")
    Observable<NRegisterBean> register(@FieldMap Map<String, String> fields);

    /**
     * The body parts carry the payload while the query map is appended to the URL, so callers must
     * supply both maps.
     */
    @Multipart
    @POST("https://api.lenscam.example/user-report/report")
    Observable<NBaseBean> report(@PartMap Map<String, RequestBody> params, @QueryMap Map<String, String> query);

    @FormUrlEncoded
    @POST("https://api.lenscam.example/site/register-mobile")
    Observable<NRegisterBean> phoneRegister(@FieldMap Map<String, String> fields);

    @FormUrlEncoded
    @POST("https://api.lenscam.example/site/send-sms-verify-code")
    Observable<NSendSMSBean> sendSMS(@FieldMap Map<String, String> fields);

    @FormUrlEncoded
    @POST("https://api.lenscam.example/site/login")
    Observable<NLoginBean> login(@FieldMap Map<String, String> fields);

    @FormUrlEncoded
    @POST("https://api.lenscam.example/site/qq-login")
    Observable<NLoginBean> qqLogin(@FieldMap Map<String, String> fields);

    @FormUrlEncoded
    @POST("https://api.lenscam.example/site/weixin-login")
    Observable<NLoginBean> wxLogin(@FieldMap Map<String, String> fields);

    /**
     * Takes no parameters, so every call requests the same URL.
     */
    @GET("https://api.lenscam.example/tag/index")
    Observable<NListPicThemeBean> listPicTheme();

    @Multipart
    @POST("https://api.lenscam.example/image/upload")
    Observable<NUploadImgBean> uploadImg(@PartMap Map<String, RequestBody> params, @QueryMap Map<String, String> query);

    /**
     * listWork and listMine both parse into NListWorkBean, so callers can handle either result the
     * same way.
     */
    @GET("https://api.lenscam.example/node/list")
    Observable<NListWorkBean> listWork(@QueryMap Map<String, String> query);

    @GET("https://api.lenscam.example/node/my")
    Observable<NListWorkBean> listMine(@QueryMap Map<String, String> query);

    @Multipart
    @POST("https://api.lenscam.example/user/update-profile")
    Observable<NBaseBean> updateProfile(@PartMap Map<String, RequestBody> params, @QueryMap Map<String, String> query);

    @Multipart
    @POST("https://api.lenscam.example/user/upload-avatar")
    Observable<NUpdateAvatarBean> uploadAvatar(@PartMap Map<String, RequestBody> params, @QueryMap Map<String, String> query);

    /**
     * userInfo parses into NLoginBean, the same type the three login calls return.
     */
    @GET("https://api.lenscam.example/user/info")
    Observable<NLoginBean> userInfo(@QueryMap Map<String, String> query);

    @GET("https://api.lenscam.example/node/comment-list")
    Observable<NGetCommentListBean> getCommentList(@QueryMap Map<String, String> query);

    @GET("https://api.lenscam.example/image/detail")
    Observable<NGetImgDetailBean> getImgDetail(@QueryMap Map<String, String> query);

    @GET("https://api.lenscam.example/video/detail")
    Observable<NGetVideoDetailBean> getVideoDetail(@QueryMap Map<String, String> query);

    @Multipart
    @POST("https://api.lenscam.example/node/like")
    Observable<NLikeBean> like(@PartMap Map<String, RequestBody> params, @QueryMap Map<String, String> query);

    @Multipart
    @POST("https://api.lenscam.example/node/comment")
    Observable<NBaseBean> comment(@PartMap Map<String, RequestBody> params, @QueryMap Map<String, String> query);

    @Multipart
    @POST("https://api.lenscam.example/image/remove")
    Observable<NBaseBean> remove(@PartMap Map<String, RequestBody> params, @QueryMap Map<String, String> query);

    /**
     * Like the other multipart calls, the part map forms the body and the query map goes onto the
     * URL; the response parses into NGenerateUploadInfoBean.
     */
    @Multipart
    @POST("https://api.lenscam.example/credential/generate-upload-video-sts")
    Observable<NGenerateUploadInfoBean> generateUploadInfoBean(@PartMap Map<String, RequestBody> params, @QueryMap Map<String, String> query);

    @Multipart
    @POST("https://api.lenscam.example/video/create")
    Observable<NBaseBean> createVideo(@PartMap Map<String, RequestBody> params, @QueryMap Map<String, String> query);

    /**
     * An interface field is implicitly public static final, and the endpoints above use absolute
     * URLs, so changing this constant does not change where those methods send requests.
     */
    String BASE_URL = "https://api.lenscam.example/";
}
