/*
 * Maps this app's Android layout resource ids to data-binding classes, so that a view tree
 * inflated from one of its layouts can be wrapped in its binding object. A caller passes a layout
 * id. A static SparseIntArray turns that id into a small private number from 1 to 59. A switch on
 * that number then checks the root view's tag string and builds the matching BindingImpl. Two
 * nested holder classes answer the reverse lookup from tag string to layout id and the lookup from
 * binding-variable id to name. collectDependencies returns two further mappers, one from
 * androidx.databinding.library.baseAdapters and one from com.chad.library, for layouts this class
 * does not list.
 */
package com.jallenia.clear;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jallenia.clear.databinding.ActivityAboutUsBindingImpl;
import com.jallenia.clear.databinding.ActivityAnimatedTransitionsBindingImpl;
import com.jallenia.clear.databinding.ActivityApkCleanerBindingImpl;
import com.jallenia.clear.databinding.ActivityAppUninstallBindingImpl;
import com.jallenia.clear.databinding.ActivityBatteryOptimizeAppListBindingImpl;
import com.jallenia.clear.databinding.ActivityBirthdayBindingImpl;
import com.jallenia.clear.databinding.ActivityCurrencyBindingImpl;
import com.jallenia.clear.databinding.ActivityDepthClearBindingImpl;
import com.jallenia.clear.databinding.ActivityDeviceDetailsBindingImpl;
import com.jallenia.clear.databinding.ActivityDocumentBindingImpl;
import com.jallenia.clear.databinding.ActivityFeedbackBindingImpl;
import com.jallenia.clear.databinding.ActivityImageListBindingImpl;
import com.jallenia.clear.databinding.ActivityLoanBindingImpl;
import com.jallenia.clear.databinding.ActivityLoanCountBindingImpl;
import com.jallenia.clear.databinding.ActivityLoanRateBindingImpl;
import com.jallenia.clear.databinding.ActivityMainBindingImpl;
import com.jallenia.clear.databinding.ActivityMainDepthClearBindingImpl;
import com.jallenia.clear.databinding.ActivityMainVideoClearBindingImpl;
import com.jallenia.clear.databinding.ActivityMusicBindingImpl;
import com.jallenia.clear.databinding.ActivityNotificationManagerBindingImpl;
import com.jallenia.clear.databinding.ActivityPermissionAppListBindingImpl;
import com.jallenia.clear.databinding.ActivityPermissionGuideBindingImpl;
import com.jallenia.clear.databinding.ActivityPermissionListBindingImpl;
import com.jallenia.clear.databinding.ActivityPhoneBindingImpl;
import com.jallenia.clear.databinding.ActivityPictureSimilarBindingImpl;
import com.jallenia.clear.databinding.ActivityPolicySettingBindingImpl;
import com.jallenia.clear.databinding.ActivityPowerCoolingAnimationBindingImpl;
import com.jallenia.clear.databinding.ActivityPowerSplashBindingImpl;
import com.jallenia.clear.databinding.ActivityQqclearBindingImpl;
import com.jallenia.clear.databinding.ActivityQqclearDepthBindingImpl;
import com.jallenia.clear.databinding.ActivityRedPacketBindingImpl;
import com.jallenia.clear.databinding.ActivityRedPacketRuleBindingImpl;
import com.jallenia.clear.databinding.ActivityResultBindingImpl;
import com.jallenia.clear.databinding.ActivitySlimmingDownBindingImpl;
import com.jallenia.clear.databinding.ActivitySolar2lunarBindingImpl;
import com.jallenia.clear.databinding.ActivityTodayGasPriceBindingImpl;
import com.jallenia.clear.databinding.ActivityTranslateBindingImpl;
import com.jallenia.clear.databinding.ActivityTrashDetailBindingImpl;
import com.jallenia.clear.databinding.ActivityUninstallAppListBindingImpl;
import com.jallenia.clear.databinding.ActivityUnitConvertBindingImpl;
import com.jallenia.clear.databinding.ActivityUserSettingsBindingImpl;
import com.jallenia.clear.databinding.ActivityVideoBindingImpl;
import com.jallenia.clear.databinding.ActivityWebUtilBindingImpl;
import com.jallenia.clear.databinding.ActivityWxBindingImpl;
import com.jallenia.clear.databinding.ActivityWxclearBindingImpl;
import com.jallenia.clear.databinding.ActivityWxclearDepthBindingImpl;
import com.jallenia.clear.databinding.DialogLoadingBindingImpl;
import com.jallenia.clear.databinding.DialogMoneyBindingImpl;
import com.jallenia.clear.databinding.FragmentDepthImageBindingImpl;
import com.jallenia.clear.databinding.FragmentHeadlineBindingImpl;
import com.jallenia.clear.databinding.FragmentMainBindingImpl;
import com.jallenia.clear.databinding.FragmentMainTopTypeBindingImpl;
import com.jallenia.clear.databinding.FragmentPhoneSpeedUpBindingImpl;
import com.jallenia.clear.databinding.FragmentPhoneTrashClearBindingImpl;
import com.jallenia.clear.databinding.FragmentTrafficRestrictionBindingImpl;
import com.jallenia.clear.databinding.FragmentUserBindingImpl;
import com.jallenia.clear.databinding.LayoutAlbumBindingImpl;
import com.jallenia.clear.databinding.LayoutApkFunctionBindingImpl;
import com.jallenia.clear.databinding.LayoutAppUninstallBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Implements the abstract lookups of DataBinderMapper. Every table here is static and filled once
 * when the class is initialized. Instances therefore carry no fields of their own, and any number
 * of them give the same answers.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Private layout numbers run densely from 1 to 59, in the same order as the imports. None of
   * them is 0, because SparseIntArray.get returns 0 for a missing key and getDataBinder reads 0 as
   * "not one of these layouts". A new layout needs four things: a fresh number here, a put in the
   * static block, a case in a getDataBinder switch and a tag entry in InnerLayoutIdLookup. Leaving
   * one out makes its binding unreachable or its tag lookup return 0.
   */
  private static final int LAYOUT_ACTIVITYABOUTUS = 1;

  private static final int LAYOUT_ACTIVITYANIMATEDTRANSITIONS = 2;

  private static final int LAYOUT_ACTIVITYAPKCLEANER = 3;

  private static final int LAYOUT_ACTIVITYAPPUNINSTALL = 4;

  private static final int LAYOUT_ACTIVITYBATTERYOPTIMIZEAPPLIST = 5;

  private static final int LAYOUT_ACTIVITYBIRTHDAY = 6;

  private static final int LAYOUT_ACTIVITYCURRENCY = 7;

  private static final int LAYOUT_ACTIVITYDEPTHCLEAR = 8;

  private static final int LAYOUT_ACTIVITYDEVICEDETAILS = 9;

  private static final int LAYOUT_ACTIVITYDOCUMENT = 10;

  private static final int LAYOUT_ACTIVITYFEEDBACK = 11;

  private static final int LAYOUT_ACTIVITYIMAGELIST = 12;

  /**
   * activity_loan, activity_loan_count and activity_loan_rate are three separate layouts with
   * numbers 13, 14 and 15, each with its own case and tag.
   */
  private static final int LAYOUT_ACTIVITYLOAN = 13;

  private static final int LAYOUT_ACTIVITYLOANCOUNT = 14;

  private static final int LAYOUT_ACTIVITYLOANRATE = 15;

  /**
   * Number 16 is the highest one handled by the first switch in getDataBinder. Every higher number
   * passes through that switch without a matching case.
   */
  private static final int LAYOUT_ACTIVITYMAIN = 16;

  /**
   * Number 17 opens the second switch in getDataBinder, which covers 17 through 59.
   */
  private static final int LAYOUT_ACTIVITYMAINDEPTHCLEAR = 17;

  private static final int LAYOUT_ACTIVITYMAINVIDEOCLEAR = 18;

  private static final int LAYOUT_ACTIVITYMUSIC = 19;

  private static final int LAYOUT_ACTIVITYNOTIFICATIONMANAGER = 20;

  private static final int LAYOUT_ACTIVITYPERMISSIONAPPLIST = 21;

  private static final int LAYOUT_ACTIVITYPERMISSIONGUIDE = 22;

  private static final int LAYOUT_ACTIVITYPERMISSIONLIST = 23;

  private static final int LAYOUT_ACTIVITYPHONE = 24;

  private static final int LAYOUT_ACTIVITYPICTURESIMILAR = 25;

  private static final int LAYOUT_ACTIVITYPOLICYSETTING = 26;

  private static final int LAYOUT_ACTIVITYPOWERCOOLINGANIMATION = 27;

  private static final int LAYOUT_ACTIVITYPOWERSPLASH = 28;

  private static final int LAYOUT_ACTIVITYQQCLEAR = 29;

  private static final int LAYOUT_ACTIVITYQQCLEARDEPTH = 30;

  private static final int LAYOUT_ACTIVITYREDPACKET = 31;

  private static final int LAYOUT_ACTIVITYREDPACKETRULE = 32;

  private static final int LAYOUT_ACTIVITYRESULT = 33;

  private static final int LAYOUT_ACTIVITYSLIMMINGDOWN = 34;

  private static final int LAYOUT_ACTIVITYSOLAR2LUNAR = 35;

  private static final int LAYOUT_ACTIVITYTODAYGASPRICE = 36;

  private static final int LAYOUT_ACTIVITYTRANSLATE = 37;

  private static final int LAYOUT_ACTIVITYTRASHDETAIL = 38;

  private static final int LAYOUT_ACTIVITYUNINSTALLAPPLIST = 39;

  private static final int LAYOUT_ACTIVITYUNITCONVERT = 40;

  private static final int LAYOUT_ACTIVITYUSERSETTINGS = 41;

  private static final int LAYOUT_ACTIVITYVIDEO = 42;

  private static final int LAYOUT_ACTIVITYWEBUTIL = 43;

  private static final int LAYOUT_ACTIVITYWX = 44;

  private static final int LAYOUT_ACTIVITYWXCLEAR = 45;

  private static final int LAYOUT_ACTIVITYWXCLEARDEPTH = 46;

  /**
   * Numbers 47 and 48 belong to dialog layouts. Their bindings come from the same tag check that
   * the activity layouts use.
   */
  private static final int LAYOUT_DIALOGLOADING = 47;

  private static final int LAYOUT_DIALOGMONEY = 48;

  /**
   * Fragment layouts take numbers 49 through 56.
   */
  private static final int LAYOUT_FRAGMENTDEPTHIMAGE = 49;

  private static final int LAYOUT_FRAGMENTHEADLINE = 50;

  private static final int LAYOUT_FRAGMENTMAIN = 51;

  private static final int LAYOUT_FRAGMENTMAINTOPTYPE = 52;

  private static final int LAYOUT_FRAGMENTPHONESPEEDUP = 53;

  private static final int LAYOUT_FRAGMENTPHONETRASHCLEAR = 54;

  private static final int LAYOUT_FRAGMENTTRAFFICRESTRICTION = 55;

  private static final int LAYOUT_FRAGMENTUSER = 56;

  /**
   * The three layout_ entries, 57 to 59, close the range. 59 also equals the initial capacity
   * given to both lookup tables.
   */
  private static final int LAYOUT_LAYOUTALBUM = 57;

  private static final int LAYOUT_LAYOUTAPKFUNCTION = 58;

  private static final int LAYOUT_LAYOUTAPPUNINSTALL = 59;

  /**
   * Keyed by R.layout resource id, valued by the private number above. The capacity of 59 matches
   * the number of puts in the static block, so the array is sized for every entry from the start.
   * Only getDataBinder reads it, and any id not put here reads back as 0.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(59);

  static {
    // Runs once during class initialization, before any method of the class can run, so
    // getDataBinder never sees a partly filled table. The order of the puts does not affect
    // lookups, because SparseIntArray keeps its keys sorted and searches them.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_about_us, LAYOUT_ACTIVITYABOUTUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_animated_transitions, LAYOUT_ACTIVITYANIMATEDTRANSITIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_apk_cleaner, LAYOUT_ACTIVITYAPKCLEANER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_app_uninstall, LAYOUT_ACTIVITYAPPUNINSTALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_battery_optimize_app_list, LAYOUT_ACTIVITYBATTERYOPTIMIZEAPPLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_birthday, LAYOUT_ACTIVITYBIRTHDAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_currency, LAYOUT_ACTIVITYCURRENCY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_depth_clear, LAYOUT_ACTIVITYDEPTHCLEAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_device_details, LAYOUT_ACTIVITYDEVICEDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_document, LAYOUT_ACTIVITYDOCUMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_feedback, LAYOUT_ACTIVITYFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_image_list, LAYOUT_ACTIVITYIMAGELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_loan, LAYOUT_ACTIVITYLOAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_loan_count, LAYOUT_ACTIVITYLOANCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_loan_rate, LAYOUT_ACTIVITYLOANRATE);
    // Example: a call with R.layout.activity_main reads back 16 from this entry, which selects the
    // last case of the first switch.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main_depth_clear, LAYOUT_ACTIVITYMAINDEPTHCLEAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main_video_clear, LAYOUT_ACTIVITYMAINVIDEOCLEAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_music, LAYOUT_ACTIVITYMUSIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_notification_manager, LAYOUT_ACTIVITYNOTIFICATIONMANAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_permission_app_list, LAYOUT_ACTIVITYPERMISSIONAPPLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_permission_guide, LAYOUT_ACTIVITYPERMISSIONGUIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_permission_list, LAYOUT_ACTIVITYPERMISSIONLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_phone, LAYOUT_ACTIVITYPHONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_picture_similar, LAYOUT_ACTIVITYPICTURESIMILAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_policy_setting, LAYOUT_ACTIVITYPOLICYSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_power_cooling_animation, LAYOUT_ACTIVITYPOWERCOOLINGANIMATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_power_splash, LAYOUT_ACTIVITYPOWERSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_qqclear, LAYOUT_ACTIVITYQQCLEAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_qqclear_depth, LAYOUT_ACTIVITYQQCLEARDEPTH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_red_packet, LAYOUT_ACTIVITYREDPACKET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_red_packet_rule, LAYOUT_ACTIVITYREDPACKETRULE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_result, LAYOUT_ACTIVITYRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_slimming_down, LAYOUT_ACTIVITYSLIMMINGDOWN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_solar2lunar, LAYOUT_ACTIVITYSOLAR2LUNAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_today_gas_price, LAYOUT_ACTIVITYTODAYGASPRICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_translate, LAYOUT_ACTIVITYTRANSLATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_trash_detail, LAYOUT_ACTIVITYTRASHDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_uninstall_app_list, LAYOUT_ACTIVITYUNINSTALLAPPLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_unit_convert, LAYOUT_ACTIVITYUNITCONVERT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_user_settings, LAYOUT_ACTIVITYUSERSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_video, LAYOUT_ACTIVITYVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_web_util, LAYOUT_ACTIVITYWEBUTIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_wx, LAYOUT_ACTIVITYWX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_wxclear, LAYOUT_ACTIVITYWXCLEAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_wxclear_depth, LAYOUT_ACTIVITYWXCLEARDEPTH);
    // Dialog layouts are registered exactly like activities. Only the private number decides which
    // case handles them.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_loading, LAYOUT_DIALOGLOADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_money, LAYOUT_DIALOGMONEY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_depth_image, LAYOUT_FRAGMENTDEPTHIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_headline, LAYOUT_FRAGMENTHEADLINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_main, LAYOUT_FRAGMENTMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_main_top_type, LAYOUT_FRAGMENTMAINTOPTYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_phone_speed_up, LAYOUT_FRAGMENTPHONESPEEDUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_phone_trash_clear, LAYOUT_FRAGMENTPHONETRASHCLEAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_traffic_restriction, LAYOUT_FRAGMENTTRAFFICRESTRICTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_user, LAYOUT_FRAGMENTUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_album, LAYOUT_LAYOUTALBUM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_apk_function, LAYOUT_LAYOUTAPKFUNCTION);
    // Last entry. After it, the table holds 59 pairs, one for each private number.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_app_uninstall, LAYOUT_LAYOUTAPPUNINSTALL);
  }

  /**
   * Builds the binding for a layout with a single root view in three steps. It translates layoutId
   * to a private number, rejects a root view without a tag, and requires the tag to equal the
   * exact string for that layout before constructing its BindingImpl from the given component and
   * view. A layoutId not in the table returns null without the view's tag ever being read.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A result of 0 means the id is not one of the 59 layouts in the table.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // The guard on a positive number skips both the tag read and the switch for unknown ids.
    if(localizedLayoutId > 0) {
      // The tag is read only after the id is known. A foreign layout whose root has no tag
      // therefore still gets null instead of an exception.
      final Object tag = view.getTag();
      // A known layout whose root has no tag cannot be matched to any expected string. It fails at
      // once with a RuntimeException rather than returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Only numbers 1 to 16 have cases here, and every case either returns a binding or throws.
      // Control reaches the second block below only for numbers 17 to 59.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYABOUTUS: {
          // equals is called on the literal, and a null tag was already rejected. A tag of another
          // type, or any other string, never matches.
          if ("layout/activity_about_us_0".equals(tag)) {
            // The component is passed straight to the binding constructor. This method does not
            // examine it.
            return new ActivityAboutUsBindingImpl(component, view);
          }
          // A mismatched tag is treated as an error, not as a null result. The layout id named
          // activity_about_us, but the view's tag says something else. The message carries the
          // received tag for diagnosis.
          throw new IllegalArgumentException("The tag for activity_about_us is invalid. Received: " + tag);
        }
        // Every remaining case follows the same pattern: one expected tag string, one binding
        // class, and one exception message naming the layout.
        case  LAYOUT_ACTIVITYANIMATEDTRANSITIONS: {
          if ("layout/activity_animated_transitions_0".equals(tag)) {
            return new ActivityAnimatedTransitionsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_animated_transitions is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYAPKCLEANER: {
          if ("layout/activity_apk_cleaner_0".equals(tag)) {
            return new ActivityApkCleanerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_apk_cleaner is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYAPPUNINSTALL: {
          if ("layout/activity_app_uninstall_0".equals(tag)) {
            return new ActivityAppUninstallBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_app_uninstall is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBATTERYOPTIMIZEAPPLIST: {
          if ("layout/activity_battery_optimize_app_list_0".equals(tag)) {
            return new ActivityBatteryOptimizeAppListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_battery_optimize_app_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBIRTHDAY: {
          if ("layout/activity_birthday_0".equals(tag)) {
            return new ActivityBirthdayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_birthday is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCURRENCY: {
          if ("layout/activity_currency_0".equals(tag)) {
            return new ActivityCurrencyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_currency is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDEPTHCLEAR: {
          if ("layout/activity_depth_clear_0".equals(tag)) {
            return new ActivityDepthClearBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_depth_clear is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDEVICEDETAILS: {
          if ("layout/activity_device_details_0".equals(tag)) {
            return new ActivityDeviceDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_device_details is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDOCUMENT: {
          if ("layout/activity_document_0".equals(tag)) {
            return new ActivityDocumentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_document is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFEEDBACK: {
          if ("layout/activity_feedback_0".equals(tag)) {
            return new ActivityFeedbackBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_feedback is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYIMAGELIST: {
          if ("layout/activity_image_list_0".equals(tag)) {
            return new ActivityImageListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_image_list is invalid. Received: " + tag);
        }
        // Each loan case compares the whole tag. A string such as "layout/activity_loan_count_0"
        // therefore never satisfies the activity_loan case, even though it begins with the same
        // characters.
        case  LAYOUT_ACTIVITYLOAN: {
          if ("layout/activity_loan_0".equals(tag)) {
            return new ActivityLoanBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_loan is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOANCOUNT: {
          if ("layout/activity_loan_count_0".equals(tag)) {
            return new ActivityLoanCountBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_loan_count is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOANRATE: {
          if ("layout/activity_loan_rate_0".equals(tag)) {
            return new ActivityLoanRateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_loan_rate is invalid. Received: " + tag);
        }
        // Last case of the first switch. A number greater than 16 finds no case here and leaves
        // the switch without returning.
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
      }
    }
    // Same guard as above, repeated for the upper half of the numbers. Example:
    // R.layout.activity_music maps to 19, which finds no case in the first switch and reaches this
    // block. It then returns ActivityMusicBindingImpl when the tag is "layout/activity_music_0".
    if(localizedLayoutId > 0) {
      // The tag is read again because the earlier variable is scoped to the first block.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Cases 17 to 59. Together with the first switch, every private number from 1 to 59 has
      // exactly one case.
      switch(localizedLayoutId) {
        // activity_main_depth_clear (17) and activity_depth_clear (8) are different layouts whose
        // tags differ in full, so neither case accepts the other's view.
        case  LAYOUT_ACTIVITYMAINDEPTHCLEAR: {
          if ("layout/activity_main_depth_clear_0".equals(tag)) {
            return new ActivityMainDepthClearBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main_depth_clear is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAINVIDEOCLEAR: {
          if ("layout/activity_main_video_clear_0".equals(tag)) {
            return new ActivityMainVideoClearBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main_video_clear is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMUSIC: {
          if ("layout/activity_music_0".equals(tag)) {
            return new ActivityMusicBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_music is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNOTIFICATIONMANAGER: {
          if ("layout/activity_notification_manager_0".equals(tag)) {
            return new ActivityNotificationManagerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_notification_manager is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPERMISSIONAPPLIST: {
          if ("layout/activity_permission_app_list_0".equals(tag)) {
            return new ActivityPermissionAppListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_permission_app_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPERMISSIONGUIDE: {
          if ("layout/activity_permission_guide_0".equals(tag)) {
            return new ActivityPermissionGuideBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_permission_guide is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPERMISSIONLIST: {
          if ("layout/activity_permission_list_0".equals(tag)) {
            return new ActivityPermissionListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_permission_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPHONE: {
          if ("layout/activity_phone_0".equals(tag)) {
            return new ActivityPhoneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_phone is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPICTURESIMILAR: {
          if ("layout/activity_picture_similar_0".equals(tag)) {
            return new ActivityPictureSimilarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_picture_similar is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPOLICYSETTING: {
          if ("layout/activity_policy_setting_0".equals(tag)) {
            return new ActivityPolicySettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_policy_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPOWERCOOLINGANIMATION: {
          if ("layout/activity_power_cooling_animation_0".equals(tag)) {
            return new ActivityPowerCoolingAnimationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_power_cooling_animation is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPOWERSPLASH: {
          if ("layout/activity_power_splash_0".equals(tag)) {
            return new ActivityPowerSplashBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_power_splash is invalid. Received: " + tag);
        }
        // activity_qqclear (29) and activity_qqclear_depth (30) are separate cases, and each
        // requires its own complete tag string.
        case  LAYOUT_ACTIVITYQQCLEAR: {
          if ("layout/activity_qqclear_0".equals(tag)) {
            return new ActivityQqclearBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_qqclear is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYQQCLEARDEPTH: {
          if ("layout/activity_qqclear_depth_0".equals(tag)) {
            return new ActivityQqclearDepthBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_qqclear_depth is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREDPACKET: {
          if ("layout/activity_red_packet_0".equals(tag)) {
            return new ActivityRedPacketBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_red_packet is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREDPACKETRULE: {
          if ("layout/activity_red_packet_rule_0".equals(tag)) {
            return new ActivityRedPacketRuleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_red_packet_rule is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRESULT: {
          if ("layout/activity_result_0".equals(tag)) {
            return new ActivityResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_result is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSLIMMINGDOWN: {
          if ("layout/activity_slimming_down_0".equals(tag)) {
            return new ActivitySlimmingDownBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_slimming_down is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSOLAR2LUNAR: {
          if ("layout/activity_solar2lunar_0".equals(tag)) {
            return new ActivitySolar2lunarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_solar2lunar is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTODAYGASPRICE: {
          if ("layout/activity_today_gas_price_0".equals(tag)) {
            return new ActivityTodayGasPriceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_today_gas_price is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTRANSLATE: {
          if ("layout/activity_translate_0".equals(tag)) {
            return new ActivityTranslateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_translate is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTRASHDETAIL: {
          if ("layout/activity_trash_detail_0".equals(tag)) {
            return new ActivityTrashDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_trash_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUNINSTALLAPPLIST: {
          if ("layout/activity_uninstall_app_list_0".equals(tag)) {
            return new ActivityUninstallAppListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_uninstall_app_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUNITCONVERT: {
          if ("layout/activity_unit_convert_0".equals(tag)) {
            return new ActivityUnitConvertBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_unit_convert is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUSERSETTINGS: {
          if ("layout/activity_user_settings_0".equals(tag)) {
            return new ActivityUserSettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_user_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVIDEO: {
          if ("layout/activity_video_0".equals(tag)) {
            return new ActivityVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_video is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWEBUTIL: {
          if ("layout/activity_web_util_0".equals(tag)) {
            return new ActivityWebUtilBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_web_util is invalid. Received: " + tag);
        }
        // activity_wx, activity_wxclear and activity_wxclear_depth take numbers 44, 45 and 46.
        // Each accepts only its own tag string.
        case  LAYOUT_ACTIVITYWX: {
          if ("layout/activity_wx_0".equals(tag)) {
            return new ActivityWxBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_wx is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWXCLEAR: {
          if ("layout/activity_wxclear_0".equals(tag)) {
            return new ActivityWxclearBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_wxclear is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWXCLEARDEPTH: {
          if ("layout/activity_wxclear_depth_0".equals(tag)) {
            return new ActivityWxclearDepthBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_wxclear_depth is invalid. Received: " + tag);
        }
        // Dialog layouts go through the same tag check. DialogLoadingBindingImpl receives the same
        // component and root view that an activity binding would.
        case  LAYOUT_DIALOGLOADING: {
          if ("layout/dialog_loading_0".equals(tag)) {
            return new DialogLoadingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_loading is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGMONEY: {
          if ("layout/dialog_money_0".equals(tag)) {
            return new DialogMoneyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_money is invalid. Received: " + tag);
        }
        // Fragment layouts, 49 to 56, follow the same rule: exact tag or IllegalArgumentException.
        case  LAYOUT_FRAGMENTDEPTHIMAGE: {
          if ("layout/fragment_depth_image_0".equals(tag)) {
            return new FragmentDepthImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_depth_image is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHEADLINE: {
          if ("layout/fragment_headline_0".equals(tag)) {
            return new FragmentHeadlineBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_headline is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMAIN: {
          if ("layout/fragment_main_0".equals(tag)) {
            return new FragmentMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_main is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMAINTOPTYPE: {
          if ("layout/fragment_main_top_type_0".equals(tag)) {
            return new FragmentMainTopTypeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_main_top_type is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPHONESPEEDUP: {
          if ("layout/fragment_phone_speed_up_0".equals(tag)) {
            return new FragmentPhoneSpeedUpBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_phone_speed_up is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPHONETRASHCLEAR: {
          if ("layout/fragment_phone_trash_clear_0".equals(tag)) {
            return new FragmentPhoneTrashClearBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_phone_trash_clear is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTRAFFICRESTRICTION: {
          if ("layout/fragment_traffic_restriction_0".equals(tag)) {
            return new FragmentTrafficRestrictionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_traffic_restriction is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTUSER: {
          if ("layout/fragment_user_0".equals(tag)) {
            return new FragmentUserBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_user is invalid. Received: " + tag);
        }
        // layout_album, layout_apk_function and layout_app_uninstall, 57 to 59, are bound exactly
        // like the activity, dialog and fragment layouts.
        case  LAYOUT_LAYOUTALBUM: {
          if ("layout/layout_album_0".equals(tag)) {
            return new LayoutAlbumBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_album is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTAPKFUNCTION: {
          if ("layout/layout_apk_function_0".equals(tag)) {
            return new LayoutApkFunctionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_apk_function is invalid. Received: " + tag);
        }
        // Number 59 is the highest value the table can produce, so this case closes the range.
        case  LAYOUT_LAYOUTAPPUNINSTALL: {
          if ("layout/layout_app_uninstall_0".equals(tag)) {
            return new LayoutAppUninstallBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_app_uninstall is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutId was not in the table, because every known number ends in a return
    // or a throw above.
    return null;
  }

  /**
   * Variant for a layout inflated as several sibling root views, keyed on the first root's tag. It
   * returns null for a null or empty array and for an unknown id, and, as the switch below shows,
   * also for every known id whose first root is tagged.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below is never read from
    // an empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same translation as in the single-view method, through the same table.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is examined. A null first element would throw
      // NullPointerException on this call.
      final Object tag = views[0].getTag();
      // A known layout with an untagged first root throws, matching the single-view method.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // This switch has no cases. For any known layout with a tagged first root, execution falls
      // out and the method returns null, so none of the 59 layouts gets a binding through this
      // path.
      switch(localizedLayoutId) {
      }
    }
    // Null here covers both unknown ids and every known id that passed the tag check above.
    return null;
  }

  /**
   * Reverse lookup from a tag string, as found on a root view, to its R.layout id. It reads the
   * map in InnerLayoutIdLookup, which holds the same 59 tag strings that getDataBinder compares
   * against.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 before the map is touched. An unknown tag also gives 0, so the result
    // alone cannot tell the two cases apart.
    if (tag == null) {
      return 0;
    }
    // Reading sKeys triggers initialization of InnerLayoutIdLookup. Its map is therefore built on
    // the first call to this method, not when this outer class loads.
    final Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check is needed because unboxing a missing Integer would throw
    // NullPointerException. Example: "layout/dialog_money_0" gives R.layout.dialog_money, while
    // "layout/dialog_money_1" gives 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a binding-variable id into its name using InnerBrLookup. It is the only reader of that
   * table.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0 is present, and it gives "_all". SparseArray.get returns null for any other id,
    // and that null is returned unchanged.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns two further mappers, created fresh on every call: the one in
   * androidx.databinding.library.baseAdapters and the one in com.chad.library. This class never
   * calls them itself; it only hands them back.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // A capacity of 2 matches the two adds below, so the list never grows while being filled.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    // Each call returns a new mutable ArrayList, so a caller that changes it does not affect later
    // calls.
    return result;
  }

  /**
   * Holder for the variable-id-to-name table. As a nested static class, its initializer runs on
   * first use, which happens in convertBrIdToString.
   */
  private static class InnerBrLookup {
    /**
     * A capacity of 1 fits the single entry put below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      // Id 0 is the only key, and it maps to "_all". Every other id is absent.
      sKeys.put(0, "_all");
    }
  }

  /**
   * Holder for the tag-to-layout-id table used by getLayoutId. Its keys must match the literals
   * tested in getDataBinder character for character. Otherwise the two methods disagree about
   * which tags are valid: getLayoutId would return 0 for a tag that getDataBinder accepts, or the
   * reverse.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Holds 59 entries, one for each private layout number.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(59);

    static {
      // Every key has the form "layout/" plus the layout name plus "_0", which is the same string
      // each getDataBinder case requires.
      sKeys.put("layout/activity_about_us_0", R.layout.activity_about_us);
      sKeys.put("layout/activity_animated_transitions_0", R.layout.activity_animated_transitions);
      sKeys.put("layout/activity_apk_cleaner_0", R.layout.activity_apk_cleaner);
      sKeys.put("layout/activity_app_uninstall_0", R.layout.activity_app_uninstall);
      sKeys.put("layout/activity_battery_optimize_app_list_0", R.layout.activity_battery_optimize_app_list);
      sKeys.put("layout/activity_birthday_0", R.layout.activity_birthday);
      sKeys.put("layout/activity_currency_0", R.layout.activity_currency);
      sKeys.put("layout/activity_depth_clear_0", R.layout.activity_depth_clear);
      sKeys.put("layout/activity_device_details_0", R.layout.activity_device_details);
      sKeys.put("layout/activity_document_0", R.layout.activity_document);
      sKeys.put("layout/activity_feedback_0", R.layout.activity_feedback);
      sKeys.put("layout/activity_image_list_0", R.layout.activity_image_list);
      sKeys.put("layout/activity_loan_0", R.layout.activity_loan);
      sKeys.put("layout/activity_loan_count_0", R.layout.activity_loan_count);
      sKeys.put("layout/activity_loan_rate_0", R.layout.activity_loan_rate);
      // Example: "layout/activity_main_0" maps to R.layout.activity_main, which
      // INTERNAL_LAYOUT_ID_LOOKUP in turn maps to private number 16.
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_main_depth_clear_0", R.layout.activity_main_depth_clear);
      sKeys.put("layout/activity_main_video_clear_0", R.layout.activity_main_video_clear);
      sKeys.put("layout/activity_music_0", R.layout.activity_music);
      sKeys.put("layout/activity_notification_manager_0", R.layout.activity_notification_manager);
      sKeys.put("layout/activity_permission_app_list_0", R.layout.activity_permission_app_list);
      sKeys.put("layout/activity_permission_guide_0", R.layout.activity_permission_guide);
      sKeys.put("layout/activity_permission_list_0", R.layout.activity_permission_list);
      sKeys.put("layout/activity_phone_0", R.layout.activity_phone);
      sKeys.put("layout/activity_picture_similar_0", R.layout.activity_picture_similar);
      sKeys.put("layout/activity_policy_setting_0", R.layout.activity_policy_setting);
      sKeys.put("layout/activity_power_cooling_animation_0", R.layout.activity_power_cooling_animation);
      sKeys.put("layout/activity_power_splash_0", R.layout.activity_power_splash);
      sKeys.put("layout/activity_qqclear_0", R.layout.activity_qqclear);
      sKeys.put("layout/activity_qqclear_depth_0", R.layout.activity_qqclear_depth);
      sKeys.put("layout/activity_red_packet_0", R.layout.activity_red_packet);
      sKeys.put("layout/activity_red_packet_rule_0", R.layout.activity_red_packet_rule);
      sKeys.put("layout/activity_result_0", R.layout.activity_result);
      sKeys.put("layout/activity_slimming_down_0", R.layout.activity_slimming_down);
      sKeys.put("layout/activity_solar2lunar_0", R.layout.activity_solar2lunar);
      sKeys.put("layout/activity_today_gas_price_0", R.layout.activity_today_gas_price);
      sKeys.put("layout/activity_translate_0", R.layout.activity_translate);
      sKeys.put("layout/activity_trash_detail_0", R.layout.activity_trash_detail);
      sKeys.put("layout/activity_uninstall_app_list_0", R.layout.activity_uninstall_app_list);
      sKeys.put("layout/activity_unit_convert_0", R.layout.activity_unit_convert);
      sKeys.put("layout/activity_user_settings_0", R.layout.activity_user_settings);
      sKeys.put("layout/activity_video_0", R.layout.activity_video);
      sKeys.put("layout/activity_web_util_0", R.layout.activity_web_util);
      sKeys.put("layout/activity_wx_0", R.layout.activity_wx);
      sKeys.put("layout/activity_wxclear_0", R.layout.activity_wxclear);
      sKeys.put("layout/activity_wxclear_depth_0", R.layout.activity_wxclear_depth);
      // Dialog tags follow the same pattern as activity tags, so getLayoutId treats both kinds
      // alike.
      sKeys.put("layout/dialog_loading_0", R.layout.dialog_loading);
      sKeys.put("layout/dialog_money_0", R.layout.dialog_money);
      sKeys.put("layout/fragment_depth_image_0", R.layout.fragment_depth_image);
      sKeys.put("layout/fragment_headline_0", R.layout.fragment_headline);
      sKeys.put("layout/fragment_main_0", R.layout.fragment_main);
      sKeys.put("layout/fragment_main_top_type_0", R.layout.fragment_main_top_type);
      sKeys.put("layout/fragment_phone_speed_up_0", R.layout.fragment_phone_speed_up);
      sKeys.put("layout/fragment_phone_trash_clear_0", R.layout.fragment_phone_trash_clear);
      sKeys.put("layout/fragment_traffic_restriction_0", R.layout.fragment_traffic_restriction);
      sKeys.put("layout/fragment_user_0", R.layout.fragment_user);
      sKeys.put("layout/layout_album_0", R.layout.layout_album);
      sKeys.put("layout/layout_apk_function_0", R.layout.layout_apk_function);
      // Last entry. The map now covers the same 59 layouts as INTERNAL_LAYOUT_ID_LOOKUP.
      sKeys.put("layout/layout_app_uninstall_0", R.layout.layout_app_uninstall);
    }
  }
}
