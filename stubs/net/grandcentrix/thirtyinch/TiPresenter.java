package net.grandcentrix.thirtyinch;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for ThirtyInch's TiPresenter (the library is not served here). Its activity or fragment
 * attaches the view while started and destroys the presenter with itself. sendToView runs an action
 * on the main thread: at once while a view is attached, else when one attaches.
 */
public abstract class TiPresenter<V extends TiView> {
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final List<ViewAction<V>> mPendingActions = new ArrayList<>();
    private V mView;

    public void attachView(V view) {
        mView = view;
        while (mView != null && !mPendingActions.isEmpty()) {
            mPendingActions.remove(0).call(mView);
        }
    }

    public void detachView() {
        mView = null;
    }

    public void destroy() {
        onDestroy();
    }

    protected void onDestroy() {
    }

    public void sendToView(ViewAction<V> action) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mMainHandler.post(() -> sendToView(action));
        } else if (mView != null) {
            action.call(mView);
        } else {
            mPendingActions.add(action);
        }
    }
}
