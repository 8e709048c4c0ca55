/*
 * Typed view holder for the payment-number layout: the mobile input with its prefix and error
 * texts, the layouts around it, two images, and one bindable variable, the payment number view
 * model. The setter is abstract, so the implementation marks its own dirty bit and schedules a
 * rebind. The subclass constructor fills the final view fields once. Every inflate and bind
 * overload routes to ViewDataBinding helpers with fragment_irecharge_payment_number.
 */
package com.garlanor.posclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garlanor.posclient.R;
import com.garlanor.posclient.irecharge.viewmodel.IRechargePaymentNumberViewModel;
import com.garlanor.posclient.ui.component.CustomEditText;
import com.garlanor.posclient.ui.component.CustomTextView;

public abstract class FragmentIrechargePaymentNumberBinding extends ViewDataBinding {
  @NonNull
  public final CustomEditText editTextMobile;

  @NonNull
  public final LinearLayout etMsisdnLayoutSimple;

  @NonNull
  public final ImageView ivIconMSISDN;

  @NonNull
  public final ImageView ivTelecommunication;

  @NonNull
  public final LinearLayout rlMobile;

  @NonNull
  public final CustomTextView textViewMobileError;

  @NonNull
  public final CustomTextView textViewMobilePrefix;

  /**
   * Both the inverse text listener and executeBindings in the implementation read this field, so
   * both directions of the mobile-number binding go through whatever model is set here.
   */
  @Bindable
  protected IRechargePaymentNumberViewModel mPaymentNumberViewModel;

  /**
   * The views arrive in alphabetical order of their field names. The implementation's casts from
   * its mapped array follow this same order.
   */
  protected FragmentIrechargePaymentNumberBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CustomEditText editTextMobile, LinearLayout etMsisdnLayoutSimple,
      ImageView ivIconMSISDN, ImageView ivTelecommunication, LinearLayout rlMobile,
      CustomTextView textViewMobileError, CustomTextView textViewMobilePrefix) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editTextMobile = editTextMobile;
    this.etMsisdnLayoutSimple = etMsisdnLayoutSimple;
    this.ivIconMSISDN = ivIconMSISDN;
    this.ivTelecommunication = ivTelecommunication;
    this.rlMobile = rlMobile;
    this.textViewMobileError = textViewMobileError;
    this.textViewMobilePrefix = textViewMobilePrefix;
  }

  /**
   * setVariable forwards BR.paymentNumberViewModel here. A null model leaves the mobile field
   * empty, and edits are then stored nowhere.
   */
  public abstract void setPaymentNumberViewModel(@Nullable IRechargePaymentNumberViewModel paymentNumberViewModel);

  @Nullable
  public IRechargePaymentNumberViewModel getPaymentNumberViewModel() {
    return mPaymentNumberViewModel;
  }

  @NonNull
  public static FragmentIrechargePaymentNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component. With attachToRoot false, the parent only provides layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentIrechargePaymentNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentIrechargePaymentNumberBinding>inflateInternal(inflater, R.layout.fragment_irecharge_payment_number, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentIrechargePaymentNumberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentIrechargePaymentNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentIrechargePaymentNumberBinding>inflateInternal(inflater, R.layout.fragment_irecharge_payment_number, null, false, component);
  }

  @NonNull
  public static FragmentIrechargePaymentNumberBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentIrechargePaymentNumberBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id selects the binding class, so view must be the root of
    // fragment_irecharge_payment_number.
    return (FragmentIrechargePaymentNumberBinding)bind(component, view, R.layout.fragment_irecharge_payment_number);
  }
}
