/*
 * Declares the typed handle for fragment_ding_payment_number. It exposes the mobile input, its
 * error label, the prefix and icon views and two containing layouts, plus a DingPaymentViewModel
 * slot. Static inflate and bind methods pass this layout's id to ViewDataBinding and return the
 * subclass that layout resolves to. Callers then supply the model through setDingViewModel, which
 * the subclass implements to store it and schedule a rebind.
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
import com.garlanor.posclient.ding.viewmodel.DingPaymentViewModel;
import com.garlanor.posclient.ui.component.CustomEditText;
import com.garlanor.posclient.ui.component.CustomTextView;

public abstract class FragmentDingPaymentNumberBinding extends ViewDataBinding {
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
    public final CustomTextView tvDefaultPrefixMSISDN;
    /**
     * Written by the subclass setter. getDingViewModel returns whatever was last set, and null
     * before any set.
     */
    @Bindable
    protected DingPaymentViewModel mDingViewModel;

    /**
     * Takes views the subclass already found. They are final, so the binding never points at other
     * views later.
     */
    protected FragmentDingPaymentNumberBinding(Object _bindingComponent, View _root, int _localFieldCount,
            CustomEditText editTextMobile, LinearLayout etMsisdnLayoutSimple, ImageView ivIconMSISDN,
            ImageView ivTelecommunication, LinearLayout rlMobile, CustomTextView textViewMobileError,
            CustomTextView tvDefaultPrefixMSISDN) {
        super(_bindingComponent, _root, _localFieldCount);
        this.editTextMobile = editTextMobile;
        this.etMsisdnLayoutSimple = etMsisdnLayoutSimple;
        this.ivIconMSISDN = ivIconMSISDN;
        this.ivTelecommunication = ivTelecommunication;
        this.rlMobile = rlMobile;
        this.textViewMobileError = textViewMobileError;
        this.tvDefaultPrefixMSISDN = tvDefaultPrefixMSISDN;
    }

    /**
     * In the implementation shown, null is allowed. It leaves the mobile text null on the next
     * pass, and the error label shows unless the minimum length is zero.
     */
    public abstract void setDingViewModel(@Nullable DingPaymentViewModel dingViewModel);

    @Nullable
    public DingPaymentViewModel getDingViewModel() {
        return mDingViewModel;
    }

    /**
     * The parent and attach flag behave as in LayoutInflater: with attachToRoot false, root only
     * supplies layout params.
     */
    @NonNull
    public static FragmentDingPaymentNumberBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Explicit-component variant that every parent-taking inflate call reaches with this layout's
     * resource id.
     */
    @NonNull
    @Deprecated
    public static FragmentDingPaymentNumberBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentDingPaymentNumberBinding>inflateInternal(inflater, R.layout.fragment_ding_payment_number, root, attachToRoot, component);
    }
    /**
     * No parent, so the returned root is detached and the caller must add it to a container.
     */
    @NonNull
    public static FragmentDingPaymentNumberBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentDingPaymentNumberBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<FragmentDingPaymentNumberBinding>inflateInternal(inflater, R.layout.fragment_ding_payment_number, null, false, component);
    }
    /**
     * For a view already inflated from fragment_ding_payment_number instead of a fresh inflation.
     */
    @NonNull
    public static FragmentDingPaymentNumberBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentDingPaymentNumberBinding bind(@NonNull View view,
            @Nullable Object component) {
        return (FragmentDingPaymentNumberBinding)bind(component, view, R.layout.fragment_ding_payment_number);
    }
}
