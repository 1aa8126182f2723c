/*
 * Maps this app's layout resource ids to generated data-binding classes, and maps layout tag
 * strings back to resource ids. getDataBinder looks up the resource id in layoutIds to get a small
 * local number and switches on it. It then checks the root view's tag against the expected
 * "layout/<name>_0" string and constructs the matching binding class. getLayoutId runs the reverse
 * path, turning a tag into a resource id through the lazily built LayoutTagMap. The constants,
 * layoutIds, the switch cases and idsByTag each cover the same 39 layouts and must be edited
 * together when a layout is added or renamed.
 */
package com.belbezo.proxy;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belbezo.proxy.binding.ActivityAboutBinding;
import com.belbezo.proxy.binding.ActivityAccountInfoBinding;
import com.belbezo.proxy.binding.ActivitySpeeModeBinding;
import com.belbezo.proxy.binding.ActivityStartBinding;
import com.belbezo.proxy.binding.ActivityWebBinding;
import com.belbezo.proxy.binding.FragmentSmartBinding;
import com.belbezo.proxy.binding.FragmentSpeedBinding;
import com.belbezo.proxy.binding.ProfileFormBinding;
import com.belbezo.proxy.binding.TitledRecyclerBinding;
import com.belbezo.proxy.binding.ThreeTextLayoutBinding;
import com.belbezo.proxy.binding.BuyRecordItemLayoutBinding;
import com.belbezo.proxy.binding.EditListBinding;
import com.belbezo.proxy.binding.CheckAppItemBinding;
import com.belbezo.proxy.binding.CountryItemBinding;
import com.belbezo.proxy.binding.AddressFormBinding;
import com.belbezo.proxy.binding.TextPairItemBinding;
import com.belbezo.proxy.binding.ServerLineItemBinding;
import com.belbezo.proxy.binding.RecyclerLayoutBinding;
import com.belbezo.proxy.binding.ProfileBinding;
import com.belbezo.proxy.binding.MessageDetailBinding;
import com.belbezo.proxy.binding.ProfileFormBinding2;
import com.belbezo.proxy.binding.AvatarBinding;
import com.belbezo.proxy.binding.MineNameBinding;
import com.belbezo.proxy.binding.TabLayoutBinding;
import com.belbezo.proxy.binding.IconLabelBinding;
import com.belbezo.proxy.binding.ItemSmartBinding;
import com.belbezo.proxy.binding.ActivityMessageBinding;
import com.belbezo.proxy.binding.FragmentBuyBinding;
import com.belbezo.proxy.binding.LayoutSpeedBottomBinding;
import com.belbezo.proxy.binding.ActivityModifyPasswordBinding;
import com.belbezo.proxy.binding.FragmentGlobalBinding;
import com.belbezo.proxy.binding.LayoutSpeedTopBinding;
import com.belbezo.proxy.binding.ActivityRealFaceBinding;
import com.belbezo.proxy.binding.FragmentLineBinding;
import com.belbezo.proxy.binding.LayoutTitleViewBinding2;
import com.belbezo.proxy.binding.ActivityRegistBinding;
import com.belbezo.proxy.binding.FragmentMineBinding;
import com.belbezo.proxy.binding.ViewDialogLoadingBinding;
import com.belbezo.proxy.binding.ItemBuyBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The data-binding runtime calls these overrides. A null from getDataBinder or a 0 from
 * getLayoutId means the layout or tag is not one of the layouts listed in this class.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local ids run from 1 to 39 and none is 0. SparseIntArray.get returns 0 for a missing key, and
   * getDataBinder's localizedLayoutId > 0 test treats 0 as "not one of these layouts". A layout
   * numbered 0 could not be told apart from an unmapped one.
   */
  private static final int LAYOUT_ACTIVITYABOUT = 1;
  private static final int LAYOUT_ACTIVITYACCOUNTINFO = 2;
  private static final int LAYOUT_ACTIVITYBINDEMAIL = 3;
  private static final int LAYOUT_ACTIVITYBUYRECORD = 4;
  private static final int LAYOUT_ACTIVITYEDITAPP = 5;
  private static final int LAYOUT_ACTIVITYFORGETPASSWORD = 6;
  private static final int LAYOUT_ACTIVITYLINE = 7;
  private static final int LAYOUT_ACTIVITYLOGIN = 8;
  private static final int LAYOUT_ACTIVITYMAIN = 9;
  private static final int LAYOUT_ACTIVITYMESSAGE = 10;
  private static final int LAYOUT_ACTIVITYMODIFYPASSWORD = 11;
  private static final int LAYOUT_ACTIVITYREALFACE = 12;
  private static final int LAYOUT_ACTIVITYREGIST = 13;
  private static final int LAYOUT_ACTIVITYSPEEMODE = 14;
  private static final int LAYOUT_ACTIVITYSTART = 15;
  private static final int LAYOUT_ACTIVITYWEB = 16;
  private static final int LAYOUT_DIALOGAGREEMENT = 17;
  private static final int LAYOUT_DIALOGAPPUPDATE = 18;
  private static final int LAYOUT_DIALOGLINETIP = 19;
  private static final int LAYOUT_DIALOGSPEED = 20;
  private static final int LAYOUT_DIALOGSPEEDVIP = 21;
  private static final int LAYOUT_DIALOGWECHATFACE = 22;
  private static final int LAYOUT_FRAGMENTBUY = 23;
  private static final int LAYOUT_FRAGMENTGLOBAL = 24;
  private static final int LAYOUT_FRAGMENTLINE = 25;
  private static final int LAYOUT_FRAGMENTMINE = 26;
  private static final int LAYOUT_FRAGMENTSMART = 27;
  private static final int LAYOUT_FRAGMENTSPEED = 28;
  private static final int LAYOUT_ITEMBUY = 29;
  private static final int LAYOUT_ITEMBUYRECORD = 30;
  private static final int LAYOUT_ITEMCOUNTRYLINE = 31;
  private static final int LAYOUT_ITEMLINE = 32;
  private static final int LAYOUT_ITEMMESSAGE = 33;
  private static final int LAYOUT_ITEMMINE = 34;
  private static final int LAYOUT_ITEMSMART = 35;
  private static final int LAYOUT_LAYOUTSPEEDBOTTOM = 36;
  private static final int LAYOUT_LAYOUTSPEEDTOP = 37;
  private static final int LAYOUT_LAYOUTTITLEVIEW = 38;
  private static final int LAYOUT_VIEWDIALOGLOADING = 39;

  /**
   * Keys are R.layout resource ids and values are the local ids above. The capacity of 39 equals
   * the number of puts in the static block that follows.
   */
  private static final SparseIntArray layoutIds = new SparseIntArray(39);

  static {
    // Filled once, when the class is initialised. A layout missing from this block makes
    // getDataBinder return null for it, even if a switch case exists for it below.
    layoutIds.put(R.layout.activity_about, LAYOUT_ACTIVITYABOUT);
    layoutIds.put(R.layout.activity_account_info, LAYOUT_ACTIVITYACCOUNTINFO);
    layoutIds.put(R.layout.activity_bind_email, LAYOUT_ACTIVITYBINDEMAIL);
    layoutIds.put(R.layout.activity_buy_record, LAYOUT_ACTIVITYBUYRECORD);
    layoutIds.put(R.layout.activity_edit_app, LAYOUT_ACTIVITYEDITAPP);
    layoutIds.put(R.layout.activity_forgetpassword, LAYOUT_ACTIVITYFORGETPASSWORD);
    layoutIds.put(R.layout.activity_line, LAYOUT_ACTIVITYLINE);
    layoutIds.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    layoutIds.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    layoutIds.put(R.layout.activity_message, LAYOUT_ACTIVITYMESSAGE);
    layoutIds.put(R.layout.activity_modify_password, LAYOUT_ACTIVITYMODIFYPASSWORD);
    layoutIds.put(R.layout.activity_real_face, LAYOUT_ACTIVITYREALFACE);
    layoutIds.put(R.layout.activity_regist, LAYOUT_ACTIVITYREGIST);
    layoutIds.put(R.layout.activity_spee_mode, LAYOUT_ACTIVITYSPEEMODE);
    layoutIds.put(R.layout.activity_start, LAYOUT_ACTIVITYSTART);
    layoutIds.put(R.layout.activity_web, LAYOUT_ACTIVITYWEB);
    layoutIds.put(R.layout.dialog_agreement, LAYOUT_DIALOGAGREEMENT);
    layoutIds.put(R.layout.dialog_app_update, LAYOUT_DIALOGAPPUPDATE);
    layoutIds.put(R.layout.dialog_line_tip, LAYOUT_DIALOGLINETIP);
    layoutIds.put(R.layout.dialog_speed, LAYOUT_DIALOGSPEED);
    layoutIds.put(R.layout.dialog_speed_vip, LAYOUT_DIALOGSPEEDVIP);
    layoutIds.put(R.layout.dialog_wechat_face, LAYOUT_DIALOGWECHATFACE);
    layoutIds.put(R.layout.fragment_buy, LAYOUT_FRAGMENTBUY);
    layoutIds.put(R.layout.fragment_global, LAYOUT_FRAGMENTGLOBAL);
    layoutIds.put(R.layout.fragment_line, LAYOUT_FRAGMENTLINE);
    layoutIds.put(R.layout.fragment_mine, LAYOUT_FRAGMENTMINE);
    layoutIds.put(R.layout.fragment_smart, LAYOUT_FRAGMENTSMART);
    layoutIds.put(R.layout.fragment_speed, LAYOUT_FRAGMENTSPEED);
    layoutIds.put(R.layout.item_buy, LAYOUT_ITEMBUY);
    layoutIds.put(R.layout.item_buy_record, LAYOUT_ITEMBUYRECORD);
    layoutIds.put(R.layout.item_country_line, LAYOUT_ITEMCOUNTRYLINE);
    layoutIds.put(R.layout.item_line, LAYOUT_ITEMLINE);
    layoutIds.put(R.layout.item_message, LAYOUT_ITEMMESSAGE);
    layoutIds.put(R.layout.item_mine, LAYOUT_ITEMMINE);
    layoutIds.put(R.layout.item_smart, LAYOUT_ITEMSMART);
    layoutIds.put(R.layout.layout_speed_bottom, LAYOUT_LAYOUTSPEEDBOTTOM);
    layoutIds.put(R.layout.layout_speed_top, LAYOUT_LAYOUTSPEEDTOP);
    layoutIds.put(R.layout.layout_title_view, LAYOUT_LAYOUTTITLEVIEW);
    layoutIds.put(R.layout.view_dialog_loading, LAYOUT_VIEWDIALOGLOADING);
  }

  /**
   * Returns two library mappers: the androidx base-adapters mapper and the one from
   * com.chad.library. The data-binding runtime also consults the mappers in this list, so layouts
   * they own can be bound even though they are absent from layoutIds. A new list is built on every
   * call.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    return result;
  }

  /**
   * Resolves a layout with a single root view. Example: R.layout.item_buy gives local id 29, the
   * switch reaches LAYOUT_ITEMBUY, and a root tag of "layout/item_buy_0" yields new
   * ItemBuyBinding(component, view). An unknown resource id gives 0, skips the switch and returns
   * null. For a mapped layout, a null tag throws RuntimeException. A non-null tag that is not the
   * exact expected string throws IllegalArgumentException naming the layout and the received tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only for mapped layouts, so an untagged view of an unknown layout returns
      // null instead of throwing.
      final Object tag = view.getTag();
      // Every case matches against a string tag, so a view with no tag can never match and fails
      // here, before the switch.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only the "_0" tag string for its layout, and that same string must
      // appear in LayoutTagMap so getLayoutId can map it back. Every case either returns or
      // throws, so control never falls through into another case.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYABOUT: {
          // equals is called on the string literal, so any tag object can be compared; a tag of
          // another type, such as an Integer, never matches and reaches the throw below.
          if ("layout/activity_about_0".equals(tag)) {
            return new ActivityAboutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_about is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYACCOUNTINFO: {
          if ("layout/activity_account_info_0".equals(tag)) {
            return new ActivityAccountInfoBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_account_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBINDEMAIL: {
          if ("layout/activity_bind_email_0".equals(tag)) {
            // activity_bind_email is bound by ProfileFormBinding, whose name does not follow the
            // layout name, so renaming either side means updating this case by hand.
            return new ProfileFormBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_bind_email is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBUYRECORD: {
          if ("layout/activity_buy_record_0".equals(tag)) {
            // activity_buy_record returns TitledRecyclerBinding rather than a class named after
            // the layout.
            return new TitledRecyclerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_buy_record is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEDITAPP: {
          if ("layout/activity_edit_app_0".equals(tag)) {
            // activity_edit_app returns EditListBinding.
            return new EditListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_edit_app is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFORGETPASSWORD: {
          if ("layout/activity_forgetpassword_0".equals(tag)) {
            // activity_forgetpassword returns AddressFormBinding.
            return new AddressFormBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_forgetpassword is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLINE: {
          if ("layout/activity_line_0".equals(tag)) {
            // activity_line returns RecyclerLayoutBinding, while item_line further down returns
            // ServerLineItemBinding.
            return new RecyclerLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_line is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGIN: {
          if ("layout/activity_login_0".equals(tag)) {
            // activity_login returns ProfileFormBinding2, a separate class from the
            // ProfileFormBinding returned for activity_bind_email; each case constructs only its
            // own class.
            return new ProfileFormBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            // activity_main is bound by TabLayoutBinding.
            return new TabLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMESSAGE: {
          if ("layout/activity_message_0".equals(tag)) {
            return new ActivityMessageBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_message is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMODIFYPASSWORD: {
          if ("layout/activity_modify_password_0".equals(tag)) {
            return new ActivityModifyPasswordBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_modify_password is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREALFACE: {
          if ("layout/activity_real_face_0".equals(tag)) {
            return new ActivityRealFaceBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_real_face is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREGIST: {
          if ("layout/activity_regist_0".equals(tag)) {
            return new ActivityRegistBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_regist is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSPEEMODE: {
          if ("layout/activity_spee_mode_0".equals(tag)) {
            return new ActivitySpeeModeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_spee_mode is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSTART: {
          if ("layout/activity_start_0".equals(tag)) {
            return new ActivityStartBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_start is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWEB: {
          if ("layout/activity_web_0".equals(tag)) {
            return new ActivityWebBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_web is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGAGREEMENT: {
          if ("layout/dialog_agreement_0".equals(tag)) {
            // dialog_agreement returns ThreeTextLayoutBinding.
            return new ThreeTextLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_agreement is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGAPPUPDATE: {
          if ("layout/dialog_app_update_0".equals(tag)) {
            // dialog_app_update returns CheckAppItemBinding.
            return new CheckAppItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_app_update is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGLINETIP: {
          if ("layout/dialog_line_tip_0".equals(tag)) {
            // dialog_line_tip returns TextPairItemBinding.
            return new TextPairItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_line_tip is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSPEED: {
          if ("layout/dialog_speed_0".equals(tag)) {
            // dialog_speed returns ProfileBinding, and dialog_speed_vip below returns
            // AvatarBinding. Class names here do not mirror layout names, so trace a binding by
            // its layout tag, not by its class name.
            return new ProfileBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_speed is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSPEEDVIP: {
          if ("layout/dialog_speed_vip_0".equals(tag)) {
            return new AvatarBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_speed_vip is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGWECHATFACE: {
          if ("layout/dialog_wechat_face_0".equals(tag)) {
            // dialog_wechat_face returns IconLabelBinding.
            return new IconLabelBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_wechat_face is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBUY: {
          if ("layout/fragment_buy_0".equals(tag)) {
            return new FragmentBuyBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_buy is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTGLOBAL: {
          if ("layout/fragment_global_0".equals(tag)) {
            return new FragmentGlobalBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_global is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLINE: {
          if ("layout/fragment_line_0".equals(tag)) {
            return new FragmentLineBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_line is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMINE: {
          if ("layout/fragment_mine_0".equals(tag)) {
            return new FragmentMineBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mine is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSMART: {
          if ("layout/fragment_smart_0".equals(tag)) {
            return new FragmentSmartBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_smart is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSPEED: {
          if ("layout/fragment_speed_0".equals(tag)) {
            return new FragmentSpeedBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_speed is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMBUY: {
          if ("layout/item_buy_0".equals(tag)) {
            return new ItemBuyBinding(component, view);
          }
          // Example: a view tagged "layout/item_line_0" passed with R.layout.item_buy ends here.
          // The message reports item_buy's tag as invalid and echoes the received item_line tag.
          throw new IllegalArgumentException("The tag for item_buy is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMBUYRECORD: {
          if ("layout/item_buy_record_0".equals(tag)) {
            // item_buy_record returns BuyRecordItemLayoutBinding.
            return new BuyRecordItemLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_buy_record is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCOUNTRYLINE: {
          if ("layout/item_country_line_0".equals(tag)) {
            // item_country_line returns CountryItemBinding.
            return new CountryItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_country_line is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLINE: {
          if ("layout/item_line_0".equals(tag)) {
            return new ServerLineItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_line is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMESSAGE: {
          if ("layout/item_message_0".equals(tag)) {
            // item_message returns MessageDetailBinding.
            return new MessageDetailBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_message is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMINE: {
          if ("layout/item_mine_0".equals(tag)) {
            // item_mine returns MineNameBinding.
            return new MineNameBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_mine is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSMART: {
          if ("layout/item_smart_0".equals(tag)) {
            return new ItemSmartBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_smart is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTSPEEDBOTTOM: {
          if ("layout/layout_speed_bottom_0".equals(tag)) {
            return new LayoutSpeedBottomBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_speed_bottom is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTSPEEDTOP: {
          if ("layout/layout_speed_top_0".equals(tag)) {
            return new LayoutSpeedTopBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_speed_top is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTTITLEVIEW: {
          if ("layout/layout_title_view_0".equals(tag)) {
            // layout_title_view returns LayoutTitleViewBinding2; no case in this switch returns a
            // class named LayoutTitleViewBinding.
            return new LayoutTitleViewBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_title_view is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWDIALOGLOADING: {
          if ("layout/view_dialog_loading_0".equals(tag)) {
            return new ViewDialogLoadingBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_dialog_loading is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutId is not in layoutIds, because every mapped case has already
    // returned or thrown.
    return null;
  }

  /**
   * Resolves a layout whose root is several views, using the first view's tag. A null or empty
   * array returns null before any lookup. For a mapped layout the tag must be non-null, but the
   * switch has no cases, so a mapped layout with a tagged first view still returns null. None of
   * the 39 layouts is bound through this path.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] is read; the remaining views in the array are not examined.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Reverse lookup from a root-view tag to a resource id. Example: "layout/fragment_mine_0"
   * returns R.layout.fragment_mine. A null tag, an unknown string or a tag with another suffix,
   * such as "_1", returns 0, the same value that means a miss in layoutIds.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // First use of LayoutTagMap triggers its class initialisation, so the HashMap is built only if
    // a tag lookup ever happens. The JVM runs that static block once, even when the first calls
    // are concurrent.
    Integer tmpVal = LayoutTagMap.idsByTag.get(tag);
    // A missing key gives null from get, which is turned into 0 here instead of being unboxed,
    // which would throw NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  // No binding-variable names are resolved by this mapper.
  @Override
  public String convertBrIdToString(int localId) {
    return null;
  }

  /**
   * Keys are the same "layout/<name>_0" literals that getDataBinder checks, and values are the
   * R.layout ids used as keys in layoutIds. Example: "layout/activity_web_0" gives
   * R.layout.activity_web, which layoutIds maps to 16, LAYOUT_ACTIVITYWEB.
   */
  private static class LayoutTagMap {

    /**
     * HashMap rounds the requested 39 up to a 64-slot table with a resize threshold of 48, so the
     * 39 puts below do not trigger a resize.
     */
    static final HashMap<String, Integer> idsByTag = new HashMap<String, Integer>(39);

    static {
      // Each key must appear once; a second put with the same tag would silently replace the
      // earlier resource id.
      idsByTag.put("layout/activity_about_0", R.layout.activity_about);
      idsByTag.put("layout/activity_account_info_0", R.layout.activity_account_info);
      idsByTag.put("layout/activity_bind_email_0", R.layout.activity_bind_email);
      idsByTag.put("layout/activity_buy_record_0", R.layout.activity_buy_record);
      idsByTag.put("layout/activity_edit_app_0", R.layout.activity_edit_app);
      idsByTag.put("layout/activity_forgetpassword_0", R.layout.activity_forgetpassword);
      idsByTag.put("layout/activity_line_0", R.layout.activity_line);
      idsByTag.put("layout/activity_login_0", R.layout.activity_login);
      idsByTag.put("layout/activity_main_0", R.layout.activity_main);
      idsByTag.put("layout/activity_message_0", R.layout.activity_message);
      idsByTag.put("layout/activity_modify_password_0", R.layout.activity_modify_password);
      idsByTag.put("layout/activity_real_face_0", R.layout.activity_real_face);
      idsByTag.put("layout/activity_regist_0", R.layout.activity_regist);
      idsByTag.put("layout/activity_spee_mode_0", R.layout.activity_spee_mode);
      idsByTag.put("layout/activity_start_0", R.layout.activity_start);
      idsByTag.put("layout/activity_web_0", R.layout.activity_web);
      idsByTag.put("layout/dialog_agreement_0", R.layout.dialog_agreement);
      idsByTag.put("layout/dialog_app_update_0", R.layout.dialog_app_update);
      idsByTag.put("layout/dialog_line_tip_0", R.layout.dialog_line_tip);
      idsByTag.put("layout/dialog_speed_0", R.layout.dialog_speed);
      idsByTag.put("layout/dialog_speed_vip_0", R.layout.dialog_speed_vip);
      idsByTag.put("layout/dialog_wechat_face_0", R.layout.dialog_wechat_face);
      idsByTag.put("layout/fragment_buy_0", R.layout.fragment_buy);
      idsByTag.put("layout/fragment_global_0", R.layout.fragment_global);
      idsByTag.put("layout/fragment_line_0", R.layout.fragment_line);
      idsByTag.put("layout/fragment_mine_0", R.layout.fragment_mine);
      idsByTag.put("layout/fragment_smart_0", R.layout.fragment_smart);
      idsByTag.put("layout/fragment_speed_0", R.layout.fragment_speed);
      idsByTag.put("layout/item_buy_0", R.layout.item_buy);
      idsByTag.put("layout/item_buy_record_0", R.layout.item_buy_record);
      idsByTag.put("layout/item_country_line_0", R.layout.item_country_line);
      idsByTag.put("layout/item_line_0", R.layout.item_line);
      idsByTag.put("layout/item_message_0", R.layout.item_message);
      idsByTag.put("layout/item_mine_0", R.layout.item_mine);
      idsByTag.put("layout/item_smart_0", R.layout.item_smart);
      idsByTag.put("layout/layout_speed_bottom_0", R.layout.layout_speed_bottom);
      idsByTag.put("layout/layout_speed_top_0", R.layout.layout_speed_top);
      idsByTag.put("layout/layout_title_view_0", R.layout.layout_title_view);
      idsByTag.put("layout/view_dialog_loading_0", R.layout.view_dialog_loading);
    }
  }
}
