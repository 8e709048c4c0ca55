/*
 * Implements the denomination card binding. setDenom and setCurrency record bits in mDirtyFlags
 * and request a rebind, and executeBindings then turns the current denom and currency into the
 * card's texts. The denom drives the BHD value text, the description and its visibility, while the
 * real amount text depends on both variables. Strings are assembled from resources with
 * String.format and concat, and the BHD amount passes through Double.parseDouble and
 * NumberFormatUtil.getFormattedPrice before it is displayed. Bit 1 is the denom, bit 2 the
 * currency and bit 4 a full invalidation.
 */
package com.garlanor.posclient.databinding;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.garlanor.posclient.BR;
import com.garlanor.posclient.R;
import com.garlanor.posclient.irecharge.InterfaceDenom;
import com.garlanor.posclient.ui.component.CustomTextView;
import com.garlanor.posclient.utils.NumberFormatUtil;

@SuppressLint("RestrictedApi")
public class ItemIrechargeDenomChildBindingImpl extends ItemIrechargeDenomChildBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Bits: 1 = denom, 2 = currency, 4 = everything. The methods below read and write it under
     * synchronized(this).
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // imgSelection has an id but no expression, so it is located by id into slot 4.
        sViewsWithIds.put(R.id.imgSelection, 4);
    }

    public ItemIrechargeDenomChildBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: 0 is the root card, 1 the real amount, 2 the BHD value, 3 the description
        // and 4 the selection image.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ItemIrechargeDenomChildBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // This order must match the abstract constructor: BHD value, description, real amount,
        // card, image.
        super(bindingComponent, root, 0, (CustomTextView) bindings[2], (CustomTextView) bindings[3], (CustomTextView) bindings[1], (CardView) bindings[0], (ImageView) bindings[4]);
        ctvBhdValue.setTag(null);
        ctvDescription.setTag(null);
        ctvRealAmount.setTag(null);
        cvLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 matches both the 0x5 and 0x7 masks, so the first pass fills every text even
            // while both variables are still null.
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
        // Ids other than denom and currency return false without changing anything.
        if (BR.denom == variableId) {
            setDenom((InterfaceDenom) variable);
        } else if (BR.currency == variableId) {
            setCurrency((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setDenom(@Nullable InterfaceDenom Denom) {
        this.mDenom = Denom;
        synchronized (this) {
            // Bit 1 refreshes every text and the description's visibility.
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.denom);
        super.requestRebind();
    }

    @Override
    public void setCurrency(@Nullable String Currency) {
        this.mCurrency = Currency;
        synchronized (this) {
            // Bit 2 refreshes only the real amount text, since only that text uses the currency.
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(BR.currency);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so changes inside a denom never rebind on their
        // own; call setDenom again to refresh.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and reset under the lock, so the bit of a setter running at the same time
        // survives for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        InterfaceDenom denom = mDenom;
        String currency = mCurrency;
        int descriptionViewVISIBLEVISIBLEGONE;
        String bhdValueText;
        String realAmountText;
        String denomDescription;

        // Example: after setCurrency alone, dirtyFlags is 2. Then 2 & 0x7 is nonzero, so the real
        // amount is rebuilt, while 2 & 0x5 is zero, so the BHD, description and visibility values
        // fall to defaults and are never written to views.
        if ((dirtyFlags & 0x7L) != 0) {
            long denomDirty = dirtyFlags & 0x5L;
            // Reached on a denom change or a full invalidation. A null denom gives a null
            // description and a BHD amount of 0.
            if (denomDirty != 0) {
                String bhdValue;
                if (denom != null) {
                    // read Denom.desc()
                    denomDescription = denom.getDesc();
                    // read Denom.bhdValue()
                    bhdValue = denom.getBhdValue();
                } else {
                    denomDescription = null;
                    bhdValue = null;
                }
                boolean descriptionIsEmpty = TextUtils.isEmpty(denomDescription);
                // A non-numeric BHD value string makes Double.parseDouble throw
                // NumberFormatException; a null one counts as 0.
                double bhdAmount = bhdValue != null ? Double.parseDouble(bhdValue) : 0;
                if (denomDirty != 0) {
                    if (descriptionIsEmpty) {
                        dirtyFlags |= 0x10L;
                    } else {
                        dirtyFlags |= 0x8L;
                    }
                }
                // An empty or null description hides the description view entirely.
                descriptionViewVISIBLEVISIBLEGONE = (descriptionIsEmpty) ? (View.GONE) : (View.VISIBLE);
                String formattedPrice = NumberFormatUtil.getFormattedPrice(bhdAmount);
                // "BHD" + space + formatted price, wrapped in parentheses
                String bhdLabel = ctvBhdValue.getResources().getString(R.string.bhd)
                        .concat(ctvBhdValue.getResources().getString(R.string.space)).concat(formattedPrice);
                // The BHD label is passed into the opening parenthesis resource as a format
                // argument, and the closing resource is appended after the result.
                String bhdStart = String.format(ctvBhdValue.getResources().getString(R.string.parenthesis_start), bhdLabel);
                bhdValueText = bhdStart != null ? bhdStart.concat(ctvBhdValue.getResources().getString(R.string.parenthesis_end)) : null;
            } else {
                bhdValueText = null;
                // These defaults are never shown: the view updates below need bit 1 or 4, and
                // neither is set in this branch.
                descriptionViewVISIBLEVISIBLEGONE = 0;
                denomDescription = null;
            }

            // read Denom.realValue()
            String denomRealValue = denom != null ? denom.getRealValue() : null;
            String currencyWithSpace;
            if (currency != null) {
                currencyWithSpace = currency.concat(ctvRealAmount.getResources().getString(R.string.space));
            } else {
                currencyWithSpace = null;
            }
            // The label is built only when both currency and real value are present; otherwise
            // null goes into the format call.
            String realAmountLabel = currencyWithSpace != null && denomRealValue != null ? currencyWithSpace.concat(denomRealValue) : null;
            String realAmountStart = String.format(ctvRealAmount.getResources().getString(R.string.parenthesis_start), realAmountLabel);
            if (realAmountStart != null) {
                realAmountText = realAmountStart.concat(ctvRealAmount.getResources().getString(R.string.parenthesis_end));
            } else {
                realAmountText = null;
            }
        } else {
            // No relevant bit is set, and none of these values reach a view.
            denomDescription = null;
            bhdValueText = null;
            descriptionViewVISIBLEVISIBLEGONE = 0;
            realAmountText = null;
        }
        // Text and visibility are written in the same pass, so the description's content and
        // whether it shows always reflect the same denom.
        if ((dirtyFlags & 0x5L) != 0) {

            TextViewBindingAdapter.setText(this.ctvBhdValue, bhdValueText);
            TextViewBindingAdapter.setText(this.ctvDescription, denomDescription);
            this.ctvDescription.setVisibility(descriptionViewVISIBLEVISIBLEGONE);
        }
        // Runs on any of the three bits, since the real amount depends on both variables.
        if ((dirtyFlags & 0x7L) != 0) {

            TextViewBindingAdapter.setText(this.ctvRealAmount, realAmountText);
        }
    }
}
