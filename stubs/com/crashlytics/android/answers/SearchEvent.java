package com.crashlytics.android.answers;

/**
 * Stand-in for Answers' SearchEvent.
 */
public class SearchEvent extends AnswersEvent<SearchEvent> {
    public SearchEvent putQuery(String value) {
        // A null query is stored, unlike Answers, which skips it.
        return put("query", value);
    }
}
