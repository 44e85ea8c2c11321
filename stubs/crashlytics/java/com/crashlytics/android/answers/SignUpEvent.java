// Plain stand-in for Answers' SignUpEvent (not served; an analytics service).
package com.crashlytics.android.answers;

public class SignUpEvent extends AnswersEvent<SignUpEvent> {
    public SignUpEvent putMethod(String method) {
        return this;
    }
}
