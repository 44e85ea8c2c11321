// Plain stand-in for Answers' CustomEvent (not served; an analytics service).
package com.crashlytics.android.answers;

public class CustomEvent extends AnswersEvent<CustomEvent> {
    public CustomEvent(String name) {
    }
}
