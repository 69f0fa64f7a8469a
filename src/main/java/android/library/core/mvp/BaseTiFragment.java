/*
 * A ThirtyInch fragment base that gives subclasses an alert and a loading dialog. It tracks at
 * most one loading dialog at a time, because showLoading first dismisses any earlier one through
 * hideLoading.
 */
package android.library.core.mvp;

import com.afollestad.materialdialogs.MaterialDialog;

import net.grandcentrix.thirtyinch.TiFragment;
import net.grandcentrix.thirtyinch.TiView;

/**
 * A presenter-driven fragment that shows alerts and a loading indicator as dialogs.
 */
public abstract class BaseTiFragment<P extends BaseTiPresenter<V>, V extends TiView> extends TiFragment<P, V> {
    /**
     * Null whenever no loading dialog is tracked; hideLoading resets it after dismissing.
     */
    private MaterialDialog mLoadingDialog;

    public void showAlert(String message) {
        new MaterialDialog.Builder(getActivity())
                .content(message)
                .positiveText(android.R.string.ok)
                .show();
    }

    public void showLoading(boolean cancelable) {
        // Without this, a second call would leave the earlier dialog on screen with no reference
        // left to dismiss it.
        hideLoading();
        mLoadingDialog = new MaterialDialog.Builder(getActivity())
                .content("Loading...")
                .progress(true, 0)
                .cancelable(cancelable)
                .show();
    }

    public void hideLoading() {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
            mLoadingDialog = null;
        }
    }
}
