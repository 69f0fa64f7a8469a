package com.crashlytics.android.answers;

/**
 * Stand-in for Answers' CustomEvent.
 */
public class CustomEvent extends AnswersEvent<CustomEvent> {
    public CustomEvent(String name) {
        put("name", name);
    }
}
