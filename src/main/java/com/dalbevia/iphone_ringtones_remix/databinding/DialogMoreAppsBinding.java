/*
 * Holds the ScrollView root of dialog_more_apps and the LinearLayout inside it that receives rows;
 * mapBindings locates both once in the constructor. Nothing is bound by expression, so the
 * dirty-flag methods only track whether a pass is pending. All inflate and bind overloads end in
 * the constructor.
 */
package com.dalbevia.iphone_ringtones_remix.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.dalbevia.iphone_ringtones_remix.R;

/**
 * Binding for dialog_more_apps: the container that the rows go into.
 */
public class DialogMoreAppsBinding extends ViewDataBinding {
    /**
     * Null: the layout includes no other layouts.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // Slot 1 is the container; slot 0 is the root.
        sViewsWithIds.put(R.id.ll_container, 1);
    }

    public final android.widget.LinearLayout llContainer;
    private final android.widget.ScrollView mboundView0;
    /**
     * -1 sets every bit, so hasPendingBindings is true before the first pass.
     */
    private long mDirtyFlags = -1;

    public DialogMoreAppsBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Two slots, the root and the container, matching the indexes read below.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.llContainer = (android.widget.LinearLayout) bindings[1];
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        // Removes the layout tag that bind validated; setRootTag then ties this binding to the
        // root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Queues a pass that ends in executeBindings instead of running it now.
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
            // Taken and zeroed in one locked step, so the pending work that hasPendingBindings
            // reports ends here.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static DialogMoreAppsBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static DialogMoreAppsBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<DialogMoreAppsBinding>inflate(inflater, R.layout.dialog_more_apps, root, attachToRoot, bindingComponent);
    }

    public static DialogMoreAppsBinding inflate(android.view.LayoutInflater inflater) {
        // Falls back to the default component held by DataBindingUtil.
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static DialogMoreAppsBinding inflate(android.view.LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflated with a null parent and not attached; bind then checks the tag.
        return bind(inflater.inflate(R.layout.dialog_more_apps, null, false), bindingComponent);
    }

    public static DialogMoreAppsBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static DialogMoreAppsBinding bind(android.view.View view, DataBindingComponent bindingComponent) {
        // Only a view from this layout carries this tag; any other view fails fast, with its
        // actual tag in the message.
        if (!"layout/dialog_more_apps_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogMoreAppsBinding(bindingComponent, view);
    }
}
