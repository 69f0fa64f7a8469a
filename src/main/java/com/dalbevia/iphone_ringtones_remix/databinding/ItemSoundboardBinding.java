/*
 * Wraps one item_soundboard row: a text view, two marker images and the RelativeLayout root, all
 * resolved once by mapBindings in the constructor. The row has no bound variables, so setVariable
 * and onFieldChange return false and executeBindings only clears the dirty flag. Both inflate
 * paths and both bind overloads end in the constructor, with bind checking the layout tag first.
 */
package com.dalbevia.iphone_ringtones_remix.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.dalbevia.iphone_ringtones_remix.R;

/**
 * Binding for the item_soundboard row. It exposes the root as a public field because the layout gives
 * the root an id.
 */
public class ItemSoundboardBinding extends ViewDataBinding {
    /**
     * The layout includes no others.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // Ids map to slots 1 to 3; slot 0 is the root.
        sViewsWithIds.put(R.id.tv_content, 1);
        sViewsWithIds.put(R.id.img_hot, 2);
        sViewsWithIds.put(R.id.img_new, 3);
    }

    public final android.widget.ImageView imgHot;
    public final android.widget.ImageView imgNew;
    public final android.widget.RelativeLayout root;
    public final android.widget.TextView tvContent;
    /**
     * -1 marks everything dirty, so the first pass is pending from construction.
     */
    private long mDirtyFlags = -1;

    public ItemSoundboardBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Four slots: the root plus the three mapped views.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.imgHot = (android.widget.ImageView) bindings[2];
        this.imgNew = (android.widget.ImageView) bindings[3];
        this.root = (android.widget.RelativeLayout) bindings[0];
        // Clears the tag that bind checked, before setRootTag ties the binding to the root.
        this.root.setTag(null);
        this.tvContent = (android.widget.TextView) bindings[1];
        // Here root is the constructor parameter, the same view as the field set above.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // One bit suffices, since there are no variables to track.
            mDirtyFlags = 0x1L;
        }
        // Schedules a binding pass rather than running it inline.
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
            dirtyFlags = mDirtyFlags;
            // Read and reset atomically under the lock shared with invalidateAll and
            // hasPendingBindings.
            mDirtyFlags = 0;
        }
    }

    public static ItemSoundboardBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static ItemSoundboardBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil does the inflation, attaching to root only when attachToRoot is true.
        return android.databinding.DataBindingUtil.<ItemSoundboardBinding>inflate(inflater, R.layout.item_soundboard, root, attachToRoot, bindingComponent);
    }

    public static ItemSoundboardBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static ItemSoundboardBinding inflate(android.view.LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // With no parent, the root's layout params from XML are dropped and nothing is attached.
        return bind(inflater.inflate(R.layout.item_soundboard, null, false), bindingComponent);
    }

    public static ItemSoundboardBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static ItemSoundboardBinding bind(android.view.View view, DataBindingComponent bindingComponent) {
        // A view from any other layout is refused here, with its actual tag in the message.
        if (!"layout/item_soundboard_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemSoundboardBinding(bindingComponent, view);
    }
}
