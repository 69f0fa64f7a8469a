package com.android.internal.util;

/**
 * Stand-in for the hidden platform interface that Fresco 1.5.0 loads and newer Android no longer has.
 */
public interface Predicate<T> {
    boolean apply(T t);
}
