/*
 * Tests the home list of MainActivity opened with no route and no login: position 0 is an image
 * strip, position 1 the tab bar, then job rows, and the last row a footer. Each test opens the
 * screen and waits until the footer row is last, which marks a finished load. The helpers read the
 * BinderAdapter's data rather than the views, so job ids and positions come straight from the
 * adapter. pickTab uses that data to wait until a tab's reload has changed the job ids.
 */
package com.zendetor.job.ui.home;

import static com.zendetor.job.Ui.*;
import static org.junit.Assert.*;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ScreenUtils;
import com.google.android.material.tabs.TabLayout;
import com.zendetor.job.R;
import com.zendetor.job.adapter.BinderAdapter;
import com.zendetor.job.bean.HomeData;
import com.zendetor.job.bean.JobBean;
import com.zendetor.job.bean.JobBottomBean;
import com.zendetor.job.ui.MainActivity;
import com.zendetor.job.ui.person.job.details.JobDetailActivity;
import com.zendetor.job.ui.tools.web.WebViewActivity;
import com.zendetor.job.utils.DensityUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import jobsite.JobServer;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
    private MainActivity main;
    private RecyclerView list;

    @Before
    public void setUp() throws Exception {
        // Tests that edit the server's records do so after this and before open(), so the first
        // load already sees the edit.
        app();
    }

    private void open() {
        main = launch(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        list = main.findViewById(R.id.rl);
        // A JobBottomBean as the last row marks a finished load; asserting earlier could read a
        // partly filled list.
        until(() -> last() instanceof JobBottomBean);
    }

    private List<Object> rows() {
        return ((BinderAdapter) list.getAdapter()).getData();
    }

    private Object last() {
        // Returns null for an empty list so the wait in open() can poll before the adapter has any
        // data.
        return rows().isEmpty() ? null : rows().get(rows().size() - 1);
    }

    private List<Integer> jobIds() {
        List<Integer> ids = new ArrayList<>();
        for (Object row : rows()) if (row instanceof JobBean.Items) ids.add(((JobBean.Items) row).getId());
        return ids;
    }

    /**
     * Counts the image and tab rows too, so the result can go straight to row(); for example, with
     * the image at 0, the tabs at 1 and job 101 first, position(101) is 2. Throws when the job is
     * not listed.
     */
    private int position(int jobId) {
        for (int i = 0; i < rows().size(); i++) {
            if (rows().get(i) instanceof JobBean.Items && ((JobBean.Items) rows().get(i)).getId() == jobId) return i;
        }
        throw new AssertionError("no job " + jobId);
    }

    private void pickTab(int index) {
        // The snapshot lets the wait below tell a finished reload from the old list; a tab whose
        // reload gives the same ids in the same order would time out.
        List<Integer> before = jobIds();
        TabLayout tabs = row(list, 1).findViewById(R.id.tab);
        tabs.getTabAt(index).select();
        until(() -> !jobIds().equals(before) && last() instanceof JobBottomBean);
    }

    @Test
    public void theHomeTabShowsImagesTabsAndJobsReloadsByTabAndOpensAJob() {
        open();
        assertTrue(rows().get(0) instanceof HomeData.Image);
        assertEquals(3, ((RecyclerView) row(list, 0).findViewById(R.id.rl_image)).getAdapter().getItemCount());
        assertTrue(text(row(list, 1)).contains("推荐\n最新\n附近"));
        // The first page holds five jobs; the footer test loads a sixth by asking for more.
        assertEquals(List.of(101, 102, 103, 104, 106), jobIds());
        assertTrue(text(row(list, 2)).contains("Java开发工程师"));

        // Switches to the second tab first, so position(103) below is looked up in the reloaded
        // order.
        pickTab(1);

        click(row(list, position(103)));
        Intent detail = startedBy(main);
        assertEquals(JobDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(103, detail.getIntExtra(JobDetailActivity.ID, 0));
    }

    @Test
    public void jobRowsShowTheirBadgesAndLabels() {
        // Made VIP before open() so the first load carries it into the badge assertions below.
        JobServer.d.getAsJsonArray("companies").get(1).getAsJsonObject().addProperty("is_vip", true);
        open();
        View newJob = row(list, position(101));
        assertEquals(View.VISIBLE, newJob.findViewById(R.id.label).getVisibility());
        assertEquals("800m", ((TextView) newJob.findViewById(R.id.tv_recommend)).getText().toString());
        assertTrue(text(newJob.findViewById(R.id.lv_info)).contains("西湖区\n文三路\n1-3年\n本科"));
        assertEquals(View.VISIBLE, newJob.findViewById(R.id.tv_auth).getVisibility());
        assertEquals("名企", ((TextView) newJob.findViewById(R.id.tv_label)).getText().toString());

        View partTime = row(list, position(102));
        assertTrue(text(partTime.findViewById(R.id.label)).contains("兼职"));
        assertFalse(text(partTime.findViewById(R.id.label)).contains("新"));
        assertEquals(View.GONE, partTime.findViewById(R.id.tv_recommend).getVisibility());
        assertTrue(text(partTime.findViewById(R.id.lv_info)).contains("经验不限\n学历不限"));
        assertEquals(View.VISIBLE, partTime.findViewById(R.id.tv_service).getVisibility());
        assertEquals(View.GONE, partTime.findViewById(R.id.tv_auth).getVisibility());
        assertEquals(View.GONE, partTime.findViewById(R.id.tv_label).getVisibility());
        // The company name's max width is the screen width, less 90dp, less the width of the
        // service label beside it.
        assertEquals(ScreenUtils.getAppScreenWidth() - DensityUtil.dp2px(main, 90) - partTime.findViewById(R.id.tv_service).getWidth(),
                ((TextView) partTime.findViewById(R.id.tv_company)).getMaxWidth());
        assertEquals(View.GONE, row(list, position(106)).findViewById(R.id.lv_info).getVisibility());
    }

    @Test
    public void theNewestListPutsTheLatestFirstAndTheNearbyListLeavesOutJobsWithoutADistance() {
        // Gives the fourth job a later update time before loading, which puts 104 first on the
        // newest tab.
        JobServer.d.getAsJsonArray("jobs").get(3).getAsJsonObject().addProperty("info_updated_at", "2026-12-13 09:00:00");
        open();
        pickTab(1);
        assertEquals(List.of(104, 101, 107, 106, 102), jobIds());
        pickTab(2);
        // The nearby tab drops 102 and 106 from the newest list, leaving four jobs in distance
        // order.
        assertEquals(List.of(101, 103, 107, 104), jobIds());
    }

    @Test
    public void imageCellsOpenTheWebPageOrRouteInAppAndIgnoreCellsWithoutLink() {
        open();
        RecyclerView cells = row(list, 0).findViewById(R.id.rl_image);
        // The third cell has no link, so clicking it starts nothing.
        click(row(cells, 2));
        assertNull(startedBy(main));
        click(row(cells, 0));
        Intent web = startedBy(main);
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://jobsite.example/famous", web.getStringExtra("url"));
        // The second cell routes inside the app: it selects bottom tab 2 of MainActivity instead
        // of starting an activity.
        click(row(cells, 1));
        TabLayout tabs = main.findViewById(R.id.tab_main);
        assertEquals(2, tabs.getSelectedTabPosition());
    }

    @Test
    public void theFooterOffersMoreUntilTheLastPageThenShowsTheEmptyText() {
        open();
        // The footer sits at the last adapter position; while more pages remain it shows tv_more
        // and hides tv_empty.
        View footer = row(list, rows().size() - 1);
        assertEquals(View.VISIBLE, footer.findViewById(R.id.tv_more).getVisibility());
        assertEquals(View.GONE, footer.findViewById(R.id.tv_empty).getVisibility());
        assertEquals(5, jobIds().size());

        click(footer);
        // Clicking the footer fetches the next page, which adds one job; that page is the last, so
        // the footer switches to the empty text.
        until(() -> jobIds().size() == 6);
        footer = row(list, rows().size() - 1);
        assertEquals(View.GONE, footer.findViewById(R.id.tv_more).getVisibility());
        assertEquals("暂无更多数据", ((TextView) footer.findViewById(R.id.tv_empty)).getText().toString());
    }
}
