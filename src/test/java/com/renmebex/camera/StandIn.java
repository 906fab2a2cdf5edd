package com.renmebex.camera;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import com.renmebex.camera.net.NetTaskCallBack;
import com.renmebex.camera.net.RetrofitManager;
import com.renmebex.camera.net.models.NLoginBean;
import com.renmebex.camera.stub.ApiServer;
import com.renmebex.camera.utils.ToastUtils;

import org.robolectric.shadows.ShadowToast;

import java.util.UUID;
import java.util.function.Consumer;

/** Starts the API stand-in once, points the app at it, and runs RetrofitManager calls to their answer. */
public final class StandIn {
    private static ApiServer server;

    public static synchronized ApiServer server() throws Exception {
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
        awaitMain(() -> answer[1] != null);
        if (answer[1] instanceof Throwable) throw new AssertionError((Throwable) answer[1]);
        return (T) answer[0];
    }

    /** Idles the main looper until the condition holds (the network thread answers meanwhile). */
    public static void awaitMain(java.util.function.BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(5);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Registers a fresh account on the stand-in and returns its logged-in user. */
    public static NLoginBean.NUser newUser() throws Exception {
        String name = "u" + UUID.randomUUID().toString().substring(0, 8);
        call(cb -> RetrofitManager.getInstance().register(name, "pw123456", "", cb));
        NLoginBean login = call(cb -> RetrofitManager.getInstance().login(name, "pw123456", cb));
        return login.getData().getUser();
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
        enabled.setBoolean(null, true);
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** ToastUtils shows one toast per 2 s: a check starts with a fresh allowance and no old toast. */
    public static void allowToast() throws Exception {
        java.lang.reflect.Field last = ToastUtils.class.getDeclaredField("showStartMills");
        last.setAccessible(true);
        last.setLong(null, 0);
        ShadowToast.reset();
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
