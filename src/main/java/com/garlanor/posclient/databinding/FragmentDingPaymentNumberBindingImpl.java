/*
 * Binds the mobile-number entry screen to DingPaymentViewModel in both directions and shows an
 * error label based on the entered number's length. A change to obMobileNumber sets bit 0x1, a
 * model swap sets 0x2 and a full rebind sets 0x4. executeBindings snapshots these bits under a
 * lock and reapplies the text and error visibility. Only on a full rebind does it also set the max
 * length, the error message and the text watcher. Edits in the input flow back through an inverse
 * listener into obMobileNumber, which in turn triggers the length check.
 */
package com.garlanor.posclient.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garlanor.posclient.R;
import com.garlanor.posclient.ding.viewmodel.DingPaymentViewModel;

public class FragmentDingPaymentNumberBindingImpl extends FragmentDingPaymentNumberBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Id-bearing views take slots 3 to 7. Slots 0 to 2 (the root, the mobile input and the
        // error label) are found by binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivTelecommunication, 3);
        sViewsWithIds.put(R.id.rl_mobile, 4);
        sViewsWithIds.put(R.id.etMsisdnLayoutSimple, 5);
        sViewsWithIds.put(R.id.ivIconMSISDN, 6);
        sViewsWithIds.put(R.id.tvDefaultPrefixMSISDN, 7);
    }
    // views
    @NonNull
    private final android.widget.ScrollView rootScrollView;

    public FragmentDingPaymentNumberBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: one for each view listed in sViewsWithIds plus the three tagged views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentDingPaymentNumberBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 matches the single observed member, obMobileNumber, at id 0.
        super(bindingComponent, root, 1
            , (com.garlanor.posclient.ui.component.CustomEditText) bindings[1]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (com.garlanor.posclient.ui.component.CustomTextView) bindings[2]
            , (com.garlanor.posclient.ui.component.CustomTextView) bindings[7]
            );
        // Clears the lookup tags on the three tagged views now that they are mapped.
        this.editTextMobile.setTag(null);
        this.rootScrollView = (android.widget.ScrollView) bindings[0];
        this.rootScrollView.setTag(null);
        this.textViewMobileError.setTag(null);
        setRootTag(root);
        // The first pass is a full rebind, so the watcher and error message are in place before
        // any input.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 alone is enough because every mask tested in executeBindings includes
                // it.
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
        if (com.garlanor.posclient.BR.dingViewModel == variableId) {
            // Only BR.dingViewModel is handled. Other ids return false, and a non-null object of
            // the wrong type fails the cast.
            setDingViewModel((DingPaymentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDingViewModel(@Nullable DingPaymentViewModel DingViewModel) {
        this.mDingViewModel = DingViewModel;
        synchronized(this) {
            // Marking 0x2 re-runs the 0x7 block: the number is re-read, the slot-0 registration
            // moves to the new model's field and the error visibility is recomputed.
            mDirtyFlags |= 0x2L;
        }
        // Notifies observers of the binding's own property, then schedules a pass instead of
        // running one now.
        notifyPropertyChanged(com.garlanor.posclient.BR.dingViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeDingViewModelObMobileNumber((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDingViewModelObMobileNumber(androidx.databinding.ObservableField<java.lang.String> DingViewModelObMobileNumber, int fieldId) {
        // Only a BR._all notification marks 0x1. Other field ids return false and leave the flags
        // unchanged.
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
            dirtyFlags = mDirtyFlags;
            // Taking and clearing under the lock lets a change made during the pass schedule a new
            // pass.
            mDirtyFlags = 0;
        }
        java.lang.String enterDigitsText = null;
        int maxLength = 0;
        java.lang.String dingViewModelObMobileNumberGet = null;
        androidx.databinding.ObservableField<java.lang.String> dingViewModelObMobileNumber = null;
        com.garlanor.posclient.ding.viewmodel.DingPaymentViewModel dingViewModel = mDingViewModel;
        int minLength = 0;
        boolean mobileNumberLongEnough = false;
        int mobileErrorVisibility = 0;

        // Runs only on a full rebind, because the message and max length come from constants and
        // resources, not from the model.
        if ((dirtyFlags & 0x4L) != 0) {

                // read Constant.INSTANCE.getINTERNATIONAL_PHONE_NUMBER_RANGE()
                java.lang.String phoneNumberRange = com.garlanor.posclient.utils.Constant.INSTANCE.getINTERNATIONAL_PHONE_NUMBER_RANGE();
                // read Constant.INSTANCE.getDING_MAX_LENGTH()
                maxLength = com.garlanor.posclient.utils.Constant.INSTANCE.getDING_MAX_LENGTH();
                // read java.lang.String.format(textViewMobileError.getResources().getString(R.string.enter_digits), java.lang.String.valueOf(Constant.INSTANCE.getINTERNATIONAL_PHONE_NUMBER_RANGE()))
                enterDigitsText = java.lang.String.format(this.textViewMobileError.getResources().getString(R.string.enter_digits), java.lang.String.valueOf(phoneNumberRange));
        }
        // 0x7 covers a number change, a model swap or a full rebind. The minimum length is re-read
        // each time.
        if ((dirtyFlags & 0x7L) != 0) {

                // read Constant.INSTANCE.getDING_MIN_LENGTH()
                minLength = com.garlanor.posclient.utils.Constant.INSTANCE.getDING_MIN_LENGTH();

                if (dingViewModel != null) {
                    // read dingViewModel.obMobileNumber
                    dingViewModelObMobileNumber = dingViewModel.getObMobileNumber();
                }
                // Slot 0 follows the current model's field and is cleared when either the model or
                // the field is null.
                updateRegistration(0, dingViewModelObMobileNumber);


                // A null number counts as length 0. If the minimum were 8, then 5 digits give
                // false and the error shows, while 8 or more give true and it is hidden.
                if (dingViewModelObMobileNumber != null) {
                    // read dingViewModel.obMobileNumber.get()
                    dingViewModelObMobileNumberGet = dingViewModelObMobileNumber.get();
                }


                // read dingViewModel.obMobileNumber.get().length() >= Constant.INSTANCE.getDING_MIN_LENGTH()
                mobileNumberLongEnough = (dingViewModelObMobileNumberGet != null ? dingViewModelObMobileNumberGet.length() : 0) >= minLength;
            if((dirtyFlags & 0x7L) != 0) {
                if(mobileNumberLongEnough) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read dingViewModel.obMobileNumber.get().length() >= Constant.INSTANCE.getDING_MIN_LENGTH() ? View.INVISIBLE : View.VISIBLE
                mobileErrorVisibility = ((mobileNumberLongEnough) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0x4L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setMaxLength(this.editTextMobile, maxLength);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editTextMobile, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, editTextMobileandroidTextAttrChanged);
            // The formatted message is set once; later passes change only its visibility.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewMobileError, enterDigitsText);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editTextMobile, dingViewModelObMobileNumberGet);
            // INVISIBLE rather than GONE keeps the label's space, so the layout does not shift as
            // the number crosses the minimum.
            this.textViewMobileError.setVisibility(mobileErrorVisibility);
        }
    }
    /**
     * Copies the input's text into obMobileNumber, dropping it if the model or field is null.
     * Setting the field can notify slot 0 and mark 0x1, so a later pass recomputes the error
     * visibility from the new length.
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
            com.garlanor.posclient.ding.viewmodel.DingPaymentViewModel dingViewModel = mDingViewModel;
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
        0x1L: dingViewModel.obMobileNumber
        0x2L: dingViewModel
        0x4L: full rebind
        0x8L: dingViewModel.obMobileNumber.get().length() >= Constant.INSTANCE.getDING_MIN_LENGTH() is false
        0x10L: dingViewModel.obMobileNumber.get().length() >= Constant.INSTANCE.getDING_MIN_LENGTH() is true
    flag mapping end*/
}
