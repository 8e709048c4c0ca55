/*
 * Keeps the amount-entry screen and its DingPaymentAmountViewModel in sync in both directions.
 * Changes to the model's obAmount and obMobileNumber fields and its listDenomination live data
 * each set a bit in mDirtyFlags. executeBindings later takes and clears those bits under a lock
 * and refreshes only the views whose masks they hit. Text typed into either input flows back
 * through two inverse listeners into the same fields. The constructor's invalidateAll makes the
 * first pass a full rebind, and only a full rebind sets the mobile max length and installs the
 * text watchers.
 */
package com.garlanor.posclient.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garlanor.posclient.R;
import com.garlanor.posclient.ding.viewmodel.DingPaymentAmountViewModel;

public class FragmentDingPaymentAmountBindingImpl extends FragmentDingPaymentAmountBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each id-bearing view to its slot, 3 to 10, in the bindings array. Slots 0 to 2 (the
        // root scroll view and the mobile and amount inputs) are found through binding tags
        // instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivTelecommunication, 3);
        sViewsWithIds.put(R.id.ivIconMSISDN, 4);
        sViewsWithIds.put(R.id.tvDefaultPrefixMSISDN, 5);
        sViewsWithIds.put(R.id.textViewMobileError, 6);
        sViewsWithIds.put(R.id.etAmountLayoutSimple, 7);
        sViewsWithIds.put(R.id.tvCurrency, 8);
        sViewsWithIds.put(R.id.textViewAmountError, 9);
        sViewsWithIds.put(R.id.rv_denominations, 10);
    }
    // views
    @NonNull
    private final android.widget.ScrollView rootScrollView;

    public FragmentDingPaymentAmountBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and fills an 11-slot array, one slot per indexed
        // view, before the private constructor casts each slot to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentDingPaymentAmountBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 3 as the local field count, matching the three observed members that
        // onFieldChange dispatches on: id 0 obAmount, id 1 obMobileNumber, id 2 listDenomination.
        super(bindingComponent, root, 3
            , (com.garlanor.posclient.ui.component.CustomEditText) bindings[2]
            , (com.garlanor.posclient.ui.component.CustomEditText) bindings[1]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (com.garlanor.posclient.ui.component.CustomTextView) bindings[9]
            , (com.garlanor.posclient.ui.component.CustomTextView) bindings[6]
            , (com.garlanor.posclient.ui.component.CustomTextView) bindings[8]
            , (com.garlanor.posclient.ui.component.CustomTextView) bindings[5]
            );
        // Clears the lookup tags left on the tagged views once they have been mapped.
        this.editTextAmount.setTag(null);
        this.editTextMobile.setTag(null);
        this.rootScrollView = (android.widget.ScrollView) bindings[0];
        this.rootScrollView.setTag(null);
        setRootTag(root);
        // Starting with the full-rebind bit makes the first executeBindings touch every view,
        // including the watchers and the max length.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because the full-rebind bit 0x10 is part of every mask
                // tested in executeBindings, so any other pending bits would add nothing.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means some change has not yet reached the views.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only BR.dingViewModel is accepted. Other ids return false, so a caller setting variables
        // by id can tell they were ignored. A non-null object of another type fails the cast.
        boolean variableSet = true;
        if (com.garlanor.posclient.BR.dingViewModel == variableId) {
            setDingViewModel((DingPaymentAmountViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDingViewModel(@Nullable DingPaymentAmountViewModel DingViewModel) {
        // Bit 0x8 is in the masks of all three groups. The next pass therefore re-reads every
        // field from the new model and moves the listener registrations onto it.
        this.mDingViewModel = DingViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        // notifyPropertyChanged reaches observers of the binding's own dingViewModel property.
        // requestRebind then schedules executeBindings rather than running it here.
        notifyPropertyChanged(com.garlanor.posclient.BR.dingViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Runs when a registered observable reports a change; localFieldId is the slot given to
        // updateRegistration or updateLiveDataRegistration. Returning true tells the caller a
        // rebind is needed, and an unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeDingViewModelObAmount((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeDingViewModelObMobileNumber((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeDingViewModelListDenomination((androidx.lifecycle.MutableLiveData<java.util.List<com.garlanor.posclient.ding.dto.DingDenomination>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDingViewModelObAmount(androidx.databinding.ObservableField<java.lang.String> DingViewModelObAmount, int fieldId) {
        // Only a whole-object change (BR._all) marks the amount dirty. A notification for any
        // other field id is ignored and returns false.
        if (fieldId == com.garlanor.posclient.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDingViewModelObMobileNumber(androidx.databinding.ObservableField<java.lang.String> DingViewModelObMobileNumber, int fieldId) {
        // Same rule for the mobile field, whose bit 0x2 affects only the mobile input's text.
        if (fieldId == com.garlanor.posclient.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDingViewModelListDenomination(androidx.lifecycle.MutableLiveData<java.util.List<com.garlanor.posclient.ding.dto.DingDenomination>> DingViewModelListDenomination, int fieldId) {
        // Same rule for the denominations live data, whose bit 0x4 drives only the amount field's
        // focusability.
        if (fieldId == com.garlanor.posclient.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing under the lock means a change arriving mid-pass sets fresh bits
            // and schedules another pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int maxLength = 0;
        java.lang.String dingViewModelObAmountGet = null;
        androidx.databinding.ObservableField<java.lang.String> dingViewModelObMobileNumber = null;
        boolean dingViewModelListDenominationSizeIsOne = false;
        java.util.List<com.garlanor.posclient.ding.dto.DingDenomination> dingViewModelListDenominationGetValue = null;
        com.garlanor.posclient.ding.viewmodel.DingPaymentAmountViewModel dingViewModel = mDingViewModel;
        java.lang.String dingViewModelObMobileNumberGet = null;
        androidx.databinding.ObservableField<java.lang.String> dingViewModelObAmount = null;
        androidx.lifecycle.MutableLiveData<java.util.List<com.garlanor.posclient.ding.dto.DingDenomination>> dingViewModelListDenomination = null;

        // 0x19 means a full rebind, a model swap or an obAmount change. For example, an
        // obMobileNumber change alone (0x2) gives 0x2 & 0x19 = 0, so the amount text is left
        // alone.
        if ((dirtyFlags & 0x19L) != 0) {



                if (dingViewModel != null) {
                    // read dingViewModel.obAmount
                    dingViewModelObAmount = dingViewModel.getObAmount();
                }
                // Re-registers slot 0 on the current field, or clears it when the model or field
                // is null, so only the live model's field can mark 0x1.
                updateRegistration(0, dingViewModelObAmount);


                if (dingViewModelObAmount != null) {
                    // read dingViewModel.obAmount.get()
                    dingViewModelObAmountGet = dingViewModelObAmount.get();
                }
        }
        // 0x1a means a full rebind, a model swap or an obMobileNumber change (0x2).
        if ((dirtyFlags & 0x1aL) != 0) {



                if (dingViewModel != null) {
                    // read dingViewModel.obMobileNumber
                    dingViewModelObMobileNumber = dingViewModel.getObMobileNumber();
                }
                updateRegistration(1, dingViewModelObMobileNumber);


                if (dingViewModelObMobileNumber != null) {
                    // read dingViewModel.obMobileNumber.get()
                    dingViewModelObMobileNumberGet = dingViewModelObMobileNumber.get();
                }
        }
        // The max length comes from a shared constant and no observed field affects it, so it is
        // read only on a full rebind.
        if ((dirtyFlags & 0x10L) != 0) {

                    // read Constant.INSTANCE.getDING_MAX_LENGTH()
                    maxLength = com.garlanor.posclient.utils.Constant.INSTANCE.getDING_MAX_LENGTH();
        }
        // 0x1c means a full rebind, a model swap or a listDenomination change.
        // updateLiveDataRegistration observes the live data instead of an Observable.
        if ((dirtyFlags & 0x1cL) != 0) {



                if (dingViewModel != null) {
                    // read dingViewModel.listDenomination
                    dingViewModelListDenomination = dingViewModel.getListDenomination();
                }
                updateLiveDataRegistration(2, dingViewModelListDenomination);


                // A null live data or null value counts as size 0, so the flag is true only for
                // exactly one denomination. A list of 3 gives false.
                if (dingViewModelListDenomination != null) {
                    // read dingViewModel.listDenomination.getValue()
                    dingViewModelListDenominationGetValue = dingViewModelListDenomination.getValue();
                }


                // read dingViewModel.listDenomination.getValue().size() == 1
                dingViewModelListDenominationSizeIsOne = (dingViewModelListDenominationGetValue != null ? dingViewModelListDenominationGetValue.size() : 0) == 1;
            if((dirtyFlags & 0x1cL) != 0) {
                if(dingViewModelListDenominationSizeIsOne) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            // The amount input can take focus only while exactly one denomination is listed.
            this.editTextAmount.setFocusable(dingViewModelListDenominationSizeIsOne);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // With no model or no obAmount field, the amount text is set to null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editTextAmount, dingViewModelObAmountGet);
        }
        if ((dirtyFlags & 0x10L) != 0) {

            // Each watcher forwards edits to the inverse listener for its field, so typing updates
            // the model. They are installed on full rebinds only.
            androidx.databinding.adapters.TextViewBindingAdapter.setMaxLength(this.editTextMobile, maxLength);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editTextAmount, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, editTextAmountandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editTextMobile, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, editTextMobileandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editTextMobile, dingViewModelObMobileNumberGet);
        }
    }
    /**
     * Writes the amount input's current text into the model's obAmount, dropping it if the model
     * or field is null. Setting the field can notify slot 0, which marks 0x1 for a later pass that
     * re-applies the amount text.
     */
    private androidx.databinding.InverseBindingListener editTextAmountandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of dingViewModel.obAmount.get()
            //         is dingViewModel.obAmount.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(editTextAmount);
            // localize variables for thread safety
            // dingViewModel != null
            boolean dingViewModelJavaLangObjectNull = false;
            // androidx.databinding.ObservableField<java.lang.String> dingViewModelObAmount
            androidx.databinding.ObservableField<java.lang.String> dingViewModelObAmount = null;
            // dingViewModel
            com.garlanor.posclient.ding.viewmodel.DingPaymentAmountViewModel dingViewModel = mDingViewModel;
            // dingViewModel.obAmount != null
            boolean dingViewModelObAmountJavaLangObjectNull = false;



            dingViewModelJavaLangObjectNull = (dingViewModel) != (null);
            if (dingViewModelJavaLangObjectNull) {




                dingViewModelObAmount = dingViewModel.getObAmount();

                dingViewModelObAmountJavaLangObjectNull = (dingViewModelObAmount) != (null);
                if (dingViewModelObAmountJavaLangObjectNull) {




                    dingViewModelObAmount.set(callbackArg_0);
                }
            }
        }
    };
    /**
     * Mirror of the amount listener for the mobile input: its text goes into obMobileNumber, which
     * can mark 0x2.
     */
    private androidx.databinding.InverseBindingListener editTextMobileandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of dingViewModel.obMobileNumber.get()
            //         is dingViewModel.obMobileNumber.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(editTextMobile);
            // localize variables for thread safety
            // dingViewModel != null
            boolean dingViewModelJavaLangObjectNull = false;
            // dingViewModel
            com.garlanor.posclient.ding.viewmodel.DingPaymentAmountViewModel dingViewModel = mDingViewModel;
            // dingViewModel.obMobileNumber != null
            boolean dingViewModelObMobileNumberJavaLangObjectNull = false;
            // androidx.databinding.ObservableField<java.lang.String> dingViewModelObMobileNumber
            androidx.databinding.ObservableField<java.lang.String> dingViewModelObMobileNumber = null;



            dingViewModelJavaLangObjectNull = (dingViewModel) != (null);
            if (dingViewModelJavaLangObjectNull) {




                dingViewModelObMobileNumber = dingViewModel.getObMobileNumber();

                dingViewModelObMobileNumberJavaLangObjectNull = (dingViewModelObMobileNumber) != (null);
                if (dingViewModelObMobileNumberJavaLangObjectNull) {




                    dingViewModelObMobileNumber.set(callbackArg_0);
                }
            }
        }
    };
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: dingViewModel.obAmount
        0x2L: dingViewModel.obMobileNumber
        0x4L: dingViewModel.listDenomination
        0x8L: dingViewModel
        0x10L: full rebind
        0x20L: dingViewModel.listDenomination.getValue().size() == 1 is false
        0x40L: dingViewModel.listDenomination.getValue().size() == 1 is true
    flag mapping end*/
}
