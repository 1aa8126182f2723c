/*
 * Shows the personal center: the user's nickname, id and membership expiry, a four-column menu
 * grid and a banner. initView attaches observers for user info and banners, and onStart triggers
 * fresh loads each time the page starts, fetching the user only when logged in. BuyFragment posts
 * "success" on "update_user_info" after a payment, and that refetches the user as well. Tapping
 * the nickname posts 1 on "no_update_app", which MainActivity turns into a switch to the purchase
 * page.
 */
package com.belbezo.proxy.ui.main.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.belbezo.proxy.common.LiveDataBus;
import com.blankj.utilcode.util.DebouncingUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belbezo.proxy.R;
import com.belbezo.proxy.binding.FragmentMineBinding;
import com.belbezo.proxy.base.BaseFragment;
import com.belbezo.proxy.bean.BannerBean;
import com.belbezo.proxy.bean.BannersBean;
import com.belbezo.proxy.bean.MineBean;
import com.belbezo.proxy.bean.UserBean;
import com.belbezo.proxy.common.GoCode;
import com.belbezo.proxy.home.HomeViewModelProxy;
import com.belbezo.proxy.storage.AppSettings;
import com.belbezo.proxy.user.UserViewModelProxy;
import com.belbezo.proxy.ui.MineMenu;
import com.belbezo.proxy.ui.main.adapter.MineAdapter;
import com.belbezo.proxy.ui.mine.activity.AboutActivity;
import com.belbezo.proxy.ui.mine.activity.AccountInfoActivity;
import com.belbezo.proxy.ui.mine.activity.BuyRecordActivity;
import com.belbezo.proxy.ui.mine.activity.MessageActivity;
import com.belbezo.proxy.ui.mine.adapter.ImageBannerAdapter;
import com.belbezo.proxy.ui.mode.activity.SpeedModeActivity;
import com.youth.banner.indicator.CircleIndicator;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 我的
 */
public class MineFragment extends BaseFragment<FragmentMineBinding> {
    /**
     * Each fragment builds its own view model proxies; their results are observed in initView and
     * requested in onStart.
     */
    private final HomeViewModelProxy homeViewModel = new HomeViewModelProxy();
    private final UserViewModelProxy userViewModel = new UserViewModelProxy();

    @Override
    protected int getLayout() {
        return R.layout.fragment_mine;
    }

    public static MineFragment newInstance() {
        Bundle args = new Bundle();
        MineFragment fragment = new MineFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 点击事件
     */
    @SuppressLint("NonConstantResourceId")
    private final View.OnClickListener listener = view -> {
        // The avatar shares this listener, but only a view whose id is nickname_text acts on a
        // tap.
        if (view.getId() == R.id.nickname_text) {
            // MainActivity.selectTab receives 1, which is the purchase page.
            LiveDataBus.get().with("no_update_app").postValue(1);
        }
    };

    private final List<BannersBean> mBannerList = new ArrayList<>();

    @Override
    protected void initView(Bundle savedInstanceState) {
        BarUtils.addMarginTopEqualStatusBarHeight(binding.titleBar.statusBarView);
        binding.titleBar.backButton.setVisibility(View.GONE);
        binding.titleBar.titleText.setText("个人中心");
        binding.avatarView.setOnClickListener(listener);
        binding.nicknameText.setOnClickListener(listener);

        MineAdapter adapter = new MineAdapter(MineMenu.getMenuItems());
        binding.menuRecycler.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        binding.menuRecycler.setAdapter(adapter);
        // The typed adapter is captured so onMenuItemClick can read MineBean items from it.
        adapter.setOnItemClickListener((quickAdapter, view, position) -> onMenuItemClick(adapter, quickAdapter, view, position));

        binding.bannerView.addBannerLifecycleObserver(this).setAdapter(new ImageBannerAdapter(this.mBannerList))
                .setIndicator(new CircleIndicator(getActivity()))
                .setOnBannerListener(this::onBannerClick);

        //初始化pageVM
        getUser();
        getBanner();
    }

    private void showBanners(BannerBean bean) {
        mBannerList.clear();
        // Only the users part of the result is used, and the list is replaced on each result.
        mBannerList.addAll(bean.getUsers());
        if (ObjectUtils.isEmpty(mBannerList)) {
            binding.bannerView.setVisibility(View.GONE);
        } else {
            // Set visible again so a later non-empty result brings back a banner hidden by an
            // empty one.
            binding.bannerView.setVisibility(View.VISIBLE);
            binding.bannerView.setDatas(mBannerList);
        }
    }

    private void showUser(UserBean user) {
        //初始化UI显示
        binding.nicknameText.setText(user.getNickName());
        // The expiry is in seconds and is scaled to milliseconds for formatting, for example 86400
        // becomes 86400000; zero or less shows the expired text.
        binding.vipExpireText.setText(user.getVipExpireTime() > 0 ?
                String.format("会员到期：%s", TimeUtils.millis2String(user.getVipExpireTime() * 1000L), Locale.getDefault()) : "您的会员已过期！");
        binding.idText.setText("ID:" + user.getId());
        // The same positive-expiry test drives the selected look of the expiry text and the
        // avatar.
        setMineUi(user.getVipExpireTime() > 0);
    }

    private void onMenuItemClick(MineAdapter adapter, @NonNull BaseQuickAdapter quickAdapter, @NonNull View view, int position) {
        // Repeat taps on the same view within 1000 ms are ignored, so a screen is not opened
        // twice.
        if (!DebouncingUtils.isValid(view, 1000L)) return;
        MineBean bean = adapter.getData().get(position);
        // The item's id, not its position, picks the action; an id outside 0 to 5 does nothing.
        switch (bean.getId()) {
            case 0:
                AccountInfoActivity.start(getActivity());
                break;
            case 1:
                BuyRecordActivity.start(getActivity());
                break;
            case 2:
                MessageActivity.start(getActivity());
                break;
            case 3:
                AboutActivity.start(getActivity());
                break;
            case 4:
                toAppStore();
                break;
            case 5:
                SpeedModeActivity.start(getActivity());
                break;
        }
    }

    private void getBanner() {
        homeViewModel.bannerResult.observe(this, this::showBanners);
    }

    private void getUser() {
        userViewModel.userInfoResult.observe(this, this::showUser);
    }

    private void onBannerClick(Object data, int position) {
        GoCode.toBanner(mBannerList.get(position));
    }

    private void setMineUi(boolean vip) {
        binding.vipExpireText.setSelected(vip);
        binding.avatarView.setSelected(vip);
    }

    private void toAppStore() {
        try {
            // The market scheme opens the installed store's page for this app's package. If no app
            // can handle it, startActivity throws, and the catch shows the toast.
            Uri uri = Uri.parse("market://details?id=" + AppUtils.getAppPackageName());
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } catch (Exception e) {
            ToastUtils.showShort("你还没有安装应用商店");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The observer of an earlier start is dropped first, so repeated starts do not stack them.
        LiveDataBus.get().with("update_user_info", String.class).removeObservers(this);
        LiveDataBus.get().with("update_user_info", String.class).observe(this, this::userUpdate);
        // Runs on every start, so returning to this page refreshes the user; logged-out users are
        // not fetched.
        if (AppSettings.getInstance().isLoggedIn()) userViewModel.fetchUserInfo();
        // Requested on each start with the key "user"; showBanners reads the users part of the
        // result.
        homeViewModel.loadBanner("user");
    }

    /**
     * Only "success" triggers a refetch, and msg must not be null.
     */
    public void userUpdate(String msg) {
        if (msg.equals("success")) {
            if (AppSettings.getInstance().isLoggedIn()) userViewModel.fetchUserInfo();
        }
    }
}
