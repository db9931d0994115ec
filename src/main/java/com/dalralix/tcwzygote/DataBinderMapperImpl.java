/*
 * Routes Android data binding lookups for this module's sixteen layouts. getDataBinder turns an
 * R.layout value into a local constant through INTERNAL_LAYOUT_ID_LOOKUP, checks the root view's
 * tag, and builds the matching BindingImpl. getLayoutId runs the other way, from tag text to
 * R.layout value through InnerLayoutIdLookup, and convertBrIdToString turns BR numbers into names
 * through InnerBrLookup. All three tables are static, filled once in static initializers and only
 * read afterwards, so their entries must stay in step with each other and with BR.
 */
package com.dalralix.tcwzygote;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalralix.tcwzygote.databinding.ActivityLoginActBindingImpl;
import com.dalralix.tcwzygote.databinding.FragmentCustomizationPhoneAndTimeBindingImpl;
import com.dalralix.tcwzygote.databinding.FragmentModifyPswBindingImpl;
import com.dalralix.tcwzygote.databinding.FragmentModifyPswVerifyBindingImpl;
import com.dalralix.tcwzygote.databinding.FragmentMoreBindingImpl;
import com.dalralix.tcwzygote.databinding.FragmentNoteDetailBindingImpl;
import com.dalralix.tcwzygote.databinding.FragmentNoteHistoryBindingImpl;
import com.dalralix.tcwzygote.databinding.FragmentPersonalInfoBindingImpl;
import com.dalralix.tcwzygote.databinding.FragmentPhoneLoginBindingImpl;
import com.dalralix.tcwzygote.databinding.FragmentRecordBindingImpl;
import com.dalralix.tcwzygote.databinding.FragmentUsernamePswLoginBindingImpl;
import com.dalralix.tcwzygote.databinding.FragmentVipBindingImpl;
import com.dalralix.tcwzygote.databinding.GoodsItemBindingImpl;
import com.dalralix.tcwzygote.databinding.NoteItemBindingImpl;
import com.dalralix.tcwzygote.databinding.PartServiceBindingImpl;
import com.dalralix.tcwzygote.databinding.TagItemBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The local constants run from 1 to 16 and none is 0, because SparseIntArray.get returns 0 for a
   * missing key; getDataBinder treats 0 as a layout this mapper does not know, so a new layout
   * must take the next free number above 16.
   */
  private static final int LAYOUT_ACTIVITYLOGINACT = 1;

  private static final int LAYOUT_FRAGMENTCUSTOMIZATIONPHONEANDTIME = 2;

  private static final int LAYOUT_FRAGMENTMODIFYPSW = 3;

  private static final int LAYOUT_FRAGMENTMODIFYPSWVERIFY = 4;

  private static final int LAYOUT_FRAGMENTMORE = 5;

  private static final int LAYOUT_FRAGMENTNOTEDETAIL = 6;

  private static final int LAYOUT_FRAGMENTNOTEHISTORY = 7;

  private static final int LAYOUT_FRAGMENTPERSONALINFO = 8;

  private static final int LAYOUT_FRAGMENTPHONELOGIN = 9;

  private static final int LAYOUT_FRAGMENTRECORD = 10;

  private static final int LAYOUT_FRAGMENTUSERNAMEPSWLOGIN = 11;

  private static final int LAYOUT_FRAGMENTVIP = 12;

  private static final int LAYOUT_GOODSITEM = 13;

  private static final int LAYOUT_NOTEITEM = 14;

  private static final int LAYOUT_PARTSERVICE = 15;

  private static final int LAYOUT_TAGITEM = 16;

  /**
   * Keyed by R.layout value, with the local constant as the value; the initial capacity of 16
   * equals the number of entries put below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(16);

  static {
    // Runs once when the class is initialised, before any getDataBinder call can read the table.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login_act, LAYOUT_ACTIVITYLOGINACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_customization_phone_and_time, LAYOUT_FRAGMENTCUSTOMIZATIONPHONEANDTIME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_modify_psw, LAYOUT_FRAGMENTMODIFYPSW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_modify_psw_verify, LAYOUT_FRAGMENTMODIFYPSWVERIFY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_more, LAYOUT_FRAGMENTMORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_note_detail, LAYOUT_FRAGMENTNOTEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_note_history, LAYOUT_FRAGMENTNOTEHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_personal_info, LAYOUT_FRAGMENTPERSONALINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_phone_login, LAYOUT_FRAGMENTPHONELOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_record, LAYOUT_FRAGMENTRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_username_psw_login, LAYOUT_FRAGMENTUSERNAMEPSWLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_vip, LAYOUT_FRAGMENTVIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.goods_item, LAYOUT_GOODSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.note_item, LAYOUT_NOTEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.part_service, LAYOUT_PARTSERVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tag_item, LAYOUT_TAGITEM);
  }

  /**
   * Binds a single root view: unknown layouts give null, and known ones need a non-null tag equal
   * to the expected text or an exception is thrown, so a caller never gets a binding for a view
   * whose tag names another layout.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, the R.layout.fragment_vip value yields 12, while any layout not put in the
    // static block yields 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A missing tag is reported with a RuntimeException before the layout-specific check, so it
      // is not confused with a wrong tag.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only the exact tag "layout/<layout name>_0"; with constant 12,
      // "layout/fragment_vip_0" builds FragmentVipBindingImpl, while "layout/fragment_vip_1"
      // throws an IllegalArgumentException that names the layout and includes the received tag.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYLOGINACT: {
          if ("layout/activity_login_act_0".equals(tag)) {
            return new ActivityLoginActBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login_act is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCUSTOMIZATIONPHONEANDTIME: {
          if ("layout/fragment_customization_phone_and_time_0".equals(tag)) {
            return new FragmentCustomizationPhoneAndTimeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_customization_phone_and_time is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMODIFYPSW: {
          if ("layout/fragment_modify_psw_0".equals(tag)) {
            return new FragmentModifyPswBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_modify_psw is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMODIFYPSWVERIFY: {
          if ("layout/fragment_modify_psw_verify_0".equals(tag)) {
            return new FragmentModifyPswVerifyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_modify_psw_verify is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMORE: {
          if ("layout/fragment_more_0".equals(tag)) {
            return new FragmentMoreBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_more is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNOTEDETAIL: {
          if ("layout/fragment_note_detail_0".equals(tag)) {
            return new FragmentNoteDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_note_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNOTEHISTORY: {
          if ("layout/fragment_note_history_0".equals(tag)) {
            return new FragmentNoteHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_note_history is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPERSONALINFO: {
          if ("layout/fragment_personal_info_0".equals(tag)) {
            return new FragmentPersonalInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_personal_info is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPHONELOGIN: {
          if ("layout/fragment_phone_login_0".equals(tag)) {
            return new FragmentPhoneLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_phone_login is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRECORD: {
          if ("layout/fragment_record_0".equals(tag)) {
            return new FragmentRecordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_record is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTUSERNAMEPSWLOGIN: {
          if ("layout/fragment_username_psw_login_0".equals(tag)) {
            return new FragmentUsernamePswLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_username_psw_login is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTVIP: {
          if ("layout/fragment_vip_0".equals(tag)) {
            return new FragmentVipBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_vip is invalid. Received: " + tag);
        }
        case  LAYOUT_GOODSITEM: {
          if ("layout/goods_item_0".equals(tag)) {
            return new GoodsItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for goods_item is invalid. Received: " + tag);
        }
        case  LAYOUT_NOTEITEM: {
          if ("layout/note_item_0".equals(tag)) {
            return new NoteItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for note_item is invalid. Received: " + tag);
        }
        case  LAYOUT_PARTSERVICE: {
          if ("layout/part_service_0".equals(tag)) {
            return new PartServiceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for part_service is invalid. Received: " + tag);
        }
        // Constant 16 is the last case; together the sixteen cases cover every value
        // INTERNAL_LAYOUT_ID_LOOKUP can return besides 0.
        case  LAYOUT_TAGITEM: {
          if ("layout/tag_item_0".equals(tag)) {
            return new TagItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tag_item is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the lookup gave 0, since every constant from 1 to 16 has a case that
    // either returns or throws.
    return null;
  }

  /**
   * Binds a set of root views; it returns null for a null or empty array, throws when a known
   * layout's first view has no tag, and otherwise ends by returning null in every case, so no
   * binding is built here.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // The empty check comes first so that reading views[0] below cannot go out of bounds.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] is inspected; later entries in the array are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Maps a tag back to its R.layout value, giving 0 for a null tag or one not in
   * InnerLayoutIdLookup; for example "layout/note_item_0" returns the R.layout.note_item value.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // HashMap.get returns null for an absent key, so the Integer is checked before being unboxed
    // to int; unboxing null directly would throw NullPointerException.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the name for a BR number, such as 13 giving "psw"; numbers outside 0 to 29 find no
   * entry, and SparseArray.get then returns null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns a one-element list holding the androidx library's base adapters mapper, sized 1 for
   * that single entry.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Kept in a nested class so the JVM builds the table only when convertBrIdToString first touches
   * it; the capacity of 30 covers ids 0 to 29.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(30);

    static {
      // Each pair repeats a BR constant and its name exactly, so a change in BR needs the same
      // change here.
      sKeys.put(0, "_all");
      sKeys.put(1, "addTime");
      sKeys.put(2, "addTimeShow");
      sKeys.put(3, "contShow");
      sKeys.put(4, "content");
      sKeys.put(5, "genderString");
      sKeys.put(6, "id");
      sKeys.put(7, "levelExplain");
      sKeys.put(8, "loginBtnEnable");
      sKeys.put(9, "nextStepBtnEnable");
      sKeys.put(10, "nickName");
      sKeys.put(11, "peanutNote");
      sKeys.put(12, "phone");
      sKeys.put(13, "psw");
      sKeys.put(14, "rePsw");
      sKeys.put(15, "showButton");
      sKeys.put(16, "showCurrentShopDiscountsMoney");
      sKeys.put(17, "showCurrentShopMoney");
      sKeys.put(18, "showCurrentShopRemark");
      sKeys.put(19, "showCurrentShopTitle");
      sKeys.put(20, "showLevelText");
      sKeys.put(21, "showVip");
      sKeys.put(22, "showWaring");
      sKeys.put(23, "tagName");
      sKeys.put(24, "uiVerifyCode");
      sKeys.put(25, "userName");
      sKeys.put(26, "verifyBtnEnable");
      sKeys.put(27, "verifyBtnText");
      sKeys.put(28, "viewMode");
      sKeys.put(29, "viewModel");
    }
  }

  /**
   * Also built lazily, on the first getLayoutId call; its keys are the same tag strings that
   * getDataBinder compares against, and its values are the keys of INTERNAL_LAYOUT_ID_LOOKUP.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Capacity 16 matches the sixteen tag strings put below.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(16);

    static {
      // Every key ends in "_0", matching the only tag form getDataBinder accepts.
      sKeys.put("layout/activity_login_act_0", R.layout.activity_login_act);
      sKeys.put("layout/fragment_customization_phone_and_time_0", R.layout.fragment_customization_phone_and_time);
      sKeys.put("layout/fragment_modify_psw_0", R.layout.fragment_modify_psw);
      sKeys.put("layout/fragment_modify_psw_verify_0", R.layout.fragment_modify_psw_verify);
      sKeys.put("layout/fragment_more_0", R.layout.fragment_more);
      sKeys.put("layout/fragment_note_detail_0", R.layout.fragment_note_detail);
      sKeys.put("layout/fragment_note_history_0", R.layout.fragment_note_history);
      sKeys.put("layout/fragment_personal_info_0", R.layout.fragment_personal_info);
      sKeys.put("layout/fragment_phone_login_0", R.layout.fragment_phone_login);
      sKeys.put("layout/fragment_record_0", R.layout.fragment_record);
      sKeys.put("layout/fragment_username_psw_login_0", R.layout.fragment_username_psw_login);
      sKeys.put("layout/fragment_vip_0", R.layout.fragment_vip);
      sKeys.put("layout/goods_item_0", R.layout.goods_item);
      sKeys.put("layout/note_item_0", R.layout.note_item);
      sKeys.put("layout/part_service_0", R.layout.part_service);
      sKeys.put("layout/tag_item_0", R.layout.tag_item);
    }
  }
}
