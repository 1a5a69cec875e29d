/*
 * Launches WelcomeActivity from a launcher intent under Robolectric and follows each path out of
 * it: consent, then the config load and the guest main page; a declined consent that reminds and
 * then asks again; the guide page when the config lists guide images; and a failed config request.
 * Tests that skip the consent dialog store the agreement before start.
 */
package com.zendetor.job.ui.welcome;

import static com.zendetor.job.Ui.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;

import com.zendetor.job.base.SystemConst;
import com.zendetor.job.ui.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import jobsite.JobServer;

@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {
    @Before
    public void setUp() throws Exception {
        server();
    }

    private WelcomeActivity start() {
        // ACTION_MAIN with CATEGORY_LAUNCHER starts it the way a home-screen launch does.
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), WelcomeActivity.class);
        return launch(WelcomeActivity.class, intent);
    }

    @Test
    public void agreeingLoadsTheConfigAndOpensTheMainPageForAGuest() {
        WelcomeActivity welcome = start();
        AlertDialog consent = dialog();
        assertTrue(message(consent).toString().contains("《隐私政策》"));
        click(consent, AlertDialog.BUTTON_POSITIVE);
        until(welcome::isFinishing);
        assertTrue(SystemConst.hasAgreePrivacyAgreement());
        // The name comes from the config in the server's data, which shows the config was loaded
        // before welcome finished.
        assertEquals("求职招聘网", SystemConst.getConfig().name);
        MainActivity main = next(welcome, MainActivity.class);
        assertFalse(main.isCompanyMainLayout());
        assertTrue(screen(main).contains("我的"));
    }

    @Test
    public void thinkingAgainRemindsThenAsksForConsentAgain() {
        WelcomeActivity welcome = start();
        click(dialog(), AlertDialog.BUTTON_NEGATIVE);
        AlertDialog reminder = dialog();
        assertEquals("温馨提示", shadowTitle(reminder));
        click(reminder, AlertDialog.BUTTON_POSITIVE);
        AlertDialog consent = dialog();
        // A new consent dialog is shown rather than the reminder being reused, and nothing is
        // stored while the user has not agreed.
        assertNotSame(reminder, consent);
        assertTrue(message(consent).toString().contains("《用户协议》"));
        assertFalse(SystemConst.hasAgreePrivacyAgreement());
        assertFalse(welcome.isFinishing());
    }

    private static String shadowTitle(AlertDialog dialog) {
        return org.robolectric.Shadows.shadowOf(dialog).getTitle().toString();
    }

    @Test
    public void theGuideShowsWhenTheConfigHasImagesAndLeadsToTheMainPage() {
        // One guide image URL in the config is enough for welcome to start GuideActivity.
        JobServer.d.getAsJsonObject("config").add("appGuideImage", com.google.gson.JsonParser.parseString("[\"https://img.example/g1.png\"]"));
        SystemConst.setAgreePrivacyAgreement(true);
        WelcomeActivity welcome = start();
        // A one-slot array lets the lambda keep the intent it found.
        Intent[] started = new Intent[1];
        until(() -> (started[0] = startedBy(welcome)) != null);
        assertEquals(GuideActivity.class.getName(), started[0].getComponent().getClassName());
        GuideActivity guide = launch(GuideActivity.class, started[0]);
        click(guide.binding.btEnter);
        assertEquals(Activity.RESULT_OK, org.robolectric.Shadows.shadowOf(guide).getResultCode());
        // The guide's RESULT_OK is handed back by hand, after which welcome opens the main page
        // and finishes.
        org.robolectric.Shadows.shadowOf(welcome).receiveResult(started[0], Activity.RESULT_OK, null);
        next(welcome, MainActivity.class);
        assertTrue(welcome.isFinishing());
    }

    @Test
    public void aFailedConfigRequestToastsAndCloses() {
        // The server answers config with HTTP 500.
        JobServer.failing.add("config");
        SystemConst.setAgreePrivacyAgreement(true);
        WelcomeActivity welcome = start();
        until(welcome::isFinishing);
        assertEquals("初始化失败", toast());
    }
}
