package net.grandcentrix.thirtyinch;

import android.support.annotation.NonNull;

/**
 * Stand-in for ThirtyInch's ViewAction: work that a TiPresenter runs against its attached view.
 */
public interface ViewAction<V extends TiView> {
    void call(@NonNull V view);
}
