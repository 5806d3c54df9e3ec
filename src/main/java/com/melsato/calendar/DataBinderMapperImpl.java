/*
 * Maps the app's data-binding layouts to their binding classes, so that a binding object can be
 * built for an inflated root view. A layout resource id is first turned into a local number from 1
 * to 38 through INTERNAL_LAYOUT_ID_LOOKUP. getDataBinder then switches on that number, checks the
 * root view's tag against the expected tag string and constructs the matching binding. getLayoutId
 * goes the other way, from tag string back to resource id, through InnerLayoutIdLookup, and
 * convertBrIdToString turns a small binding-variable id into its name through InnerBrLookup. The
 * constants, the static lookup, the switch cases and the tag map must all list the same layouts
 * with the same tag strings; a layout missing from one of them makes getDataBinder return null or
 * getLayoutId return 0.
 */
package com.melsato.calendar;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melsato.calendar.databinding.ActivityAddMemorandumBindingImpl;
import com.melsato.calendar.databinding.ActivityDreamInfoBindingImpl;
import com.melsato.calendar.databinding.ActivityFeedbackBindingImpl;
import com.melsato.calendar.databinding.ActivityFestivalBindingImpl;
import com.melsato.calendar.databinding.ActivityInterpretationOfDreamsBindingImpl;
import com.melsato.calendar.databinding.ActivityMainBindingImpl;
import com.melsato.calendar.databinding.ActivityMemorandumBindingImpl;
import com.melsato.calendar.databinding.ActivityModernChineseBindingImpl;
import com.melsato.calendar.databinding.ActivityMoreDreamsListBindingImpl;
import com.melsato.calendar.databinding.ActivityOneSignPerDayBindingImpl;
import com.melsato.calendar.databinding.ActivitySearchDreamsBindingImpl;
import com.melsato.calendar.databinding.ActivitySettingBindingImpl;
import com.melsato.calendar.databinding.ActivitySolarTermBindingImpl;
import com.melsato.calendar.databinding.ActivitySplashBindingImpl;
import com.melsato.calendar.databinding.ActivityWebBindingImpl;
import com.melsato.calendar.databinding.FragmentCalendarBindingImpl;
import com.melsato.calendar.databinding.FragmentCalendarYBindingImpl;
import com.melsato.calendar.databinding.FragmentImageBindingImpl;
import com.melsato.calendar.databinding.FragmentSecondBindingImpl;
import com.melsato.calendar.databinding.FragmentToolBindingImpl;
import com.melsato.calendar.databinding.FragmentWeatherBindingImpl;
import com.melsato.calendar.databinding.ItemDreamInfoBindingImpl;
import com.melsato.calendar.databinding.ItemDreamsTypeBindingImpl;
import com.melsato.calendar.databinding.ItemDreamsTypeListBindingImpl;
import com.melsato.calendar.databinding.ItemFestivaInfoBindingImpl;
import com.melsato.calendar.databinding.ItemGtBindingImpl;
import com.melsato.calendar.databinding.ItemHuangliHourBindingImpl;
import com.melsato.calendar.databinding.ItemInterpretationOfDreamsHotBindingImpl;
import com.melsato.calendar.databinding.ItemInterpretationOfDreamsTypeBindingImpl;
import com.melsato.calendar.databinding.ItemInterpretationOfDreamsTypeInfoBindingImpl;
import com.melsato.calendar.databinding.ItemMemorandumListBindingImpl;
import com.melsato.calendar.databinding.ItemModernChineseBindingImpl;
import com.melsato.calendar.databinding.ItemModernChineseInfoBindingImpl;
import com.melsato.calendar.databinding.ItemModernChineseRightBindingImpl;
import com.melsato.calendar.databinding.ItemMoreDreamsListBindingImpl;
import com.melsato.calendar.databinding.ItemSolarTermBindingImpl;
import com.melsato.calendar.databinding.ItemToolListRecBindingImpl;
import com.melsato.calendar.databinding.ItemToolRecBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Has no instance fields: every table is static and filled once during class initialization, so
 * any two instances behave the same and the no-argument constructor is enough.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1, not 0, because SparseIntArray.get returns 0 for a key it does not
   * hold. getDataBinder treats 0 as a layout this mapper does not know, so a constant of 0 would
   * make its layout unreachable. Each constant is unique, and the numbers run without gaps up to
   * 38.
   */
  private static final int LAYOUT_ACTIVITYADDMEMORANDUM = 1;

  private static final int LAYOUT_ACTIVITYDREAMINFO = 2;

  private static final int LAYOUT_ACTIVITYFEEDBACK = 3;

  private static final int LAYOUT_ACTIVITYFESTIVAL = 4;

  private static final int LAYOUT_ACTIVITYINTERPRETATIONOFDREAMS = 5;

  private static final int LAYOUT_ACTIVITYMAIN = 6;

  private static final int LAYOUT_ACTIVITYMEMORANDUM = 7;

  private static final int LAYOUT_ACTIVITYMODERNCHINESE = 8;

  private static final int LAYOUT_ACTIVITYMOREDREAMSLIST = 9;

  private static final int LAYOUT_ACTIVITYONESIGNPERDAY = 10;

  private static final int LAYOUT_ACTIVITYSEARCHDREAMS = 11;

  private static final int LAYOUT_ACTIVITYSETTING = 12;

  private static final int LAYOUT_ACTIVITYSOLARTERM = 13;

  private static final int LAYOUT_ACTIVITYSPLASH = 14;

  private static final int LAYOUT_ACTIVITYWEB = 15;

  private static final int LAYOUT_FRAGMENTCALENDAR = 16;

  private static final int LAYOUT_FRAGMENTCALENDARY = 17;

  private static final int LAYOUT_FRAGMENTIMAGE = 18;

  private static final int LAYOUT_FRAGMENTSECOND = 19;

  private static final int LAYOUT_FRAGMENTTOOL = 20;

  private static final int LAYOUT_FRAGMENTWEATHER = 21;

  private static final int LAYOUT_ITEMDREAMINFO = 22;

  private static final int LAYOUT_ITEMDREAMSTYPE = 23;

  private static final int LAYOUT_ITEMDREAMSTYPELIST = 24;

  private static final int LAYOUT_ITEMFESTIVAINFO = 25;

  private static final int LAYOUT_ITEMGT = 26;

  private static final int LAYOUT_ITEMHUANGLIHOUR = 27;

  private static final int LAYOUT_ITEMINTERPRETATIONOFDREAMSHOT = 28;

  private static final int LAYOUT_ITEMINTERPRETATIONOFDREAMSTYPE = 29;

  private static final int LAYOUT_ITEMINTERPRETATIONOFDREAMSTYPEINFO = 30;

  private static final int LAYOUT_ITEMMEMORANDUMLIST = 31;

  private static final int LAYOUT_ITEMMODERNCHINESE = 32;

  private static final int LAYOUT_ITEMMODERNCHINESEINFO = 33;

  private static final int LAYOUT_ITEMMODERNCHINESERIGHT = 34;

  private static final int LAYOUT_ITEMMOREDREAMSLIST = 35;

  private static final int LAYOUT_ITEMSOLARTERM = 36;

  private static final int LAYOUT_ITEMTOOLLISTREC = 37;

  /**
   * The highest local number, 38, equals the count of layouts and matches the initial capacity
   * given to INTERNAL_LAYOUT_ID_LOOKUP and InnerLayoutIdLookup.sKeys. Capacity is only a sizing
   * hint, so a 39th layout would still fit, but it would need entries in every table and a new
   * case.
   */
  private static final int LAYOUT_ITEMTOOLREC = 38;

  /**
   * Keyed by the R.layout resource id and valued by the local number above, so getDataBinder can
   * switch on the small constants declared in this class rather than on resource ids.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(38);

  static {
    // Runs once when the class is initialized, before any method can read the table. Each put
    // pairs a layout resource with its local number, and the same layout must also appear as a
    // case in getDataBinder and as a key in InnerLayoutIdLookup.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_memorandum, LAYOUT_ACTIVITYADDMEMORANDUM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_dream_info, LAYOUT_ACTIVITYDREAMINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_feedback, LAYOUT_ACTIVITYFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_festival, LAYOUT_ACTIVITYFESTIVAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_interpretation_of_dreams, LAYOUT_ACTIVITYINTERPRETATIONOFDREAMS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_memorandum, LAYOUT_ACTIVITYMEMORANDUM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_modern_chinese, LAYOUT_ACTIVITYMODERNCHINESE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_more_dreams_list, LAYOUT_ACTIVITYMOREDREAMSLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_one_sign_per_day, LAYOUT_ACTIVITYONESIGNPERDAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_search_dreams, LAYOUT_ACTIVITYSEARCHDREAMS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_setting, LAYOUT_ACTIVITYSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_solar_term, LAYOUT_ACTIVITYSOLARTERM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_web, LAYOUT_ACTIVITYWEB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_calendar, LAYOUT_FRAGMENTCALENDAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_calendar_y, LAYOUT_FRAGMENTCALENDARY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_image, LAYOUT_FRAGMENTIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_second, LAYOUT_FRAGMENTSECOND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tool, LAYOUT_FRAGMENTTOOL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_weather, LAYOUT_FRAGMENTWEATHER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_dream_info, LAYOUT_ITEMDREAMINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_dreams_type, LAYOUT_ITEMDREAMSTYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_dreams_type_list, LAYOUT_ITEMDREAMSTYPELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_festiva_info, LAYOUT_ITEMFESTIVAINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_gt, LAYOUT_ITEMGT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_huangli_hour, LAYOUT_ITEMHUANGLIHOUR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_interpretation_of_dreams_hot, LAYOUT_ITEMINTERPRETATIONOFDREAMSHOT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_interpretation_of_dreams_type, LAYOUT_ITEMINTERPRETATIONOFDREAMSTYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_interpretation_of_dreams_type_info, LAYOUT_ITEMINTERPRETATIONOFDREAMSTYPEINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_memorandum_list, LAYOUT_ITEMMEMORANDUMLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_modern_chinese, LAYOUT_ITEMMODERNCHINESE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_modern_chinese_info, LAYOUT_ITEMMODERNCHINESEINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_modern_chinese_right, LAYOUT_ITEMMODERNCHINESERIGHT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_more_dreams_list, LAYOUT_ITEMMOREDREAMSLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_solar_term, LAYOUT_ITEMSOLARTERM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_tool_list_rec, LAYOUT_ITEMTOOLLISTREC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_tool_rec, LAYOUT_ITEMTOOLREC);
  }

  /**
   * Builds the binding for a layout that has a single root view. For example,
   * R.layout.activity_main with a root tagged "layout/activity_main_0" looks up to 6, case
   * LAYOUT_ACTIVITYMAIN accepts the tag, and a new ActivityMainBindingImpl is returned for that
   * component and view. An id absent from the lookup returns null without touching the view, while
   * a known id with a missing or different tag throws.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A miss gives 0 from SparseIntArray.get, which skips the whole block and ends in the final
    // null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to belong to this mapper, so views of other
      // layouts are never required to carry a tag here.
      final Object tag = view.getTag();
      if(tag == null) {
        // A known layout whose root has no tag cannot be checked against its expected string, so
        // it fails with an unchecked exception instead of yielding a binding.
        throw new RuntimeException("view must have a tag");
      }
      // Each case calls equals on a string literal, so the tag must be a String exactly equal to
      // the expected text; a tag of another type or with other text reaches the throw in that
      // case. Every case either returns or throws, so none falls through into the next.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYADDMEMORANDUM: {
          if ("layout/activity_add_memorandum_0".equals(tag)) {
            return new ActivityAddMemorandumBindingImpl(component, view);
          }
          // The message carries the received tag, which shows which tag the view held when it did
          // not match.
          throw new IllegalArgumentException("The tag for activity_add_memorandum is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDREAMINFO: {
          if ("layout/activity_dream_info_0".equals(tag)) {
            return new ActivityDreamInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_dream_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFEEDBACK: {
          if ("layout/activity_feedback_0".equals(tag)) {
            return new ActivityFeedbackBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_feedback is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFESTIVAL: {
          if ("layout/activity_festival_0".equals(tag)) {
            return new ActivityFestivalBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_festival is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYINTERPRETATIONOFDREAMS: {
          if ("layout/activity_interpretation_of_dreams_0".equals(tag)) {
            return new ActivityInterpretationOfDreamsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_interpretation_of_dreams is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMEMORANDUM: {
          if ("layout/activity_memorandum_0".equals(tag)) {
            return new ActivityMemorandumBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_memorandum is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMODERNCHINESE: {
          if ("layout/activity_modern_chinese_0".equals(tag)) {
            return new ActivityModernChineseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_modern_chinese is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMOREDREAMSLIST: {
          if ("layout/activity_more_dreams_list_0".equals(tag)) {
            return new ActivityMoreDreamsListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_more_dreams_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYONESIGNPERDAY: {
          if ("layout/activity_one_sign_per_day_0".equals(tag)) {
            return new ActivityOneSignPerDayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_one_sign_per_day is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSEARCHDREAMS: {
          if ("layout/activity_search_dreams_0".equals(tag)) {
            return new ActivitySearchDreamsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_search_dreams is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETTING: {
          if ("layout/activity_setting_0".equals(tag)) {
            return new ActivitySettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSOLARTERM: {
          if ("layout/activity_solar_term_0".equals(tag)) {
            return new ActivitySolarTermBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_solar_term is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSPLASH: {
          if ("layout/activity_splash_0".equals(tag)) {
            return new ActivitySplashBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWEB: {
          if ("layout/activity_web_0".equals(tag)) {
            return new ActivityWebBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_web is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCALENDAR: {
          if ("layout/fragment_calendar_0".equals(tag)) {
            return new FragmentCalendarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_calendar is invalid. Received: " + tag);
        }
        // Local number 17: its tag string differs from the fragment_calendar tag in case 16 only
        // by the _y part, and matching is exact, so the two cases cannot accept each other's
        // views.
        case  LAYOUT_FRAGMENTCALENDARY: {
          if ("layout/fragment_calendar_y_0".equals(tag)) {
            return new FragmentCalendarYBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_calendar_y is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTIMAGE: {
          if ("layout/fragment_image_0".equals(tag)) {
            return new FragmentImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_image is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSECOND: {
          if ("layout/fragment_second_0".equals(tag)) {
            return new FragmentSecondBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_second is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTOOL: {
          if ("layout/fragment_tool_0".equals(tag)) {
            return new FragmentToolBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_tool is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWEATHER: {
          if ("layout/fragment_weather_0".equals(tag)) {
            return new FragmentWeatherBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_weather is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDREAMINFO: {
          if ("layout/item_dream_info_0".equals(tag)) {
            return new ItemDreamInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_dream_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDREAMSTYPE: {
          if ("layout/item_dreams_type_0".equals(tag)) {
            return new ItemDreamsTypeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_dreams_type is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDREAMSTYPELIST: {
          if ("layout/item_dreams_type_list_0".equals(tag)) {
            return new ItemDreamsTypeListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_dreams_type_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFESTIVAINFO: {
          if ("layout/item_festiva_info_0".equals(tag)) {
            return new ItemFestivaInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_festiva_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMGT: {
          if ("layout/item_gt_0".equals(tag)) {
            return new ItemGtBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_gt is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHUANGLIHOUR: {
          if ("layout/item_huangli_hour_0".equals(tag)) {
            return new ItemHuangliHourBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_huangli_hour is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMINTERPRETATIONOFDREAMSHOT: {
          if ("layout/item_interpretation_of_dreams_hot_0".equals(tag)) {
            return new ItemInterpretationOfDreamsHotBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_interpretation_of_dreams_hot is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMINTERPRETATIONOFDREAMSTYPE: {
          if ("layout/item_interpretation_of_dreams_type_0".equals(tag)) {
            return new ItemInterpretationOfDreamsTypeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_interpretation_of_dreams_type is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMINTERPRETATIONOFDREAMSTYPEINFO: {
          if ("layout/item_interpretation_of_dreams_type_info_0".equals(tag)) {
            return new ItemInterpretationOfDreamsTypeInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_interpretation_of_dreams_type_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMEMORANDUMLIST: {
          if ("layout/item_memorandum_list_0".equals(tag)) {
            return new ItemMemorandumListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_memorandum_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMODERNCHINESE: {
          if ("layout/item_modern_chinese_0".equals(tag)) {
            return new ItemModernChineseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_modern_chinese is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMODERNCHINESEINFO: {
          if ("layout/item_modern_chinese_info_0".equals(tag)) {
            return new ItemModernChineseInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_modern_chinese_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMODERNCHINESERIGHT: {
          if ("layout/item_modern_chinese_right_0".equals(tag)) {
            return new ItemModernChineseRightBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_modern_chinese_right is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMOREDREAMSLIST: {
          if ("layout/item_more_dreams_list_0".equals(tag)) {
            return new ItemMoreDreamsListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_more_dreams_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSOLARTERM: {
          if ("layout/item_solar_term_0".equals(tag)) {
            return new ItemSolarTermBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_solar_term is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTOOLLISTREC: {
          if ("layout/item_tool_list_rec_0".equals(tag)) {
            return new ItemToolListRecBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_tool_list_rec is invalid. Received: " + tag);
        }
        // Last case, local number 38. A layout added after it needs a new constant, a put in the
        // static block, a case of this shape and a tag key in InnerLayoutIdLookup.
        case  LAYOUT_ITEMTOOLREC: {
          if ("layout/item_tool_rec_0".equals(tag)) {
            return new ItemToolRecBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_tool_rec is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is not in INTERNAL_LAYOUT_ID_LOOKUP, because all 38 local
    // numbers have a case and each case returns or throws. Null tells the caller that this mapper
    // has no binding for the id.
    return null;
  }

  /**
   * Variant for a binding built from several root views, with the tag taken from the first view.
   * The switch below has no cases, so for a known layout the only outcomes are the exception for a
   * missing tag or null, and an unknown layout also gives null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Checked before the lookup, so a null or empty array returns null even for a known layout,
    // and views[0] is never read out of bounds.
    if(views == null || views.length == 0) {
      return null;
    }
    // Uses the same table as the single-view method, so the two methods agree on which ids belong
    // to this mapper.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] is inspected; the other elements of the array are not read.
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
   * Maps a root tag string to its layout resource id, the reverse of the tag checks in
   * getDataBinder. For example, "layout/item_gt_0" gives R.layout.item_gt, while null or a tag
   * that is not in the map gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag answers 0 at once; the map holds no null key, so a lookup would reach the same
    // result.
    if (tag == null) {
      return 0;
    }
    // Reading sKeys triggers initialization of InnerLayoutIdLookup on first use, so its 38 entries
    // are built only when a tag lookup is first needed.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // A missing key yields a null Integer, which is turned into 0 here instead of being unboxed
    // into a NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Maps a binding-variable id to its name: 0 gives "_all", 1 gives "itemBean", and any other id
   * gives null, because SparseArray.get returns null for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns a new list on each call, holding new instances of four mappers: one from the androidx
   * data binding base adapters package and three from the other library packages named below. The
   * capacity of 4 matches the number of adds, and the list keeps the order in which they are
   * added.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new me.tatarka.bindingcollectionadapter2.DataBinderMapperImpl());
    result.add(new me.tatarka.bindingcollectionadapter2.recyclerview.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds binding-variable names keyed by numeric id. As a static nested class it is initialized
   * only when convertBrIdToString first reads sKeys.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      // Only ids 0 and 1 are registered, so these are the only ids convertBrIdToString can resolve
      // to a name.
      sKeys.put(0, "_all");
      sKeys.put(1, "itemBean");
    }
  }

  /**
   * Maps each expected root tag to its layout resource id. Each key must be the exact literal
   * tested in the matching case of getDataBinder, or the two methods would disagree about that
   * layout.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(38);

    static {
      // Every key is "layout/" followed by the layout name and "_0", the same form getDataBinder
      // tests. There are 38 entries, one per local number, with each resource id the same as the
      // key used in INTERNAL_LAYOUT_ID_LOOKUP.
      sKeys.put("layout/activity_add_memorandum_0", R.layout.activity_add_memorandum);
      sKeys.put("layout/activity_dream_info_0", R.layout.activity_dream_info);
      sKeys.put("layout/activity_feedback_0", R.layout.activity_feedback);
      sKeys.put("layout/activity_festival_0", R.layout.activity_festival);
      sKeys.put("layout/activity_interpretation_of_dreams_0", R.layout.activity_interpretation_of_dreams);
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_memorandum_0", R.layout.activity_memorandum);
      sKeys.put("layout/activity_modern_chinese_0", R.layout.activity_modern_chinese);
      sKeys.put("layout/activity_more_dreams_list_0", R.layout.activity_more_dreams_list);
      sKeys.put("layout/activity_one_sign_per_day_0", R.layout.activity_one_sign_per_day);
      sKeys.put("layout/activity_search_dreams_0", R.layout.activity_search_dreams);
      sKeys.put("layout/activity_setting_0", R.layout.activity_setting);
      sKeys.put("layout/activity_solar_term_0", R.layout.activity_solar_term);
      sKeys.put("layout/activity_splash_0", R.layout.activity_splash);
      sKeys.put("layout/activity_web_0", R.layout.activity_web);
      sKeys.put("layout/fragment_calendar_0", R.layout.fragment_calendar);
      sKeys.put("layout/fragment_calendar_y_0", R.layout.fragment_calendar_y);
      sKeys.put("layout/fragment_image_0", R.layout.fragment_image);
      sKeys.put("layout/fragment_second_0", R.layout.fragment_second);
      sKeys.put("layout/fragment_tool_0", R.layout.fragment_tool);
      sKeys.put("layout/fragment_weather_0", R.layout.fragment_weather);
      sKeys.put("layout/item_dream_info_0", R.layout.item_dream_info);
      sKeys.put("layout/item_dreams_type_0", R.layout.item_dreams_type);
      sKeys.put("layout/item_dreams_type_list_0", R.layout.item_dreams_type_list);
      sKeys.put("layout/item_festiva_info_0", R.layout.item_festiva_info);
      sKeys.put("layout/item_gt_0", R.layout.item_gt);
      sKeys.put("layout/item_huangli_hour_0", R.layout.item_huangli_hour);
      sKeys.put("layout/item_interpretation_of_dreams_hot_0", R.layout.item_interpretation_of_dreams_hot);
      sKeys.put("layout/item_interpretation_of_dreams_type_0", R.layout.item_interpretation_of_dreams_type);
      sKeys.put("layout/item_interpretation_of_dreams_type_info_0", R.layout.item_interpretation_of_dreams_type_info);
      sKeys.put("layout/item_memorandum_list_0", R.layout.item_memorandum_list);
      sKeys.put("layout/item_modern_chinese_0", R.layout.item_modern_chinese);
      sKeys.put("layout/item_modern_chinese_info_0", R.layout.item_modern_chinese_info);
      sKeys.put("layout/item_modern_chinese_right_0", R.layout.item_modern_chinese_right);
      sKeys.put("layout/item_more_dreams_list_0", R.layout.item_more_dreams_list);
      sKeys.put("layout/item_solar_term_0", R.layout.item_solar_term);
      sKeys.put("layout/item_tool_list_rec_0", R.layout.item_tool_list_rec);
      sKeys.put("layout/item_tool_rec_0", R.layout.item_tool_rec);
    }
  }
}
