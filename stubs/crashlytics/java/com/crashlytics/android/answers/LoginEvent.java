// Plain stand-in for Answers' LoginEvent (not served; an analytics service).
package com.crashlytics.android.answers;

public class LoginEvent extends AnswersEvent<LoginEvent> {
    public LoginEvent putMethod(String method) {
        return this;
    }
}
