/*
 * Maps Android layout resource ids and layout tags to the data-binding classes for the 21 layouts
 * of this module, and supplies binding-variable names and dependency mappers to the data-binding
 * runtime. A layout id first passes through INTERNAL_LAYOUT_ID_LOOKUP to a dense local code from 1
 * to 21. A switch in getDataBinder then turns that code into the matching binding class, after
 * checking the root view's tag. getLayoutId runs the other way, from a tag string back to the
 * resource id through InnerLayoutIdLookup. All lookup tables are filled in static initializers
 * when their class loads.
 */
package com.lorrevan.ubm;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorrevan.ubm.databinding.ActivityPermissionWizardBindingImpl;
import com.lorrevan.ubm.databinding.FragmentAbstractPermissionBindingImpl;
import com.lorrevan.ubm.databinding.UbmActivityHistorySumLayoutBindingImpl;
import com.lorrevan.ubm.databinding.UbmActivityWebLayoutBindingImpl;
import com.lorrevan.ubm.databinding.UbmFragmentBrowserDialogBindingImpl;
import com.lorrevan.ubm.databinding.UbmItemCardSafeFactorLayoutBindingImpl;
import com.lorrevan.ubm.databinding.UbmItemHisCardCarbonStatusBindingImpl;
import com.lorrevan.ubm.databinding.UbmLayoutActivityTripDetailsBindingImpl;
import com.lorrevan.ubm.databinding.UbmLayoutTripItemBindingImpl;
import com.lorrevan.ubm.databinding.UbmViewDetailsAutoRecordLayoutBindingImpl;
import com.lorrevan.ubm.databinding.UbmViewDetailsBasicItemLayoutBindingImpl;
import com.lorrevan.ubm.databinding.UbmViewDetailsCarbonLayoutBindingImpl;
import com.lorrevan.ubm.databinding.UbmViewDetailsInvalidTripLayoutBindingImpl;
import com.lorrevan.ubm.databinding.UbmViewDetailsLineChartLayoutBindingImpl;
import com.lorrevan.ubm.databinding.UbmViewDetailsNotByUserLayoutBindingImpl;
import com.lorrevan.ubm.databinding.UbmViewDetailsSafeFactorItemLayoutBindingImpl;
import com.lorrevan.ubm.databinding.UbmViewGdMapLayoutBindingImpl;
import com.lorrevan.ubm.databinding.UbmViewLineDetailsLayoutBindingImpl;
import com.lorrevan.ubm.databinding.UbmViewSumSafeFactorLayoutBindingImpl;
import com.lorrevan.ubm.databinding.UbmViewTripHisEmptyLayoutBindingImpl;
import com.lorrevan.ubm.databinding.UbmViewUbmSumLayoutBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@SuppressWarnings("unchecked")
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local codes 1 to 21, used only as switch labels. They start at 1 because SparseIntArray.get
   * returns 0 for a missing key, so 0 must stay free to mean "not a layout of this table".
   */
  private static final int LAYOUT_ACTIVITYPERMISSIONWIZARD = 1;

  private static final int LAYOUT_FRAGMENTABSTRACTPERMISSION = 2;

  private static final int LAYOUT_UBMACTIVITYHISTORYSUMLAYOUT = 3;

  private static final int LAYOUT_UBMACTIVITYWEBLAYOUT = 4;

  private static final int LAYOUT_UBMFRAGMENTBROWSERDIALOG = 5;

  private static final int LAYOUT_UBMITEMCARDSAFEFACTORLAYOUT = 6;

  private static final int LAYOUT_UBMITEMHISCARDCARBONSTATUS = 7;

  private static final int LAYOUT_UBMLAYOUTACTIVITYTRIPDETAILS = 8;

  private static final int LAYOUT_UBMLAYOUTTRIPITEM = 9;

  private static final int LAYOUT_UBMVIEWDETAILSAUTORECORDLAYOUT = 10;

  private static final int LAYOUT_UBMVIEWDETAILSBASICITEMLAYOUT = 11;

  private static final int LAYOUT_UBMVIEWDETAILSCARBONLAYOUT = 12;

  private static final int LAYOUT_UBMVIEWDETAILSINVALIDTRIPLAYOUT = 13;

  private static final int LAYOUT_UBMVIEWDETAILSLINECHARTLAYOUT = 14;

  private static final int LAYOUT_UBMVIEWDETAILSNOTBYUSERLAYOUT = 15;

  private static final int LAYOUT_UBMVIEWDETAILSSAFEFACTORITEMLAYOUT = 16;

  private static final int LAYOUT_UBMVIEWGDMAPLAYOUT = 17;

  private static final int LAYOUT_UBMVIEWLINEDETAILSLAYOUT = 18;

  private static final int LAYOUT_UBMVIEWSUMSAFEFACTORLAYOUT = 19;

  private static final int LAYOUT_UBMVIEWTRIPHISEMPTYLAYOUT = 20;

  private static final int LAYOUT_UBMVIEWUBMSUMLAYOUT = 21;

  /**
   * Translates an R.layout resource id into one of the local codes above. It is sized for its 21
   * entries, and a resource id that was never put here reads back as 0.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(21);

  static {
    // Each row pairs one layout resource with its local code. A new layout needs a row here, a
    // constant, a switch case and an InnerLayoutIdLookup entry; without the row here,
    // getDataBinder returns null for it.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_permission_wizard, LAYOUT_ACTIVITYPERMISSIONWIZARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_abstract_permission, LAYOUT_FRAGMENTABSTRACTPERMISSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ubm_activity_history_sum_layout, LAYOUT_UBMACTIVITYHISTORYSUMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ubm_activity_web_layout, LAYOUT_UBMACTIVITYWEBLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ubm_fragment_browser_dialog, LAYOUT_UBMFRAGMENTBROWSERDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ubm_item_card_safe_factor_layout, LAYOUT_UBMITEMCARDSAFEFACTORLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ubm_item_his_card_carbon_status, LAYOUT_UBMITEMHISCARDCARBONSTATUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ubm_layout_activity_trip_details, LAYOUT_UBMLAYOUTACTIVITYTRIPDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ubm_layout_trip_item, LAYOUT_UBMLAYOUTTRIPITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ubm_view_details_auto_record_layout, LAYOUT_UBMVIEWDETAILSAUTORECORDLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ubm_view_details_basic_item_layout, LAYOUT_UBMVIEWDETAILSBASICITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ubm_view_details_carbon_layout, LAYOUT_UBMVIEWDETAILSCARBONLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ubm_view_details_invalid_trip_layout, LAYOUT_UBMVIEWDETAILSINVALIDTRIPLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ubm_view_details_line_chart_layout, LAYOUT_UBMVIEWDETAILSLINECHARTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ubm_view_details_not_by_user_layout, LAYOUT_UBMVIEWDETAILSNOTBYUSERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ubm_view_details_safe_factor_item_layout, LAYOUT_UBMVIEWDETAILSSAFEFACTORITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ubm_view_gd_map_layout, LAYOUT_UBMVIEWGDMAPLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ubm_view_line_details_layout, LAYOUT_UBMVIEWLINEDETAILSLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ubm_view_sum_safe_factor_layout, LAYOUT_UBMVIEWSUMSAFEFACTORLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ubm_view_trip_his_empty_layout, LAYOUT_UBMVIEWTRIPHISEMPTYLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ubm_view_ubm_sum_layout, LAYOUT_UBMVIEWUBMSUMLAYOUT);
  }

  /**
   * Builds the binding for a layout with a single root view. For example,
   * R.layout.ubm_layout_trip_item maps to code 9, and the root's tag must then equal
   * "layout/ubm_layout_trip_item_0" for a UbmLayoutTripItemBindingImpl to be built on that view.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A result of 0 means the id is in none of the 21 rows, and the method skips straight to
    // returning null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The root view's tag names the layout it was inflated from. Without a tag no binding can be
      // chosen, so a null tag throws instead of yielding null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case from 1 to 21 either returns a binding or throws, so this switch never falls
      // through to the final return.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYPERMISSIONWIZARD: {
          // Calling equals on the literal means a tag of any type can be compared without a cast;
          // a tag that is not this exact String never matches.
          if ("layout/activity_permission_wizard_0".equals(tag)) {
            return new ActivityPermissionWizardBindingImpl(component, view);
          }
          // A wrong tag fails loudly, and the message names both the expected layout and the tag
          // actually found on the view.
          throw new IllegalArgumentException("The tag for activity_permission_wizard is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTABSTRACTPERMISSION: {
          if ("layout/fragment_abstract_permission_0".equals(tag)) {
            return new FragmentAbstractPermissionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_abstract_permission is invalid. Received: " + tag);
        }
        case  LAYOUT_UBMACTIVITYHISTORYSUMLAYOUT: {
          if ("layout/ubm_activity_history_sum_layout_0".equals(tag)) {
            return new UbmActivityHistorySumLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ubm_activity_history_sum_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_UBMACTIVITYWEBLAYOUT: {
          if ("layout/ubm_activity_web_layout_0".equals(tag)) {
            return new UbmActivityWebLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ubm_activity_web_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_UBMFRAGMENTBROWSERDIALOG: {
          if ("layout/ubm_fragment_browser_dialog_0".equals(tag)) {
            return new UbmFragmentBrowserDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ubm_fragment_browser_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_UBMITEMCARDSAFEFACTORLAYOUT: {
          if ("layout/ubm_item_card_safe_factor_layout_0".equals(tag)) {
            return new UbmItemCardSafeFactorLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ubm_item_card_safe_factor_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_UBMITEMHISCARDCARBONSTATUS: {
          if ("layout/ubm_item_his_card_carbon_status_0".equals(tag)) {
            return new UbmItemHisCardCarbonStatusBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ubm_item_his_card_carbon_status is invalid. Received: " + tag);
        }
        case  LAYOUT_UBMLAYOUTACTIVITYTRIPDETAILS: {
          if ("layout/ubm_layout_activity_trip_details_0".equals(tag)) {
            return new UbmLayoutActivityTripDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ubm_layout_activity_trip_details is invalid. Received: " + tag);
        }
        case  LAYOUT_UBMLAYOUTTRIPITEM: {
          if ("layout/ubm_layout_trip_item_0".equals(tag)) {
            return new UbmLayoutTripItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ubm_layout_trip_item is invalid. Received: " + tag);
        }
        case  LAYOUT_UBMVIEWDETAILSAUTORECORDLAYOUT: {
          if ("layout/ubm_view_details_auto_record_layout_0".equals(tag)) {
            return new UbmViewDetailsAutoRecordLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ubm_view_details_auto_record_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_UBMVIEWDETAILSBASICITEMLAYOUT: {
          if ("layout/ubm_view_details_basic_item_layout_0".equals(tag)) {
            return new UbmViewDetailsBasicItemLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ubm_view_details_basic_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_UBMVIEWDETAILSCARBONLAYOUT: {
          if ("layout/ubm_view_details_carbon_layout_0".equals(tag)) {
            return new UbmViewDetailsCarbonLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ubm_view_details_carbon_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_UBMVIEWDETAILSINVALIDTRIPLAYOUT: {
          if ("layout/ubm_view_details_invalid_trip_layout_0".equals(tag)) {
            return new UbmViewDetailsInvalidTripLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ubm_view_details_invalid_trip_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_UBMVIEWDETAILSLINECHARTLAYOUT: {
          if ("layout/ubm_view_details_line_chart_layout_0".equals(tag)) {
            return new UbmViewDetailsLineChartLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ubm_view_details_line_chart_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_UBMVIEWDETAILSNOTBYUSERLAYOUT: {
          if ("layout/ubm_view_details_not_by_user_layout_0".equals(tag)) {
            return new UbmViewDetailsNotByUserLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ubm_view_details_not_by_user_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_UBMVIEWDETAILSSAFEFACTORITEMLAYOUT: {
          if ("layout/ubm_view_details_safe_factor_item_layout_0".equals(tag)) {
            return new UbmViewDetailsSafeFactorItemLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ubm_view_details_safe_factor_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_UBMVIEWGDMAPLAYOUT: {
          if ("layout/ubm_view_gd_map_layout_0".equals(tag)) {
            return new UbmViewGdMapLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ubm_view_gd_map_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_UBMVIEWLINEDETAILSLAYOUT: {
          if ("layout/ubm_view_line_details_layout_0".equals(tag)) {
            return new UbmViewLineDetailsLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ubm_view_line_details_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_UBMVIEWSUMSAFEFACTORLAYOUT: {
          if ("layout/ubm_view_sum_safe_factor_layout_0".equals(tag)) {
            return new UbmViewSumSafeFactorLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ubm_view_sum_safe_factor_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_UBMVIEWTRIPHISEMPTYLAYOUT: {
          if ("layout/ubm_view_trip_his_empty_layout_0".equals(tag)) {
            return new UbmViewTripHisEmptyLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ubm_view_trip_his_empty_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_UBMVIEWUBMSUMLAYOUT: {
          if ("layout/ubm_view_ubm_sum_layout_0".equals(tag)) {
            return new UbmViewUbmSumLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ubm_view_ubm_sum_layout is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id maps to 0, that is, it is not one of this table's layouts.
    return null;
  }

  /**
   * Variant for layouts with several root views. A null or empty array yields null before any
   * lookup is made.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked; for a known layout it must not be null, or a
      // RuntimeException is thrown.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse lookup from a tag string such as "layout/ubm_view_gd_map_layout_0" to its R.layout id.
   * A null tag or a tag not in InnerLayoutIdLookup gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // HashMap.get returns null for an unknown key, and unboxing that would throw
    // NullPointerException, so the null case is mapped to 0 before the int is returned.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the binding-variable name stored under a BR id in InnerBrLookup; for example 7 gives
   * "vm". Any id outside 0 to 7 yields null from SparseArray.get.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns the mappers of the libraries this module depends on, the base adapters mapper and one
   * library mapper, so that bindings defined there can be resolved too. A new list with new mapper
   * instances is built on each call.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    return result;
  }

  /**
   * Binding-variable names keyed by BR id, with 0 holding "_all". The ids follow the alphabetical
   * order of the names, so "_" sorts before the letters and "vm" comes last at 7.
   */
  public static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(8);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "basic_item");
      sKeys.put(2, "clickProxy");
      sKeys.put(3, "onButtonClickListener");
      sKeys.put(4, "onSelectedDateClick");
      sKeys.put(5, "onSelectedTypeClick");
      sKeys.put(6, "trip_line");
      sKeys.put(7, "vm");
    }
  }

  /**
   * Tag-to-resource table read by getLayoutId. Its keys are the same strings that the switch in
   * getDataBinder compares against, so the two must change together or a tag will resolve here but
   * fail there.
   */
  public static class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(21);

    static {
      sKeys.put("layout/activity_permission_wizard_0", com.lorrevan.ubm.R.layout.activity_permission_wizard);
      sKeys.put("layout/fragment_abstract_permission_0", com.lorrevan.ubm.R.layout.fragment_abstract_permission);
      sKeys.put("layout/ubm_activity_history_sum_layout_0", com.lorrevan.ubm.R.layout.ubm_activity_history_sum_layout);
      sKeys.put("layout/ubm_activity_web_layout_0", com.lorrevan.ubm.R.layout.ubm_activity_web_layout);
      sKeys.put("layout/ubm_fragment_browser_dialog_0", com.lorrevan.ubm.R.layout.ubm_fragment_browser_dialog);
      sKeys.put("layout/ubm_item_card_safe_factor_layout_0", com.lorrevan.ubm.R.layout.ubm_item_card_safe_factor_layout);
      sKeys.put("layout/ubm_item_his_card_carbon_status_0", com.lorrevan.ubm.R.layout.ubm_item_his_card_carbon_status);
      sKeys.put("layout/ubm_layout_activity_trip_details_0", com.lorrevan.ubm.R.layout.ubm_layout_activity_trip_details);
      sKeys.put("layout/ubm_layout_trip_item_0", com.lorrevan.ubm.R.layout.ubm_layout_trip_item);
      sKeys.put("layout/ubm_view_details_auto_record_layout_0", com.lorrevan.ubm.R.layout.ubm_view_details_auto_record_layout);
      sKeys.put("layout/ubm_view_details_basic_item_layout_0", com.lorrevan.ubm.R.layout.ubm_view_details_basic_item_layout);
      sKeys.put("layout/ubm_view_details_carbon_layout_0", com.lorrevan.ubm.R.layout.ubm_view_details_carbon_layout);
      sKeys.put("layout/ubm_view_details_invalid_trip_layout_0", com.lorrevan.ubm.R.layout.ubm_view_details_invalid_trip_layout);
      sKeys.put("layout/ubm_view_details_line_chart_layout_0", com.lorrevan.ubm.R.layout.ubm_view_details_line_chart_layout);
      sKeys.put("layout/ubm_view_details_not_by_user_layout_0", com.lorrevan.ubm.R.layout.ubm_view_details_not_by_user_layout);
      sKeys.put("layout/ubm_view_details_safe_factor_item_layout_0", com.lorrevan.ubm.R.layout.ubm_view_details_safe_factor_item_layout);
      sKeys.put("layout/ubm_view_gd_map_layout_0", com.lorrevan.ubm.R.layout.ubm_view_gd_map_layout);
      sKeys.put("layout/ubm_view_line_details_layout_0", com.lorrevan.ubm.R.layout.ubm_view_line_details_layout);
      sKeys.put("layout/ubm_view_sum_safe_factor_layout_0", com.lorrevan.ubm.R.layout.ubm_view_sum_safe_factor_layout);
      sKeys.put("layout/ubm_view_trip_his_empty_layout_0", com.lorrevan.ubm.R.layout.ubm_view_trip_his_empty_layout);
      sKeys.put("layout/ubm_view_ubm_sum_layout_0", com.lorrevan.ubm.R.layout.ubm_view_ubm_sum_layout);
    }
  }
}
