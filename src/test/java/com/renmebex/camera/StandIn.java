package com.renmebex.camera;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import com.renmebex.camera.db.DbUtils;
import com.renmebex.camera.models.User;
import com.renmebex.camera.net.NetTaskCallBack;
import com.renmebex.camera.net.RetrofitManager;
import com.renmebex.camera.net.models.NListWorkBean;
import com.renmebex.camera.net.models.NLoginBean;
import com.renmebex.camera.net.models.NWorkBean;
import com.renmebex.camera.stub.ApiServer;
import com.renmebex.camera.utils.ToastUtils;
import com.renmebex.camera.utils.UploadManager;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import java.util.UUID;

import java.util.function.Consumer;

/** Starts the API stand-in once, points the app at it, and runs RetrofitManager calls to their answer. */
public final class StandIn {
    private static ApiServer server;

    public static synchronized ApiServer server() throws Exception {
        // Started once per test JVM and reused. The property points the app at this server.
        if (server == null) {
            server = ApiServer.startOnFreePort();
            System.setProperty("lenscam.api.url", server.baseUrl());
        }
        return server;
    }

    /** Runs one RetrofitManager call and idles the main looper until its callback has the answer. */
    @SuppressWarnings("unchecked")
    public static <T> T call(Consumer<NetTaskCallBack> request) throws Exception {
        server();
        // answer[1] stays null until onDone runs. It then holds the Throwable, or a non-null
        // marker on success.
        Object[] answer = new Object[2];
        request.accept(new NetTaskCallBack() {
            @Override
            public void onPre() {
            }

            @Override
            public void onDone(Object o, Throwable e) {
                answer[0] = o;
                answer[1] = e == null ? "" : e;
            }
        });
        // Gives up after about 10 s. answer[1] is then still null, so null is returned instead of
        // an error.
        awaitMain(() -> answer[1] != null);
        if (answer[1] instanceof Throwable) throw new AssertionError((Throwable) answer[1]);
        return (T) answer[0];
    }

    /** Idles the main looper until the condition holds (the network thread answers meanwhile). */
    public static void awaitMain(java.util.function.BooleanSupplier done) throws InterruptedException {
        // The deadline is wall-clock time. Each pass sleeps 5 ms for the network thread and
        // advances the looper by 20 ms.
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(5);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
        }
    }

    /** Registers a fresh account on the stand-in and returns its logged-in user. */
    public static NLoginBean.NUser newUser() throws Exception {
        // An 8-character random suffix keeps accounts distinct across tests that share one server.
        String name = "u" + UUID.randomUUID().toString().substring(0, 8);
        call(cb -> RetrofitManager.getInstance().register(name, "pw123456", "", cb));
        NLoginBean login = call(cb -> RetrofitManager.getInstance().login(name, "pw123456", cb));
        return login.getData().getUser();
    }

    /** Registers a fresh account and keeps it on this device as the logged-in user, as the login screens do. */
    public static User logIn() throws Exception {
        NLoginBean.NUser n = newUser();
        User user = new User(System.currentTimeMillis(), n.getUid(), n.getToken(), n.getUsername(), n.getAvatar(),
                n.getBirthday(), n.getGender(), n.getNickname());
        // Stored the way a real login is, so the app's current-user lookup finds it.
        DbUtils.insertOrUpdateUser(RuntimeEnvironment.getApplication(), user);
        return user;
    }

    public static File tempFile(String suffix, byte[] content) throws Exception {
        File file = File.createTempFile("lenscam", suffix);
        Files.write(file.toPath(), content);
        return file;
    }

    /** Uploads a photo work and returns it as node/my lists it. */
    public static NWorkBean uploadImage(String token, String title) throws Exception {
        String path = tempFile(".jpg", new byte[]{1, 2, 3}).getPath();
        call(cb -> RetrofitManager.getInstance().uploadImg(title, new String[]{"1"}, path, token, cb));
        // Looked up by title, so titles should be unique across tests.
        return mine(token, title);
    }

    /** Makes a video work through UploadManager, as the upload screen does: STS, the VOD upload, createVideo. */
    public static NWorkBean uploadVideo(String token, String title) throws Exception {
        String outcome = sendVideo(token, title, false);
        if (!"ok".equals(outcome)) throw new AssertionError(outcome);
        return mine(token, title);
    }

    /** Sends a video with tags 1 and 2 through UploadManager; "ok", the failure message, or null if none came (cancelled at once). */
    public static String sendVideo(String token, String title, boolean cancel) throws Exception {
        String[] outcome = new String[1];
        UploadManager manager = UploadManager.getInstance(RuntimeEnvironment.getApplication());
        manager.setUploadCallBack(new UploadManager.UploadCallBack() {
            @Override
            public void onUploadSucceed(String videoId, String imageUrl) {
                outcome[0] = "ok";
            }

            @Override
            public void onUploadFailed(String code, String message) {
                outcome[0] = message;
            }

            @Override
            public void onUploadProgress(long uploadedSize, long totalSize) {
            }
        });
        manager.upload(token, tempFile(".mp4", new byte[]{4, 5}).getPath(), title, title, new String[]{"1", "2"},
                tempFile(".jpg", new byte[]{6}).getPath());
        if (cancel) manager.cancel();
        // A cancelled upload may never call back, so it waits only 1.5 s and then returns null.
        long until = System.currentTimeMillis() + (cancel ? 1500 : 10_000);
        awaitMain(() -> outcome[0] != null || System.currentTimeMillis() > until);
        return outcome[0];
    }

    private static NWorkBean mine(String token, String title) throws Exception {
        NListWorkBean list = call(cb -> RetrofitManager.getInstance().listMine(title, token, 1, cb));
        // The first item of page 1 is taken; an empty list throws here.
        return list.getData().getList().get(0);
    }

    /** Types into a view of the activity. */
    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /**
     * Clicks a view, then lets the main looper run. ButterKnife takes one click per frame and re-enables
     * clicks by a post that a finished test may have dropped, so clicks are enabled first.
     */
    public static void click(Activity activity, int id) throws Exception {
        java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        // The flag is static and shared by all debounced listeners, hence the null target.
        enabled.setBoolean(null, true);
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** ToastUtils shows one toast per 2 s: a check starts with a fresh allowance and no old toast. */
    public static void allowToast() throws Exception {
        java.lang.reflect.Field last = ToastUtils.class.getDeclaredField("showStartMills");
        last.setAccessible(true);
        // Resetting the timestamp to 0 lets the very next toast through.
        last.setLong(null, 0);
        ShadowToast.reset();
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
