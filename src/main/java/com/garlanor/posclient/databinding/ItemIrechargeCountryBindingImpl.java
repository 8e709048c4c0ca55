/*
 * Implements the country row binding. Each setter records which variable changed as a bit in
 * mDirtyFlags and requests a rebind; executeBindings later reads those bits to push the country
 * name into ctvCountryName and to install the row click listener. Bit 1 marks the country, bit 2
 * the callback and bit 4 a full invalidation. Clicks on the root layout come back through
 * _internalCallbackOnClick, which reads the current callback and country at click time, so
 * changing the callback needs no view update.
 */
package com.garlanor.posclient.databinding;

import android.annotation.SuppressLint;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.garlanor.posclient.BR;
import com.garlanor.posclient.R;
import com.garlanor.posclient.dto.Service;
import com.garlanor.posclient.generated.callback.OnClickListener;
import com.garlanor.posclient.irecharge.adapter.CountryAdapter;
import com.garlanor.posclient.ui.component.CustomTextView;

@SuppressLint("RestrictedApi")
public class ItemIrechargeCountryBindingImpl extends ItemIrechargeCountryBinding implements OnClickListener.Listener {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Dirty bits: 1 = country, 2 = callback, 4 = everything. Every method below that touches it
     * does so inside synchronized(this).
     */
    private long mDirtyFlags = -1L;
    private final LinearLayout mboundView0;
    /**
     * A single listener, created once and reused; its id 1 comes back as sourceId on clicks.
     */
    private final View.OnClickListener mRowClickListener;

    static {
        sIncludes = null;
        // Maps views that carry an id but no binding expression to their slot in the bindings
        // array; imvIcon lands in slot 2.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imvIcon, 2);
    }

    public ItemIrechargeCountryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a three-slot array: 0 is the root LinearLayout, 1 is ctvCountryName
        // and 2 is imvIcon.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ItemIrechargeCountryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (CustomTextView) bindings[1], (ImageView) bindings[2]);
        // Clears the layout tag that was used to find this bound view during mapping.
        ctvCountryName.setTag(null);
        mboundView0 = (LinearLayout) bindings[0];
        mboundView0.setTag(null);
        setRootTag(root);
        // The listener must exist before invalidateAll, because the first executeBindings pass
        // attaches it to the root.
        mRowClickListener = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. Bit 4 alone already makes executeBindings refresh the name
            // (mask 0x5) and attach the listener (mask 0x4).
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Only this binding's own bits are checked, since it holds no child bindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Returns false for any other id, so callers can tell the layout declares no such
        // variable.
        if (BR.country == variableId) {
            setCountry((Service) variable);
        } else if (BR.callback == variableId) {
            setCallback((CountryAdapter.OnItemClick) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setCountry(@Nullable Service Country) {
        this.mCountry = Country;
        synchronized (this) {
            // Sets bit 1, so executeBindings refreshes the name text but leaves the click listener
            // alone.
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.country);
        super.requestRebind();
    }

    @Override
    public void setCallback(@Nullable CountryAdapter.OnItemClick Callback) {
        this.mCallback = Callback;
        synchronized (this) {
            // Bit 2 drives no view update in executeBindings. The new callback still takes effect
            // because clicks read mCallback when they happen.
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(BR.callback);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so field change events never trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so a setter running at the same time leaves its bit
        // for the next pass instead of losing it.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Service country = mCountry;
        String ctvCountryNameandroidTextCountryName = null;
        CountryAdapter.OnItemClick callback = mCallback;

        // Example: after setCountry alone, dirtyFlags is 1. Then 1 & 0x5 is nonzero, so the name
        // updates, while 1 & 0x4 is zero, so the listener is not reset. A null country yields null
        // text.
        if ((dirtyFlags & 0x5L) != 0) {


            if (country != null) {
                // read Country.name
                ctvCountryNameandroidTextCountryName = country.getName();
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            TextViewBindingAdapter.setText(this.ctvCountryName, ctvCountryNameandroidTextCountryName);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Reached only after invalidateAll, including the call in the constructor, so every
            // row gets its listener.
            this.mboundView0.setOnClickListener(mRowClickListener);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // callback != null
        boolean callbackJavaLangObjectNull = false;
        // callback
        CountryAdapter.OnItemClick callback = mCallback;
        // country
        Service country = mCountry;


        callbackJavaLangObjectNull = (callback) != (null);
        // A click with no callback set is ignored; the country passed on may be null.
        if (callbackJavaLangObjectNull) {


            callback.onClick(country);
        }
    }
}
