package com.crashlytics.android.answers;

/**
 * Stand-in for Answers' ShareEvent.
 */
public class ShareEvent extends AnswersEvent<ShareEvent> {
    public ShareEvent putMethod(String value) {
        // A null value is stored here, unlike Answers, which skips it.
        return put("method", value);
    }

    public ShareEvent putContentType(String value) {
        return put("contentType", value);
    }

    public ShareEvent putContentName(String value) {
        return put("contentName", value);
    }
}
