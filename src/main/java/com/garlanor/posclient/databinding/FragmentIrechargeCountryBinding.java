/*
 * Exposes the country screen's layout, an image and a list of countries, as typed view references.
 * It builds that object either by inflating fragment_irecharge_country or by wrapping a view that
 * is already inflated. Every inflate and bind overload ends in the ViewDataBinding helpers with
 * that same layout id. The subclass created there fills the two final fields once, in its
 * constructor.
 */
package com.garlanor.posclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.garlanor.posclient.R;

public abstract class FragmentIrechargeCountryBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivTelecommunication;

  @NonNull
  public final RecyclerView rcvCountries;

  /**
   * Receives views the subclass has already located. The int is how many observable fields the
   * subclass watches, and it goes straight to ViewDataBinding.
   */
  protected FragmentIrechargeCountryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivTelecommunication, RecyclerView rcvCountries) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivTelecommunication = ivTelecommunication;
    this.rcvCountries = rcvCountries;
  }

  @NonNull
  public static FragmentIrechargeCountryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the app-wide default component. With attachToRoot false, the parent only lends
    // layout parameters and the caller adds the returned root itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentIrechargeCountryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentIrechargeCountryBinding>inflateInternal(inflater, R.layout.fragment_irecharge_country, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentIrechargeCountryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentIrechargeCountryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root gets no layout parameters from a container and is attached
    // nowhere.
    return ViewDataBinding.<FragmentIrechargeCountryBinding>inflateInternal(inflater, R.layout.fragment_irecharge_country, null, false, component);
  }

  @NonNull
  public static FragmentIrechargeCountryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentIrechargeCountryBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id decides which binding class wraps view, so view must be the root of
    // fragment_irecharge_country.
    return (FragmentIrechargeCountryBinding)bind(component, view, R.layout.fragment_irecharge_country);
  }
}
