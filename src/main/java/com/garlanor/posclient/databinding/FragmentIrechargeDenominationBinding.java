/*
 * Typed view holder for the denomination layout: two custom edit fields for amount and mobile,
 * their error and prefix texts, a currency label, two images and an expandable list of
 * denominations. It also carries two bindable variables, a denomination object and the
 * denomination view model. Their setters are abstract, so the implementation decides whether a
 * change marks dirty bits and schedules a rebind. The subclass constructor hands in the views
 * once, after mapping the inflated tree. Every inflate and bind overload routes to ViewDataBinding
 * helpers with fragment_irecharge_denomination.
 */
package com.garlanor.posclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garlanor.posclient.R;
import com.garlanor.posclient.irecharge.InterfaceDenom;
import com.garlanor.posclient.irecharge.viewmodel.IRechargeDenominationViewModel;
import com.garlanor.posclient.ui.component.CustomEditText;
import com.garlanor.posclient.ui.component.CustomTextView;

public abstract class FragmentIrechargeDenominationBinding extends ViewDataBinding {
  @NonNull
  public final CustomEditText editTextAmount;

  @NonNull
  public final CustomEditText editTextMobile;

  @NonNull
  public final ExpandableListView elvDenomination;

  @NonNull
  public final LinearLayout etAmountLayoutSimple;

  @NonNull
  public final ImageView ivIconMSISDN;

  @NonNull
  public final ImageView ivTelecommunication;

  @NonNull
  public final CustomTextView textViewAmountError;

  @NonNull
  public final CustomTextView textViewMobileError;

  @NonNull
  public final CustomTextView textViewMobilePrefix;

  @NonNull
  public final CustomTextView tvCurrency;

  /**
   * Backing field returned by getDenom; only the subclass setter writes it.
   */
  @Bindable
  protected InterfaceDenom mDenom;

  /**
   * Holds the view model whose observable mobile number the implementation in this package copies
   * into editTextMobile.
   */
  @Bindable
  protected IRechargeDenominationViewModel mPaymentDenomViewModel;

  /**
   * The views arrive in alphabetical order of their field names, not in layout order. The subclass
   * passes its mapped slots in this same order, so adding a view means changing both argument
   * lists together.
   */
  protected FragmentIrechargeDenominationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CustomEditText editTextAmount, CustomEditText editTextMobile,
      ExpandableListView elvDenomination, LinearLayout etAmountLayoutSimple,
      ImageView ivIconMSISDN, ImageView ivTelecommunication, CustomTextView textViewAmountError,
      CustomTextView textViewMobileError, CustomTextView textViewMobilePrefix,
      CustomTextView tvCurrency) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editTextAmount = editTextAmount;
    this.editTextMobile = editTextMobile;
    this.elvDenomination = elvDenomination;
    this.etAmountLayoutSimple = etAmountLayoutSimple;
    this.ivIconMSISDN = ivIconMSISDN;
    this.ivTelecommunication = ivTelecommunication;
    this.textViewAmountError = textViewAmountError;
    this.textViewMobileError = textViewMobileError;
    this.textViewMobilePrefix = textViewMobilePrefix;
    this.tvCurrency = tvCurrency;
  }

  /**
   * Implementations store the value in mDenom. Whether a rebind follows is up to them.
   */
  public abstract void setDenom(@Nullable InterfaceDenom denom);

  @Nullable
  public InterfaceDenom getDenom() {
    return mDenom;
  }

  /**
   * setVariable calls this with BR.paymentDenomViewModel, and callers may also call it directly.
   */
  public abstract void setPaymentDenomViewModel(@Nullable IRechargeDenominationViewModel paymentDenomViewModel);

  @Nullable
  public IRechargeDenominationViewModel getPaymentDenomViewModel() {
    return mPaymentDenomViewModel;
  }

  @NonNull
  public static FragmentIrechargeDenominationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component. With attachToRoot false, the parent only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentIrechargeDenominationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentIrechargeDenominationBinding>inflateInternal(inflater, R.layout.fragment_irecharge_denomination, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentIrechargeDenominationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentIrechargeDenominationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentIrechargeDenominationBinding>inflateInternal(inflater, R.layout.fragment_irecharge_denomination, null, false, component);
  }

  @NonNull
  public static FragmentIrechargeDenominationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentIrechargeDenominationBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id decides which binding class wraps view, so view must be the root of
    // fragment_irecharge_denomination.
    return (FragmentIrechargeDenominationBinding)bind(component, view, R.layout.fragment_irecharge_denomination);
  }
}
