/*
 * Drives JobDetailActivity under Robolectric against JobServer's in-memory data: a test may first
 * edit JobServer.d, then logs in as a numbered user, opens a job by id and taps the bottom bar,
 * the title star or a dialog button. Outcomes are checked on the views and again in JobServer.d,
 * so an apply or a star shows both as a button state and as a stored record. Edits to the server
 * data come before open, so the opened page sees them.
 */
package com.zendetor.job.ui.person.job.details;

import static com.zendetor.job.Ui.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zendetor.job.BuildConfig;
import com.zendetor.job.base.SystemConst;
import com.zendetor.job.bean.CompanyBean;
import com.zendetor.job.databinding.LayoutJobDetailBottomBinding;
import com.zendetor.job.ui.MainActivity;
import com.zendetor.job.ui.chat.IMUtils;
import com.zendetor.job.ui.login.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import jobsite.JobServer;

/**
 * Native graphics mode gives decoded bitmaps real pixels, which centre samples to tell the star
 * images apart.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class JobDetailActivityTest {
    private JobDetailActivity detail;

    @Before
    public void setUp() throws Exception {
        app();
    }

    private LayoutJobDetailBottomBinding open(int id) {
        detail = launch(JobDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(), JobDetailActivity.class).putExtra("id", id));
        // Any of the three layouts may carry the job name, because the configured detail style
        // picks which one is filled.
        until(() -> detail.binding.style1.tvJobName.getText().length() > 0 || detail.binding.style2.tvJobName.getText().length() > 0
                || detail.binding.style3.tvJobName.getText().length() > 0);
        return detail.binding.bottomJobDetail;
    }

    /**
     * Reads the ARGB colour at the bitmap's middle, e.g. pixel (24, 24) of a 48x48 bitmap; a
     * drawable that is not a BitmapDrawable gives 0, the same value as a transparent pixel.
     */
    private static int centre(ImageView view) {
        if (!(view.getDrawable() instanceof BitmapDrawable)) return 0;
        Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    private static void style(int style) {
        // The style is written into the server's config and config() is called after it; callers
        // do this before open so the page shows the new style.
        JobServer.d.getAsJsonObject("config").getAsJsonObject("system_app_layout").addProperty("info_detail_style", style);
        config();
    }

    private static boolean delivered(int user, int job) {
        // Matches on the serialised array text, which works because link adds user_id just before
        // job_id: delivered(1, 101) looks for "user_id":1,"job_id":101.
        return JobServer.d.getAsJsonArray("deliveries").toString().contains("\"user_id\":" + user + ",\"job_id\":" + job);
    }

    @Test
    public void aSeekerSeesTheJobStarsItAppliesAndChats() {
        login(1, 1);
        LayoutJobDetailBottomBinding bottom = open(101);
        assertEquals("8000-12000/月", detail.binding.style1.tvJobSalary.getText().toString());
        assertEquals("杭州星辰科技有限公司", detail.binding.style1.tvJobCompanyName.getText().toString());
        assertEquals("申请职位", bottom.btJobBottom.getText().toString());

        ImageView star = detail.binding.titleJobDetail.ivRight3;
        // Starts from the unstarred image, whose centre reads 0, so the later colour change shows
        // that the tap took effect.
        until(() -> centre(star) == 0);
        click(star);
        until(() -> centre(star) == 0xFFF39B13);
        assertTrue(JobServer.d.getAsJsonArray("stars").toString().contains("\"job_id\":101"));

        click(bottom.btJobBottom);
        until(() -> "已投递".equals(bottom.btJobBottom.getText().toString()));
        assertFalse(bottom.btJobBottom.isEnabled());
        assertTrue(delivered(1, 101));

        IMUtils.initIMSDK(detail, BuildConfig.imSdkAppId);
        click(bottom.cslChat);
        // The started intent is waited for before its route extra is read.
        until(() -> org.robolectric.Shadows.shadowOf(detail).peekNextStartedActivity() != null);
        Intent chat = startedBy(detail);
        assertEquals(MainActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("/personMsg", chat.getStringExtra("route"));
    }

    @Test
    public void guestsAndCompanyAccountsAreTurnedAway() {
        LayoutJobDetailBottomBinding bottom = open(101);
        click(bottom.btJobBottom);
        AlertDialog prompt = dialog();
        assertEquals(new JobDetailActivityNotLoginTips().toString(), message(prompt).toString());
        click(prompt, AlertDialog.BUTTON_POSITIVE);
        assertEquals(LoginActivity.class.getName(), startedBy(detail).getComponent().getClassName());

        // The page stays open while a company account logs in, with its company bean taken from
        // the first company in the server data.
        login(4, 2);
        SystemConst.setCompanyBean(com.blankj.utilcode.util.GsonUtils.fromJson(
                JobServer.d.getAsJsonArray("companies").get(0).toString(), CompanyBean.class));
        click(detail.binding.titleJobDetail.ivRight3);
        assertTrue(message(dialog()).toString().contains("杭州星辰科技有限公司"));
        assertFalse(JobServer.d.getAsJsonArray("stars").toString().contains("101"));
    }

    @Test
    public void anExpiredJobCannotBeApplied() {
        login(1, 1);
        // Job 105 is expired in the server data, so no apply is offered and the star icon is
        // hidden.
        LayoutJobDetailBottomBinding bottom = open(105);
        assertEquals("职位已过期", bottom.btJobBottom.getText().toString());
        assertFalse(bottom.btJobBottom.isEnabled());
        assertEquals(View.GONE, detail.binding.titleJobDetail.ivRight3.getVisibility());
    }

    @Test
    public void stylesTwoAndThreeBindTheirLayouts() {
        style(2);
        LayoutJobDetailBottomBinding bottom = open(101);
        assertEquals(View.VISIBLE, detail.binding.style2.getRoot().getVisibility());
        assertEquals(View.GONE, detail.binding.style1.getRoot().getVisibility());
        assertEquals("Java开发工程师", detail.binding.style2.tvJobName.getText().toString());
        assertEquals("投简历", bottom.btJobBottomSend2.getText().toString());
        // A second open launches a new activity, which picks up style 3.
        style(3);
        bottom = open(101);
        assertEquals(View.VISIBLE, detail.binding.style3.getRoot().getVisibility());
        assertEquals(View.VISIBLE, bottom.style3.getVisibility());
        assertEquals("西湖区", detail.binding.style3.tvJobRegion.getText().toString());
    }

    @Test
    public void theCustomBottomBarShowsAndItsApplyButtonSwitches() {
        // page_config, which job/page-config returns as a JSON string, switches the bottom bar to
        // the custom one.
        JobServer.d.getAsJsonObject("page_config").addProperty("is_open", true);
        login(1, 1);
        LayoutJobDetailBottomBinding bottom = open(101);
        // Child 1 of the filled bar holds the apply button under R.id.btn, and it is looked up
        // again on each poll.
        until(() -> bottom.styleCustom.getChildCount() == 2);
        assertEquals(View.VISIBLE, bottom.styleCustom.getVisibility());
        assertEquals(View.GONE, bottom.style1.getVisibility());
        Button apply = (Button) ((LinearLayout) bottom.styleCustom).getChildAt(1).findViewById(com.zendetor.job.R.id.btn);
        assertEquals("投递简历", apply.getText().toString());
        click(apply);
        until(() -> "已投递".equals(((Button) ((LinearLayout) bottom.styleCustom).getChildAt(1).findViewById(com.zendetor.job.R.id.btn)).getText().toString()));
        assertTrue(delivered(1, 101));
    }

    @Test
    public void anIncompleteResumeTakesAnAttachmentOnce() throws Exception {
        JobServer.d.getAsJsonObject("config").getAsJsonObject("system_app_layout").addProperty("resume_missing", true);
        config();
        login(1, 1);
        LayoutJobDetailBottomBinding bottom = open(101);
        click(bottom.btJobBottom);
        AlertDialog improve = dialog();
        assertTrue(message(improve).toString().contains("教育经历"));
        click(improve, AlertDialog.BUTTON_POSITIVE);
        // Counted after the dialog, so the two toasts are those that follow the returned file, the
        // last being 投递成功.
        int toasts = ShadowToast.shownToastCount();
        // Answers the started picker with RESULT_OK and a temporary .png file URI, as if the user
        // had chosen that file.
        org.robolectric.Shadows.shadowOf(detail).receiveResult(startedBy(detail), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(File.createTempFile("resume", ".png"))));
        until(() -> "已投递".equals(bottom.btJobBottom.getText().toString()));
        assertEquals("投递成功", toast());
        assertEquals(toasts + 2, ShadowToast.shownToastCount());
        // The server numbers uploads from 1000 after a reset, so one upload gives 1001; a second
        // would give 1002.
        assertEquals(1001, JobServer.d.getAsJsonObject("resumes").getAsJsonObject("1").get("attachment").getAsInt());
    }

    @Test
    public void theBanCheckStopsTheApply() {
        // User 3 with job 103 matches a bans entry in the server data.
        login(3, 1);
        LayoutJobDetailBottomBinding bottom = open(103);
        click(bottom.btJobBottom);
        AlertDialog ban = dialog();
        assertEquals("简历审核中", org.robolectric.Shadows.shadowOf(ban).getTitle().toString());
        assertEquals("您的简历正在审核中，暂时无法投递", message(ban).toString());
        assertFalse(delivered(3, 103));
    }

    @Test
    public void theCallDialogOpensOnlyWithContactEntries() {
        login(1, 1);
        // Job 102 has no contacts, so the tap gives only a toast and no AlertDialog has been shown
        // in this test.
        LayoutJobDetailBottomBinding bottom = open(102);
        click(bottom.cslDial);
        assertEquals("暂无联系方式", toast());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        bottom = open(101);
        click(bottom.cslDial);
        assertEquals("电话：0571-88880001", dialog().getListView().getAdapter().getItem(0));
    }
}
