/*
 * End-to-end tests of RetrofitManager's requests against the server that StandIn provides, each
 * callback-based call turned into a returned bean by StandIn.call. Code 0 means success, any other
 * code means a refusal, and some tests also match the refusal message. The tests cover
 * registration and login by username and by phone, and the life of an uploaded image through
 * listing, likes, comments, detail and removal. They also cover the tags sent with uploads, the
 * sensitive-word check and an unknown token.
 */
package com.renmebex.camera.net;

import static com.renmebex.camera.StandIn.call;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.renmebex.camera.StandIn;
import com.renmebex.camera.net.models.NBaseBean;
import com.renmebex.camera.net.models.NGetCommentListBean;
import com.renmebex.camera.net.models.NGetImgDetailBean;
import com.renmebex.camera.net.models.NLikeBean;
import com.renmebex.camera.net.models.NListWorkBean;
import com.renmebex.camera.net.models.NLoginBean;
import com.renmebex.camera.net.models.NRegisterBean;
import com.renmebex.camera.net.models.NSendSMSBean;
import com.renmebex.camera.net.models.NWorkBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class RetrofitManagerTest {
    private final RetrofitManager api = RetrofitManager.getInstance();

    @Test
    public void registerThenLogin() throws Exception {
        NRegisterBean reg = call(cb -> api.register("alice", "secret", "", cb));
        assertEquals(0, reg.getCode());
        NLoginBean login = call(cb -> api.login("alice", "secret", cb));
        // Logging in must return the same uid that registration created.
        assertEquals(reg.getData().getUser().getUid(), login.getData().getUser().getUid());
        assertEquals("alice", login.getData().getUser().getUsername());

        // A username that is already taken, and an empty username, are each refused with a nonzero
        // code.
        assertNotEquals(0, ((NBaseBean) call(cb -> api.register("alice", "other", "", cb))).getCode());
        assertNotEquals(0, ((NBaseBean) call(cb -> api.register("", "secret", "", cb))).getCode());
        NLoginBean wrong = call(cb -> api.login("alice", "wrong", cb));
        assertNotEquals(0, wrong.getCode());
        assertEquals("用户名或密码错误", wrong.getMessage());
    }

    @Test
    public void smsCodeRegistersMobileThatThenLogsIn() throws Exception {
        // A five-digit number is refused before a code is requested for the eleven-digit number.
        assertNotEquals(0, ((NBaseBean) call(cb -> api.sendSMS("12345", cb))).getCode());
        NSendSMSBean sms = call(cb -> api.sendSMS("13800138000", cb));
        String verifyToken = String.valueOf(sms.getData().getVerifyToken());
        // The server keeps each sent code by phone number, which lets the test answer with the
        // right one.
        String code = StandIn.server().sentCodes.get("13800138000");
        // Chooses a six-digit code that cannot equal the real one: if the real code is 000000,
        // 111111 is used instead.
        String wrongCode = code.equals("000000") ? "111111" : "000000";

        // The verify token from sendSMS travels with the code; with a wrong code the registration
        // is refused by message.
        NRegisterBean refused = call(cb -> api.phoneRegister("13800138000", "pw", verifyToken, wrongCode, cb));
        assertEquals("验证码错误", refused.getMessage());
        NRegisterBean reg = call(cb -> api.phoneRegister("13800138000", "pw", verifyToken, code, cb));
        assertEquals(0, reg.getCode());
        NLoginBean login = call(cb -> api.login("13800138000", "pw", cb));
        assertEquals(reg.getData().getUser().getUid(), login.getData().getUser().getUid());
    }

    @Test
    public void uploadedImageIsListedLikedCommentedAndRemoved() throws Exception {
        String token = StandIn.newUser().getToken();
        File pic = File.createTempFile("pic", ".jpg");
        // Three known bytes, so the served file can later be compared byte for byte.
        Files.write(pic.toPath(), new byte[]{1, 2, 3});
        assertEquals(0, ((NBaseBean) call(cb -> api.uploadImg("日落海边", new String[]{"1"}, pic.getPath(), token, cb))).getCode());

        // Page 1 with an empty filter lists every work, and the new upload is expected first.
        NListWorkBean all = call(cb -> api.listWork("", token, 1, cb));
        NWorkBean work = all.getData().getList().get(0);
        assertEquals("日落海边", work.getTitle());
        // Content type "0" marks an image; video uploads are listed as "1".
        assertEquals("0", work.getContentType());
        // listMine filters on part of the title: 海边 is found in 日落海边, while 山 matches nothing, and
        // page 999 gives an empty list rather than an error.
        NListWorkBean mine = call(cb -> api.listMine("海边", token, 1, cb));
        assertEquals(work.getContentId(), mine.getData().getList().get(0).getContentId());
        assertTrue(((NListWorkBean) call(cb -> api.listMine("山", token, 1, cb))).getData().getList().isEmpty());
        assertTrue(((NListWorkBean) call(cb -> api.listWork("", token, 999, cb))).getData().getList().isEmpty());

        // The first like raises goodNum to 1; a second like of the same work by the same user is
        // refused.
        NLikeBean like = call(cb -> api.like(token, work.getContentId(), "0", cb));
        assertEquals(1, like.getData().getGoodNum());
        assertNotEquals(0, ((NLikeBean) call(cb -> api.like(token, work.getContentId(), "0", cb))).getCode());
        assertEquals(0, ((NBaseBean) call(cb -> api.comment(token, work.getContentId(), "0", "好看", cb))).getCode());

        // The detail reflects both actions: liked by this token, with one like and one comment,
        // and the counts arrive as strings.
        NGetImgDetailBean detail = call(cb -> api.getImgDetail(token, work.getContentId(), cb));
        assertTrue(detail.getData().getImage().isLike());
        assertEquals("1", detail.getData().getImage().getGoodNum());
        assertEquals("1", detail.getData().getImage().getCommentNum());
        NGetCommentListBean comments = call(cb -> api.getCommentList(token, work.getContentId(), "0", cb));
        assertEquals("好看", comments.getData().getList().get(0).getContent());
        try (java.io.InputStream served = new java.net.URL(work.getUrl()).openStream()) {
            assertArrayEquals(new byte[]{1, 2, 3}, served.readAllBytes());
        }

        String other = StandIn.newUser().getToken();
        // Only the owner may remove a work: another user's token is refused, the owner's succeeds,
        // and the work disappears from the owner's list.
        assertNotEquals(0, ((NBaseBean) call(cb -> api.remove(other, work.getContentId(), cb))).getCode());
        assertEquals(0, ((NBaseBean) call(cb -> api.remove(token, work.getContentId(), cb))).getCode());
        assertTrue(((NListWorkBean) call(cb -> api.listMine("海边", token, 1, cb))).getData().getList().isEmpty());
    }

    @Test
    public void everyTagOfAPhotoOrAVideoIsSent() throws Exception {
        String token = StandIn.newUser().getToken();
        String pic = StandIn.tempFile(".jpg", new byte[]{1}).getPath();
        // The two tags 1 and 2 must reach the server together as "1,2".
        call(cb -> api.uploadImg("两个标签", new String[]{"1", "2"}, pic, token, cb));
        StandIn.uploadVideo(token, "视频标签"); // createVideo with tags 1 and 2
        String json = new String(new java.net.URL(StandIn.server().baseUrl() + "node/my?token=" + token).openStream().readAllBytes(), "UTF-8");
        // split gives one more piece than there are matches (trailing pieces aside, and the JSON
        // ends in a bracket), so 3 pieces means both the photo and the video carry tag "1,2".
        assertEquals(3, json.split("\"tag\":\"1,2\"").length);
    }

    @Test
    public void sensitiveWordIsRefused() throws Exception {
        assertEquals(0, ((NBaseBean) call(cb -> api.checkSensitiveWord("今天天气不错", cb))).getCode());
        // A phrase containing a sensitive word is refused with a message naming the cause; the
        // neutral sentence above passes with code 0.
        NBaseBean refused = call(cb -> api.checkSensitiveWord("一起去赌博吧", cb));
        assertNotEquals(0, refused.getCode());
        assertTrue(refused.getMessage().contains("敏感词"));
    }

    @Test
    public void unknownTokenIsRefused() throws Exception {
        // An unknown token must give a nonzero code and a non-empty message for the app to show.
        NLoginBean info = call(cb -> api.userInfo("no-such-token", cb));
        assertNotEquals(0, info.getCode());
        assertFalse(info.getMessage().isEmpty());
    }
}
