/*
 * Passes ON_PAUSE to SoundboardAdapter.onPause so its player is released when the owner pauses;
 * every other lifecycle event, including ON_DESTROY, is ignored.
 */
package com.dalbevia.iphone_ringtones_remix.ui.adapter;

import android.arch.lifecycle.GenericLifecycleObserver;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleOwner;

public class SoundboardAdapter_LifecycleAdapter implements GenericLifecycleObserver {
    final SoundboardAdapter mReceiver;

    SoundboardAdapter_LifecycleAdapter(SoundboardAdapter receiver) {
        this.mReceiver = receiver;
    }

    @Override
    public void onStateChanged(LifecycleOwner owner, Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_PAUSE) {
            mReceiver.onPause();
        }

    }

    /**
     * Returns the adapter that receives the forwarded call.
     */
    public Object getReceiver() {
        return mReceiver;
    }
}
