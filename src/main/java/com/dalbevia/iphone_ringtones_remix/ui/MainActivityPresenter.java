/*
 * Queries a remote update endpoint and tells MainActivityView to show an update notice when the
 * installed version is below the server's minimum. The constructor builds the RingtoneService
 * client and the PreferenceHelper that checkUpdate needs. checkUpdate runs the request on an I/O
 * thread, stores the returned view-count mode, compares versions on the main thread, and pushes
 * displayUpdate to the view only when required.
 */
package com.dalbevia.iphone_ringtones_remix.ui;

import android.content.pm.PackageManager;
import android.library.core.mvp.BaseTiPresenter;
import android.support.annotation.NonNull;

import com.dalbevia.iphone_ringtones_remix.IphoneApplication;
import com.dalbevia.iphone_ringtones_remix.data.local.PreferenceHelper;
import com.dalbevia.iphone_ringtones_remix.data.model.CheckUpdate;
import com.dalbevia.iphone_ringtones_remix.data.remote.RingtoneService;
import com.dalbevia.iphone_ringtones_remix.data.remote.ServiceUtils;

import net.grandcentrix.thirtyinch.ViewAction;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class MainActivityPresenter extends BaseTiPresenter<MainActivityView> {

    RingtoneService mRingtoneService;
    PreferenceHelper mPref;

    public MainActivityPresenter() {
        mRingtoneService = ServiceUtils.createService(RingtoneService.class, "https://update-server.example/");
        mPref = new PreferenceHelper(IphoneApplication.getInstance());
    }

    public void checkUpdate() {
        // The subscription is handed to manageSubscription; network work runs on Schedulers.io and
        // the callbacks run on the Android main thread.
        manageSubscription(mRingtoneService.checkUpdate()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<CheckUpdate>() {
                    @Override
                    public void call(final CheckUpdate checkUpdate) {
                        // Saved before the version check, so the mode is stored even when the
                        // package lookup fails or no update is needed.
                        mPref.saveViewCountMode(checkUpdate.viewCountMode);
                        try {
                            final int minVersion = checkUpdate.minVer;
                            final int currentVersion = IphoneApplication.getInstance()
                                    .getPackageManager().getPackageInfo(IphoneApplication.getInstance().getPackageName(), 0).versionCode;

                            // Only a strictly lower version shows the notice: installed 12 with
                            // minVer 15 shows it, while 15 against 15 does not.
                            if (currentVersion < minVersion) {
                                sendToView(new ViewAction<MainActivityView>() {
                                    @Override
                                    public void call(@NonNull MainActivityView view) {
                                        view.displayUpdate(checkUpdate.description);
                                    }
                                });
                            }
                        } catch (PackageManager.NameNotFoundException e) {
                            // A failed lookup of this app's own package only prints the trace, and
                            // no notice is shown.
                            e.printStackTrace();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Request failures are printed and otherwise ignored, which leaves the
                        // banner hidden.
                        throwable.printStackTrace();
                    }
                }));
    }
}
