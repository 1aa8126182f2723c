/*
 * String keys, some used as fragment tags, and static helpers that open a browser, show the app's
 * dialog fragments and route banner clicks. Each dialog helper uses its key as the fragment tag
 * and first asks the activity's FragmentManager for a fragment with that tag, so a second call
 * while that dialog is already added does nothing. toBanner either posts a tab index on the
 * BusCode.MAIN_NUM channel or opens the banner's link in the browser.
 */
package com.belbezo.proxy.common;

import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.belbezo.proxy.bean.BannersBean;
import com.belbezo.proxy.bean.CheckAppBean;
import com.belbezo.proxy.ui.agreement.dialog.AgreementDialog;
import com.belbezo.proxy.ui.line.dialog.LineTipDialog;
import com.belbezo.proxy.ui.main.dialog.AdSpeedDialog;
import com.belbezo.proxy.ui.main.dialog.FaceDialog;
import com.belbezo.proxy.ui.main.dialog.VelocityDialog;
import com.belbezo.proxy.ui.update.dialog.UpdateAppDialog;

public class GoCode {

    public final static String AGREEMENT = "agreement";

    public final static String USER_ID = "user_id";
    public final static String LINE_TIP = "line_tip";

    public final static String BEAN = "bean";
    public final static String CLEAR_DELETE = "clear_delete";

    public final static String VELOCITY = "velocity";

    // 广告测速弹框
    public final static String SPEED_VIP = "speed_vip";

    public final static String WECHAT_FACE = "wecht_face";

    public final static String APP_UPDATE = "app_update";
    public final static String STRING = "string";
    public final static String BOOLEAN = "boolean";
    public final static String INT = "int";
    public final static String INDEX = "index";
    public final static String ID = "id";
    public final static String TYPE = "type";

    // App 更新对话框
    public final static String UPDATE_APP = "update_app";

    //到浏览器打开页面
    public static void goBrowser(String url){
        // An implicit ACTION_VIEW intent started from the current top activity; the URL is parsed
        // as given, and if no installed app can handle it, startActivity throws
        // ActivityNotFoundException.
        Intent intent= new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        ActivityUtils.getTopActivity().startActivity(intent);
    }

    public static void goVelocityDialog(FragmentActivity activity, String text) {

        FragmentManager fm = activity.getSupportFragmentManager();
        // The same tag must be passed to both findFragmentByTag and show(), or the duplicate check
        // never matches and repeated taps stack dialogs.
        if (fm.findFragmentByTag(GoCode.VELOCITY) == null) {
            VelocityDialog.newInstance(text).show(fm, GoCode.VELOCITY);
        }
    }

    public static void showAdSpeedDialog(FragmentActivity activity) {
        FragmentManager fm = activity.getSupportFragmentManager();
        if (fm.findFragmentByTag(GoCode.SPEED_VIP) == null) {
            AdSpeedDialog.newInstance().show(fm, GoCode.SPEED_VIP);
        }
    }

    public static void updateAppDialog(FragmentActivity activity, CheckAppBean bean) {
        FragmentManager fm = activity.getSupportFragmentManager();
        if (fm.findFragmentByTag(GoCode.UPDATE_APP) == null) {
            UpdateAppDialog.newInstance(bean).show(fm, GoCode.UPDATE_APP);
        }
    }

    public static void showFaceDialog(FragmentActivity activity){
        FragmentManager fm = activity.getSupportFragmentManager();
        if (fm.findFragmentByTag(GoCode.WECHAT_FACE) == null) {
            FaceDialog.newInstance().show(fm, GoCode.WECHAT_FACE);
        }
    }

    //线路提示弹框
    public static void showLineTipDialog(FragmentActivity activity){
        FragmentManager fm = activity.getSupportFragmentManager();
        if (fm.findFragmentByTag(GoCode.LINE_TIP) == null) {
            LineTipDialog.newInstance().show(fm, GoCode.LINE_TIP);
        }
    }

    //同意协议弹出的对话框
    public static void showAgreementDialog(FragmentActivity activity) {
        FragmentManager fm = activity.getSupportFragmentManager();
        if (fm.findFragmentByTag(GoCode.AGREEMENT) == null) {
            AgreementDialog.newInstance().show(fm, GoCode.AGREEMENT);
        }
    }

    //Banner跳转
    public static void toBanner(BannersBean bannersBean){
        // A null bean is ignored.
        if(ObjectUtils.isNotEmpty(bannersBean)){
            //跳转功能页面
            if(bannersBean.getLinkType() == 1){
                // linkType 1 targets a tab inside the app, and position 0 returns without posting;
                // any other linkType is treated as an outside link.
                if(bannersBean.getLinkPosition() == 0){
                    return;
                }
                int linkPosition = bannersBean.getLinkPosition();
                // Positions map to different tab indexes: 1 posts 1, 2 posts 0 and 3 posts 2, so a
                // banner with linkPosition 2 selects index 0. Any other position posts nothing.
                if(linkPosition == 1){
                    LiveDataBus.get().with(BusCode.MAIN_NUM).postValue(1);
                }
                if(linkPosition == 2){
                    LiveDataBus.get().with(BusCode.MAIN_NUM).postValue(0);
                }
                if(linkPosition == 3){
                    LiveDataBus.get().with(BusCode.MAIN_NUM).postValue(2);
                }
            }else{
                //跳到第三方链接
                if(ObjectUtils.isNotEmpty(bannersBean.getParam())){
                    // param holds the URL; an outside-link banner with an empty param does
                    // nothing.
                    goBrowser(bannersBean.getParam());
                }
            }
        }
    }
}
