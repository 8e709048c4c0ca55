/*
 * Declares the typed view binding for the layout item_irecharge_pak_service_provider. It exposes a
 * text view and an icon image view, plus two bindable values: the service provider shown in the
 * row and a PakServiceProviderAdapter.OnItemClick callback for taps. The setters are left to the
 * subclass, which records the change and schedules a rebind, and the getters return the stored
 * fields. Row instances come from the static inflate methods or, for an existing view, from bind;
 * all of them pass the layout id to the data binding library.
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
import com.garlanor.posclient.irecharge.adapter.PakServiceProviderAdapter;
import com.garlanor.posclient.irecharge.dto.IRechargePakServiceProviders;
import com.garlanor.posclient.ui.component.CustomTextView;

public abstract class ItemIrechargePakServiceProviderBinding extends ViewDataBinding {
    @NonNull
    public final CustomTextView ctvCountryName;
    @NonNull
    public final ImageView imvIcon;

    @Bindable
    protected IRechargePakServiceProviders mServiceProvider;
    @Bindable
    protected PakServiceProviderAdapter.OnItemClick mCallback;

    protected ItemIrechargePakServiceProviderBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                                     CustomTextView ctvCountryName, ImageView imvIcon) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ctvCountryName = ctvCountryName;
        this.imvIcon = imvIcon;
    }

    public abstract void setServiceProvider(@Nullable IRechargePakServiceProviders serviceProvider);

    @Nullable
    public IRechargePakServiceProviders getServiceProvider() {
        return mServiceProvider;
    }

    /**
     * May be set to null, in which case a tap on the row does nothing.
     */
    public abstract void setCallback(@Nullable PakServiceProviderAdapter.OnItemClick callback);

    @Nullable
    public PakServiceProviderAdapter.OnItemClick getCallback() {
        return mCallback;
    }

    @NonNull
    public static ItemIrechargePakServiceProviderBinding inflate(@NonNull LayoutInflater inflater,
                                                                 @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component. With attachToRoot true, the row is added to root as
        // it is inflated.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemIrechargePakServiceProviderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                                 boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_irecharge_pak_service_provider, root, attachToRoot,
                component);
    }

    @NonNull
    public static ItemIrechargePakServiceProviderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemIrechargePakServiceProviderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and no attachment, so layout params from a parent are not
        // applied and the caller must add the root view itself.
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_irecharge_pak_service_provider, null, false,
                component);
    }

    public static ItemIrechargePakServiceProviderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemIrechargePakServiceProviderBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps a view already inflated from this layout rather than creating a new tree.
        return (ItemIrechargePakServiceProviderBinding)bind(component, view, R.layout.item_irecharge_pak_service_provider);
    }
}
