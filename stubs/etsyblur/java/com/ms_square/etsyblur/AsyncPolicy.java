// Stands in for EtsyBlur's AsyncPolicy (not served): decides whether a blur runs off the main thread.
package com.ms_square.etsyblur;

public interface AsyncPolicy {
    boolean shouldAsync(boolean isCache, long computation);

    void putSampleData(boolean isCache, long computation, long timeSpent);
}
