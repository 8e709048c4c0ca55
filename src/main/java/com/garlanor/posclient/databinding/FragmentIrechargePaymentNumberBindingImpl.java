/*
 * Binds the payment-number screen both ways: the view model's observable mobile number is written
 * into editTextMobile, and typed text is written back into that same ObservableField. The
 * write-back is done by an inverse listener installed as the field's text watcher. Each pass also
 * shows or hides textViewMobileError by comparing the text length with a minimum taken from
 * Constant.INSTANCE. On a full invalidation only, it also sets the input's maximum length and
 * builds the error message from the range constant. Changes arrive as dirty bits (0x1 from the
 * observable, 0x2 from a new model, 0x4 from invalidateAll), and executeBindings consumes them
 * after requestRebind.
 */
package com.garlanor.posclient.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garlanor.posclient.R;
import com.garlanor.posclient.irecharge.viewmodel.IRechargePaymentNumberViewModel;

public class FragmentIrechargePaymentNumberBindingImpl extends FragmentIrechargePaymentNumberBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 3 to 7 are found by id. Slots 1 and 2, the mobile field and its error text, are
        // found through binding tags because expressions drive them, and slot 0 is the root.
        sViewsWithIds.put(R.id.ivTelecommunication, 3);
        sViewsWithIds.put(R.id.rl_mobile, 4);
        sViewsWithIds.put(R.id.etMsisdnLayoutSimple, 5);
        sViewsWithIds.put(R.id.ivIconMSISDN, 6);
        sViewsWithIds.put(R.id.textViewMobilePrefix, 7);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    /**
     * Runs on each text change once executeBindings has installed it, copying the current text
     * into obMobileNumber. That set fires the field's callback, which marks bit 0x1 and rebinds.
     * setText then finds the same text and leaves the view alone, which ends the cycle.
     */
    private androidx.databinding.InverseBindingListener editTextMobileandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of paymentNumberViewModel.obMobileNumber.get()
            //         is paymentNumberViewModel.obMobileNumber.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(editTextMobile);
            // paymentNumberViewModel != null
            boolean paymentNumberViewModelJavaLangObjectNull = false;
            // paymentNumberViewModel.obMobileNumber != null
            boolean paymentNumberViewModelObMobileNumberJavaLangObjectNull = false;
            // paymentNumberViewModel
            IRechargePaymentNumberViewModel paymentNumberViewModel = mPaymentNumberViewModel;
            // paymentNumberViewModel.obMobileNumber
            androidx.databinding.ObservableField<java.lang.String> paymentNumberViewModelObMobileNumber = null;

            // The model is read at call time, so edits go to whichever model is set when the user
            // types. A null model or a null field drops the edit.
            paymentNumberViewModelJavaLangObjectNull = (paymentNumberViewModel) != (null);
            if (paymentNumberViewModelJavaLangObjectNull) {

                paymentNumberViewModelObMobileNumber = paymentNumberViewModel.getObMobileNumber();

                paymentNumberViewModelObMobileNumberJavaLangObjectNull = (paymentNumberViewModelObMobileNumber) != (null);
                if (paymentNumberViewModelObMobileNumberJavaLangObjectNull) {

                    paymentNumberViewModelObMobileNumber.set(callbackArg_0);
                }
            }
        }
    };

    public FragmentIrechargePaymentNumberBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 slots: the root, the two tagged views and five views mapped by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentIrechargePaymentNumberBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 reserves the single observable slot, used for obMobileNumber.
        super(bindingComponent, root, 1
            , (com.garlanor.posclient.ui.component.CustomEditText) bindings[1]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (com.garlanor.posclient.ui.component.CustomTextView) bindings[2]
            , (com.garlanor.posclient.ui.component.CustomTextView) bindings[7]
            );
        // Drops the binding tags of the two expression-driven views once they are cached.
        this.editTextMobile.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.textViewMobileError.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only 0x4, the bit that alone triggers the max length, the error message and
                // the watcher setup. The all-ones initial value is replaced here.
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
        if (com.garlanor.posclient.BR.paymentNumberViewModel == variableId) {
            setPaymentNumberViewModel((IRechargePaymentNumberViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPaymentNumberViewModel(@Nullable IRechargePaymentNumberViewModel PaymentNumberViewModel) {
        this.mPaymentNumberViewModel = PaymentNumberViewModel;
        synchronized(this) {
            // 0x2 is inside the 0x7 mask but outside 0x4, so a new model refreshes the text and
            // error visibility without reinstalling the watcher. The watcher reads
            // mPaymentNumberViewModel when it fires, so it follows the new model anyway.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(com.garlanor.posclient.BR.paymentNumberViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangePaymentNumberViewModelObMobileNumber((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangePaymentNumberViewModelObMobileNumber(androidx.databinding.ObservableField<java.lang.String> PaymentNumberViewModelObMobileNumber, int fieldId) {
        // ObservableField.set notifies with BR._all, so both outside sets and the inverse
        // listener's writes arrive here as bit 0x1. Returning true makes the base class schedule a
        // rebind.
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
            // Clearing under the lock lets a change that lands during the view updates set fresh
            // bits for another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int paymentNumberViewModelObMobileNumberValidMobileLengthViewINVISIBLEViewVISIBLE = 0;
        int constantInstanceIRECHARGEMAXLENGTH = 0;
        boolean paymentNumberViewModelObMobileNumberValidMobileLength = false;
        int constantInstanceIRECHARGEMINLENGTH = 0;
        com.garlanor.posclient.irecharge.viewmodel.IRechargePaymentNumberViewModel paymentNumberViewModel = mPaymentNumberViewModel;
        java.lang.String paymentNumberViewModelObMobileNumberGet = null;
        java.lang.String instanceIRECHARGEPHONENUMBERRANGE = null;
        androidx.databinding.ObservableField<java.lang.String> paymentNumberViewModelObMobileNumber = null;
        java.lang.String textViewMobileErrorAndroidTextVariableAndroidResViewsLabelEnterdigits = null;

        // 0x7 covers a new text, a new model or a full invalidation. Any of these rereads the text
        // and recomputes whether its length is valid.
        if ((dirtyFlags & 0x7L) != 0) {

                // read Constant.INSTANCE.I_RECHARGE_MIN_LENGTH
                constantInstanceIRECHARGEMINLENGTH = com.garlanor.posclient.utils.Constant.INSTANCE.getI_RECHARGE_MIN_LENGTH();

                if (paymentNumberViewModel != null) {
                    // read paymentNumberViewModel.obMobileNumber
                    paymentNumberViewModelObMobileNumber = paymentNumberViewModel.getObMobileNumber();
                }
                // Registration moves to the current model's field, or is dropped when there is
                // none. After that, sets on an old model's field no longer mark bits here.
                updateRegistration(0, paymentNumberViewModelObMobileNumber);

                // The text read here feeds the length check below, where null counts as length 0.
                // Example: with a minimum of 9, a 10-character number passes and an 8-character
                // one fails. With any positive minimum, a null number fails.
                if (paymentNumberViewModelObMobileNumber != null) {
                    // read paymentNumberViewModel.obMobileNumber.get()
                    paymentNumberViewModelObMobileNumberGet = paymentNumberViewModelObMobileNumber.get();
                }

                // read paymentNumberViewModel.obMobileNumber.get().length() >= Constant.INSTANCE.I_RECHARGE_MIN_LENGTH
                paymentNumberViewModelObMobileNumberValidMobileLength = ((paymentNumberViewModelObMobileNumberGet != null) ? paymentNumberViewModelObMobileNumberGet.length() : 0) >= (constantInstanceIRECHARGEMINLENGTH);
            if((dirtyFlags & 0x7L) != 0) {
                if(paymentNumberViewModelObMobileNumberValidMobileLength) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }

                // the error text stays visible until the number reaches the minimum length
                paymentNumberViewModelObMobileNumberValidMobileLengthViewINVISIBLEViewVISIBLE = ((paymentNumberViewModelObMobileNumberValidMobileLength) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
        }

        // Only a full invalidation reaches this block. The max length, error message and watcher
        // are therefore set once per invalidateAll, not on every keystroke.
        if ((dirtyFlags & 0x4L) != 0) {

                // read Constant.INSTANCE.I_RECHARGE_PHONE_NUMBER_RANGE
                instanceIRECHARGEPHONENUMBERRANGE = com.garlanor.posclient.utils.Constant.INSTANCE.getI_RECHARGE_PHONE_NUMBER_RANGE();
                // read Constant.INSTANCE.I_RECHARGE_MAX_LENGTH
                constantInstanceIRECHARGEMAXLENGTH = com.garlanor.posclient.utils.Constant.INSTANCE.getI_RECHARGE_MAX_LENGTH();

                // read String.format(textViewMobileError.getResources().getString(R.string.enter_digits), String.valueOf(instanceIRECHARGEPHONENUMBERRANGE))
                textViewMobileErrorAndroidTextVariableAndroidResViewsLabelEnterdigits = java.lang.String.format(this.textViewMobileError.getResources().getString(R.string.enter_digits), java.lang.String.valueOf(instanceIRECHARGEPHONENUMBERRANGE));
        }

        if ((dirtyFlags & 0x4L) != 0) {
            // The cap from I_RECHARGE_MAX_LENGTH limits what can be typed. The visibility check
            // compares against the separate minimum.
            androidx.databinding.adapters.TextViewBindingAdapter.setMaxLength(this.editTextMobile, constantInstanceIRECHARGEMAXLENGTH);
            // Wraps the inverse listener in a text watcher so each edit calls it. The three nulls
            // add no other callback.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editTextMobile, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, editTextMobileandroidTextAttrChanged);
            // The message is the enter_digits format string filled with the range constant.
            // String.valueOf turns a null range into the text null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewMobileError, textViewMobileErrorAndroidTextVariableAndroidResViewsLabelEnterdigits);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Runs on every 0x7 pass: setText skips writing back text the field already shows, and
            // the visibility follows the check computed above.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editTextMobile, paymentNumberViewModelObMobileNumberGet);
            this.textViewMobileError.setVisibility(paymentNumberViewModelObMobileNumberValidMobileLengthViewINVISIBLEViewVISIBLE);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): paymentNumberViewModel.obMobileNumber
        flag 1 (0x2L): paymentNumberViewModel
        flag 2 (0x4L): null
        flag 3 (0x8L): mobile number shorter than Constant.INSTANCE.I_RECHARGE_MIN_LENGTH
        flag 4 (0x10L): mobile number at least Constant.INSTANCE.I_RECHARGE_MIN_LENGTH
    flag mapping end*/
}
