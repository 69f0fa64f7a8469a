/*
 * Collects the Rx subscriptions that subclasses register through manageSubscription and cancels
 * them all in onDestroy, before the ThirtyInch base runs its own teardown.
 */
package android.library.core.mvp;

import net.grandcentrix.thirtyinch.TiPresenter;
import net.grandcentrix.thirtyinch.TiView;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * A presenter whose managed subscriptions are unsubscribed when it is destroyed.
 */
public abstract class BaseTiPresenter<V extends TiView> extends TiPresenter<V> {
    private final CompositeSubscription mSubscriptions = new CompositeSubscription();

    protected void manageSubscription(Subscription subscription) {
        mSubscriptions.add(subscription);
    }

    @Override
    protected void onDestroy() {
        // A CompositeSubscription that has been unsubscribed also unsubscribes anything added to
        // it later.
        mSubscriptions.unsubscribe();
        super.onDestroy();
    }
}
