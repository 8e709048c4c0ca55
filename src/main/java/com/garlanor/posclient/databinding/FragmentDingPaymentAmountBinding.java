/*
 * Declares the typed handle for the fragment_ding_payment_amount layout. It holds final references
 * to the amount and mobile inputs, their error labels, the currency and prefix labels, two icons
 * and the denominations list, plus a DingPaymentAmountViewModel slot. Callers get an instance from
 * the static inflate or bind methods, which pass this layout's id to ViewDataBinding and return
 * the subclass that layout resolves to. They then call setDingViewModel; the subclass stores the
 * model and schedules a rebind, and getDingViewModel reads back the stored field.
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
import androidx.recyclerview.widget.RecyclerView;

import com.garlanor.posclient.R;
import com.garlanor.posclient.ding.viewmodel.DingPaymentAmountViewModel;
import com.garlanor.posclient.ui.component.CustomEditText;
import com.garlanor.posclient.ui.component.CustomTextView;

public abstract class FragmentDingPaymentAmountBinding extends ViewDataBinding {
    @NonNull
    public final CustomEditText editTextAmount;
    @NonNull
    public final CustomEditText editTextMobile;
    @NonNull
    public final LinearLayout etAmountLayoutSimple;
    @NonNull
    public final ImageView ivIconMSISDN;
    @NonNull
    public final ImageView ivTelecommunication;
    @NonNull
    public final RecyclerView rvDenominations;
    @NonNull
    public final CustomTextView textViewAmountError;
    @NonNull
    public final CustomTextView textViewMobileError;
    @NonNull
    public final CustomTextView tvCurrency;
    @NonNull
    public final CustomTextView tvDefaultPrefixMSISDN;
    @Bindable
    protected DingPaymentAmountViewModel mDingViewModel;

    /**
     * Receives views the subclass has already located, so each reference stays fixed for the
     * binding's life. _localFieldCount sizes the parent's table of observed model fields.
     */
    protected FragmentDingPaymentAmountBinding(Object _bindingComponent, View _root, int _localFieldCount,
            CustomEditText editTextAmount, CustomEditText editTextMobile, LinearLayout etAmountLayoutSimple,
            ImageView ivIconMSISDN, ImageView ivTelecommunication, RecyclerView rvDenominations,
            CustomTextView textViewAmountError, CustomTextView textViewMobileError, CustomTextView tvCurrency,
            CustomTextView tvDefaultPrefixMSISDN) {
        super(_bindingComponent, _root, _localFieldCount);
        this.editTextAmount = editTextAmount;
        this.editTextMobile = editTextMobile;
        this.etAmountLayoutSimple = etAmountLayoutSimple;
        this.ivIconMSISDN = ivIconMSISDN;
        this.ivTelecommunication = ivTelecommunication;
        this.rvDenominations = rvDenominations;
        this.textViewAmountError = textViewAmountError;
        this.textViewMobileError = textViewMobileError;
        this.tvCurrency = tvCurrency;
        this.tvDefaultPrefixMSISDN = tvDefaultPrefixMSISDN;
    }

    /**
     * In the implementation shown, null is accepted: on the next pass the input texts become null
     * and the amount field loses focusability.
     */
    public abstract void setDingViewModel(@Nullable DingPaymentAmountViewModel dingViewModel);

    @Nullable
    public DingPaymentAmountViewModel getDingViewModel() {
        return mDingViewModel;
    }

    /**
     * Uses the default binding component. With attachToRoot true the inflated tree is added to
     * root; with false, root only supplies layout params.
     */
    @NonNull
    public static FragmentDingPaymentAmountBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Variant with an explicit component. Every parent-taking inflate path ends here, handing this
     * layout's resource id to inflateInternal.
     */
    @NonNull
    @Deprecated
    public static FragmentDingPaymentAmountBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentDingPaymentAmountBinding>inflateInternal(inflater, R.layout.fragment_ding_payment_amount, root, attachToRoot, component);
    }
    /**
     * Inflates with no parent and without attaching, so the caller must add the returned root view
     * itself.
     */
    @NonNull
    public static FragmentDingPaymentAmountBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentDingPaymentAmountBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<FragmentDingPaymentAmountBinding>inflateInternal(inflater, R.layout.fragment_ding_payment_amount, null, false, component);
    }
    /**
     * Wraps a view already inflated from fragment_ding_payment_amount instead of inflating a new
     * one.
     */
    @NonNull
    public static FragmentDingPaymentAmountBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentDingPaymentAmountBinding bind(@NonNull View view,
            @Nullable Object component) {
        return (FragmentDingPaymentAmountBinding)bind(component, view, R.layout.fragment_ding_payment_amount);
    }
}
