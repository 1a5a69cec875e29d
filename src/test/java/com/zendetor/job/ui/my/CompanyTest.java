package com.zendetor.job.ui.my;

import static com.zendetor.job.Ui.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import com.zendetor.job.R;
import com.zendetor.job.adapter.BinderAdapter;
import com.zendetor.job.base.SystemConst;
import com.zendetor.job.bean.JobBean;
import com.zendetor.job.bean.MySettingBean;
import com.zendetor.job.ui.MainActivity;
import com.zendetor.job.ui.company.position.release.CompanyPositionReleaseActivity;
import com.zendetor.job.ui.my.vip.BuyVipActivity;
import com.zendetor.job.ui.person.company.details.CompanyDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import jobsite.JobServer;

/**
 * A company's Mine, its detail page and posting a position.
 */
@RunWith(RobolectricTestRunner.class)
public class CompanyTest {
    @Before
    public void setUp() throws Exception {
        app();
    }

    private MyFragment openMine() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("route", "/companyMine").putExtra("type", 1002);
        MainActivity main = launch(MainActivity.class, intent);
        // The Mine fragment is read from the fl_content container; the cast fails if the route
        // showed another fragment there.
        MyFragment mine = (MyFragment) main.getSupportFragmentManager().findFragmentById(R.id.fl_content);
        // Header views are filled only once the company info arrives, so reading them before this
        // could see empty text.
        until(() -> mine.mCompanyInfoBean != null);
        return mine;
    }

    @Test
    public void aCompanySeesItsHeaderVipLineAndMenu() {
        login(4, 2);
        MyFragment mine = openMine();
        String header = text(mine.mHeaderCompanyMyBinding.getRoot());
        assertTrue(header.contains("杭州星辰科技有限公司\n陈经理"));
        assertTrue(header.contains("会员特权开通中\n2024.01~2026.12.31"));
        assertEquals(View.GONE, mine.mHeaderCompanyMyBinding.tvHearderCompanyMyAuthOption.getVisibility());
        assertEquals("关注我的", ((MySettingBean) mine.mBinderAdapter.getData().get(0)).getName());
    }

    @Test
    public void aCompanyWithoutVipIsOfferedToBuyItAndSeesWhyItsReviewFailed() {
        // User 5 is a company without VIP whose review failed, so its time line is hidden and the
        // failure reason shows.
        login(5, 2);
        MyFragment mine = openMine();
        assertEquals(View.GONE, mine.mHeaderCompanyMyBinding.tvHearderCompanyMyTime.getVisibility());
        assertEquals("营业执照不清晰，请重新上传", mine.mHeaderCompanyMyBinding.tvHearderCompanyMyAuthOption.getText().toString());
        assertEquals(View.VISIBLE, mine.mHeaderCompanyMyBinding.tvHearderCompanyMyAuthOption.getVisibility());
        click(mine.mHeaderCompanyMyBinding.tvHearderCompanyMyVipDetail);
        // The VIP detail click shows a dialog first; its positive button is what leads to
        // BuyVipActivity.
        click(dialog(), AlertDialog.BUTTON_POSITIVE);
        assertEquals(BuyVipActivity.class.getName(), startedBy(mine.requireActivity()).getComponent().getClassName());
    }

    @Test
    public void theCompanyPageShowsTheCompanyAndItsTitleBarFadesOnScroll() {
        // Eighty repeated lines make the content tall enough to scroll by half the header's
        // height.
        JobServer.find("companies", "id", 1).addProperty("content", "团队氛围好，成长空间大。\n".repeat(80));
        CompanyDetailActivity page = launch(CompanyDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CompanyDetailActivity.class).putExtra("id", 1));
        until(() -> page.binding.tvName.getText().length() > 0);
        assertEquals("杭州星辰科技有限公司", page.binding.tvName.getText().toString());
        assertEquals("100-499人·互联网", page.binding.tvInfo.getText().toString());
        // Scrolling by half the header should leave the title bar half faded, an alpha between 100
        // and 155 out of 255, and tint the back icon.
        int fold = page.binding.llHeader.getHeight();
        page.binding.nsContent.scrollTo(0, fold / 2);
        int alpha = ((ColorDrawable) page.getCslTitle().getBackground()).getAlpha();
        assertTrue(alpha > 100 && alpha < 155);
        assertNotNull(page.getIvTitleLeft().getColorFilter());
    }

    @Test
    public void withNoPostingLeftThePopupShowsAndTheHiringTileOpensThePositionsTab() {
        login(4, 2);
        // A job_token of 0 leaves no posting for today, so the release tile shows the limit dialog
        // instead of the form.
        JobServer.find("companies", "id", 1).addProperty("job_token", 0);
        MyFragment mine = openMine();
        MainActivity main = (MainActivity) mine.requireActivity();
        click(mine.mHeaderCompanyMyBinding.releseHearderCompanyMy.csl);
        assertTrue(message(dialog()).toString().startsWith("发布职位每天仅限一次"));
        // The hiring tile selects bottom tab 0 of MainActivity and starts no activity.
        click(mine.mHeaderCompanyMyBinding.hireingHearderCompanyMy.csl);
        assertEquals(0, main.binding.tabMain.getSelectedTabPosition());
        assertNull(startedBy(main));
    }

    @Test
    public void aVerifiedCompanyPostsThroughMineARegionOutsideTheSubSitesIsClearedAndThePositionIsListed() {
        login(4, 2);
        MyFragment mine = openMine();
        click(mine.mHeaderCompanyMyBinding.releseHearderCompanyMy.csl);
        // The form starts some time after the click, so the test waits for the started intent
        // before next() reads it.
        until(() -> shadowOf(mine.requireActivity()).peekNextStartedActivity() != null);
        CompanyPositionReleaseActivity form = next(mine.requireActivity(), CompanyPositionReleaseActivity.class);
        click(form.binding.btRelease);
        // Releasing an empty form stops at the first check, the missing title, with a toast.
        assertEquals("请输入职位名称", toast());
        click(form.binding.positionArea.getRoot());
        // The third region lies outside the sub-sites, so choosing it clears the field; the first
        // region, chosen next, shows as 西湖区.
        shadowOf(dialog()).clickOnItem(2);
        until(() -> form.binding.positionArea.tvInfoValue.getText().length() == 0);
        click(form.binding.positionArea.getRoot());
        shadowOf(dialog()).clickOnItem(0);
        form.binding.etTitle.setText("测试工程师");
        form.binding.etSalary.setText("7000-9000/月");
        click(form.binding.btRelease);
        until(form::isFinishing);
        assertEquals("西湖区", form.binding.positionArea.tvInfoValue.getText().toString());
        // After a successful release the company's job_token reads 0.
        assertEquals(0, JobServer.find("companies", "id", 1).get("job_token").getAsInt());

        // Logs out so the home list loads as a guest, then picks the newest tab, where the new
        // position is expected at position 2, the first job row.
        SystemConst.setUserInfoBean(null);
        MainActivity home = launch(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        RecyclerView list = home.findViewById(R.id.rl);
        BinderAdapter jobs = (BinderAdapter) list.getAdapter();
        // The footer's class name in the data's text marks a finished load.
        until(() -> jobs.getData().toString().contains("JobBottomBean"));
        ((TabLayout) row(list, 1).findViewById(R.id.tab)).getTabAt(1).select();
        // 最新 lists the new position first.
        until(() -> jobs.getData().get(2) instanceof JobBean.Items && "测试工程师".equals(((JobBean.Items) jobs.getData().get(2)).getTitle()));
    }
}
