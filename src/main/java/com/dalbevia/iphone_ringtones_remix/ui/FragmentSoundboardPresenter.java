/*
 * Presenter for a soundboard screen. It lists sounds bundled as raw resources and fetches hot, new
 * and "more apps" lists from a remote service. Local sounds are found by reflecting over the raw
 * resource fields, picked by tone type, sorted and cached in a field. The search text then narrows
 * them before they reach the view. Remote lists load on the IO scheduler, are delivered on the
 * main thread and are cached in fields, so later calls redisplay them without a request. Filtering
 * reads the cached local list, so getRingtone must have run first.
 */
package com.dalbevia.iphone_ringtones_remix.ui;

import android.library.core.mvp.BaseTiPresenter;
import android.media.RingtoneManager;

import com.crashlytics.android.Crashlytics;
import com.dalbevia.iphone_ringtones_remix.IphoneApplication;
import com.dalbevia.iphone_ringtones_remix.R;
import com.dalbevia.iphone_ringtones_remix.data.local.PreferenceHelper;
import com.dalbevia.iphone_ringtones_remix.data.model.HotAndNewRingtones;
import com.dalbevia.iphone_ringtones_remix.data.model.MoreApp;
import com.dalbevia.iphone_ringtones_remix.data.model.RingtoneItem;
import com.dalbevia.iphone_ringtones_remix.data.remote.RingtoneService;
import com.dalbevia.iphone_ringtones_remix.data.remote.ServiceUtils;
import com.dalbevia.iphone_ringtones_remix.utils.RingtoneUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class FragmentSoundboardPresenter extends BaseTiPresenter<FragmentSoundboardView> {
    /**
     * Checked against the RingtoneManager ringtone and notification constants when the list is
     * built; any other value selects no resources and yields an empty list.
     */
    int toneType;
    String searchValue = "";
    List<RingtoneItem> hotRingtones;
    List<RingtoneItem> newRingtones;
    List<MoreApp> moreApps;
    /**
     * Null until getRingtone first runs, then reused; changing toneType afterwards does not
     * rebuild it.
     */
    ArrayList<Field> ringtones;

    PreferenceHelper mPref = new PreferenceHelper(IphoneApplication.getInstance());

    RingtoneService mRingtoneService = ServiceUtils.createService(RingtoneService.class,"https://ringtones-backend.example/");

    public int getToneType() {
        return toneType;
    }

    public void setToneType(int toneType) {
        this.toneType = toneType;
    }

    public String getSearchValue() {
        return searchValue;
    }

    public void setSearchValue(String searchValue) {
        this.searchValue = searchValue;
        // Before the list exists the value is only stored, and getRingtone applies it when it
        // first displays.
        if (ringtones != null) {
            searchRingtones(searchValue);
        }
    }

    public List<RingtoneItem> getHotRingtones() {
        return hotRingtones;
    }

    public void setHotRingtones(List<RingtoneItem> hotRingtones) {
        this.hotRingtones = hotRingtones;
    }

    public List<RingtoneItem> getNewRingtones() {
        return newRingtones;
    }

    public void setNewRingtones(List<RingtoneItem> newRingtones) {
        this.newRingtones = newRingtones;
    }


    public void setMoreApps(List<MoreApp> moreApps) {
        this.moreApps = moreApps;
    }

    public void getRingtone() {
        if (ringtones != null) {
            sendToView(view -> {
                view.displayRingtones(filterRingtone(searchValue));
            });
        } else {
            // Each public field of the generated raw class stands for one bundled sound, so the
            // field list is the full set of candidates.
            Field fields[] = R.raw.class.getFields();
            ringtones = new ArrayList<>();

            // The ringtone type picks the "iphone*" raw resources, the notification type the
            // "notification*" ones
            for (int i = 0; i < fields.length; i++)
                if (toneType == RingtoneManager.TYPE_RINGTONE && fields[i].getName().startsWith("iphone") ||
                        toneType == RingtoneManager.TYPE_NOTIFICATION && fields[i].getName().startsWith("notification"))
                    ringtones.add(fields[i]);

            // Sorting by field name gives the view a stable alphabetical order regardless of the
            // order reflection returns.
            Collections.sort(ringtones, (r1, r2) -> r1.getName().compareTo(r2.getName()));
            sendToView(view -> {
                view.displayRingtones(filterRingtone(searchValue));
            });
        }
    }

    public void getHotAndNewRingtones() {
        // The cache counts only when both lists are present; if only one is set, both are
        // requested again.
        if (hotRingtones != null && newRingtones != null) {
            Timber.e("getHotAndNewRingtones() ==> get cached");
            sendToView(view -> {
                view.displayHotRingtones(hotRingtones);
                view.displayNewRingtones(newRingtones);
            });
        } else {
            Observable<List<RingtoneItem>> hotObserve = mRingtoneService.getHotRingtones().subscribeOn(Schedulers.io());
            Observable<List<RingtoneItem>> newObserve = mRingtoneService.getNewRingtones().subscribeOn(Schedulers.io());

            // zip waits for one list from each request and pairs them, so the view updates only
            // after both succeed; if either fails, only the error handler runs and nothing is
            // displayed.
            Observable<HotAndNewRingtones> gettingRingtonesObserve = Observable
                    .zip(hotObserve, newObserve, (hotList, newList) -> new HotAndNewRingtones(hotList, newList))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());

            manageSubscription(gettingRingtonesObserve.subscribe(hotAndNewRingtones ->
                            sendToView(view -> {
                                // Storing the lists here fills the cache checked at the top, so
                                // the next call skips the network.
                                setHotRingtones(hotAndNewRingtones.hotRingtones);
                                setNewRingtones(hotAndNewRingtones.newRingtones);
                                view.displayHotRingtones(hotAndNewRingtones.hotRingtones);
                                view.displayNewRingtones(hotAndNewRingtones.newRingtones);
                            }),
                    t -> {
                        t.printStackTrace();
                        Crashlytics.logException(t);
                    }));
        }
    }



    public void getMoreApps() {
        if (moreApps != null) {
            sendToView(view -> {
                view.displayMoreApps(moreApps);
            });
        } else {
            Observable<List<MoreApp>> gettingMoreAppsObserve = mRingtoneService.getMoreApps()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());

            Subscription subscription = gettingMoreAppsObserve.subscribe(moreApps -> {
                        sendToView(view -> {
                            // A null response is neither cached nor shown, so the next call
                            // requests again.
                            if(moreApps!=null) {
                                setMoreApps(moreApps);
                                view.displayMoreApps(moreApps);
                            }
                        });
                    },
                    t -> {
                        // Failures are only printed, and the view keeps whatever it showed before.
                        t.printStackTrace();
                    });
            manageSubscription(subscription);
        }
    }

    public void searchRingtones(String search) {
        sendToView(view -> {
            view.displayRingtones(filterRingtone(search));
        });
    }

    /**
     * Builds a new list on every call, so the view can hold it without sharing the cached one.
     */
    public ArrayList<Field> filterRingtone(String search) {
        ArrayList<Field> filteredList;

        // A null or empty search returns a copy of every cached sound. Otherwise String.contains
        // matches case-sensitively, so "ring" does not match a name holding only "Ring".
        if (search != null && !search.equals("")) {
            filteredList = new ArrayList<>();

            for (int i = 0; i < ringtones.size(); i++) {
                if (RingtoneUtils.getRingtoneName(ringtones.get(i)).contains(search))
                    filteredList.add(ringtones.get(i));
            }
        } else {
            filteredList = new ArrayList<>(ringtones);
        }
        return filteredList;
    }
}
