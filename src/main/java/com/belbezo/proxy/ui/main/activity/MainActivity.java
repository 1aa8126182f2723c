/*
 * Hosts the three main pages in a ViewPager driven by a bottom tab bar and keeps the two in step
 * in both directions. Other screens can switch pages by posting a tab index on the "no_update_app"
 * bus key, which selectTab applies to both widgets. The back key needs a double press to quit the
 * app.
 */
package com.belbezo.proxy.ui.main.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.AppUtils;
import com.belbezo.proxy.common.LiveDataBus;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.belbezo.proxy.R;
import com.belbezo.proxy.binding.TabPagerBinding;
import com.belbezo.proxy.base.BaseActivity;
import com.belbezo.proxy.bean.TabBean;
import com.belbezo.proxy.ui.TabPagerAdapter;
import com.belbezo.proxy.ui.main.fragment.BuyFragment;
import com.belbezo.proxy.ui.main.fragment.MineFragment;
import com.belbezo.proxy.ui.main.fragment.SpeedFragment;

import java.util.ArrayList;

public class MainActivity extends BaseActivity<TabPagerBinding> {
    /**
     * The calling activity is finished after the launch, so pressing back from here does not
     * return to it.
     */
    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, MainActivity.class));
        activity.finish();
    }

    /**
     * Titles, icon arrays and the fragment order in initView are parallel, so index i is one tab
     * everywhere. The loop in initView reads the icon arrays by the title count, so they must be
     * at least as long as the titles.
     */
    String[] mTabTitles = {"首页", "购买", "我的"};
    /**
     * 未选中icon
     */
    private final int[] mIconUnselectIds = {
            R.mipmap.icon_home_unselect,
            R.mipmap.icon_buy_unselect,
            R.mipmap.icon_mine_unselect};
    /**
     * 选中时icon
     */
    private final int[] mIconSelectIds = {
            R.mipmap.icon_home_select,
            R.mipmap.icon_buy_select,
            R.mipmap.icon_mine_select};

    private final ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private final ArrayList<Fragment> mFragments = new ArrayList<>();
    /**
     * Time of the last back press that showed the exit toast, in milliseconds.
     */
    private long exitTime = 0;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        //初始化fragment
        mFragments.add(SpeedFragment.newInstance());
        // The add order fixes the page indexes: 0 is SpeedFragment, 1 is BuyFragment and 2 is
        // MineFragment, matching the titles.
        mFragments.add(BuyFragment.newInstance());
        mFragments.add(MineFragment.newInstance());
        for (int i = 0; i < mTabTitles.length; i++) {
            mTabEntities.add(new TabBean(mTabTitles[i], mIconSelectIds[i], mIconUnselectIds[i]));
        }
        binding.tabLayout.setTabData(mTabEntities);

        TabPagerAdapter pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), mFragments);
        binding.viewPager.setAdapter(pagerAdapter);
        // With three pages, a limit of 3 keeps all of them around the current one, so none is torn
        // down when switching tabs.
        binding.viewPager.setOffscreenPageLimit(3);
        binding.viewPager.setNoScroll(true);

        binding.tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                binding.viewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {
                binding.viewPager.setCurrentItem(position);
            }
        });
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

            @Override
            public void onPageSelected(int position) {
                // Mirrors page changes back onto the tab bar so the highlighted tab matches the
                // page.
                binding.tabLayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {}
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The observer ends with this activity's lifecycle.
        LiveDataBus.get().with("no_update_app", Integer.class).observe(this, this::selectTab);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * 监听返回键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back must be pressed twice within 2000 ms to reach AppUtils.exitApp(). exitTime starts at 0, so the
        // first press always shows the toast. For example, presses at t and t+1500 ms take the
        // second branch. Returning true consumes the key either way.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (System.currentTimeMillis() - exitTime > 2000) {
                ToastUtils.showShort("再按一次退出");
                exitTime = System.currentTimeMillis();
            } else {
                AppUtils.exitApp();
            }
            return true;
        }
        // Other keys, and back key releases, go to the default handling.
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Switches both the pager and the tab bar to position; MineFragment posts 1 here, which opens
     * BuyFragment.
     */
    public void selectTab(int position) {
        binding.viewPager.setCurrentItem(position);
        binding.tabLayout.setCurrentTab(position);
    }

}
