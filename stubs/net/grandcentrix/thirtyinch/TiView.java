package net.grandcentrix.thirtyinch;

/**
 * Stand-in for ThirtyInch's TiView (the library is not served here): the marker of a view that a
 * TiPresenter drives.
 */
public interface TiView {
}
