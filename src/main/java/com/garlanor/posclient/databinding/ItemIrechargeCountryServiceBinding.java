/*
 * Declares the typed view holder for the item_irecharge_country_service layout. It pairs an
 * IRechargeCountryService with a CountryServicesAdapter.OnItemClick as bindable variables and
 * exposes the layout's name text view and icon as final fields. The name view keeps the
 * ctvCountryName id even though it holds a service. Callers obtain instances only through the
 * static inflate and bind factories, and the subclass implements the setters that trigger
 * rebinding.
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
import com.garlanor.posclient.irecharge.adapter.CountryServicesAdapter;
import com.garlanor.posclient.irecharge.dto.IRechargeCountryService;
import com.garlanor.posclient.ui.component.CustomTextView;

@SuppressWarnings("unchecked")
public abstract class ItemIrechargeCountryServiceBinding extends ViewDataBinding {

    /**
     * Service whose name fills the text view; the subclass setter writes it and getService reads
     * it back.
     */
    @Bindable
    protected IRechargeCountryService mService;
    @Bindable
    protected CountryServicesAdapter.OnItemClick mCallback;

    /**
     * Views arrive already located by the subclass; they are stored once and never reassigned.
     */
    protected ItemIrechargeCountryServiceBinding(Object _bindingComponent, View _root, int _localFieldCount
            , CustomTextView ctvCountryName
            , ImageView imvIcon) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ctvCountryName = ctvCountryName;
        this.imvIcon = imvIcon;
    }

    /**
     * The subclass stores the value and schedules a rebind of the name text.
     */
    public abstract void setService(@Nullable IRechargeCountryService Service);

    @Nullable
    public IRechargeCountryService getService() {
        return mService;
    }

    /**
     * Implemented by the subclass; the callback receives the current service when the row is
     * clicked.
     */
    public abstract void setCallback(@Nullable CountryServicesAdapter.OnItemClick onItemClick);

    @Nullable
    public CountryServicesAdapter.OnItemClick getCallback() {
        return mCallback;
    }

    public final CustomTextView ctvCountryName;
    public final ImageView imvIcon;

    @NonNull
    public static ItemIrechargeCountryServiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemIrechargeCountryServiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast is valid because this class's own layout id is passed in.
        return (ItemIrechargeCountryServiceBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_irecharge_country_service, root, attachToRoot, component);
    }

    @NonNull
    public static ItemIrechargeCountryServiceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemIrechargeCountryServiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent, layout params declared on the layout's root element are not applied.
        return (ItemIrechargeCountryServiceBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_irecharge_country_service, null, false, component);
    }

    public static ItemIrechargeCountryServiceBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemIrechargeCountryServiceBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemIrechargeCountryServiceBinding) bind(component, view, R.layout.item_irecharge_country_service);
    }

}
