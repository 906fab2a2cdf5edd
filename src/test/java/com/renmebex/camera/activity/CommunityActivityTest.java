/*
 * Drives the community feed screen against the server behind StandIn. It checks paging, a retry
 * after a failed page, opening a work's detail, the "mine" mode and title search. Each test first
 * uploads works through StandIn and opens CommunityActivity with an isMine extra. It then polls
 * the main thread with awaitMain until a RecyclerView adapter holds the expected count, and only
 * then asserts on rendered titles. The paging test changes the lenscam.api.url system property
 * partway through, so its second half depends on later requests picking up the new address.
 */
package com.renmebex.camera.activity;

import static com.renmebex.camera.StandIn.allowToast;
import static com.renmebex.camera.StandIn.awaitMain;
import static com.renmebex.camera.StandIn.click;
import static com.renmebex.camera.StandIn.toast;
import static com.renmebex.camera.StandIn.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.renmebex.camera.R;
import com.renmebex.camera.StandIn;
import com.renmebex.camera.models.User;
import com.renmebex.camera.net.models.NWorkBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.UUID;

@RunWith(RobolectricTestRunner.class)
public class CommunityActivityTest {

    /**
     * setup() runs create, start and resume, so the first load the activity starts in its
     * lifecycle has already been requested when this returns.
     */
    private static CommunityActivity open(boolean mine) {
        return Robolectric.buildActivity(CommunityActivity.class, new Intent().putExtra("isMine", mine)).setup().get();
    }

    /**
     * findViewHolderForAdapterPosition gives null for a row that is not laid out, so callers
     * scroll to the position and idle the looper before reading a title there.
     */
    private static String title(RecyclerView list, int position) {
        View item = list.findViewHolderForAdapterPosition(position).itemView;
        return ((TextView) item.findViewById(R.id.tv_work_title)).getText().toString();
    }

    @Test
    public void firstPageThenMoreOnScrollAndATapOpensTheDetail() throws Exception {
        User user = StandIn.logIn();
        // Uploads twenty works named page1 to page20 in that order; the feed lists newest first,
        // so page20 is at position 0.
        for (int i = 1; i <= 20; i++) StandIn.uploadImage(user.getToken(), "page" + i);
        CommunityActivity a = open(false);
        RecyclerView list = a.findViewById(R.id.rlv_community);
        // The first page holds 16 items, page20 down to page5, which leaves page4 onward for the
        // next page.
        awaitMain(() -> list.getAdapter().getItemCount() == 16);
        assertEquals("page20", title(list, 0));

        int deadPort;
        // Binding port 0 takes a free port, and closing the socket at once leaves a port nothing
        // listens on, so requests sent to it fail.
        try (java.net.ServerSocket closed = new java.net.ServerSocket(0)) {
            deadPort = closed.getLocalPort();
        }
        System.setProperty("lenscam.api.url", "http://127.0.0.1:" + deadPort + "/"); // the network drops
        allowToast();
        // Scrolling far past the end brings the last row into view, which is what asks for the
        // next page.
        list.scrollBy(0, 100_000);
        awaitMain(() -> toast() != null);
        // The real base URL is restored before scrolling to the end again; the count then going
        // above 16 shows the page that failed is asked for again rather than skipped.
        System.setProperty("lenscam.api.url", StandIn.server().baseUrl());
        list.scrollBy(0, -100); // the user scrolls to the end again: the failed page comes
        list.scrollBy(0, 100_000);
        awaitMain(() -> list.getAdapter().getItemCount() > 16);
        list.scrollToPosition(16);
        shadowOf(a.getMainLooper()).idle();
        // Position 16 is the first row of the second page: page20 to page5 fill positions 0 to 15,
        // so it is page4.
        assertEquals("page4", title(list, 16));

        // The tap hands the row's NWorkBean to CommunityDetailActivity as the serializable "data"
        // extra.
        list.findViewHolderForAdapterPosition(16).itemView.performClick();
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals(CommunityDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("page4", ((NWorkBean) detail.getSerializableExtra("data")).getTitle());
    }

    @Test
    public void searchByTitleAndMyWorks() throws Exception {
        // A random six-character prefix keeps this test's search hits apart from works that other
        // tests upload to the same server.
        String key = UUID.randomUUID().toString().substring(0, 6);
        // The first work belongs to a different logged-in user, so mine mode must leave it out (2
        // items) while the keyword search finds all 3.
        StandIn.uploadImage(StandIn.logIn().getToken(), key + "别人的");
        User me = StandIn.logIn();
        StandIn.uploadImage(me.getToken(), key + "海边");
        StandIn.uploadImage(me.getToken(), key + "山顶");

        CommunityActivity mine = open(true);
        RecyclerView list = mine.findViewById(R.id.rlv_community);
        awaitMain(() -> list.getAdapter().getItemCount() == 2);
        // In mine mode the title bar shows the nickname of the current user, who is the last one
        // logged in.
        assertEquals(me.getNickname(), ((TextView) mine.findViewById(R.id.tv_title)).getText().toString());

        CommunityActivity a = open(false);
        click(a, R.id.iv_right);
        assertEquals(View.VISIBLE, a.findViewById(R.id.search_view).getVisibility());
        shadowOf(a).setCurrentFocus(a.findViewById(R.id.et_search)); // the user is in the search box
        allowToast();
        // Enter with an empty search box gives a prompt toast instead of a search.
        a.findViewById(R.id.et_search).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        assertEquals("请输入关键字", toast());

        RecyclerView found = a.findViewById(R.id.rlv_community_search);
        type(a, R.id.et_search, key);
        a.findViewById(R.id.et_search).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        // The search matches on title: the bare prefix finds all three works, and the prefix plus
        // 海边 finds only one.
        awaitMain(() -> found.getAdapter().getItemCount() == 3);
        type(a, R.id.et_search, key + "海边");
        a.findViewById(R.id.et_search).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        awaitMain(() -> found.getAdapter().getItemCount() == 1);
        assertEquals(key + "海边", title(found, 0));

        type(a, R.id.et_search, key + "没有");
        a.findViewById(R.id.et_search).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        // A keyword with no match hides the result list and shows tv_no_data instead.
        awaitMain(() -> a.findViewById(R.id.tv_no_data).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, found.getVisibility());
    }
}
