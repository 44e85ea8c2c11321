package sellerinfo.coutloot.utils;

import android.content.Context;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds the app's Google Analytics trackers, made once per target on first use. initialize must
 * run first (the Application does it in onCreate).
 */
public final class AnalyticsTracker {

    public enum Target {
        APP
    }

    /** Placeholder property id, like the other ids the app sends. */
    private static final String TRACKING_ID = "YOUR_TRACKING_ID";

    private static AnalyticsTracker instance;

    private final Context context;
    private final Map<Target, Tracker> trackers = new HashMap<>();

    private AnalyticsTracker(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized void initialize(Context context) {
        if (instance != null) return;
        instance = new AnalyticsTracker(context);
    }

    /** Throws until initialize has run. */
    public static synchronized AnalyticsTracker getInstance() {
        if (instance == null) throw new IllegalStateException("Call initialize() before getInstance()");
        return instance;
    }

    public synchronized Tracker get(Target target) {
        Tracker tracker = trackers.get(target);
        if (tracker == null) {
            tracker = GoogleAnalytics.getInstance(context).newTracker(TRACKING_ID);
            trackers.put(target, tracker);
        }
        return tracker;
    }
}
