/*
 * Maps this module's ten layouts to their generated binding classes for the data-binding library.
 * getDataBinder turns a layout resource id into a local constant through
 * INTERNAL_LAYOUT_ID_LOOKUP, checks the root view's tag and constructs the matching binding.
 * getLayoutId goes the other way, from a tag string to a resource id, and convertBrIdToString
 * turns a BR id into its variable name. collectDependencies names one further mapper from the
 * base-adapters library. Layouts or tags not known here yield null or 0 rather than an error.
 */
package com.garlanor.posclient;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garlanor.posclient.databinding.FragmentDingPaymentAmountBindingImpl;
import com.garlanor.posclient.databinding.FragmentDingPaymentNumberBindingImpl;
import com.garlanor.posclient.databinding.FragmentIrechargeCountryBindingImpl;
import com.garlanor.posclient.databinding.FragmentIrechargeDenominationBindingImpl;
import com.garlanor.posclient.databinding.FragmentIrechargePaymentNumberBindingImpl;
import com.garlanor.posclient.databinding.ItemIrechargeCountryBindingImpl;
import com.garlanor.posclient.databinding.ItemIrechargeCountryServiceBindingImpl;
import com.garlanor.posclient.databinding.ItemIrechargeDenomChildBindingImpl;
import com.garlanor.posclient.databinding.ItemIrechargeDenomGroupBindingImpl;
import com.garlanor.posclient.databinding.ItemIrechargePakServiceProviderBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_FRAGMENTDINGPAYMENTAMOUNT = 1;

  private static final int LAYOUT_FRAGMENTDINGPAYMENTNUMBER = 2;

  private static final int LAYOUT_FRAGMENTIRECHARGECOUNTRY = 3;

  private static final int LAYOUT_FRAGMENTIRECHARGEDENOMINATION = 4;

  private static final int LAYOUT_FRAGMENTIRECHARGEPAYMENTNUMBER = 5;

  private static final int LAYOUT_ITEMIRECHARGECOUNTRY = 6;

  private static final int LAYOUT_ITEMIRECHARGECOUNTRYSERVICE = 7;

  private static final int LAYOUT_ITEMIRECHARGEDENOMCHILD = 8;

  private static final int LAYOUT_ITEMIRECHARGEDENOMGROUP = 9;

  private static final int LAYOUT_ITEMIRECHARGEPAKSERVICEPROVIDER = 10;

  /**
   * Local constants start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 means
   * the layout is not one of these ten.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(10);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ding_payment_amount, LAYOUT_FRAGMENTDINGPAYMENTAMOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ding_payment_number, LAYOUT_FRAGMENTDINGPAYMENTNUMBER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_irecharge_country, LAYOUT_FRAGMENTIRECHARGECOUNTRY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_irecharge_denomination, LAYOUT_FRAGMENTIRECHARGEDENOMINATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_irecharge_payment_number, LAYOUT_FRAGMENTIRECHARGEPAYMENTNUMBER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_irecharge_country, LAYOUT_ITEMIRECHARGECOUNTRY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_irecharge_country_service, LAYOUT_ITEMIRECHARGECOUNTRYSERVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_irecharge_denom_child, LAYOUT_ITEMIRECHARGEDENOMCHILD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_irecharge_denom_group, LAYOUT_ITEMIRECHARGEDENOMGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_irecharge_pak_service_provider, LAYOUT_ITEMIRECHARGEPAKSERVICEPROVIDER);
  }

  /**
   * A layout id missing from the table gives 0, skips the tag check and returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // A known layout whose root view has no tag throws before the switch is reached.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_FRAGMENTDINGPAYMENTAMOUNT: {
          // The tag must be the layout's path with the suffix _0; any other tag throws
          // IllegalArgumentException.
          if ("layout/fragment_ding_payment_amount_0".equals(tag)) {
            return new FragmentDingPaymentAmountBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ding_payment_amount is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDINGPAYMENTNUMBER: {
          if ("layout/fragment_ding_payment_number_0".equals(tag)) {
            return new FragmentDingPaymentNumberBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ding_payment_number is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTIRECHARGECOUNTRY: {
          if ("layout/fragment_irecharge_country_0".equals(tag)) {
            return new FragmentIrechargeCountryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_irecharge_country is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTIRECHARGEDENOMINATION: {
          if ("layout/fragment_irecharge_denomination_0".equals(tag)) {
            return new FragmentIrechargeDenominationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_irecharge_denomination is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTIRECHARGEPAYMENTNUMBER: {
          if ("layout/fragment_irecharge_payment_number_0".equals(tag)) {
            return new FragmentIrechargePaymentNumberBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_irecharge_payment_number is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMIRECHARGECOUNTRY: {
          if ("layout/item_irecharge_country_0".equals(tag)) {
            return new ItemIrechargeCountryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_irecharge_country is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMIRECHARGECOUNTRYSERVICE: {
          if ("layout/item_irecharge_country_service_0".equals(tag)) {
            return new ItemIrechargeCountryServiceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_irecharge_country_service is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMIRECHARGEDENOMCHILD: {
          if ("layout/item_irecharge_denom_child_0".equals(tag)) {
            return new ItemIrechargeDenomChildBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_irecharge_denom_child is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMIRECHARGEDENOMGROUP: {
          if ("layout/item_irecharge_denom_group_0".equals(tag)) {
            return new ItemIrechargeDenomGroupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_irecharge_denom_group is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMIRECHARGEPAKSERVICEPROVIDER: {
          if ("layout/item_irecharge_pak_service_provider_0".equals(tag)) {
            return new ItemIrechargePakServiceProviderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_irecharge_pak_service_provider is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids missing from the table, since every known id either returns a
    // binding or throws.
    return null;
  }

  /**
   * For several root views, only the first view's tag is checked, and only for known layouts; null
   * is returned in every case.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Null and empty arrays return early, so views[0] below is never read from an empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * The map is built when InnerLayoutIdLookup is first used. An unknown tag returns 0, the same as
   * a null one.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns null for ids outside 0 to 11, since SparseArray.get returns null for absent keys.
    return InnerBrLookup.sKeys.get(localId);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // Fully qualified because it has the same simple name as this class.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    /**
     * Keys and names match the constants in BR.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(13);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "isExpanded");
      sKeys.put(2, "paymentDenomViewModel");
      sKeys.put(3, "country");
      sKeys.put(4, "groupName");
      sKeys.put(5, "paymentNumberViewModel");
      sKeys.put(6, "service");
      sKeys.put(7, "serviceProvider");
      sKeys.put(8, "callback");
      sKeys.put(9, "dingViewModel");
      sKeys.put(10, "currency");
      sKeys.put(11, "denom");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * Maps the same tag strings that getDataBinder expects to their layout resource ids.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(10);

    static {
      sKeys.put("layout/fragment_ding_payment_amount_0", R.layout.fragment_ding_payment_amount);
      sKeys.put("layout/fragment_ding_payment_number_0", R.layout.fragment_ding_payment_number);
      sKeys.put("layout/fragment_irecharge_country_0", R.layout.fragment_irecharge_country);
      sKeys.put("layout/fragment_irecharge_denomination_0", R.layout.fragment_irecharge_denomination);
      sKeys.put("layout/fragment_irecharge_payment_number_0", R.layout.fragment_irecharge_payment_number);
      sKeys.put("layout/item_irecharge_country_0", R.layout.item_irecharge_country);
      sKeys.put("layout/item_irecharge_country_service_0", R.layout.item_irecharge_country_service);
      sKeys.put("layout/item_irecharge_denom_child_0", R.layout.item_irecharge_denom_child);
      sKeys.put("layout/item_irecharge_denom_group_0", R.layout.item_irecharge_denom_group);
      sKeys.put("layout/item_irecharge_pak_service_provider_0", R.layout.item_irecharge_pak_service_provider);
    }
  }
}
