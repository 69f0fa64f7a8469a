package com.crashlytics.android.answers;

import android.util.Log;

/**
 * Stand-in for Crashlytics' Answers (not served here): each logged event goes to the system log.
 */
public class Answers {
    private static final Answers INSTANCE = new Answers();

    public static Answers getInstance() {
        return INSTANCE;
    }

    private void log(String kind, AnswersEvent<?> event) {
        // Events only reach the system log here; Answers itself sends them to its service.
        Log.i("Answers", kind + " " + event.attributes);
    }

    public void logContentView(ContentViewEvent event) {
        log("ContentView", event);
    }

    public void logShare(ShareEvent event) {
        log("Share", event);
    }

    public void logSearch(SearchEvent event) {
        log("Search", event);
    }

    public void logCustom(CustomEvent event) {
        log("Custom", event);
    }

    public void logAddToCart(AddToCartEvent event) {
        log("AddToCart", event);
    }
}
