/*
 * Keeps a static reference to the running Application, so that code without a Context, such as
 * RingtoneUtils, can reach it.
 */
package com.dalbevia.iphone_ringtones_remix;

import android.app.Application;

import com.facebook.drawee.backends.pipeline.Fresco;

public class IphoneApplication extends Application {
    /**
     * Null until onCreate runs.
     */
    private static IphoneApplication sInstance;

    public static IphoneApplication getInstance() {
        return sInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        // SimpleDraweeView (the more-apps avatars) needs Fresco initialized.
        Fresco.initialize(this);
    }
}
