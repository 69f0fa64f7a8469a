/*
 * Gives an item_more_app row typed fields for its avatar image and two text views, which
 * mapBindings looks up once when the binding is built. The row binds no variables, so the dirty
 * flag only records that a pass is pending, and executeBindings clears it. Every inflate and bind
 * overload ends in the constructor after a layout tag check.
 */
package com.dalbevia.iphone_ringtones_remix.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.dalbevia.iphone_ringtones_remix.R;

/**
 * Binding for the item_more_app row.
 */
public class ItemMoreAppBinding extends ViewDataBinding {
    /**
     * No included layouts to resolve.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // Slots 1 to 3 hold the mapped ids; slot 0 belongs to the root.
        sViewsWithIds.put(R.id.img_avatar, 1);
        sViewsWithIds.put(R.id.tv_name, 2);
        sViewsWithIds.put(R.id.tv_description, 3);
    }

    /**
     * This is a Fresco view, so Fresco must be initialized before this row is inflated.
     */
    public final com.facebook.drawee.view.SimpleDraweeView imgAvatar;
    private final android.widget.LinearLayout mboundView0;
    public final android.widget.TextView tvDescription;
    public final android.widget.TextView tvName;
    /**
     * Starts with every bit set, so the row counts as dirty until its first executeBindings.
     */
    private long mDirtyFlags = -1;

    public ItemMoreAppBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Four slots: the root and the three mapped views.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.imgAvatar = (com.facebook.drawee.view.SimpleDraweeView) bindings[1];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The checked layout tag is removed from the root before setRootTag records this binding.
        this.mboundView0.setTag(null);
        this.tvDescription = (android.widget.TextView) bindings[3];
        this.tvName = (android.widget.TextView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0 is the only flag used.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Locks along with the writers, so a flag that was just set is not missed.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Swapped to zero under the lock; after this, hasPendingBindings reports false until
            // the next invalidateAll.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static ItemMoreAppBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static ItemMoreAppBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ItemMoreAppBinding>inflate(inflater, R.layout.item_more_app, root, attachToRoot, bindingComponent);
    }

    public static ItemMoreAppBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static ItemMoreAppBinding inflate(android.view.LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Passing no parent means that XML layout params on the root are not applied.
        return bind(inflater.inflate(R.layout.item_more_app, null, false), bindingComponent);
    }

    public static ItemMoreAppBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static ItemMoreAppBinding bind(android.view.View view, DataBindingComponent bindingComponent) {
        // Compares the root tag; a view inflated from another layout throws here.
        if (!"layout/item_more_app_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemMoreAppBinding(bindingComponent, view);
    }
}
