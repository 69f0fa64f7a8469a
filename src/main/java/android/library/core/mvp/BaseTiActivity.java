/*
 * Binds a ThirtyInch activity to a BaseTiPresenter-based presenter for the same view type.
 */
package android.library.core.mvp;

import net.grandcentrix.thirtyinch.TiActivity;
import net.grandcentrix.thirtyinch.TiView;

public abstract class BaseTiActivity<P extends BaseTiPresenter<V>, V extends TiView> extends TiActivity<P, V> {
}
