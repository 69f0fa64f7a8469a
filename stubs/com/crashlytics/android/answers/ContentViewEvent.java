package com.crashlytics.android.answers;

/**
 * Stand-in for Answers' ContentViewEvent.
 */
public class ContentViewEvent extends AnswersEvent<ContentViewEvent> {
    public ContentViewEvent putContentName(String value) {
        // A null value is stored here, unlike Answers, which skips it.
        return put("contentName", value);
    }

    public ContentViewEvent putContentType(String value) {
        return put("contentType", value);
    }
}
