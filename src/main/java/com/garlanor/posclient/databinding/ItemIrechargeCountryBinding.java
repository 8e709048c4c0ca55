/*
 * Declares the typed view holder for the item_irecharge_country layout. It exposes the layout's
 * country name text view and icon image as final fields, and it stores a Service and a
 * CountryAdapter.OnItemClick as bindable variables. Instances come only from the static inflate
 * and bind factories, which pass this layout's resource id to ViewDataBinding. The concrete
 * subclass supplies the setters that mark the row for rebinding.
 */
package com.garlanor.posclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garlanor.posclient.R;
import com.garlanor.posclient.dto.Service;
import com.garlanor.posclient.irecharge.adapter.CountryAdapter;
import com.garlanor.posclient.ui.component.CustomTextView;

@SuppressWarnings("unchecked")
public abstract class ItemIrechargeCountryBinding extends ViewDataBinding {

    /**
     * Row data whose name is shown. It is protected so the implementing subclass writes it, and
     * getCountry returns it unchanged.
     */
    @Bindable
    protected Service mCountry;
    @Bindable
    protected CountryAdapter.OnItemClick mCallback;

    /**
     * Receives views the subclass has already located in the inflated layout. _localFieldCount is
     * the number of observable fields the subclass tracks.
     */
    protected ItemIrechargeCountryBinding(Object _bindingComponent, View _root, int _localFieldCount
            , CustomTextView ctvCountryName
            , ImageView imvIcon) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ctvCountryName = ctvCountryName;
        this.imvIcon = imvIcon;
    }

    /**
     * Implemented by the subclass so that storing the country also schedules a rebind of the name
     * text.
     */
    public abstract void setCountry(@Nullable Service country);

    @Nullable
    public Service getCountry() {
        return mCountry;
    }

    public abstract void setCallback(@Nullable CountryAdapter.OnItemClick onItemClick);

    @Nullable
    public CountryAdapter.OnItemClick getCallback() {
        return mCallback;
    }

    public final CustomTextView ctvCountryName;
    public final ImageView imvIcon;

    @NonNull
    public static ItemIrechargeCountryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemIrechargeCountryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast holds because inflateInternal is given this class's own layout resource.
        return (ItemIrechargeCountryBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_irecharge_country, root, attachToRoot, component);
    }

    @NonNull
    public static ItemIrechargeCountryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemIrechargeCountryBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is used, so layout params declared on the layout's root element are not
        // applied.
        return (ItemIrechargeCountryBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_irecharge_country, null, false, component);
    }

    /**
     * Wraps a view already inflated from item_irecharge_country, using the default binding
     * component.
     */
    public static ItemIrechargeCountryBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemIrechargeCountryBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemIrechargeCountryBinding) bind(component, view, R.layout.item_irecharge_country);
    }

}
