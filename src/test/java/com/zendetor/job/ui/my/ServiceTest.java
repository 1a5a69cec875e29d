package com.zendetor.job.ui.my;

import static com.zendetor.job.Ui.*;
import static org.junit.Assert.*;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.zendetor.job.ui.my.about.AboutUsActivity;
import com.zendetor.job.ui.my.kefu.KefuActivity;
import com.zendetor.job.ui.my.vip.BuyVipActivity;
import com.zendetor.job.ui.tools.web.WebViewActivity;
import com.zendetor.job.utils.wechat.WeChatUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import jobsite.JobServer;

/**
 * Customer service, About and buying VIP.
 */
@RunWith(RobolectricTestRunner.class)
public class ServiceTest {
    @Before
    public void setUp() throws Exception {
        app();
    }

    private static Intent intent(Class<?> type) {
        return new Intent(RuntimeEnvironment.getApplication(), type);
    }

    @Test
    public void customerServiceShowsTheAdviserCardOrTheSiteContactAndDials() {
        login(4, 2);
        KefuActivity adviser = launch(KefuActivity.class, intent(KefuActivity.class).putExtra("title", "专属顾问")
                .putExtra("name", "顾问").putExtra("phone", "13000000000"));
        // Although the extras carry a name and phone, the screen ends up showing the adviser
        // returned for company user 4, so the test waits for that reply.
        until(() -> "13700000000".equals(adviser.binding.tvPhone.getText().toString()));
        assertEquals("刘顾问", adviser.binding.tvPhoneTitle.getText().toString());

        KefuActivity site = launch(KefuActivity.class, intent(KefuActivity.class));
        assertEquals("0571-88886666", site.binding.tvPhone.getText().toString());
        click(site.binding.ivPhone);
        // Dialing asks first; only the positive button starts ACTION_DIAL with a tel: URI of the
        // site number.
        click(dialog(), AlertDialog.BUTTON_POSITIVE);
        Intent dial = startedBy(site);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:0571-88886666", dial.getDataString());

        JobServer.d.getAsJsonObject("config").addProperty("kefu_tel", "");
        config();
        // With kefu_tel empty and config() run again, a different number fills the field.
        assertEquals("13800000000", launch(KefuActivity.class, intent(KefuActivity.class)).binding.tvPhone.getText().toString());
    }

    @Test
    public void aboutShowsTheVersionAndIconAndOpensTheTerms() {
        AboutUsActivity about = launch(AboutUsActivity.class, intent(AboutUsActivity.class));
        assertEquals("当前版本 1.0.0", about.binding.tvAboutUsVer.getText().toString());
        until(() -> about.binding.ivAboutUsLogo.getDrawable() != null);
        click(about.binding.tvAboutUsTerms);
        Intent terms = startedBy(about);
        assertEquals(WebViewActivity.class.getName(), terms.getComponent().getClassName());
        assertEquals("用户协议", terms.getStringExtra("title"));
    }

    @Test
    public void buyingAMealLeavesAnUnpaidOrderAndNoVip() {
        login(5, 2);
        WeChatUtils.init(RuntimeEnvironment.getApplication());
        BuyVipActivity buy = launch(BuyVipActivity.class, intent(BuyVipActivity.class));
        RecyclerView meals = buy.binding.rl;
        until(() -> meals.getAdapter().getItemCount() == 2);
        View month = row(meals, 0);
        assertTrue(text(month).contains("月度会员"));
        click(month);
        // Confirming the monthly meal toasts that payment failed because WeChat is not installed,
        // yet an unpaid order for meal 1 is kept and the company gains no VIP.
        click(dialog(), AlertDialog.BUTTON_POSITIVE);
        assertEquals("支付失败，请先安装微信", toast());
        JsonObject order = JobServer.d.getAsJsonArray("orders").get(0).getAsJsonObject();
        assertEquals(1, order.get("meal_id").getAsInt());
        assertFalse(order.get("paid").getAsBoolean());
        assertFalse(JobServer.d.getAsJsonArray("companies").get(1).getAsJsonObject().get("is_vip").getAsBoolean());
    }
}
