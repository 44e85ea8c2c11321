// Plain stand-in for Answers' AnswersEvent (not served; an analytics service): the event builders drop what they are given.
package com.crashlytics.android.answers;

public abstract class AnswersEvent<T extends AnswersEvent> {
    @SuppressWarnings("unchecked")
    public T putCustomAttribute(String key, String value) {
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T putCustomAttribute(String key, Number value) {
        return (T) this;
    }
}
