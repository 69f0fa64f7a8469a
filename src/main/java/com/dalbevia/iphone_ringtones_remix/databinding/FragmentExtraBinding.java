/*
 * Binds the fragment_extra layout to typed view fields. The static table gives each view id a
 * slot; the constructor lets mapBindings walk the view tree once into an array of 11 slots, slot 0
 * being the root, and casts each slot to its field. Each inflate overload ends either in
 * DataBindingUtil or in bind, and bind checks the layout tag before constructing. No variables are
 * bound, so a rebind pass only clears the dirty flag.
 */
package com.dalbevia.iphone_ringtones_remix.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.design.widget.FloatingActionButton;
import android.view.View;

import com.dalbevia.iphone_ringtones_remix.R;

public class FragmentExtraBinding extends ViewDataBinding {
    /**
     * No included layouts, so mapBindings receives null here.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view id to slot index; the indexes must match the casts in the constructor, and the
     * count passed to mapBindings must exceed the highest index, here 11 against 10.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.adView, 1);
        sViewsWithIds.put(R.id.btn_retry, 2);
        sViewsWithIds.put(R.id.pb_loading, 3);
        sViewsWithIds.put(R.id.rv_extra_ringtone, 4);
        sViewsWithIds.put(R.id.tv_no_search_result, 5);
        sViewsWithIds.put(R.id.layout_action, 6);
        sViewsWithIds.put(R.id.btn_rate, 7);
        sViewsWithIds.put(R.id.btn_set_ringtone, 8);
        sViewsWithIds.put(R.id.btn_share, 9);
        sViewsWithIds.put(R.id.fab, 10);
    }

    public final com.google.android.gms.ads.AdView adView;
    public final android.widget.ImageView btnRate;
    public final android.support.v7.widget.AppCompatButton btnRetry;
    public final android.widget.TextView btnSetRingtone;
    public final android.widget.ImageView btnShare;
    public final FloatingActionButton fab;
    public final android.widget.LinearLayout layoutAction;
    private final android.widget.RelativeLayout mboundView0;
    public final android.widget.ProgressBar pbLoading;
    public final android.support.v7.widget.RecyclerView rvExtraRingtone;
    public final android.widget.TextView tvNoSearchResult;
    /**
     * All bits are set from the start, so pending bindings are reported from construction on.
     */
    private long mDirtyFlags = -1;

    public FragmentExtraBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Eleven slots: index 0 holds the root and 1 to 10 come from the id table; for example,
        // the retry button sits in slot 2 and the fab in slot 10.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.adView = (com.google.android.gms.ads.AdView) bindings[1];
        this.btnRate = (android.widget.ImageView) bindings[7];
        this.btnRetry = (android.support.v7.widget.AppCompatButton) bindings[2];
        this.btnSetRingtone = (android.widget.TextView) bindings[8];
        this.btnShare = (android.widget.ImageView) bindings[9];
        this.fab = (FloatingActionButton) bindings[10];
        this.layoutAction = (android.widget.LinearLayout) bindings[6];
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the layout marker tag once mapping is done; calling bind again on this same view
        // would then fail the tag check.
        this.mboundView0.setTag(null);
        this.pbLoading = (android.widget.ProgressBar) bindings[3];
        this.rvExtraRingtone = (android.support.v7.widget.RecyclerView) bindings[4];
        this.tvNoSearchResult = (android.widget.TextView) bindings[5];
        // Records this binding on the root view through the library's tag mechanism.
        setRootTag(root);
        // Marks everything dirty and requests the first rebind pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The single bit 0x1 stands for everything dirty; the lock keeps this write from
            // interleaving with the read and reset in executeBindings.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero flag means a pass is still owed; it reads 0 again only after
            // executeBindings runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable ids are accepted; every call returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is tracked, so no field change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and resets the flags under the lock; there are no view values to set, so this pass
        // only clears the pending state.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    /**
     * Uses the default DataBindingComponent.
     */
    public static FragmentExtraBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static FragmentExtraBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates R.layout.fragment_extra, attaching it to root only when
        // attachToRoot is true, and returns its binding.
        return android.databinding.DataBindingUtil.<FragmentExtraBinding>inflate(inflater, R.layout.fragment_extra, root, attachToRoot, bindingComponent);
    }

    public static FragmentExtraBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static FragmentExtraBinding inflate(android.view.LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent, so layout params on the XML root are not applied, then binds
        // the result.
        return bind(inflater.inflate(R.layout.fragment_extra, null, false), bindingComponent);
    }

    public static FragmentExtraBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static FragmentExtraBinding bind(android.view.View view, DataBindingComponent bindingComponent) {
        // Rejects views not inflated from this layout; for example, a view whose tag is null fails
        // equals and throws.
        if (!"layout/fragment_extra_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentExtraBinding(bindingComponent, view);
    }
}
