/*
 * Binds the item_extra row layout to typed view fields. The id table places five views in slots 1
 * to 5, and mapBindings fills a 6-slot array with the root RelativeLayout in slot 0, exposed here
 * as the public root field. The inflate overloads lead to DataBindingUtil or to bind, which checks
 * the layout tag first. No variables are bound, so a rebind pass just clears the dirty flag.
 */
package com.dalbevia.iphone_ringtones_remix.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.dalbevia.iphone_ringtones_remix.R;

public class ItemExtraBinding extends ViewDataBinding {
    /**
     * No included layouts, so null reaches mapBindings.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * View id to slot; indexes must line up with the constructor casts and stay below the count of
     * 6.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tv_content, 1);
        sViewsWithIds.put(R.id.img_hot, 2);
        sViewsWithIds.put(R.id.img_new, 3);
        sViewsWithIds.put(R.id.img_download, 4);
        sViewsWithIds.put(R.id.pb_loading, 5);
    }

    public final android.widget.ImageView imgDownload;
    public final android.widget.ImageView imgHot;
    public final android.widget.ImageView imgNew;
    public final android.widget.ProgressBar pbLoading;
    public final android.widget.RelativeLayout root;
    public final android.widget.TextView tvContent;
    /**
     * All bits are set, so a pass is pending from construction on.
     */
    private long mDirtyFlags = -1;

    public ItemExtraBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Six slots: 0 is the root and 1 to 5 come from the table; for example, tvContent is slot
        // 1 and pbLoading slot 5.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.imgDownload = (android.widget.ImageView) bindings[4];
        this.imgHot = (android.widget.ImageView) bindings[2];
        this.imgNew = (android.widget.ImageView) bindings[3];
        this.pbLoading = (android.widget.ProgressBar) bindings[5];
        this.root = (android.widget.RelativeLayout) bindings[0];
        // Removes the layout marker tag from the row root, so binding this same view again would
        // fail the tag check.
        this.root.setTag(null);
        this.tvContent = (android.widget.TextView) bindings[1];
        // Inside the constructor the parameter root shadows the field, so this receives the View
        // passed in, while this.root holds the cast slot 0.
        setRootTag(root);
        // Marks the row dirty and requests the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The single bit 0x1 means everything dirty; it is written under the lock that
            // executeBindings also takes.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Nonzero means a pass is still owed; it returns to 0 after executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts no variable id; always false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is tracked, so no change triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Swaps the flags to 0 under the lock; there are no view values to apply.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static ItemExtraBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static ItemExtraBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates R.layout.item_extra into root, attaching only if attachToRoot
        // is true, and returns the binding.
        return android.databinding.DataBindingUtil.<ItemExtraBinding>inflate(inflater, R.layout.item_extra, root, attachToRoot, bindingComponent);
    }

    public static ItemExtraBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static ItemExtraBinding inflate(android.view.LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent, so XML layout params on the row root are not applied, then
        // binds.
        return bind(inflater.inflate(R.layout.item_extra, null, false), bindingComponent);
    }

    public static ItemExtraBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static ItemExtraBinding bind(android.view.View view, DataBindingComponent bindingComponent) {
        // Accepts only a view still tagged layout/item_extra_0; any other or null tag throws.
        if (!"layout/item_extra_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemExtraBinding(bindingComponent, view);
    }
}
