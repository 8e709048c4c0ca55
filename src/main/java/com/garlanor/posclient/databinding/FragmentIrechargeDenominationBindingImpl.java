/*
 * Keeps the denomination screen's mobile field in step with its view model: whenever the model or
 * its observable mobile number changes, the text is copied into editTextMobile. A new model sets
 * bit 0x4, a change from the registered ObservableField sets 0x1 through onFieldChange, and
 * invalidateAll sets 0x8. Each of these paths requests a rebind, which later runs executeBindings
 * to read and clear the bits. Text flows only from model to view, and the other views are just
 * found and exposed.
 */
package com.garlanor.posclient.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garlanor.posclient.R;

public class FragmentIrechargeDenominationBindingImpl extends FragmentIrechargeDenominationBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 2 to 10 are found by id. Slot 1, editTextMobile, is found through its binding tag
        // because an expression drives it, and slot 0 is the root.
        sViewsWithIds.put(R.id.ivTelecommunication, 2);
        sViewsWithIds.put(R.id.ivIconMSISDN, 3);
        sViewsWithIds.put(R.id.textViewMobilePrefix, 4);
        sViewsWithIds.put(R.id.textViewMobileError, 5);
        sViewsWithIds.put(R.id.etAmountLayoutSimple, 6);
        sViewsWithIds.put(R.id.editTextAmount, 7);
        sViewsWithIds.put(R.id.tvCurrency, 8);
        sViewsWithIds.put(R.id.textViewAmountError, 9);
        sViewsWithIds.put(R.id.elvDenomination, 10);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public FragmentIrechargeDenominationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 slots: the root, the tagged mobile field and nine views mapped by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentIrechargeDenominationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observable slot, used for obMobileNumber in updateRegistration(0,
        // ...). The array indexes follow the superclass's parameter order, not the slot numbers.
        super(bindingComponent, root, 1
            , (com.garlanor.posclient.ui.component.CustomEditText) bindings[7]
            , (com.garlanor.posclient.ui.component.CustomEditText) bindings[1]
            , (android.widget.ExpandableListView) bindings[10]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (com.garlanor.posclient.ui.component.CustomTextView) bindings[9]
            , (com.garlanor.posclient.ui.component.CustomTextView) bindings[5]
            , (com.garlanor.posclient.ui.component.CustomTextView) bindings[4]
            , (com.garlanor.posclient.ui.component.CustomTextView) bindings[8]
            );
        this.editTextMobile.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs. The all-ones starting value becomes just 0x8, the
                // bit that makes executeBindings redo everything.
                mDirtyFlags = 0x8L;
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
        if (com.garlanor.posclient.BR.denom == variableId) {
            setDenom((com.garlanor.posclient.irecharge.InterfaceDenom) variable);
        }
        else if (com.garlanor.posclient.BR.paymentDenomViewModel == variableId) {
            setPaymentDenomViewModel((com.garlanor.posclient.irecharge.viewmodel.IRechargeDenominationViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDenom(@Nullable com.garlanor.posclient.irecharge.InterfaceDenom Denom) {
        // Only stores the value: no bit is set and no rebind is requested, since executeBindings
        // reads nothing from it.
        this.mDenom = Denom;
    }

    @Override
    public void setPaymentDenomViewModel(@Nullable com.garlanor.posclient.irecharge.viewmodel.IRechargeDenominationViewModel PaymentDenomViewModel) {
        this.mPaymentDenomViewModel = PaymentDenomViewModel;
        synchronized(this) {
            // Bit 0x4 lies inside the 0xd mask, so the next executeBindings rereads obMobileNumber
            // from the new model.
            mDirtyFlags |= 0x4L;
        }
        // Notifies listeners on this binding first. The rebind scheduled next runs later, not
        // inside this call.
        notifyPropertyChanged(com.garlanor.posclient.BR.paymentDenomViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangePaymentDenomViewModelObMobileNumber((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangePaymentDenomViewModelObMobileNumber(androidx.databinding.ObservableField<java.lang.String> PaymentDenomViewModelObMobileNumber, int fieldId) {
        // ObservableField.set notifies with BR._all, so a new mobile number reaches this method
        // and marks bit 0x1. Returning true tells the base class to schedule a rebind.
        if (fieldId == com.garlanor.posclient.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a change that lands while views are being
            // updated sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.garlanor.posclient.irecharge.viewmodel.IRechargeDenominationViewModel paymentDenomViewModel = mPaymentDenomViewModel;
        java.lang.String paymentDenomViewModelObMobileNumberGet = null;
        androidx.databinding.ObservableField<java.lang.String> paymentDenomViewModelObMobileNumber = null;

        // 0xd is 0x1|0x4|0x8: a new text, a new view model or a full invalidation. Example: after
        // setPaymentDenomViewModel the bits are 0x4, and 0x4 & 0xd is 0x4, so the field is read
        // again.
        if ((dirtyFlags & 0xdL) != 0) {

                if (paymentDenomViewModel != null) {
                    // read paymentDenomViewModel.obMobileNumber
                    paymentDenomViewModelObMobileNumber = paymentDenomViewModel.getObMobileNumber();
                }
                // Registers the current field at slot 0 and drops the previous one. Passing null,
                // when there is no model or no field, only unregisters.
                updateRegistration(0, paymentDenomViewModelObMobileNumber);

                if (paymentDenomViewModelObMobileNumber != null) {
                    // read paymentDenomViewModel.obMobileNumber.get()
                    paymentDenomViewModelObMobileNumberGet = paymentDenomViewModelObMobileNumber.get();
                }
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // A null model or a null value passes null, which clears the field.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editTextMobile, paymentDenomViewModelObMobileNumberGet);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): paymentDenomViewModel.obMobileNumber
        flag 2 (0x4L): paymentDenomViewModel
        flag 3 (0x8L): null
        flag mapping end*/
}
