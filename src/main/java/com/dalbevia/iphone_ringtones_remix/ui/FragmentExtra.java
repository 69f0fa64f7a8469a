/*
 * A fragment that shows a two-column grid of extra ringtones for one type and lets the user
 * preview, download, share or apply them. The type travels in the arguments into the presenter.
 * onViewCreated builds the UI and then asks the presenter to load ringtones, and the presenter
 * answers through displayExtraRingtones. Search text from an activity-scoped SearchViewModel goes
 * to the presenter. Applying a selected tone runs a chain: storage permission, then system write
 * permission, then a sound-type dialog, then handle(). EventBus registration lasts from onCreate
 * to onDestroy so StopPlayingEvent can halt adapter playback.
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
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.crashlytics.android.answers.AddToCartEvent;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.dalbevia.iphone_ringtones_remix.R;
import com.dalbevia.iphone_ringtones_remix.RingtoneExtraType;
import com.dalbevia.iphone_ringtones_remix.data.SearchViewModel;
import com.dalbevia.iphone_ringtones_remix.data.local.PreferenceHelper;
import com.dalbevia.iphone_ringtones_remix.data.model.RingtoneExtra;
import com.dalbevia.iphone_ringtones_remix.data.model.eventbus.StopPlayingEvent;
import com.dalbevia.iphone_ringtones_remix.databinding.FragmentExtraBinding;
import com.dalbevia.iphone_ringtones_remix.ui.adapter.ExtraRingtoneAdapter;
import com.dalbevia.iphone_ringtones_remix.utils.AppUtils;
import com.dalbevia.iphone_ringtones_remix.utils.PrefUtils;
import com.dalbevia.iphone_ringtones_remix.utils.RingtoneUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import timber.log.Timber;

public class FragmentExtra extends BaseTiFragment<FragmentExtraPresenter, FragmentExtraView>
        implements FragmentExtraView, LifecycleRegistryOwner {


    /**
     * Argument key for the serialized RingtoneExtraType: getInstance writes it and
     * providePresenter reads it back.
     */
    private static final String EXTRA_TYPE = "extra_type";
    /**
     * Tags this fragment's permission request, so onRequestPermissionsResult reacts only to
     * results carrying this code.
     */
    private static final int REQUEST_PERMISSION_CODE = 8738;
    /**
     * Lifecycle owned by this fragment; each adapter is added to it as an observer in initUI.
     */
    private final LifecycleRegistry lifecycleRegistry = new LifecycleRegistry(this);
    FragmentExtraBinding mBinding;
    ExtraRingtoneAdapter mAdapter;
    /**
     * The tone the action buttons work on. It stays null until an item is tapped, and share and
     * checkPermission do nothing while it is null.
     */
    RingtoneExtra selectedRingtone;
    PreferenceHelper mPref;
    /**
     * Shown after a ringtone is applied in handle(), while mViewCountAd is shown on item
     * selections by checkShowAds.
     */
    InterstitialAd mInterstitialAd;
    InterstitialAd mViewCountAd;

    public static FragmentExtra getInstance(RingtoneExtraType extraType) {
        FragmentExtra fragmentExtra = new FragmentExtra();
        Bundle bundle = new Bundle();
        bundle.putSerializable(EXTRA_TYPE, extraType);
        fragmentExtra.setArguments(bundle);
        return fragmentExtra;
    }


    @NonNull
    @Override
    public FragmentExtraPresenter providePresenter() {
        FragmentExtraPresenter presenter = new FragmentExtraPresenter();
        // Precondition: the arguments must come from getInstance, since the type is read from them
        // without a check.
        RingtoneExtraType extraType = (RingtoneExtraType) getArguments().getSerializable(EXTRA_TYPE);
        presenter.setExtraType(extraType);
        return presenter;
    }

    @Override
    public LifecycleRegistry getLifecycle() {
        return lifecycleRegistry;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        SearchViewModel searchViewModel = ViewModelProviders.of(getActivity()).get(SearchViewModel.class);
        // The observer is tied to this fragment's lifecycle, so it is removed when the fragment is
        // destroyed, even while the activity keeps running.
        searchViewModel.getSearchValue().observe(this, searchValue -> {
            // Logs every search change at error level before passing it on.
            Timber.e("searchValue=" + searchValue);
            getPresenter().setSearchValue(searchValue);
        });
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned root to the
        // container itself.
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_extra, container, false);
        ButterKnife.bind(this, mBinding.getRoot());
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initUI();
        // Must follow initUI, because displayExtraRingtones writes into mAdapter, which initUI
        // creates.
        getPresenter().getExtraRingtones();
    }

    private void initUI() {
        //Ringtone List
        mBinding.rvExtraRingtone.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        mBinding.rvExtraRingtone.addItemDecoration(new PaddingDecor(ViewUtils.dpToPx(2)));
        // A recreated view brings a new adapter. The old one stops observing and is released as
        // at destroy, so it no longer takes download events.
        if (mAdapter != null) {
            getLifecycle().removeObserver(mAdapter);
            mAdapter.onDestroy();
        }
        // Three item callbacks: download, select (which also counts a view for ads), and a third
        // that selects the tone and clicks the set button, reusing its permission chain.
        mAdapter = new ExtraRingtoneAdapter(new ArrayList<>(), getPresenter().getExtraType(),
                ringtoneExtra -> downloadRingtone(ringtoneExtra),
                ringtoneExtra -> {
                    selectedRingtone(ringtoneExtra);
                    checkShowAds();
                },
                ringtoneExtra -> {
                    selectedRingtone = ringtoneExtra;
                    mBinding.btnSetRingtone.performClick();
                });
        mBinding.rvExtraRingtone.setAdapter(mAdapter);
        getLifecycle().addObserver(mAdapter);


        // Holds the view counter that checkShowAds reads and updates.
        mPref = new PreferenceHelper(getActivity());


        // FAB
        mBinding.fab.setVisibility(View.VISIBLE);
        mBinding.fab.setOnClickListener(v -> showRequestRingtones());

        // Action Button
        mBinding.btnRate.setOnClickListener(v -> AppUtils.showRateConfirm(getActivity()));

        mBinding.btnShare.setOnClickListener(v -> share(selectedRingtone));

        mBinding.btnSetRingtone.setOnClickListener(v -> checkPermission(selectedRingtone));

        //Banner Ad
        AdRequest adRequest = new AdRequest.Builder().build();
        mBinding.adView.loadAd(adRequest);

        // Full Ad
        mInterstitialAd = new InterstitialAd(getActivity());
        mInterstitialAd.setAdUnitId(getString(R.string.banner_full_ad_unit_id));
        // Each interstitial load serves one show, so closing an ad starts the next load and the
        // following show has an ad ready.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                requestNewInterstitial();
            }
        });
        requestNewInterstitial();

        mViewCountAd = new InterstitialAd(getActivity());
        mViewCountAd.setAdUnitId(getString(R.string.view_content_ads));
        mViewCountAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                requestViewCountAd();
            }
        });
        requestViewCountAd();
    }

    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
    }

    private void requestViewCountAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        mViewCountAd.loadAd(adRequest);
    }

    /**
     * DISPLAY LIST RINGTONE
     */

    @Override
    public void displayExtraRingtones(List<RingtoneExtra> ringtones) {
        mAdapter.setRingtoneList(ringtones);

        // An empty list, for example when a search matches nothing, shows the no-result text in
        // place of the grid.
        if (ringtones.size() == 0) {
            mBinding.tvNoSearchResult.setVisibility(View.VISIBLE);
        } else {
            mBinding.tvNoSearchResult.setVisibility(View.GONE);
        }
    }


    private void downloadRingtone(RingtoneExtra ringtone) {
        getPresenter().downloadRingtone(ringtone);
    }


    private void selectedRingtone(RingtoneExtra ringtoneExtra) {
        mBinding.layoutAction.setVisibility(View.VISIBLE);
        selectedRingtone = ringtoneExtra;
    }

    private void checkShowAds() {
        // The count is raised on every selection. If the threshold is met but no ad is loaded,
        // decreaseViewCount undoes the raise, so the same count is reached again and the next
        // selection tries once more.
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

    @Override
    public void onDestroy() {
        // Pairs with the register call in onCreate, so the bus holds no reference after
        // destruction.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * CHECK PERMISSIONS TO APPLY RINGTONE
     */
    private void checkPermission(RingtoneExtra ringtoneExtra) {
        if (ringtoneExtra == null) {
            return;
        }
        // When storage permission is missing, a request has been sent and this returns. After a
        // grant, onRequestPermissionsResult calls this method again with selectedRingtone.
        if (!checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) return;
        // From Android M, changing system sounds needs the separate write-settings permission,
        // checked with Settings.System.canWrite.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (Settings.System.canWrite(getActivity())) {
                showDialogConfirm(ringtoneExtra);
            } else {
                // The confirm dialog opens here only when the callback reports false. When it
                // reports true, nothing more happens in this method.
                AppUtils.requestAppSettingsPermission(getActivity(), (requestAble) -> {
                    if (!requestAble) {
                        showDialogConfirm(ringtoneExtra);
                    }
                });
            }
        } else {
            showDialogConfirm(ringtoneExtra);
        }
    }

    /**
     * Returns true when the permission is already granted. Otherwise it shows a snackbar, sends
     * the request and returns false.
     */
    private boolean checkPermission(String permission) {
        boolean isPermissionGranted = true;
        int result = ContextCompat.checkSelfPermission(getContext(), permission);
        if (result != PackageManager.PERMISSION_GRANTED) {
            isPermissionGranted = false;
            requestPermission(permission);
        }
        return isPermissionGranted;
    }

    private void requestPermission(String permission) {
        ViewUtils.showSnackbarPermission(mBinding.getRoot(), getString(R.string.request_permission));
        // The fragment's own requestPermissions sends the result back to this fragment's
        // onRequestPermissionsResult.
        requestPermissions(new String[]{permission}, REQUEST_PERMISSION_CODE);
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode,
                                           @NonNull final String[] permissions,
                                           @NonNull final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is checked because exactly one permission is requested. A denial
        // ends the chain with no further message.
        if ((requestCode == REQUEST_PERMISSION_CODE) && (grantResults.length > 0) &&
                (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
            checkPermission(selectedRingtone);
        }
    }

    /**
     * DIALOG CHECK RINGTONE CATEGORY
     */
    private void showDialogConfirm(RingtoneExtra ringtoneExtra) {
        // toUpperCase uses the default locale.
        String title = "Set " + ringtoneExtra.name.toUpperCase() + " as:";

        new MaterialDialog.Builder(getActivity())
                .title(title)
                .items("Ringtone", "Notification", "Alarm")
                .itemsCallbackSingleChoice(0, (dialog, itemView, which, text) -> {
                    if (which == 0) {
                        handle(ringtoneExtra, RingtoneManager.TYPE_RINGTONE);
                    } else if (which == 1) {
                        handle(ringtoneExtra, RingtoneManager.TYPE_NOTIFICATION);
                    } else if (which == 2) {
                        handle(ringtoneExtra, RingtoneManager.TYPE_ALARM);
                    }
                    return true;
                })
                .positiveText("OKEY")
                .show();
    }

    private void handle(RingtoneExtra ringtoneExtra, int soundType) {
        // A null file, meaning the tone is not downloaded, makes the whole method do nothing.
        File file = RingtoneUtils.checkFileDownloaded(ringtoneExtra);
        if (file != null) {
            setRingtone(file, soundType);

            // Label for analytics only; a soundType outside the three known ones is logged with an
            // empty type.
            String type = "";
            if (soundType == RingtoneManager.TYPE_RINGTONE) {
                type = "Ringtone";
            } else if (soundType == RingtoneManager.TYPE_NOTIFICATION) {
                type = "Notification";
            } else if (soundType == RingtoneManager.TYPE_ALARM) {
                type = "Alarm";
            }

            Answers.getInstance().logAddToCart(new AddToCartEvent()
                    .putItemName(ringtoneExtra.name)
                    .putItemType(type));


            // The first apply with the flag off shows no ad and turns the flag on. From then on
            // every apply shows the interstitial, if one is loaded.
            if (PrefUtils.shouldShowAds(getActivity())) {
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                    Answers.getInstance().logCustom(new CustomEvent("Set Ringtone Ads"));
                }
            } else {
                PrefUtils.setShouldShowAds(getActivity(), true);
            }
        }
    }

    private void setRingtone(File file, int soundType) {
        AppUtils.setRingtone(getActivity(), file, soundType);
    }

    private void share(RingtoneExtra ringtoneExtra) {
        if (ringtoneExtra != null) {
            new MaterialDialog.Builder(getActivity())
                    .title("Share to your friends")
                    .items("Share app", "Share tone: " + ringtoneExtra.name)
                    .itemsCallbackSingleChoice(-1, new MaterialDialog.ListCallbackSingleChoice() {
                        @Override
                        public boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                            if (which == 0) {
                                AppUtils.shareApp(getActivity());
                            } else if (which == 1) {
                                AppUtils.shareRingtone(getActivity(), ringtoneExtra);
                            }
                            return true;
                        }
                    })
                    .build()
                    .show();
        }
    }

    private void showRequestRingtones() {
        new MaterialDialog.Builder(getActivity())
                .title(R.string.demand_title)
                .content(Html.fromHtml(getString(R.string.demand_content).replaceAll("\\n", "<br/>")))
                .positiveText(R.string.demand_request)
                .onPositive((dialog, which) -> {
                    dialog.dismiss();
                    AppUtils.openAppOnGooglePlay(getActivity());
                })
                .build()
                .show();
    }

    /**
     * No threadMode is given, so this runs on the thread that posted the event and stops the
     * adapter's playback there.
     */
    @Subscribe
    public void onStopPlayingEvent(StopPlayingEvent event) {
        mAdapter.stopPlaying();
    }

}
