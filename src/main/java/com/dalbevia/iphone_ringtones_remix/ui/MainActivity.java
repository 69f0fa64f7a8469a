/*
 * Hosts six ringtone tabs in a ViewPager, shows an update banner when the presenter asks for it,
 * and turns search-box typing into debounced search broadcasts. onCreate binds the layout, builds
 * the pager and asks MainActivityPresenter to check for updates. The presenter answers through
 * displayUpdate, which reveals the banner that the two click handlers hide again. Query text flows
 * from the SearchView listener into mSearchPublishSubject, and only values that settle for 400 ms
 * go out, both over EventBus and to the shared SearchViewModel.
 */
package com.dalbevia.iphone_ringtones_remix.ui;

import android.arch.lifecycle.LifecycleRegistry;
import android.arch.lifecycle.LifecycleRegistryOwner;
import android.arch.lifecycle.ViewModelProviders;
import android.databinding.DataBindingUtil;
import android.library.core.mvp.BaseTiActivity;
import android.media.RingtoneManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.transition.TransitionManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v7.widget.SearchView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.crashlytics.android.answers.Answers;
import com.dalbevia.iphone_ringtones_remix.R;
import com.dalbevia.iphone_ringtones_remix.RingtoneExtraType;
import com.dalbevia.iphone_ringtones_remix.data.SearchViewModel;
import com.dalbevia.iphone_ringtones_remix.data.model.eventbus.SearchEvent;
import com.dalbevia.iphone_ringtones_remix.databinding.ActivityMainBinding;
import com.dalbevia.iphone_ringtones_remix.utils.AppUtils;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

import rx.functions.Action1;
import rx.subjects.PublishSubject;

import timber.log.Timber;

public class MainActivity extends BaseTiActivity<MainActivityPresenter, MainActivityView> implements MainActivityView, LifecycleRegistryOwner {

    @NonNull
    @Override
    public MainActivityPresenter providePresenter() {
        return new MainActivityPresenter();
    }

    /**
     * Returned from getLifecycle, so this activity serves as its own LifecycleRegistryOwner for
     * lifecycle-aware components.
     */
    private final LifecycleRegistry lifecycleRegistry = new LifecycleRegistry(this);

    @Override
    public LifecycleRegistry getLifecycle() {
        return lifecycleRegistry;
    }

    ActivityMainBinding mBinding;
    SearchViewModel mSearchViewModel;
    /**
     * Created in onCreate, and onQueryTextChange pushes into it, so it has to exist before the
     * options menu starts delivering text.
     */
    PublishSubject<String> mSearchPublishSubject;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before ButterKnife.bind and initUI, because both reach into its
        // views.
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_main);
        ButterKnife.bind(this);
        initUI();
        // The reply arrives later on the main thread and may call displayUpdate, which relies on
        // mBinding having been set above.
        getPresenter().checkUpdate();

        // Scoped to this activity, so the same SearchViewModel instance survives configuration
        // changes.
        mSearchViewModel = ViewModelProviders.of(this).get(SearchViewModel.class);
        mSearchPublishSubject = PublishSubject.create();
        // debounce drops any text that is replaced within 400 ms: typing a, ab, abc in quick
        // succession emits only abc once typing pauses. In RxJava 1 this timed debounce emits on
        // the computation scheduler, so call runs off the main thread.
        mSearchPublishSubject
                .debounce(400, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String searchValue) {
                        Timber.e("onNext searchValue=" + searchValue);
                        // EventBus subscribers receive the lowercased query, while the view model
                        // receives it uppercased.
                        EventBus.getDefault().post(new SearchEvent(searchValue.toLowerCase()));
                        mSearchViewModel.postSearchValue(searchValue.toUpperCase());
                    }
                });
    }

    private void initUI() {
        // With six tabs, the farthest page is five away, so a limit of 6 keeps every tab fragment
        // alive while swiping.
        mBinding.viewPager.setOffscreenPageLimit(6);
        mBinding.viewPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
        mBinding.tabLayout.setupWithViewPager(mBinding.viewPager);
        mBinding.viewPager.setCurrentItem(0);
    }

    @OnClick(R.id.tv_dismiss)
    public void onClickDismiss() {
        // Animates the banner collapse instead of hiding it instantly.
        TransitionManager.beginDelayedTransition((ViewGroup) mBinding.getRoot());
        mBinding.layoutUpdate.setVisibility(View.GONE);
    }

    @OnClick(R.id.tv_update)
    public void onClickUpdate() {
        TransitionManager.beginDelayedTransition((ViewGroup) mBinding.getRoot());
        mBinding.layoutUpdate.setVisibility(View.GONE);
        AppUtils.openAppOnGooglePlay(this);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);

        final MenuItem menuItem = menu.findItem(R.id.item_search);
        final SearchView searchView = (SearchView)menuItem.getActionView();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                Answers.getInstance().logSearch(new com.crashlytics.android.answers.SearchEvent().putQuery(query));
                // Returning false leaves the SearchView to run its default submit handling; here
                // the query is only logged to Answers.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Every keystroke goes into the subject; the filtering happens in the debounce set
                // up in onCreate.
                mSearchPublishSubject.onNext(newText);
                return false;
            }
        });
        return true;
    }

    @Override
    public void displayUpdate(String description) {
        mBinding.layoutUpdate.setVisibility(View.VISIBLE);
        // tvUpdate is the view whose click runs onClickUpdate, so the server description also
        // serves as the update button's text.
        mBinding.tvUpdate.setText(description);
    }

    /**
     * Fragments are built eagerly as fields, but FragmentPagerAdapter calls getItem only for pages
     * the FragmentManager does not already hold.
     */
    class MyPagerAdapter extends FragmentPagerAdapter {

        String[] titles = new String[]{"Marimba", "Hot", "On Cloud", "Original Cut", "On Demand", "SMS"};

        FragmentSoundboard fragmentRingtone = FragmentSoundboard.getInstance(RingtoneManager.TYPE_RINGTONE);
        FragmentExtra fragmentHOT = FragmentExtra.getInstance(RingtoneExtraType.RINGTONE_HOT);
        FragmentExtra fragmentExtraOnCloud = FragmentExtra.getInstance(RingtoneExtraType.RINGTONE_ON_CLOUD);
        FragmentExtra fragmentExtraOnDemand = FragmentExtra.getInstance(RingtoneExtraType.RINGTONE_ON_DEMAND);
        FragmentExtra fragmentOriginalCut = FragmentExtra.getInstance(RingtoneExtraType.RINGTONE_ORIGINAL_CUT);
        FragmentSoundboard fragmentSMS = FragmentSoundboard.getInstance(RingtoneManager.TYPE_NOTIFICATION);

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Order must match titles: positions 3 and 4 map to Original Cut and On Demand, and
            // any position of 5 or more falls through to the notification-sound fragment.
            return position == 0 ? fragmentRingtone
                    : position == 1 ? fragmentHOT
                    : position == 2 ? fragmentExtraOnCloud
                    : position == 3 ? fragmentOriginalCut
                    : position == 4 ? fragmentExtraOnDemand
                    : fragmentSMS;
        }

        @Override
        public int getCount() {
            // Must equal titles.length, since getPageTitle indexes titles directly with each
            // position.
            return 6;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }
}
