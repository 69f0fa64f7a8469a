/*
 * Generic single-method callback that receives one result value of type T.
 */
package com.dalbevia.iphone_ringtones_remix.data;

public interface CallbackListener<T> {
    void onCallback(T obj);
}
