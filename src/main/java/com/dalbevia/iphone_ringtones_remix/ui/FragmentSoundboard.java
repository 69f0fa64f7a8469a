/*
 * Shows a two-column grid of sounds for one tone type and lets the user set a sound as a tone,
 * share it or rate the app. Each sound is a reflection Field. The presenter loads the sound list,
 * plus the hot, new and more-apps lists for the ringtone type, and hands results back through the
 * display methods. The fragment caches those lists in PreferenceHelper so later views can show
 * them before new data arrives. A tap on a tile stores the chosen Field in selectedSound. The set
 * button then runs the storage and system-settings permission checks before the choice dialog.
 * Search text from an activity-scoped view model goes to the presenter, and a StopPlayingEvent on
 * the default EventBus stops adapter playback.
 */
package com.dalbevia.iphone_ringtones_remix.ui;

import android.Manifest;
import android.arch.lifecycle.LifecycleRegistry;
import android.arch.lifecycle.LifecycleRegistryOwner;
import android.arch.lifecycle.ViewModelProviders;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.library.core.mvp.BaseTiFragment;
import android.library.core.ui.adapter.PaddingDecor;
import android.library.core.utils.ViewUtils;
import android.media.RingtoneManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.crashlytics.android.answers.AddToCartEvent;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.dalbevia.iphone_ringtones_remix.R;
import com.dalbevia.iphone_ringtones_remix.data.SearchViewModel;
import com.dalbevia.iphone_ringtones_remix.data.local.PreferenceHelper;
import com.dalbevia.iphone_ringtones_remix.data.model.MoreApp;
import com.dalbevia.iphone_ringtones_remix.data.model.RingtoneItem;
import com.dalbevia.iphone_ringtones_remix.data.model.eventbus.StopPlayingEvent;
import com.dalbevia.iphone_ringtones_remix.databinding.FragmentSoundboardBinding;
import com.dalbevia.iphone_ringtones_remix.ui.adapter.SoundboardAdapter;
import com.dalbevia.iphone_ringtones_remix.ui.dialog.DialogMoreApps;
import com.dalbevia.iphone_ringtones_remix.utils.AppUtils;
import com.dalbevia.iphone_ringtones_remix.utils.PrefUtils;
import com.dalbevia.iphone_ringtones_remix.utils.RingtoneUtils;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Acts as the presenter's view and as its own LifecycleRegistryOwner, so the adapter can observe a
 * registry that belongs to this fragment.
 */
public class FragmentSoundboard extends BaseTiFragment<FragmentSoundboardPresenter, FragmentSoundboardView> implements FragmentSoundboardView, LifecycleRegistryOwner{
    /**
     * Argument key written by getInstance and read back in providePresenter.
     */
    private static final String TONE_TYPE = "tone_type";
    /**
     * Tag for the storage permission request, matched in onRequestPermissionsResult so results for
     * other requests are ignored.
     */
    private static final int REQUEST_PERMISSION_CODE = 4369;

    /**
     * Takes a RingtoneManager type. Only TYPE_RINGTONE and TYPE_NOTIFICATION get a choice dialog
     * in showDialogConfirm, and only TYPE_RINGTONE fetches the extra lists and counts views for
     * ads.
     */
    public static FragmentSoundboard getInstance(int toneType) {
        FragmentSoundboard fragmentSoundboard = new FragmentSoundboard();
        Bundle bundle = new Bundle();
        bundle.putInt(TONE_TYPE, toneType);
        fragmentSoundboard.setArguments(bundle);
        return fragmentSoundboard;
    }

    @NonNull
    @Override
    public FragmentSoundboardPresenter providePresenter() {
        FragmentSoundboardPresenter presenter = new FragmentSoundboardPresenter();
        // Arguments must come from getInstance. A missing key reads as 0, which matches neither
        // the ringtone nor the notification type.
        presenter.setToneType(getArguments().getInt(TONE_TYPE));
        return presenter;
    }

    /**
     * Set in onCreateView. Every UI method after that reaches its views through this binding.
     */
    FragmentSoundboardBinding mBinding;

    SoundboardAdapter mSoundboardAdapter;
    PreferenceHelper mPref;

    /**
     * The last sound tapped or picked in the adapter. It stays null until then, and the set and
     * share paths do nothing while it is null.
     */
    Field selectedSound;
    private final LifecycleRegistry lifecycleRegistry = new LifecycleRegistry(this);

    @Override
    public LifecycleRegistry getLifecycle() {
        return lifecycleRegistry;
    }

    /**
     * Shown after a tone is set in handle, and reloaded each time it is closed.
     */
    InterstitialAd mInterstitialAd;
    /**
     * Shown from checkShowAds after tile views, and reloaded each time it is closed.
     */
    InterstitialAd mViewCountAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so events reach this fragment for its
        // whole life, not only while its view exists.
        EventBus.getDefault().register(this);
        // Scoped to the activity, so the search value typed in the activity reaches this fragment
        // through the shared view model.
        SearchViewModel searchViewModel = ViewModelProviders.of(getActivity()).get(SearchViewModel.class);
        // Observes with this fragment as owner, so the observer is removed when the fragment is
        // destroyed, even while the activity keeps running.
        searchViewModel.getSearchValue().observe(this, searchValue -> {
            getPresenter().setSearchValue(searchValue);
        });
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_soundboard, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initUI();
        // Runs after initUI because displayRingtones writes into the adapter that initUI creates.
        getPresenter().getRingtone();

        AdRequest adRequest = new AdRequest.Builder().build();
        mBinding.adView.loadAd(adRequest);

        // Each interstitial loads right away and again in onAdClosed, so a shown ad is replaced by
        // a fresh load before the next chance to show one.
        mInterstitialAd = new InterstitialAd(getActivity());
        mInterstitialAd.setAdUnitId(getString(R.string.banner_full_ad_unit_id));
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                requestNormalInterstitial();
            }
        });
        requestNormalInterstitial();

        mViewCountAd = new InterstitialAd(getActivity());
        mViewCountAd.setAdUnitId(getString(R.string.view_content_ads));
        mViewCountAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                requestViewCountAd();
            }
        });
        requestViewCountAd();

        // Only the ringtone type fetches the hot, new and more-apps lists from the presenter.
        if (getPresenter().getToneType() == RingtoneManager.TYPE_RINGTONE) {
            getPresenter().getHotAndNewRingtones();
            getPresenter().getMoreApps();
        }
        // The list cached by an earlier displayMoreApps can show the button before any fetch. This
        // also applies to the notification type, which never fetches the list itself.
        List<MoreApp> moreApps = new PreferenceHelper(getActivity()).getMoreApps();
        if (moreApps != null && moreApps.size() > 0) {
            enableFab();
        }
    }

    private void requestNormalInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
    }

    private void requestViewCountAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        mViewCountAd.loadAd(adRequest);
    }

    private void initUI() {
        // Two columns, with 2dp of padding around each item.
        mBinding.rvSoundboard.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        mBinding.rvSoundboard.addItemDecoration(new PaddingDecor(ViewUtils.dpToPx(2)));

        int toneType = getPresenter().getToneType();
        mPref = new PreferenceHelper(getActivity());
        // A recreated view brings a new adapter, which takes the old one's place as observer.
        if (mSoundboardAdapter != null) getLifecycle().removeObserver(mSoundboardAdapter);
        // The first callback handles a tile tap: it shows the action bar, records the sound and
        // may show a view-count ad. The second records the sound and clicks the set button, so it
        // takes the same permission and dialog path as a manual press.
        mSoundboardAdapter = new SoundboardAdapter(getActivity(), toneType, new ArrayList<>(), sound -> {
            mBinding.layoutAction.setVisibility(View.VISIBLE);
            selectedSound = sound;

            checkShowAds();
        }, sound -> {
            selectedSound = sound;
            mBinding.btnSetRingtone.performClick();
        });
        mBinding.rvSoundboard.setAdapter(mSoundboardAdapter);
        getLifecycle().addObserver(mSoundboardAdapter);

        // Cached lists from earlier displayHotRingtones and displayNewRingtones calls fill the
        // adapter before the presenter answers.
        List<RingtoneItem> hotRingtones = new PreferenceHelper(getActivity()).getHotRingtones();
        if (hotRingtones != null) {
            mSoundboardAdapter.setHotRingtones(hotRingtones);
        }
        List<RingtoneItem> newRingtones = new PreferenceHelper(getActivity()).getNewRingtones();
        if (newRingtones != null) {
            mSoundboardAdapter.setNewRingtones(newRingtones);
        }

        mBinding.btnSetRingtone.setOnClickListener(v -> {
            checkPermission(selectedSound);
        });
        mBinding.btnShare.setOnClickListener(v -> {
            share(selectedSound);
        });
        mBinding.btnRate.setOnClickListener(v -> {
            AppUtils.showRateConfirm(getActivity());
        });
    }

    /**
     * Counts tile views for the ringtone type only. When PreferenceHelper says the count has
     * earned an ad but none is loaded yet, the increment is undone, so the next tap reaches the
     * same check again instead of moving past it.
     */
    private void checkShowAds() {
        if (getPresenter().getToneType() == RingtoneManager.TYPE_RINGTONE) {
            mPref.increaseViewCount();
            if (mPref.shouldShowAds()) {
                if (mViewCountAd.isLoaded()) {
                    mViewCountAd.show();
                    Answers.getInstance().logCustom(new CustomEvent("View Count Ads"));
                } else {
                    mPref.decreaseViewCount();
                }
            }
        }
    }

    /**
     * Storage permission comes first. If it is missing, a request is made and the flow resumes in
     * onRequestPermissionsResult with selectedSound. On Android 6.0 and later,
     * Settings.System.canWrite must also pass. Otherwise AppUtils.requestAppSettingsPermission is
     * asked, and the dialog still opens when its callback reports false.
     */
    private void checkPermission(Field field) {
        if (field != null && checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (Settings.System.canWrite(getActivity())) {
                    showDialogConfirm(field);
                } else {
                    AppUtils.requestAppSettingsPermission(getActivity(), requestAble -> {
                        if (!requestAble) {
                            showDialogConfirm(field);
                        }
                    });
                }
            } else {
                showDialogConfirm(field);
            }
        }
    }

    /**
     * Returns true only when the permission is already granted. Otherwise it starts a request and
     * returns false, so the caller stops and waits for the result callback.
     */
    private boolean checkPermission(String permissionName) {
        if (ContextCompat.checkSelfPermission(getContext(), permissionName) != PackageManager.PERMISSION_GRANTED) {
            requestPermission(permissionName);
            return false;
        }
        return true;
    }

    private void requestPermission(String permissionName) {
        // The snackbar explains the need just before the system prompt appears.
        ViewUtils.showSnackbarPermission(mBinding.getRoot(), getString(R.string.request_permission));
        requestPermissions(new String[]{permissionName}, REQUEST_PERMISSION_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_PERMISSION_CODE) {
            // An interrupted request gives an empty result array, which is treated as not granted.
            // On a grant, the whole check runs again, so the system-settings step on newer
            // releases still applies.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                checkPermission(selectedSound);
            }
        }
    }

    private void showDialogConfirm(Field field) {
        // The title always uses getRingtoneName, whatever the fragment's tone type.
        String title = "Set " + RingtoneUtils.getRingtoneName(field) + " as:";
        int toneType = getPresenter().getToneType();
        // The ringtone type offers all three uses and the notification type offers notification
        // only. Any other type shows no dialog.
        if (toneType == RingtoneManager.TYPE_RINGTONE) {
            new MaterialDialog.Builder(getActivity())
                    .title(title)
                    .items("Ringtone", "Notification", "Alarm")
                    .itemsCallbackSingleChoice(0, (dialog, itemView, which, text) -> {
                        if (which == 0) {
                            //Ringtone
                            handle(field, RingtoneManager.TYPE_RINGTONE);
                        } else if (which == 1) {
                            //Notification
                            handle(field, RingtoneManager.TYPE_NOTIFICATION);
                        } else if (which == 2) {
                            //Alarm
                            handle(field, RingtoneManager.TYPE_ALARM);
                        }
                        return true;
                    })
                    .positiveText("OKEY")
                    .show();
        } else if (toneType == RingtoneManager.TYPE_NOTIFICATION) {
            new MaterialDialog.Builder(getActivity())
                    .title(title)
                    .items("Notification")
                    .itemsCallbackSingleChoice(0, (dialog, itemView, which, text) -> {
                        if (which == 0) {
                            //Notification
                            handle(field, RingtoneManager.TYPE_NOTIFICATION);
                        }
                        return true;
                    })
                    .positiveText("OKEY")
                    .show();
        }
    }

    /**
     * Copies the sound out with AppUtils.copyRawToExternal, applies it for the chosen use, then
     * logs it. For example, TYPE_ALARM is logged with item type "Alarm". The logged name comes
     * from getRingtoneName or getNotificationName, chosen by the fragment's tone type rather than
     * by soundType.
     */
    private void handle(Field field, int soundType) {
        try {
            File file = AppUtils.copyRawToExternal(getActivity(), field);
            setRingtone(file, soundType);
            String type = "";
            if (soundType == RingtoneManager.TYPE_RINGTONE) {
                type = "Ringtone";
            } else if (soundType == RingtoneManager.TYPE_NOTIFICATION) {
                type = "Notification";
            } else if (soundType == RingtoneManager.TYPE_ALARM) {
                type = "Alarm";
            }
            Answers.getInstance().logAddToCart(new AddToCartEvent()
                    .putItemName((getPresenter().getToneType() == RingtoneManager.TYPE_RINGTONE) ? RingtoneUtils.getRingtoneName(field) : RingtoneUtils.getNotificationName(field))
                    .putItemType(type));
        } catch (IOException e) {
            e.printStackTrace();
            // Nothing was set: the user is told, and the set-ringtone ad flow is skipped.
            Toast.makeText(getActivity(), "Failed. The tone could not be saved to storage", Toast.LENGTH_SHORT).show();
            return;
        }

        // When the preference flag is off, this set shows no ad and only turns the flag on, so the
        // ad can appear on later sets. When the flag is on, an ad appears only if one has finished
        // loading.
        if (PrefUtils.shouldShowAds(getActivity())) {
            if (mInterstitialAd.isLoaded()) {
                mInterstitialAd.show();
                Answers.getInstance().logCustom(new CustomEvent("Set Ringtone Ads"));
            }
        } else {
            PrefUtils.setShouldShowAds(getActivity(), true);
        }
    }

    /**
     * Nothing starts selected (-1). Index 0 shares the app and index 1 shares the selected tone. A
     * null field opens no dialog.
     */
    private void share(Field field) {
        if (field != null) {
            new MaterialDialog.Builder(getActivity())
                    .title(R.string.share_friends)
                    .items(getString(R.string.share_app), getString(R.string.share_tone) + RingtoneUtils.getRingtoneName(field))
                    .itemsCallbackSingleChoice(-1, (dialog, itemView, which, text) -> {
                        if (which == 0) {
                            AppUtils.shareApp(getActivity());
                        } else if (which == 1) {
                            AppUtils.shareRingtone(getActivity(), field);
                        }
                        return true;
                    })
                    .build().show();
        }
    }

    private void setRingtone(File file, int soundType) {
        AppUtils.setRingtone(getActivity(), file, soundType);
    }

    @Override
    public void displayRingtones(ArrayList<Field> ringtones) {
        mSoundboardAdapter.setOriginalData(ringtones);
        if (ringtones.size() == 0) {
            mBinding.tvNoSearchResult.setVisibility(View.VISIBLE);
        } else {
            mBinding.tvNoSearchResult.setVisibility(View.GONE);
        }
    }

    @Override
    public void displayHotRingtones(List<RingtoneItem> hotRingtones) {
        mSoundboardAdapter.setHotRingtones(hotRingtones);
        new PreferenceHelper(getActivity()).saveHotRingtones(hotRingtones);
    }

    @Override
    public void displayNewRingtones(List<RingtoneItem> newRingtones) {
        mSoundboardAdapter.setNewRingtones(newRingtones);
        new PreferenceHelper(getActivity()).saveNewRingtones(newRingtones);
    }

    @Override
    public void displayMoreApps(List<MoreApp> moreApps) {
        new PreferenceHelper(getActivity()).saveMoreApps(moreApps);
        if (moreApps.size() > 0) {
            enableFab();
        } else {
            mBinding.fab.setVisibility(View.GONE);
        }
    }

    /**
     * Each click builds a new DialogMoreApps, and the listener is set again each time this is
     * called.
     */
    private void enableFab() {
        mBinding.fab.setVisibility(View.VISIBLE);
        mBinding.fab.setOnClickListener(v -> {
            new DialogMoreApps(getActivity());
        });
    }

    @Override
    public void onDestroy() {
        // Unregisters before the superclass teardown, matching the register call in onCreate.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public void onStopPlayingEvent(StopPlayingEvent event) {
        mSoundboardAdapter.stopPlaying();
    }
}
