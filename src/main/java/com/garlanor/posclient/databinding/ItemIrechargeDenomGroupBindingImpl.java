/*
 * Fills the denomination group row from its two bound values. The group name becomes the text
 * view's text, and the expanded flag turns the arrow image to 180 degrees when true or 0
 * otherwise. Each setter stores its value, sets a dirty bit under the object's lock and requests a
 * rebind. executeBindings later takes and clears all bits at once and only touches views whose
 * inputs changed. Bit 0x1 is the expanded flag, 0x2 the group name and 0x4 a full refresh set by
 * invalidateAll.
 */
package com.garlanor.posclient.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ItemIrechargeDenomGroupBindingImpl extends ItemIrechargeDenomGroupBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;

    private long mDirtyFlags = -1L;
    public ItemIrechargeDenomGroupBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the layout's three views, found by their binding tags, into an
        // array. The private constructor expects index 0 to be the root RelativeLayout, 1 the name
        // text and 2 the arrow image.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemIrechargeDenomGroupBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.RelativeLayout) bindings[0]
            , (com.garlanor.posclient.ui.component.CustomTextView) bindings[1]
            );
        // The tags used to locate the views are cleared once the views are mapped, leaving those
        // tags free for other use.
        this.imvGroupArrow.setTag(null);
        this.rlLayout.setTag(null);
        this.tvGroupName.setTag(null);
        setRootTag(root);
        // Schedules a first full binding so the views show the current values even if no setter is
        // ever called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the bits rather than ORing them in. 0x4 alone already selects every
                // update in executeBindings, because it falls inside both masks 0x5 and 0x6.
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
        // Returns false for an unknown id, so the caller can tell the variable does not belong to
        // this layout.
        boolean variableSet = true;
        // 1: isExpanded, 4: groupName
        if (com.garlanor.posclient.BR.isExpanded == variableId) {
            // Unboxes the value, so passing null for isExpanded throws a NullPointerException.
            setIsExpanded((boolean) variable);
        }
        else if (com.garlanor.posclient.BR.groupName == variableId) {
            setGroupName((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setIsExpanded(boolean IsExpanded) {
        this.mIsExpanded = IsExpanded;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.garlanor.posclient.BR.isExpanded);
        super.requestRebind();
    }
    public void setGroupName(@Nullable String GroupName) {
        this.mGroupName = GroupName;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(com.garlanor.posclient.BR.groupName);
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
            // Bits are read and reset in one locked step. A setter running during this pass
            // therefore marks its change for the next pass instead of losing it.
            mDirtyFlags = 0;
        }
        boolean IsExpanded = mIsExpanded;
        java.lang.String GroupName = mGroupName;
        float imvGroupArrowAndroidRotationIsExpandedRotation180InverseRotation0 = 0f;

        // Mask 0x5 means the expanded flag changed or a full refresh was requested. Example:
        // setIsExpanded(true) leaves the flags at 0x1, so the arrow turns to 180 degrees, while
        // 0x1 & 0x6 is zero and the text stays as it was.
        if ((dirtyFlags & 0x5L) != 0) {
            if((dirtyFlags & 0x5L) != 0) {
                if(IsExpanded) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {

                imvGroupArrowAndroidRotationIsExpandedRotation180InverseRotation0 = ((IsExpanded) ? (180f) : (0f));
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {

                // setRotation exists only from API level 11, so on older builds the arrow is left
                // unrotated.
                if (getBuildSdkInt() >= android.os.Build.VERSION_CODES.HONEYCOMB) {
                            imvGroupArrow.setRotation(imvGroupArrowAndroidRotationIsExpandedRotation180InverseRotation0);
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // Mask 0x6 covers a name change or a full refresh. A null name is passed to the
            // adapter as it is.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvGroupName, GroupName);
        }
    }
}
