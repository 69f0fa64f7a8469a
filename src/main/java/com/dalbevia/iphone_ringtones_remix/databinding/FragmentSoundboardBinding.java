/*
 * Binds the fragment_soundboard layout to typed view fields. A static table assigns slots 1 to 9
 * to the view ids, and the constructor has mapBindings fill a 10-slot array in one pass over the
 * tree, with the root in slot 0, before casting each slot to its field. The inflate overloads
 * route through DataBindingUtil or bind, and bind refuses views lacking this layout's tag. With no
 * variables, a rebind only clears the dirty flag.
 */
package com.dalbevia.iphone_ringtones_remix.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.design.widget.FloatingActionButton;
import android.view.View;

import com.dalbevia.iphone_ringtones_remix.R;

public class FragmentSoundboardBinding extends ViewDataBinding {
    /**
     * No included layouts are passed to mapBindings.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * View id to slot index; each index must agree with the matching cast in the constructor and
     * stay below the count of 10 passed to mapBindings.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.adView, 1);
        sViewsWithIds.put(R.id.rv_soundboard, 2);
        sViewsWithIds.put(R.id.tv_no_search_result, 3);
        sViewsWithIds.put(R.id.layout_bottom, 4);
        sViewsWithIds.put(R.id.layout_action, 5);
        sViewsWithIds.put(R.id.btn_rate, 6);
        sViewsWithIds.put(R.id.btn_set_ringtone, 7);
        sViewsWithIds.put(R.id.btn_share, 8);
        sViewsWithIds.put(R.id.fab, 9);
    }

    public final com.google.android.gms.ads.AdView adView;
    public final android.widget.ImageView btnRate;
    public final android.widget.TextView btnSetRingtone;
    public final android.widget.ImageView btnShare;
    public final FloatingActionButton fab;
    public final android.widget.LinearLayout layoutAction;
    public final android.widget.LinearLayout layoutBottom;
    private final android.widget.RelativeLayout mboundView0;
    public final android.support.v7.widget.RecyclerView rvSoundboard;
    public final android.widget.TextView tvNoSearchResult;
    /**
     * Starts with every bit set, so hasPendingBindings is true until the first pass.
     */
    private long mDirtyFlags = -1;

    public FragmentSoundboardBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Ten slots: 0 for the root and 1 to 9 from the table; for example, layoutBottom comes
        // from slot 4 and the fab from slot 9.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.adView = (com.google.android.gms.ads.AdView) bindings[1];
        this.btnRate = (android.widget.ImageView) bindings[6];
        this.btnSetRingtone = (android.widget.TextView) bindings[7];
        this.btnShare = (android.widget.ImageView) bindings[8];
        this.fab = (FloatingActionButton) bindings[9];
        this.layoutAction = (android.widget.LinearLayout) bindings[5];
        this.layoutBottom = (android.widget.LinearLayout) bindings[4];
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Drops the layout marker tag after mapping, so a second bind on this view would throw.
        this.mboundView0.setTag(null);
        this.rvSoundboard = (android.support.v7.widget.RecyclerView) bindings[2];
        this.tvNoSearchResult = (android.widget.TextView) bindings[3];
        // Stores this binding on the root view through the library's tag mechanism.
        setRootTag(root);
        // Flags everything dirty and asks for the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x1 means everything dirty; the lock guards the flag against concurrent reads
            // and resets.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Nonzero means a pass is still owed; executeBindings sets it back to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every variable id is refused with false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so this never requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags atomically; no view values are set, so the pass only ends the
        // pending state.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    /**
     * Falls back to the default DataBindingComponent.
     */
    public static FragmentSoundboardBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static FragmentSoundboardBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates R.layout.fragment_soundboard into root, attaching only when
        // attachToRoot is true, and returns the binding.
        return android.databinding.DataBindingUtil.<FragmentSoundboardBinding>inflate(inflater, R.layout.fragment_soundboard, root, attachToRoot, bindingComponent);
    }

    public static FragmentSoundboardBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static FragmentSoundboardBinding inflate(android.view.LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent, so root layout params from the XML are not applied, then
        // binds.
        return bind(inflater.inflate(R.layout.fragment_soundboard, null, false), bindingComponent);
    }

    public static FragmentSoundboardBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static FragmentSoundboardBinding bind(android.view.View view, DataBindingComponent bindingComponent) {
        // Only a view still tagged layout/fragment_soundboard_0 passes; a null or different tag
        // throws.
        if (!"layout/fragment_soundboard_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentSoundboardBinding(bindingComponent, view);
    }
}
