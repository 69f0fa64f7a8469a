/*
 * Loads the ringtone extras of one category and lets the user download one of them into the
 * external cache directory. Loading first shows any list saved in preferences, then fetches the
 * list from the remote service, sorts it and saves it back. The loaded list and the search text
 * are shared state: every display runs the list through filterRingtones with the current search
 * value. Each download failure posts a DownloadFailedEvent and shows an alert, while a download
 * that passes the size check posts a RingtoneDownloadedEvent.
 */
package com.dalbevia.iphone_ringtones_remix.ui;

import android.library.core.mvp.BaseTiPresenter;

import com.crashlytics.android.Crashlytics;
import com.dalbevia.iphone_ringtones_remix.IphoneApplication;
import com.dalbevia.iphone_ringtones_remix.R;
import com.dalbevia.iphone_ringtones_remix.RingtoneExtraType;
import com.dalbevia.iphone_ringtones_remix.data.local.PreferenceHelper;
import com.dalbevia.iphone_ringtones_remix.data.model.RingtoneExtra;
import com.dalbevia.iphone_ringtones_remix.data.model.eventbus.DownloadFailedEvent;
import com.dalbevia.iphone_ringtones_remix.data.model.eventbus.RingtoneDownloadedEvent;
import com.dalbevia.iphone_ringtones_remix.data.remote.RingtoneService;
import com.dalbevia.iphone_ringtones_remix.data.remote.ServiceUtils;
import com.dalbevia.iphone_ringtones_remix.utils.RingtoneUtils;

import github.nisrulz.easydeviceinfo.base.EasyNetworkMod;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.ResponseBody;

import okio.BufferedSink;
import okio.Okio;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Response;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class FragmentExtraPresenter extends BaseTiPresenter<FragmentExtraView> {
    RingtoneService ringtoneService;
    /**
     * Stays null until set; getExtraRingtones falls back to RINGTONE_ON_CLOUD, and the value is
     * also carried in RingtoneDownloadedEvent.
     */
    RingtoneExtraType extraType;
    /**
     * Null means nothing has been loaded yet; once non-null, getExtraRingtones reuses it instead
     * of reading preferences or the network.
     */
    List<RingtoneExtra> ringtoneExtras;

    PreferenceHelper mPref;

    /**
     * Starts empty so the first display is unfiltered.
     */
    String searchValue = "";

    public FragmentExtraPresenter() {
        ringtoneService = ServiceUtils.createService(RingtoneService.class, "https://ringtones-backend.example/");
        mPref = new PreferenceHelper(IphoneApplication.getInstance());
    }

    public RingtoneExtraType getExtraType() {
        return extraType;
    }

    public void setExtraType(RingtoneExtraType extraType) {
        this.extraType = extraType;
    }

    public List<RingtoneExtra> getRingtoneExtras() {
        return ringtoneExtras;
    }

    public void setRingtoneExtras(List<RingtoneExtra> ringtoneExtras) {
        this.ringtoneExtras = ringtoneExtras;
    }

    /**
     * The value is always stored, but the view is refreshed only when a list exists; otherwise the
     * stored value is applied when the list is next displayed.
     */
    public void setSearchValue(String searchValue) {
        this.searchValue = searchValue;
        if (ringtoneExtras != null) {
            searchRingtones(searchValue);
        }
    }

    public String getSearchValue() {
        return searchValue;
    }

    public void getExtraRingtones() {
        if (ringtoneExtras != null) {
            Timber.e("getExtraRingtones()==> get cached data");
            // On this path the list is neither reloaded from preferences nor refreshed from the
            // server.
            sendToView(fragmentExtraView -> fragmentExtraView.displayExtraRingtones(filterRingtones(searchValue)));

        } else {
            if (extraType == null) {
                extraType = RingtoneExtraType.RINGTONE_ON_CLOUD;
            }
            // Show locally cached ringtones first, then refresh from the server
            List<RingtoneExtra> ringtoneExtrasLocal = mPref.getRingtoneExtras(extraType);
            if (ringtoneExtrasLocal != null) {
                sendToView(fragmentExtraView -> {
                    setRingtoneExtras(ringtoneExtrasLocal);
                    fragmentExtraView.displayExtraRingtones(filterRingtones(searchValue));
                });
            }
            Observable<List<RingtoneExtra>> remoteObservable;
            // Picks the endpoint by type; any type other than the three compared here uses
            // getOriginalCutRingtones.
            if (extraType.equals(RingtoneExtraType.RINGTONE_ON_CLOUD))
                remoteObservable = ringtoneService.getCloudRingtones();
            else if (extraType.equals(RingtoneExtraType.RINGTONE_ON_DEMAND))
                remoteObservable = ringtoneService.getDemandRingtones();
            else if (extraType.equals(RingtoneExtraType.RINGTONE_HOT)) {
                remoteObservable = ringtoneService.getTopRingtones();
            } else {
                remoteObservable = ringtoneService.getOriginalCutRingtones();
            }
            // The request runs on the io scheduler and results arrive on the main thread, where
            // the view is updated.
            remoteObservable = remoteObservable.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());

            manageSubscription(remoteObservable.subscribe(ringtoneExtras -> sendToView(fragmentExtraView -> {
                // Case-insensitive order by name: "beta", "Alpha" becomes "Alpha", "beta".
                Collections.sort(ringtoneExtras, (s1, s2) -> {
                    return s1.name.toUpperCase().compareTo(s2.name.toUpperCase());
                });
                setRingtoneExtras(ringtoneExtras);
                fragmentExtraView.displayExtraRingtones(filterRingtones(getSearchValue()));
                // The sorted list is stored per type, so a later load with no list in memory shows
                // it before the request returns.
                mPref.saveRingtoneExtras(extraType, ringtoneExtras);
            }), throwable -> {
                // Errors are only printed, so any list already shown from preferences stays on
                // screen.
                throwable.printStackTrace();
            }));
        }
    }


    /**
     * Checks the network, requests the file, writes it to disk and then checks its size; the
     * outcome goes to the view as an alert and to EventBus subscribers as an event.
     */
    public void downloadRingtone(RingtoneExtra ringtoneExtra) {
        if (!new EasyNetworkMod(IphoneApplication.getInstance()).isNetworkAvailable()) {
            sendToView(view -> {
                view.showAlert(IphoneApplication.getInstance().getString(R.string.can_not_download));
            });
            EventBus.getDefault().post(new DownloadFailedEvent());
            return;
        }

        manageSubscription(ringtoneService.downloadRingtone(ringtoneExtra.url)
                .doOnSubscribe(() -> sendToView(view -> {
                    view.showLoading(true);
                }))
                .doAfterTerminate(() -> sendToView(view -> {
                    view.hideLoading();
                }))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(file -> {
                    // saveToDiskRx sets no scheduler, so the write runs inside this callback.
                    saveToDiskRx(file, ringtoneExtra)
                            .subscribe(ringtoneFile -> {
                                // Files this small are treated as a broken download
                                if (ringtoneFile != null && ringtoneFile.length() < 10000) {
                                    // With the threshold at 10000 bytes, a 9,999-byte file is
                                    // deleted and reported as failed, while a 10,000-byte file
                                    // counts as downloaded.
                                    ringtoneFile.delete();
                                    EventBus.getDefault().post(new DownloadFailedEvent());
                                    sendToView(view -> {
                                        view.showAlert(IphoneApplication.getInstance().getString(R.string.this_file_error));
                                    });
                                } else {
                                    // The event carries the downloaded item and the category the
                                    // list was loaded for.
                                    EventBus.getDefault().post(new RingtoneDownloadedEvent(ringtoneExtra, extraType));
                                }
                            }, throwable -> {
                                throwable.printStackTrace();
                                sendToView(view -> {
                                    view.showAlert(IphoneApplication.getInstance().getString(R.string.can_not_download));
                                });
                                Crashlytics.logException(throwable);
                                EventBus.getDefault().post(new DownloadFailedEvent());
                            });
                }, throwable -> {
                    throwable.printStackTrace();
                    sendToView(view -> {
                        view.showAlert(IphoneApplication.getInstance().getString(R.string.can_not_download));
                    });
                    Crashlytics.logException(throwable);
                    EventBus.getDefault().post(new DownloadFailedEvent());
                }));
    }


    /**
     * Emits the written file once and then completes, or emits an error; nothing is written until
     * the returned Observable is subscribed.
     */
    private Observable<File> saveToDiskRx(final Response<ResponseBody> response, RingtoneExtra ringtoneExtra) {
        return Observable.create(new Observable.OnSubscribe<File>() {
            @Override
            public void call(Subscriber<? super File> subscriber) {
                try {
                    // The name comes only from RingtoneUtils.getFileName, so a later download of
                    // the same item overwrites the earlier file.
                    File file = new File(IphoneApplication.getInstance().getExternalCacheDir(), RingtoneUtils.getFileName(ringtoneExtra));
                    if (response.body() == null) {
                        // Removes any file left under this name, so a failed link does not leave
                        // an older download in place.
                        file.delete();
                        subscriber.onError(new Throwable("link error"));
                    } else {
                        // The sink is closed before onNext, so the size check on the emitted file
                        // sees the fully written length. A body cut short leaves no file that
                        // would later pass as downloaded.
                        try (BufferedSink bufferedSink = Okio.buffer(Okio.sink(file))) {
                            bufferedSink.writeAll(response.body().source());
                        } catch (IOException e) {
                            file.delete();
                            throw e;
                        }
                        subscriber.onNext(file);
                        subscriber.onCompleted();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                }
            }

        });
    }

    /**
     * Filters with the given value without storing it; setSearchValue is the method that keeps the
     * query.
     */
    public void searchRingtones(String value) {
        sendToView(view -> view.displayExtraRingtones(filterRingtones(value)));
    }

    /**
     * Returns a new list each time, so callers can change the result without touching the loaded
     * list.
     */
    private ArrayList<RingtoneExtra> filterRingtones(String value) {
        ArrayList<RingtoneExtra> result;
        if (value == null || value.equals("")) {
            result = new ArrayList<>(ringtoneExtras);
        } else {
            if (ringtoneExtras != null) {
                result = new ArrayList<>();
                // Matching is a case-insensitive substring test: "rem" matches "Remix Bell".
                String upperValue = value.toUpperCase();
                for (int i = 0; i < ringtoneExtras.size(); i++) {
                    if (ringtoneExtras.get(i).name.toUpperCase().contains(upperValue)) {
                        result.add(ringtoneExtras.get(i));
                    }
                }
            } else {
                // With no list loaded, any non-empty query yields an empty result.
                result = new ArrayList<>();
            }
        }
        return result;
    }
}
