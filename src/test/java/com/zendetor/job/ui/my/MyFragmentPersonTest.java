package com.zendetor.job.ui.my;

import static com.zendetor.job.Ui.*;
import static org.junit.Assert.*;

import android.app.AlertDialog;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.zendetor.job.R;
import com.zendetor.job.base.SystemConst;
import com.zendetor.job.ui.MainActivity;
import com.zendetor.job.ui.login.LoginActivity;
import com.zendetor.job.ui.login.RegisterActivity;
import com.zendetor.job.ui.my.settings.ChangeAccountInfoActivity;
import com.zendetor.job.wxapi.WXEntryActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;

import jobsite.JobServer;

@RunWith(RobolectricTestRunner.class)
public class MyFragmentPersonTest {
    /**
     * Kept so back() drives the lifecycle of the same MainActivity; each openMine call replaces
     * it.
     */
    private ActivityController<MainActivity> controller;
    private MyFragment mine;

    @Before
    public void setUp() throws Exception {
        app();
    }

    private MainActivity openMine() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("route", "/mine").putExtra("type", 1001);
        controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        mine = (MyFragment) controller.get().getSupportFragmentManager().findFragmentById(R.id.fl_content);
        return controller.get();
    }

    /** Back on Mine from a screen it opened. */
    private void back() {
        // Replays a return from a started screen; tests call controller.pause().stop() before
        // next(), so the calls here continue from the stopped state.
        controller.pause().stop().restart().resume();
        until(() -> true);
    }

    private void loaded() {
        // Mine counts as loaded once it holds a user with a token and a resume; header assertions
        // made earlier could see stale text.
        until(() -> mine.mUserInfoBean != null && mine.mUserInfoBean.getToken() != null && mine.mResumeBean != null);
    }

    /** A user of the server's data, by index. */
    private static JsonObject user(int index) {
        // Indexes are zero-based: the tests change user(1) after logging in as id 2 and user(2)
        // for id 3.
        return JobServer.d.getAsJsonArray("users").get(index).getAsJsonObject();
    }

    private static JsonObject resume(String userId) {
        return JobServer.d.getAsJsonObject("resumes").getAsJsonObject(userId);
    }

    @Test
    public void aGuestLogsInAndMineShowsTheResume() {
        MainActivity main = openMine();
        assertTrue(screen(main).contains("立即登录"));
        click(main.findViewById(R.id.bt_login));
        // Stops Mine before the login screen takes over, so back() later restarts it from the
        // stopped state.
        controller.pause().stop();
        LoginActivity login = next(main, LoginActivity.class);
        login.binding.etPhone.setText("13900000001");
        click(login.binding.btLogin);
        // A phone without a password stops at a toast and logs nobody in.
        assertEquals("请输入密码", toast());
        assertNull(SystemConst.getUserInfoBean());
        login.binding.etPassword.setText("123456");
        click(login.binding.btLogin);
        until(login::isFinishing);
        assertEquals(1, SystemConst.getUserInfoBean().id);
        back();
        loaded();
        assertEquals("张三", mine.mHeaderPersonMyBinding.tvResumeName.getText().toString());
        assertFalse(screen(main).contains("立即登录"));
    }

    @Test
    public void weChatAnswersLogTheUserIn() {
        LoginActivity login = launch(LoginActivity.class, new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        WXEntryActivity entry = launch(WXEntryActivity.class, new Intent(RuntimeEnvironment.getApplication(), WXEntryActivity.class));
        SendAuth.Resp unknown = new SendAuth.Resp();
        unknown.code = "WX-UNKNOWN";
        // A code bound to no account only toasts; a second entry with WX-CODE-2 then logs in user
        // 2, finishes the open login screen and finishes the first entry as well.
        entry.onResp(unknown);
        assertEquals("该微信未绑定账号", toast());
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = "WX-CODE-2";
        launch(WXEntryActivity.class, new Intent(RuntimeEnvironment.getApplication(), WXEntryActivity.class)).onResp(resp);
        until(login::isFinishing);
        assertEquals(2, SystemConst.getUserInfoBean().id);
        assertTrue(entry.isFinishing());
    }

    @Test
    public void noPhoneAsksToBindOneAndTheBoundPhoneEndsThePrompt() {
        login(2, 1);
        MainActivity main = openMine();
        AlertDialog prompt = dialog();
        assertEquals("请绑定手机号", message(prompt).toString());
        click(prompt, AlertDialog.BUTTON_POSITIVE);
        controller.pause().stop();
        ChangeAccountInfoActivity change = next(main, ChangeAccountInfoActivity.class);
        change.binding.etValue.setText("13900000002");
        click(change.binding.btSave);
        until(change::isFinishing);
        assertEquals("13900000002", user(1).get("phone").getAsString());
        // Clearing the recorded dialogs first lets the last assertion show that returning to Mine
        // raises no new prompt once the phone is bound.
        ShadowAlertDialog.reset();
        back();
        until(() -> "13900000002".equals(mine.mUserInfoBean.getPhone()));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void promptsComeOneAtATimeInTheirOrder() {
        // The prompts come in a fixed order, phone, then default password, then resume; each step
        // fixes the previous cause on the server and relaunches Mine.
        user(2).addProperty("phone", "");
        login(3, 1);
        openMine();
        assertEquals("请绑定手机号", message(dialog()).toString());
        ShadowAlertDialog.reset();

        user(2).addProperty("phone", "13900000003");
        openMine();
        assertEquals("请前往设置登录密码", message(dialog()).toString());
        ShadowAlertDialog.reset();

        user(2).addProperty("default_pwd", false);
        openMine();
        assertEquals("简历尚未完善，请继续填写", message(dialog()).toString());
    }

    @Test
    public void refreshingTheResumeFollowsItsScore() {
        login(1, 1);
        openMine();
        loaded();
        click(mine.mHeaderPersonMyBinding.tvResumeEdit);
        assertEquals("简历刷新成功", shadowTitle(dialog()));
        // A refresh stamps refreshed_at on the resume; removing it lets the end of the test show
        // that a refused refresh adds no new stamp.
        assertTrue(resume("1").remove("refreshed_at") != null);
        ShadowAlertDialog.reset();

        // With two sections missing, Mine prompts on launch and the refresh button repeats that
        // prompt instead of refreshing.
        resume("1").add("missing", JsonParser.parseString("[\"工作经历\",\"教育经历\"]"));
        openMine();
        assertEquals("简历尚未完善，请继续填写", message(dialog()).toString());
        ShadowAlertDialog.reset();
        click(mine.mHeaderPersonMyBinding.tvResumeEdit);
        assertEquals("简历尚未完善，请继续填写", message(dialog()).toString());
        ShadowAlertDialog.reset();

        resume("1").add("missing", JsonParser.parseString("[\"基本信息\",\"求职意向\",\"工作经历\",\"教育经历\"]"));
        openMine();
        // Takes the launch prompt so the dialog() after the click returns the one the button
        // raises.
        dialog();
        ShadowAlertDialog.reset();
        click(mine.mHeaderPersonMyBinding.tvResumeEdit);
        assertEquals("简历尚未创建，请去创建", message(dialog()).toString());
        assertFalse(resume("1").has("refreshed_at"));
    }

    private static String shadowTitle(AlertDialog dialog) {
        return org.robolectric.Shadows.shadowOf(dialog).getTitle().toString();
    }

    @Test
    public void switchingRolesGoesToTheOtherAccountOrOffersToRegisterIt() {
        login(3, 1);
        user(2).addProperty("default_pwd", false);
        // Clears user 3's default password and missing sections so no prompt covers the role
        // switch.
        resume("3").remove("missing");
        MainActivity main = openMine();
        loaded();
        ShadowAlertDialog.reset();
        click(mine.mHeaderPersonMyBinding.cslMyZhaoren);
        AlertDialog offer = dialog();
        // User 3 has no recruiter account for its phone, so confirming opens RegisterActivity with
        // type 2 and that phone.
        assertEquals("该手机号的招聘者账号不存在", message(offer).toString());
        click(offer, AlertDialog.BUTTON_POSITIVE);
        Intent register = startedBy(main);
        assertEquals(RegisterActivity.class.getName(), register.getComponent().getClassName());
        assertEquals(2, register.getIntExtra("type", 0));
        assertEquals("13900000003", register.getStringExtra("phone"));

        login(1, 1);
        main = openMine();
        loaded();
        ShadowAlertDialog.reset();
        click(mine.mHeaderPersonMyBinding.cslMyZhaoren);
        click(dialog(), AlertDialog.BUTTON_POSITIVE);
        // User 1 has a recruiter account: confirming logs in as user 4 and starts MainActivity on
        // /companyMine with type 1002.
        until(() -> SystemConst.getUserInfoBean().id == 4);
        Intent company = startedBy(main);
        assertEquals("/companyMine", company.getStringExtra("route"));
        assertEquals(1002, company.getIntExtra("type", 0));
    }

    @Test
    public void clearingTheCacheAsksClearsAndReloads() throws Exception {
        login(1, 1);
        MainActivity main = openMine();
        loaded();
        // A file in the cache directory shows the cache is emptied, and the renamed resume shows
        // that Mine reloads afterwards.
        File cached = new File(main.getCacheDir(), "image.cache");
        assertTrue(cached.createNewFile());
        resume("1").addProperty("name", "张三丰");
        click(mine.mFooterPersonMyBinding.clearCache.cslMenu);
        AlertDialog ask = dialog();
        assertEquals("是否清除缓存", message(ask).toString());
        click(ask, AlertDialog.BUTTON_POSITIVE);
        assertFalse(cached.exists());
        until(() -> "张三丰".equals(mine.mHeaderPersonMyBinding.tvResumeName.getText().toString()));
    }
}
