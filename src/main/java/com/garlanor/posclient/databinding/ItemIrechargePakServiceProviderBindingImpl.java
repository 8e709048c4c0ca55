/*
 * Binds the service provider row. The provider's spName goes into the text view, and a click on
 * the root LinearLayout is passed to the current OnItemClick callback along with the current
 * provider. Setters store the value, mark a dirty bit under the object's lock and request a
 * rebind; executeBindings later clears the bits and updates only what they select. Bit 0x1 is the
 * provider, 0x2 the callback and 0x4 a full refresh. Clicks go through one listener object that
 * calls back into _internalCallbackOnClick, so changing the callback needs no view update.
 */
package com.garlanor.posclient.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garlanor.posclient.R;
import com.garlanor.posclient.irecharge.dto.IRechargePakServiceProviders;

public class ItemIrechargePakServiceProviderBindingImpl extends ItemIrechargePakServiceProviderBinding implements com.garlanor.posclient.generated.callback.OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * imvIcon is located by its resource id and stored at index 2. The root and the text view are
     * found by their binding tags at indices 0 and 1.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.imvIcon, 2);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.view.View.OnClickListener mRowClickListener;

    private long mDirtyFlags = -1L;
    public ItemIrechargePakServiceProviderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemIrechargePakServiceProviderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.garlanor.posclient.ui.component.CustomTextView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            );
        this.ctvCountryName.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mRowClickListener = new com.garlanor.posclient.generated.callback.OnClickListener(this, 1);
        // Starts a full binding pass so the text and the click listener are set even if no
        // variable is ever assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 falls under both masks 0x5 and 0x4 in executeBindings, so on its own it
                // refreshes the text and installs the listener.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 7: serviceProvider, 8: callback
        if (com.garlanor.posclient.BR.serviceProvider == variableId) {
            // The cast throws ClassCastException if the object is not an
            // IRechargePakServiceProviders, while null passes through unchanged.
            setServiceProvider((com.garlanor.posclient.irecharge.dto.IRechargePakServiceProviders) variable);
        }
        else if (com.garlanor.posclient.BR.callback == variableId) {
            setCallback((com.garlanor.posclient.irecharge.adapter.PakServiceProviderAdapter.OnItemClick) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setServiceProvider(@Nullable IRechargePakServiceProviders ServiceProvider) {
        this.mServiceProvider = ServiceProvider;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.garlanor.posclient.BR.serviceProvider);
        super.requestRebind();
    }
    public void setCallback(@Nullable com.garlanor.posclient.irecharge.adapter.PakServiceProviderAdapter.OnItemClick Callback) {
        this.mCallback = Callback;
        synchronized(this) {
            // Bit 0x2 is never tested in executeBindings, so a new callback changes no view. It
            // takes effect on the next click, because the handler reads mCallback at that moment.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(com.garlanor.posclient.BR.callback);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking and zeroing the bits together under the lock means a change made during this
            // pass stays queued for the next one.
            mDirtyFlags = 0;
        }
        com.garlanor.posclient.irecharge.dto.IRechargePakServiceProviders serviceProvider = mServiceProvider;
        com.garlanor.posclient.irecharge.adapter.PakServiceProviderAdapter.OnItemClick callback = mCallback;
        java.lang.String serviceProviderSpName = null;

        if ((dirtyFlags & 0x5L) != 0) {



                // A null provider leaves the name null, so the text view is cleared rather than
                // keeping the previous row's name.
                if (serviceProvider != null) {
                    // read serviceProvider.spName
                    serviceProviderSpName = serviceProvider.getSpName();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ctvCountryName, serviceProviderSpName);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Only a full refresh installs the listener. That happens once after construction, and
            // again only if invalidateAll is called.
            this.mboundView0.setOnClickListener(mRowClickListener);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.garlanor.posclient.irecharge.dto.IRechargePakServiceProviders serviceProvider = mServiceProvider;
        com.garlanor.posclient.irecharge.adapter.PakServiceProviderAdapter.OnItemClick callback = mCallback;
        boolean callbackJavaLangObjectNull;



        // With no callback the click is dropped. With one, the provider is passed as it is, which
        // may be null if none was set. sourceId is not checked because only listener 1 exists.
        callbackJavaLangObjectNull = (callback) != (null);
        if (callbackJavaLangObjectNull) {




            callback.onClick(serviceProvider);
        }
    }
}
