/*
 * Shows the purchase page: a two-column grid of packages, a banner and a pay button. Observers set
 * up in initView feed server results into the grid and banner and chain the payment. The pay
 * button creates an order for the chosen package, the created order's id loads its details, and
 * the details' info goes to AlipayHelper.pay. On completion, "success" is posted on
 * "update_user_info", and MineFragment answers by refetching the user.
 */
package com.belbezo.proxy.ui.main.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.BarUtils;
import com.belbezo.proxy.common.LiveDataBus;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belbezo.proxy.R;
import com.belbezo.proxy.binding.FragmentBuyBinding;
import com.belbezo.proxy.base.BaseFragment;
import com.belbezo.proxy.bean.BannerBean;
import com.belbezo.proxy.bean.BannersBean;
import com.belbezo.proxy.bean.BuyBean;
import com.belbezo.proxy.bean.OrderBean;
import com.belbezo.proxy.common.GoCode;
import com.belbezo.proxy.callback.CompleteListener;
import com.belbezo.proxy.home.HomeViewModelProxy;
import com.belbezo.proxy.order.OrderViewModelProxy;
import com.belbezo.proxy.ui.AlipayHelper;
import com.belbezo.proxy.ui.main.adapter.BuyAdapter;
import com.belbezo.proxy.ui.mine.adapter.ImageBannerAdapter;
import com.youth.banner.indicator.CircleIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * 购买
 */
public class BuyFragment extends BaseFragment<FragmentBuyBinding> {

    /**
     * Shared with mBuyAdapter and rewritten in place by showPackages and onPackageSelected.
     */
    private List<BuyBean> mBuyList = new ArrayList<>();
    /**
     * The package to pay for; it stays null until packages arrive or a cell is tapped, which the
     * pay button checks.
     */
    private BuyBean mBuy;
    private BuyAdapter mBuyAdapter;
    private OrderViewModelProxy orderViewModel = new OrderViewModelProxy();
    private HomeViewModelProxy homeViewModel = new HomeViewModelProxy();

    private final List<BannersBean> mBannerList = new ArrayList<>();

    @Override
    protected int getLayout() {
        return R.layout.fragment_buy;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        BarUtils.addMarginTopEqualStatusBarHeight(binding.statusBarView);
        binding.payButton.setOnClickListener(listener);
        // Six blank packages fill the grid, three rows of two, until buyListResult replaces them.
        for (int i = 0; i < 6; i++) {
            mBuyList.add(new BuyBean());
        }
        mBuyAdapter = new BuyAdapter(mBuyList);
        binding.recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        binding.recyclerView.setAdapter(mBuyAdapter);
        mBuyAdapter.setOnItemClickListener(this::onPackageSelected);

        binding.bannerView.addBannerLifecycleObserver(this).setAdapter(new ImageBannerAdapter(this.mBannerList))
                .setIndicator(new CircleIndicator(getActivity()))
                .setOnBannerListener(this::onBannerClick);

        // The loads start before their observers are attached below; LiveData still hands an
        // already-set value to an observer once it becomes active.
        homeViewModel.loadBanner("buy");
        orderViewModel.loadBuyList();
        getPackages();
        createOrder();
        getBanner();
        alipay();

        AlipayHelper.init(getActivity(), aliPayListener);
    }

    /**
     * Posted as "success" because MineFragment.userUpdate refetches the user only for that exact
     * string.
     */
    private final CompleteListener aliPayListener = () -> LiveDataBus.get().with("update_user_info").postValue("success");

    private void alipay() {
        orderViewModel.orderDetailResult.observe(this, data -> AlipayHelper.pay(data.getInfo()));
    }

    private void payOrder(OrderBean item) {
        // The order id is passed as a string, for example 42 becomes "42".
        orderViewModel.loadOrderDetail(item.getId() + "");
    }

    private void createOrder() {
        orderViewModel.createOrderResult.observe(this, this::payOrder);
    }

    private void showBanners(BannerBean bean) {
        // The list is replaced, not appended to, on each banner result, and only the buys part of
        // the result is used.
        mBannerList.clear();
        mBannerList.addAll(bean.getBuys());
        if (ObjectUtils.isEmpty(mBannerList)) {
            binding.bannerView.setVisibility(View.GONE);
        } else {
            binding.bannerView.setDatas(mBannerList);
        }
    }

    private void getBanner() {
        homeViewModel.bannerResult.observe(this, this::showBanners);
    }

    private void getPackages() {
        orderViewModel.buyListResult.observe(this, this::showPackages);
    }

    /**
     * The package the server flags as recommended, which is the cell drawn selected, else the
     * first becomes the current choice and its price is shown. An empty list leaves no choice.
     */
    private void showPackages(List<BuyBean> items) {
        mBuyList.clear();
        mBuyList.addAll(items);
        mBuy = null;
        for (BuyBean item : mBuyList) {
            // The first recommended package wins, otherwise the first package. For recommend
            // values 0, 1, 1 the loop takes item 0, swaps to item 1 and keeps it.
            if (mBuy == null || (item.getRecommend() == 1 && mBuy.getRecommend() != 1)) {
                mBuy = item;
            }
        }
        if (mBuy != null) {
            setMoney();
        }
        mBuyAdapter.setList(mBuyList);
    }

    private void onPackageSelected(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        // For a tap at position 2 of six cells, cell 2 gets recommend 1 and the other five get 0,
        // so one cell is drawn selected and its price is shown.
        for (int i = 0; i < mBuyList.size(); i++) {
            if (i == position) {
                mBuyList.get(position).setRecommend(1);
            } else {
                mBuyList.get(i).setRecommend(0);
            }
        }
        mBuy = mBuyList.get(position);
        setMoney();
        mBuyAdapter.notifyDataSetChanged();
    }

    private void onBannerClick(Object data, int position) {
        LogUtils.e("索引", position);
        // position indexes mBannerList, the list the banner was given.
        GoCode.toBanner(mBannerList.get(position));
    }

    public static BuyFragment newInstance() {
        Bundle args = new Bundle();
        BuyFragment fragment = new BuyFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 支付
     */
    @SuppressLint("NonConstantResourceId")
    private final View.OnClickListener listener = view -> {
        if (view.getId() == R.id.pay_button) {
            // isEmpty is true for null, so with no package chosen yet the toast shows instead of
            // an order being created.
            if (ObjectUtils.isEmpty(mBuy)) {
                ToastUtils.showShort("请选择套餐");
                return;
            }
            orderViewModel.createOrder(mBuy.getId());
        }
    };

    /**
     * 设置金额
     */
    private void setMoney() {
        binding.priceText.setText(mBuy.getPrice());
    }

}
