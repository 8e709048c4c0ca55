/*
 * Declares the typed view holder for the item_irecharge_denom_child layout, which shows one
 * denomination as a card with a BHD value, a description, a real amount and a selection image. It
 * holds a currency string and an InterfaceDenom as bindable variables and exposes the five views
 * as final fields. Instances come from the static inflate and bind factories for this layout, and
 * the subclass implements the setters that turn the two variables into text.
 */
package com.garlanor.posclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garlanor.posclient.R;
import com.garlanor.posclient.irecharge.InterfaceDenom;
import com.garlanor.posclient.ui.component.CustomTextView;

@SuppressWarnings("unchecked")
public abstract class ItemIrechargeDenomChildBinding extends ViewDataBinding {

    /**
     * Currency placed before the denomination's real value in the real amount text.
     */
    @Bindable
    protected String mCurrency;
    /**
     * Denomination that supplies the description, the BHD value and the real value.
     */
    @Bindable
    protected InterfaceDenom mDenom;

    /**
     * Views come in the order the subclass passes them; cvLayout is the card at the root of the
     * layout.
     */
    protected ItemIrechargeDenomChildBinding(Object _bindingComponent, View _root, int _localFieldCount
            , CustomTextView ctvBhdValue
            , CustomTextView ctvDescription
            , CustomTextView ctvRealAmount
            , CardView cvLayout
            , ImageView imgSelection) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ctvBhdValue = ctvBhdValue;
        this.ctvDescription = ctvDescription;
        this.ctvRealAmount = ctvRealAmount;
        this.cvLayout = cvLayout;
        this.imgSelection = imgSelection;
    }

    /**
     * The subclass stores the value and marks only the real amount text for refresh.
     */
    public abstract void setCurrency(@Nullable String Currency);

    @Nullable
    public String getCurrency() {
        return mCurrency;
    }

    /**
     * The subclass stores the value and marks all three texts and the description's visibility for
     * refresh.
     */
    public abstract void setDenom(@Nullable InterfaceDenom denom);

    @Nullable
    public InterfaceDenom getDenom() {
        return mDenom;
    }

    public final CustomTextView ctvBhdValue;
    public final CustomTextView ctvDescription;
    public final CustomTextView ctvRealAmount;
    public final CardView cvLayout;
    /**
     * No variable writes to imgSelection, so callers change it directly through this field.
     */
    public final ImageView imgSelection;

    @NonNull
    public static ItemIrechargeDenomChildBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemIrechargeDenomChildBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast holds because this class's own layout id is inflated.
        return (ItemIrechargeDenomChildBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_irecharge_denom_child, root, attachToRoot, component);
    }

    @NonNull
    public static ItemIrechargeDenomChildBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemIrechargeDenomChildBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates without a parent, so no container layout params apply.
        return (ItemIrechargeDenomChildBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_irecharge_denom_child, null, false, component);
    }

    public static ItemIrechargeDenomChildBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemIrechargeDenomChildBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemIrechargeDenomChildBinding) bind(component, view, R.layout.item_irecharge_denom_child);
    }

}
