/*
 * Each tab selection replaces fl_content with a new fragment. A route string maps to a tab by its
 * index in the current layout's route list, so route order must follow tab order. Routes come
 * first from the intent and then from InnerJumpBean events; a route of the other layout restarts
 * the page through skipTo.
 */
package com.zendetor.job.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.zendetor.job.R;
import com.zendetor.job.base.BaseActivity;
import com.zendetor.job.bean.InnerJumpBean;
import com.zendetor.job.databinding.ActivityMainBinding;
import com.zendetor.job.ui.home.HomeFragment;
import com.zendetor.job.ui.my.MyFragment;

import java.util.Arrays;
import java.util.List;

/**
 * The main page: a tab bar by layout type, 1001 for a job seeker and 1002 for a company, with Mine
 * last. Routes posted as InnerJumpBean switch tabs, or restart the page in the other layout.
 */
public class MainActivity extends BaseActivity<MainViewModel, ActivityMainBinding> {
    private static final String ROUTE = "route";
    private static final String TYPE = "type";
    private static final String[] PERSON_TABS = {"首页", "消息", "我的"};
    private static final String[] COMPANY_TABS = {"职位", "简历", "我的"};
    /**
     * Index matches tab position: "/" is tab 0 and "/mine" is tab 2.
     */
    private static final List<String> PERSON_ROUTES = Arrays.asList("/", "/personMsg", "/mine");
    private static final List<String> COMPANY_ROUTES = Arrays.asList("/companyPosition", "/companyResume", "/companyMine");
    private static final List<String> COMPANY_POSITION_ROUTES = Arrays.asList("/companyJobRelease", "/companyJobTop", "/companyJobStop");

    private int mType;

    /**
     * Starts the page afresh in the layout of type (0: by the account) on the route.
     */
    public static void skipTo(Context context, String route, int type) {
        // NEW_TASK with CLEAR_TASK finishes every activity in the task, so the new page rebuilds
        // its tabs for type; NEW_TASK also lets a non-activity context start it.
        context.startActivity(new Intent(context, MainActivity.class).putExtra(ROUTE, route).putExtra(TYPE, type)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
    }

    /**
     * No route and no flags: another main page goes on top of the current one and opens on its
     * first tab.
     */
    public static void skipToNoNewTask(Context context, int type) {
        context.startActivity(new Intent(context, MainActivity.class).putExtra(TYPE, type));
    }

    public boolean isCompanyMainLayout() {
        return mType == 1002;
    }

    @Override
    protected ActivityMainBinding getViewBinding() {
        return ActivityMainBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mType = getIntent().getIntExtra(TYPE, 0);
        // Any other value, including the 0 default when no extra is given, follows the account;
        // e.g. a company account opened with type 0 gets 1002.
        if (mType != 1001 && mType != 1002) mType = isCompanyAccount() ? 1002 : 1001;
        for (String name : isCompanyMainLayout() ? COMPANY_TABS : PERSON_TABS) {
            binding.tabMain.addTab(binding.tabMain.newTab().setText(name));
        }
        binding.tabMain.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                showTab(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // TabLayout selects the first tab added before this listener existed, so tab 0's fragment
        // is shown here by hand.
        showTab(0);
        // Runs after showTab(0): a route to another tab selects that tab and replaces the
        // fragment, while a route to tab 0 is only a reselect and changes nothing.
        route(getIntent().getStringExtra(ROUTE));
        LiveEventBus.get(InnerJumpBean.class).observe(this, bean -> route(bean.url));
    }

    @Override
    protected void setListener() {
    }

    @Override
    protected void loadData() {
    }

    private void showTab(int position) {
        String name = binding.tabMain.getTabAt(position).getText().toString();
        // Example: in the company layout, position 0 gives a TabFragment with the first company
        // tab name; in the person layout it gives HomeFragment; position 2 is always MyFragment.
        Fragment fragment = position == 2 ? new MyFragment()
                : position == 0 && !isCompanyMainLayout() ? new HomeFragment() : TabFragment.newInstance(name);
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, fragment).commitNow();
    }

    /**
     * A route of this layout selects its tab, one of the other layout restarts the page there, and
     * the positions tab's sub-pages select that tab. Other routes are ignored.
     */
    private void route(String url) {
        if (url == null) return;
        // Example: "/companyJobTop" becomes "/companyPosition". In the company layout this selects
        // tab 0; in the person layout it restarts the page in the company layout.
        if (COMPANY_POSITION_ROUTES.contains(url)) url = COMPANY_ROUTES.get(0);
        List<String> routes = isCompanyMainLayout() ? COMPANY_ROUTES : PERSON_ROUTES;
        List<String> others = isCompanyMainLayout() ? PERSON_ROUTES : COMPANY_ROUTES;
        if (routes.contains(url)) {
            binding.tabMain.selectTab(binding.tabMain.getTabAt(routes.indexOf(url)));
        } else if (others.contains(url)) {
            // Restarts with the other type and passes url on, so the new page selects its tab from
            // the intent.
            skipTo(this, url, isCompanyMainLayout() ? 1001 : 1002);
        }
    }

    /**
     * A tab whose page the app leaves plain: its name.
     */
    public static class TabFragment extends Fragment {
        /**
         * The name goes in the arguments bundle, which the framework keeps when it recreates the
         * fragment through its no-arg constructor.
         */
        static TabFragment newInstance(String name) {
            TabFragment fragment = new TabFragment();
            Bundle bundle = new Bundle();
            bundle.putString("name", name);
            fragment.setArguments(bundle);
            return fragment;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            TextView view = new TextView(getContext());
            view.setGravity(Gravity.CENTER);
            view.setText(requireArguments().getString("name"));
            return view;
        }
    }
}
