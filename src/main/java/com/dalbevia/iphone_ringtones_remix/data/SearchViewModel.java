/*
 * Holds the current search text in a LiveData, so observers get each new value and the value
 * survives configuration changes with the ViewModel.
 */
package com.dalbevia.iphone_ringtones_remix.data;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

public class SearchViewModel extends ViewModel {
    private MutableLiveData<String> searchLiveData = new MutableLiveData<String>();

    /**
     * Must be called on the main thread; observers see the new value right away.
     */
    public void setSearchValue(String searchValue) {
        searchLiveData.setValue(searchValue);
    }

    /**
     * Can be called from a background thread. The value is handed to the main thread, and if
     * several values are posted before it runs, only the last one is delivered.
     */
    public void postSearchValue(String searchValue) {
        searchLiveData.postValue(searchValue);
    }

    /**
     * Exposed as read-only LiveData, so only this model's two setters change the value.
     */
    public LiveData<String> getSearchValue() {
        return searchLiveData;
    }
}
