/*
 * Implements the country service row binding with the same scheme as the country row, but with the
 * bits in a different order: bit 1 is the callback, bit 2 the service and bit 4 a full
 * invalidation. Each setter sets its bit and requests a rebind. executeBindings consumes the bits
 * to write the service name into ctvCountryName and, on a full invalidation only, to attach the
 * row click listener. Clicks return through _internalCallbackOnClick, which hands the current
 * service to the current callback.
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
import com.garlanor.posclient.generated.callback.OnClickListener;
import com.garlanor.posclient.irecharge.adapter.CountryServicesAdapter;
import com.garlanor.posclient.irecharge.dto.IRechargeCountryService;
import com.garlanor.posclient.ui.component.CustomTextView;

@SuppressLint("RestrictedApi")
public class ItemIrechargeCountryServiceBindingImpl extends ItemIrechargeCountryServiceBinding implements OnClickListener.Listener {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Bits: 1 = callback, 2 = service, 4 = everything. Any change to this order must keep the
     * masks in executeBindings in step.
     */
    private long mDirtyFlags = -1L;
    private final LinearLayout mboundView0;
    /**
     * Created once in the constructor; its id 1 comes back as sourceId when the row is clicked.
     */
    private final View.OnClickListener mRowClickListener;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // imvIcon has an id but no expression, so it is located by id into slot 2.
        sViewsWithIds.put(R.id.imvIcon, 2);
    }

    public ItemIrechargeCountryServiceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: 0 is the root LinearLayout, 1 the name text view and 2 the icon.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ItemIrechargeCountryServiceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (CustomTextView) bindings[1], (ImageView) bindings[2]);
        ctvCountryName.setTag(null);
        mboundView0 = (LinearLayout) bindings[0];
        mboundView0.setTag(null);
        setRootTag(root);
        // Created before invalidateAll because the first executeBindings pass attaches it.
        mRowClickListener = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 alone satisfies both the 0x6 text mask and the 0x4 listener mask, so a full
            // pass refreshes everything.
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Unknown ids change nothing and return false.
        if (BR.callback == variableId) {
            setCallback((CountryServicesAdapter.OnItemClick) variable);
        } else if (BR.service == variableId) {
            setService((IRechargeCountryService) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setCallback(@Nullable CountryServicesAdapter.OnItemClick Callback) {
        this.mCallback = Callback;
        synchronized (this) {
            // Bit 1 is in neither mask that updates views; the callback is read only when a click
            // arrives.
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.callback);
        super.requestRebind();
    }

    @Override
    public void setService(@Nullable IRechargeCountryService Service) {
        this.mService = Service;
        synchronized (this) {
            // Bit 2 makes the next pass rewrite the service name.
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(BR.service);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags together keeps the bit of a setter running at the same time
        // for the following pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CountryServicesAdapter.OnItemClick callback = mCallback;
        IRechargeCountryService service = mService;
        String ctvCountryNameandroidTextServiceServiceName = null;

        // Example: after setService alone, dirtyFlags is 2. Then 2 & 0x6 is nonzero, so the text
        // is rewritten, and 2 & 0x4 is zero, so the listener stays as it is. After setCallback
        // alone, dirtyFlags is 1 and no view changes. A null service clears the text.
        if ((dirtyFlags & 0x6L) != 0) {


            if (service != null) {
                // read Service.serviceName
                ctvCountryNameandroidTextServiceServiceName = service.getServiceName();
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            TextViewBindingAdapter.setText(this.ctvCountryName, ctvCountryNameandroidTextServiceServiceName);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Runs on a full invalidation, which the constructor always triggers, so every row
            // gets its listener.
            this.mboundView0.setOnClickListener(mRowClickListener);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // callback != null
        boolean callbackJavaLangObjectNull = false;
        // callback
        CountryServicesAdapter.OnItemClick callback = mCallback;
        // Service
        IRechargeCountryService service = mService;


        callbackJavaLangObjectNull = (callback) != (null);
        // Without a callback the click does nothing. When a callback exists, a null service is
        // still passed to it.
        if (callbackJavaLangObjectNull) {


            callback.onClick(service);
        }
    }
}
