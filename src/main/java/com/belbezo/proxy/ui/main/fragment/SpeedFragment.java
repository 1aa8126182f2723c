package com.belbezo.proxy.ui.main.fragment;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.DebouncingUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.belbezo.proxy.base.BaseFragment;
import com.belbezo.proxy.bean.ServerLineBean;
import com.belbezo.proxy.binding.FragmentSpeedBinding;
import com.belbezo.proxy.common.CommConfig;
import com.belbezo.proxy.common.LiveDataBus;
import com.belbezo.proxy.storage.CountryCache;
import com.belbezo.proxy.storage.UserCache;
import com.belbezo.proxy.ui.line.activity.LineActivity;
import com.belbezo.proxy.ui.mode.activity.SpeedModeActivity;

import java.util.Random;

/**
 * Runs a staged connect display: speedOne plays the first animation, speedTwo plays the second for
 * a random 2 to 6 seconds, and speedThree shows the results. mConnectState is DISCONNECTED while
 * idle and CONNECTED once results are shown; no other value is assigned here.
 */
public class SpeedFragment extends BaseFragment<FragmentSpeedBinding> {
    private MyRunnable myRunnable;
    private BottomSheetBehavior mBottomSheetBehavior;
    private boolean isConnect = false;
    private ServerLineBean mLine;

    private int mConnectState = CommConfig.DISCONNECTED;
    private int countTime;

    private final Handler mHandler = new Handler();

    @SuppressLint("NonConstantResourceId")
    private final View.OnClickListener listener = v -> {
        // Every click first goes through DebouncingUtils.isValid with the view and 1000; when it returns false the
        // click is dropped.
        if (!DebouncingUtils.isValid(v, 1000)) {
            return;
        }
        switch (v.getId()) {
            case 2131231054:
                if (!NetworkUtils.isConnected()) {
                    ToastUtils.showShort("请检测网络连接");
                    return;
                }
                // The flow only starts once a line is known. mLine is set only by the
                // "select_line" observer, so until a line is picked this opens LineActivity
                // instead.
                if (ObjectUtils.isEmpty(mLine)) {
                    LineActivity.start(getActivity());
                    return;
                }
                // Only users with a VIP value above 0 get the animation chain; everyone else gets
                // a toast and the LiveDataBus post.
                if (UserCache.getInstance().getUser().getVip() > 0) {
                    speedOne();
                } else {
                    ToastUtils.showShort("请先充值");
                    LiveDataBus.get().with("no_update_app").postValue(1);
                }
                break;

            case 2131231055:
                // The toggle only works once results are shown, and flips the sheet between
                // expanded and collapsed.
                if (mConnectState == CommConfig.CONNECTED) {
                    mBottomSheetBehavior.setState(mBottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED
                            ? BottomSheetBehavior.STATE_COLLAPSED : BottomSheetBehavior.STATE_EXPANDED);
                }
                break;
            case 2131231082:
                disconnect();
                break;
            case 2131231401:
                // Line and mode can't be changed while isConnect is true. The countries are
                // fetched first when ObjectUtils.isEmpty reports the cached list.
                if (isConnect) {
                    ToastUtils.showShort("请先断开连接");
                    return;
                }
                if (ObjectUtils.isEmpty(CountryCache.getInstance().getCountries())) {
                    CountryCache.getInstance().fetchCountries();
                    return;
                }
                LineActivity.start(getActivity());
                break;
            case 2131231403:
                if (isConnect) {
                    ToastUtils.showShort("请先断开连接");
                    return;
                }
                SpeedModeActivity.start(getActivity());
                break;

        }
    };

    /**
     * Puts the screen back to idle. It resets mConnectState to DISCONNECTED before the sheet
     * collapses, so the callback leaves the toggle and detail views as set here.
     */
    private void disconnect() {
        upSpeedAnimUi(false);
        binding.speedLayout.speedTwoAnim.setVisibility(View.GONE);
        binding.speedLayout.speedFourAnim.setVisibility(View.GONE);
        mConnectState = CommConfig.DISCONNECTED;
        stopTimeCount();
        binding.speedLayout.disconnectButton.setVisibility(View.GONE);
        binding.stateLayout.delayText.setText("0");
        binding.stateLayout.delayMsText.setText("0");
        binding.stateLayout.downloadSpeedText.setText("0");
        binding.stateLayout.stateToggle.setVisibility(View.INVISIBLE);
        binding.stateLayout.detailLayout.setVisibility(View.INVISIBLE);
        mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
    }

    private void updateMode(Boolean isGlobal) {
        binding.speedLayout.modeText.setText(isGlobal ? "全局模式" : "智能模式");
    }

    private void updateLine(ServerLineBean line) {
        mLine = line;
        binding.speedLayout.lineText.setText(line.getName());
    }

    private void onSpeedAnimEnd(ValueAnimator animator) {
        // Acts only on the frame where the fraction is exactly 1, and only if DebouncingUtils.isValid allows the
        // "svga" key. Otherwise speedTwo is never reached and the chain stops on this step.
        if (animator.getAnimatedFraction() == 1 && DebouncingUtils.isValid("svga", 2000)) {
            binding.speedLayout.speedOneAnim.cancelAnimation();
            binding.speedLayout.speedOneAnim.removeAllUpdateListeners();
            binding.speedLayout.speedOneAnim.setVisibility(View.GONE);
            speedTwo();
        }
    }

    private void onLavAnimEnd() {
        // Same gate as onSpeedAnimEnd, under its own "lav" key. If it returns false, speedThree
        // and the result display never run.
        if (DebouncingUtils.isValid("lav", 2000)) {
            binding.speedLayout.speedTwoAnim.cancelAnimation();
            binding.speedLayout.speedTwoAnim.removeAllUpdateListeners();
            binding.speedLayout.speedTwoAnim.setVisibility(View.GONE);
            speedThree();
        }
    }

    public static SpeedFragment newInstance() {
        Bundle args = new Bundle();
        SpeedFragment fragment = new SpeedFragment();
        fragment.setArguments(args);
        return fragment;
    }
    private class MyRunnable implements Runnable {
        @Override
        public void run() {
            // Reposts itself before updating, so it ticks once a second until stopTimeCount
            // or onDestroyView removes it. The first run shows 00:00:00 because countTime
            // starts at 0.
            mHandler.postDelayed(this, 1000);
            String timeDuration = durationFormat(countTime);
            binding.speedLayout.durationText.setText(timeDuration);
            countTime++;
        }
    }

    private void refreshSpeedUi() {
        // Both observers are bound to this fragment's lifecycle. They feed the mode label and
        // mLine, and the connect click depends on mLine.
        LiveDataBus.get().with("is_global", Boolean.class).observe(this, this::updateMode);
        LiveDataBus.get().with("select_line", ServerLineBean.class).observe(this, this::updateLine);
    }

    @SuppressLint("DefaultLocale")
    private void showRandomData() {
        //速度
        Random random = new Random();
        // The figures are random, not measured. Speed is 70 to 89 and delay is 20 to 59, e.g.
        // nextInt(40) = 15 gives 35 and "35ms".
        int downSpeed = random.nextInt(20) + 70;
        binding.stateLayout.downloadSpeedText.setText(String.format("%d", downSpeed));
        int delay = random.nextInt(40) + 20;
        binding.stateLayout.delayText.setText(String.format("%d", delay));
        binding.stateLayout.delayMsText.setText(String.format("%dms", delay));
        binding.stateLayout.delayChart.setAverage(delay);
        binding.stateLayout.delayChart.refreshData();
        binding.stateLayout.delayChart.startAnimation();

        if (NetworkUtils.getNetworkType() == NetworkUtils.NetworkType.NETWORK_WIFI) {
            binding.stateLayout.networkText.setText("WIFI");
        } else {
            binding.stateLayout.networkText.setText(NetworkUtils.getNetworkOperatorName());
        }
        // Setting mConnectState to CONNECTED before expanding means the sheet callback treats the
        // expansion as showing results and marks the toggle unselected.
        mConnectState = CommConfig.CONNECTED;
        binding.stateLayout.detailLayout.setVisibility(View.VISIBLE);
        binding.stateLayout.delayChart.setVisibility(View.VISIBLE);
        binding.stateLayout.stateToggle.setVisibility(View.VISIBLE);
        mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        binding.speedLayout.disconnectButton.setVisibility(View.VISIBLE);
        startTimeCount();
    }

    private void speedOne() {
        upSpeedAnimUi(true);
        binding.speedLayout.speedFourAnim.setVisibility(View.GONE);
        binding.speedLayout.speedOneAnim.setAnimation("speed_one.json");
        binding.speedLayout.speedOneAnim.playAnimation();
        binding.speedLayout.speedOneAnim.addAnimatorUpdateListener(animation -> onSpeedAnimEnd(animation));
    }

    private void speedThree() {
        showRandomData();
        binding.speedLayout.speedFourAnim.setVisibility(View.VISIBLE);
        binding.speedLayout.speedFourAnim.setAnimation("speed_four.json");
        binding.speedLayout.speedFourAnim.playAnimation();
    }

    private void speedTwo() {
        Random random = new Random();
        // The delay is nextInt(5) + 2, so 2 to 6 seconds. For example, 3 gives 5 and onLavAnimEnd
        // runs after 5000 ms.
        int delSeconds = random.nextInt(5) + 2;
        binding.speedLayout.speedTwoAnim.setAnimation("speed_two.json");
        binding.speedLayout.speedTwoAnim.setVisibility(View.VISIBLE);
        binding.speedLayout.speedTwoAnim.playAnimation();
        mHandler.postDelayed(() -> onLavAnimEnd(), delSeconds * 1000);
    }

    private void startTimeCount() {
        // Stopping first keeps at most one MyRunnable posted and resets countTime to 0, so a
        // restart counts from zero.
        stopTimeCount();
        myRunnable = new MyRunnable();
        mHandler.postDelayed(myRunnable, 0);
    }

    private void stopTimeCount() {
        if (null != myRunnable) {
            mHandler.removeCallbacks(myRunnable);
        }
        countTime = 0;
    }

    private void upSpeedAnimUi(boolean running) {
        // True hides the connect button, shows the first animation and disables the line and mode
        // labels so they can't be tapped mid-run. False reverses all of this.
        binding.speedLayout.connectButton.setVisibility(running ? View.GONE : View.VISIBLE);
        binding.speedLayout.speedOneAnim.setVisibility(running ? View.VISIBLE : View.GONE);
        binding.speedLayout.lineText.setEnabled(!running);
        binding.speedLayout.modeText.setEnabled(!running);
    }

    @SuppressLint("DefaultLocale")
    public String durationFormat(Integer duration) {
        // Null, zero and negative values all give "00:00:00". Hours aren't capped: 3725 gives
        // 01:02:05 and 90000 gives 25:00:00.
        if (duration == null || duration < 1) {
            return "00:00:00";
        }
        int hours = duration / 3600;
        int minutes = (duration % 3600) / 60;
        int seconds = duration % 60;
        return String.format("%02d:%02d:%02d", hours, minutes, seconds);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        binding.speedLayout.lineText.setOnClickListener(listener);
        binding.speedLayout.modeText.setOnClickListener(listener);
        binding.speedLayout.connectButton.setOnClickListener(listener);
        binding.speedLayout.disconnectButton.setOnClickListener(listener);
        binding.stateLayout.stateToggle.setOnClickListener(listener);

        mBottomSheetBehavior = BottomSheetBehavior.from(binding.stateLayout.bottomSheet);
        mBottomSheetBehavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {

                // The sheet can only be dragged open once results are shown
                if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                    if (mConnectState != CommConfig.CONNECTED) {
                        mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                    }
                }
                // Collapsing or expanding only syncs the toggle and detail views while results are
                // shown; in the idle state disconnect has already set them.
                if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                    if (mConnectState == CommConfig.CONNECTED) {
                        binding.stateLayout.stateToggle.setSelected(true);
                        binding.stateLayout.detailLayout.setVisibility(View.INVISIBLE);
                    }
                }
                if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                    if (mConnectState == CommConfig.CONNECTED) {
                        binding.stateLayout.stateToggle.setSelected(false);
                        binding.stateLayout.detailLayout.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
            }
        });
        refreshSpeedUi();
    }

    @Override
    protected int getLayout() {
        return 2131427426;
    }

    @Override
    public void onDestroyView() {
        // The clock and a pending second stage go with the view they update.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

}
