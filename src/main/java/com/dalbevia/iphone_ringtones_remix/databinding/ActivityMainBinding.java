/*
 * Gives typed access to the activity_main views: mapBindings finds each id-bearing view once in
 * the constructor, and the fields keep them. The layout declares no variables or expressions, so
 * setVariable and onFieldChange return false and executeBindings only resets the dirty flag. The
 * static inflate and bind overloads all end in the constructor, reaching it through a tag check in
 * bind.
 */
package com.dalbevia.iphone_ringtones_remix.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.dalbevia.iphone_ringtones_remix.R;

/**
 * Binding for activity_main with four id-bearing views and no variables.
 */
public class ActivityMainBinding extends ViewDataBinding {
    /**
     * The layout has no include tags, so mapBindings has nothing to map into nested bindings.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array that mapBindings fills; slot 0 is kept for the
     * root.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tab_layout, 1);
        sViewsWithIds.put(R.id.layout_update, 2);
        sViewsWithIds.put(R.id.tv_update, 3);
        sViewsWithIds.put(R.id.view_pager, 4);
    }

    public final android.widget.LinearLayout layoutUpdate;
    private final android.widget.LinearLayout mboundView0;
    public final android.support.design.widget.TabLayout tabLayout;
    public final android.widget.TextView tvUpdate;
    public final android.support.v4.view.ViewPager viewPager;
    /**
     * All bits are set, so the binding counts as pending from construction until the first
     * executeBindings.
     */
    private long mDirtyFlags = -1;

    public ActivityMainBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 5 is the slot count: the root plus the four mapped views, so every index read below is
        // in range.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.layoutUpdate = (android.widget.LinearLayout) bindings[2];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the layout tag that bind checked, before setRootTag links this binding to the
        // root.
        this.mboundView0.setTag(null);
        this.tabLayout = (android.support.design.widget.TabLayout) bindings[1];
        this.tvUpdate = (android.widget.TextView) bindings[3];
        this.viewPager = (android.support.v4.view.ViewPager) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A single bit is enough, as the layout binds no variables.
            mDirtyFlags = 0x1L;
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
            // Read and cleared under the same lock that invalidateAll uses, so hasPendingBindings
            // turns false only after this runs.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static ActivityMainBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static ActivityMainBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and builds this binding, attaching to root only when
        // attachToRoot is true.
        return android.databinding.DataBindingUtil.<ActivityMainBinding>inflate(inflater, R.layout.activity_main, root, attachToRoot, bindingComponent);
    }

    public static ActivityMainBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static ActivityMainBinding inflate(android.view.LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // No parent is passed, so the root's layout params from XML are not applied and nothing is
        // attached.
        return bind(inflater.inflate(R.layout.activity_main, null, false), bindingComponent);
    }

    public static ActivityMainBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static ActivityMainBinding bind(android.view.View view, DataBindingComponent bindingComponent) {
        // The tag marks the activity_main_0 layout; any other view fails here, with its actual tag
        // in the message, before a cast could fail.
        if (!"layout/activity_main_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityMainBinding(bindingComponent, view);
    }
}
