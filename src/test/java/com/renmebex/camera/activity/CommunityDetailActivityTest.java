/*
 * Exercises the work detail screen, opened with an NWorkBean "data" extra. For an image it checks
 * liking once and refusing a second like, comment validation and posting, reporting the author
 * through a dialog, and opening the full-size viewer. For a video it checks the author line, the
 * empty-comments placeholder, liking, and the handoff to the player. Server replies are awaited on
 * the main looper; the report is confirmed through the reports list that StandIn.server() keeps.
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
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renmebex.camera.R;
import com.renmebex.camera.StandIn;
import com.renmebex.camera.models.User;
import com.renmebex.camera.net.models.NWorkBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class CommunityDetailActivityTest {

    private static CommunityDetailActivity open(NWorkBean work) {
        return Robolectric.buildActivity(CommunityDetailActivity.class, new Intent().putExtra("data", work)).setup().get();
    }

    private static String text(CommunityDetailActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Walks the view tree depth first and clicks every TextView whose text equals the label
     * exactly, without stopping at the first match; the report dialog's options are found this way
     * by their labels.
     */
    private static void clickText(ViewGroup group, String text) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof TextView && text.equals(((TextView) child).getText().toString())) child.performClick();
            else if (child instanceof ViewGroup) clickText((ViewGroup) child, text);
        }
    }

    @Test
    public void photoIsLikedCommentedReportedAndOpened() throws Exception {
        User author = StandIn.logIn();
        NWorkBean work = StandIn.uploadImage(author.getToken(), "落日");
        // Logging in a second user after the upload means the work is viewed by someone other than
        // its author.
        StandIn.logIn();
        CommunityDetailActivity a = open(work);
        // The author name arrives with the detail request, so waiting for it ensures the counters
        // and title below are already filled in.
        awaitMain(() -> author.getNickname().equals(text(a, R.id.tv_work_name)));
        assertEquals("0", text(a, R.id.tv_comment));
        assertEquals("落日", text(a, R.id.tv_title));

        click(a, R.id.tv_like);
        // The first like raises the count from 0 to 1; a second tap does not change it but shows
        // the "already liked" toast.
        awaitMain(() -> "1".equals(text(a, R.id.tv_like)));
        allowToast();
        click(a, R.id.tv_like);
        awaitMain(() -> toast() != null);
        assertEquals("您已点过赞了～", toast());

        allowToast();
        click(a, R.id.tv_send_comment);
        // An empty comment is refused at once: the toast is checked without waiting for any reply.
        assertEquals("评论不能为空哟", toast());
        allowToast();
        type(a, R.id.et_comment, "这里有赌博广告");
        click(a, R.id.tv_send_comment);
        awaitMain(() -> toast() != null);
        // This text contains a word the server flags, and the error toast it returns mentions 敏感词.
        assertTrue(toast().contains("敏感词"));
        type(a, R.id.et_comment, "真好看");
        click(a, R.id.tv_send_comment);
        RecyclerView comments = a.findViewById(R.id.rlv_comment_list);
        // A comment that is accepted appears in the comment list, and the input box is cleared.
        awaitMain(() -> comments.findViewById(R.id.tv_comment_content) != null);
        assertEquals("真好看", ((TextView) comments.findViewById(R.id.tv_comment_content)).getText().toString());
        assertEquals("", text(a, R.id.et_comment));

        click(a, R.id.tv_right);
        // tv_right opens the report dialog, and picking 广告 records "authorUid:广告" in the server's
        // reports list.
        clickText((ViewGroup) ShadowDialog.getLatestDialog().getWindow().getDecorView(), "广告");
        java.util.List<String> reports = StandIn.server().reports;
        awaitMain(() -> reports.contains(author.getUid() + ":广告"));
        assertTrue(reports.contains(author.getUid() + ":广告"));

        click(a, R.id.fl_content);
        Intent viewer = shadowOf(a).getNextStartedActivity();
        // For an image the viewer gets the work URL as path and my_album_type 1.
        assertEquals(work.getUrl(), viewer.getStringExtra("path"));
        assertEquals(1, viewer.getIntExtra("my_album_type", 0));
    }

    @Test
    public void videoShowsItsAuthorAndOpensItsPlayUrl() throws Exception {
        User author = StandIn.logIn();
        NWorkBean work = StandIn.uploadVideo(author.getToken(), "街头");
        CommunityDetailActivity a = open(work);
        // Here the author line shows the author's username, where the image test saw the nickname.
        awaitMain(() -> author.getUsername().equals(text(a, R.id.tv_work_name)));
        assertEquals(View.VISIBLE, a.findViewById(R.id.iv_play_btn).getVisibility());
        RecyclerView comments = a.findViewById(R.id.rlv_comment_list);
        // With no comments, the list's first child is a placeholder row whose first child reads
        // 暂无数据.
        assertEquals("暂无数据", ((TextView) ((ViewGroup) comments.getChildAt(0)).getChildAt(0)).getText().toString());
        click(a, R.id.tv_like);
        awaitMain(() -> "1".equals(text(a, R.id.tv_like)));

        click(a, R.id.fl_content);
        Intent viewer = shadowOf(a).getNextStartedActivity();
        assertEquals(work.getUrl(), viewer.getStringExtra("path"));
        // A video opens the viewer with type 2 and the is_from_community flag set.
        assertEquals(2, viewer.getIntExtra("my_album_type", 0));
        assertTrue(viewer.getBooleanExtra("is_from_community", false));
    }
}
