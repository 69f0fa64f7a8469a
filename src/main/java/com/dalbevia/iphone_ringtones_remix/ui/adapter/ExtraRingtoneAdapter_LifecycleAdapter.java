/*
 * Passes lifecycle events to an ExtraRingtoneAdapter: ON_PAUSE calls its onPause, ON_DESTROY calls
 * its onDestroy, and all other events are ignored.
 */
package com.dalbevia.iphone_ringtones_remix.ui.adapter;

import android.arch.lifecycle.GenericLifecycleObserver;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleOwner;

public class ExtraRingtoneAdapter_LifecycleAdapter implements GenericLifecycleObserver {
    final ExtraRingtoneAdapter mReceiver;

    ExtraRingtoneAdapter_LifecycleAdapter(ExtraRingtoneAdapter receiver) {
        this.mReceiver = receiver;
    }

    @Override
    public void onStateChanged(LifecycleOwner owner, Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_PAUSE) {
            mReceiver.onPause();
        }

        if (event == Lifecycle.Event.ON_DESTROY) {
            mReceiver.onDestroy();
        }

    }

    /**
     * Returns the adapter that receives the forwarded calls.
     */
    public Object getReceiver() {
        return mReceiver;
    }
}
