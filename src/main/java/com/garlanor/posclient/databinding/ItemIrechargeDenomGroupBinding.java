/*
 * Declares the typed view binding for the layout item_irecharge_denom_group. It holds the row's
 * arrow image, its root RelativeLayout and its group-name text view, plus two bindable values: the
 * group name and an expanded flag. Subclasses supply the setters, which store a value and schedule
 * a rebind, while the getters here only read the protected fields. The static inflate and bind
 * methods all hand the layout id to the data binding library, which either builds the view tree or
 * wraps an existing one and returns it typed as this class.
 */
package com.garlanor.posclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garlanor.posclient.R;
import com.garlanor.posclient.ui.component.CustomTextView;

public abstract class ItemIrechargeDenomGroupBinding extends ViewDataBinding {
    @NonNull
    public final ImageView imvGroupArrow;
    @NonNull
    public final RelativeLayout rlLayout;
    @NonNull
    public final CustomTextView tvGroupName;

    /**
     * Backing field for the group name. It is read by the binding's update pass and should change
     * only through setGroupName so that the change is tracked.
     */
    @Bindable
    protected String mGroupName;
    @Bindable
    protected boolean mIsExpanded;

    protected ItemIrechargeDenomGroupBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                             ImageView imvGroupArrow, RelativeLayout rlLayout, CustomTextView tvGroupName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imvGroupArrow = imvGroupArrow;
        this.rlLayout = rlLayout;
        this.tvGroupName = tvGroupName;
    }

    /**
     * The subclass implements this, and it also marks the value dirty and requests a rebind. The
     * view therefore updates on the next binding pass, not at once.
     */
    public abstract void setGroupName(@Nullable String groupName);

    @Nullable
    public String getGroupName() {
        return mGroupName;
    }

    public abstract void setIsExpanded(boolean isExpanded);

    public boolean getIsExpanded() {
        return mIsExpanded;
    }

    @NonNull
    public static ItemIrechargeDenomGroupBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default binding component. attachToRoot keeps its usual LayoutInflater
        // meaning, so with true the row is added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemIrechargeDenomGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                         boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_irecharge_denom_group, root, attachToRoot,
                component);
    }

    @NonNull
    public static ItemIrechargeDenomGroupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemIrechargeDenomGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and never attaches, so the caller must add the returned root
        // view to a container itself.
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_irecharge_denom_group, null, false,
                component);
    }

    public static ItemIrechargeDenomGroupBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemIrechargeDenomGroupBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps a view that was already inflated from item_irecharge_denom_group instead of
        // inflating a new one.
        return (ItemIrechargeDenomGroupBinding)bind(component, view, R.layout.item_irecharge_denom_group);
    }
}
