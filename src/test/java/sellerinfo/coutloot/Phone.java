package sellerinfo.coutloot;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowInstrumentation;

import sellerinfo.coutloot.SplashandIntro.activity.SplashActivity;
import sellerinfo.coutloot.utils.SharedPrefsUtils;
import stubserver.StubServer;

/**
 * Drives the app as a phone does: the stand-in backend running, the launcher's intent sent to the
 * manifest's MAIN/LAUNCHER activity (or a link's VIEW intent to the activity that filters it), each
 * activity the app starts brought up in turn, and the main looper run until the screen settles.
 * Test classes use @LazyApplication(ON), so that the permissions a phone grants at install and its
 * device id are in place before the Application starts, as on a phone.
 */
final class Phone {
    private static StubServer server;
    private final Application app;
    private final List<Activity> started = new ArrayList<>();

    Phone() throws Exception {
        Object shadow = Shadow.extract(ShadowInstrumentation.getInstrumentation());
        java.lang.reflect.Method grant = ShadowInstrumentation.class.getDeclaredMethod("grantPermissions", String[].class);
        grant.setAccessible(true);
        grant.invoke(shadow, (Object) new String[]{"android.permission.INTERNET", "android.permission.ACCESS_NETWORK_STATE"});
        Settings.Secure.putString(null, Settings.Secure.ANDROID_ID, "4f2c9a7d1e6b8a03");
        app = RuntimeEnvironment.getApplication();
    }

    /** The stand-in backend, started once per test JVM on the address the hosts file names. */
    static synchronized StubServer server() throws Exception {
        if (server == null) server = StubServer.start();
        return server;
    }

    /** A backend as seeded, for a test class whose story must not meet another class's orders and chats. */
    static synchronized StubServer freshServer() throws Exception {
        if (server != null) server.stop();
        server = null;
        return server();
    }

    /** What a sign-in stores (OnboardingActivity's login success) for a user the backend knows. */
    void signIn(String userId, String loginToken) {
        SharedPrefsUtils.setStringPreference(app, "user_id", userId);
        SharedPrefsUtils.setStringPreference(app, "USER_ID_LOGINTOKEN", loginToken);
        SharedPrefsUtils.setBooleanPreference(app, "first_time_user", false);
        SharedPrefsUtils.setBooleanPreference(app, "is_user_login", true);
    }

    /** Taps the app's launcher icon (SplashActivity), or opens a link, and returns the activity on screen once it settles. */
    Activity launch(String link) throws Exception {
        if (link == null) return launchIcon(SplashActivity.class.getName());
        start(new Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        return settle();
    }

    /**
     * Taps the launcher icon of this MAIN/LAUNCHER activity of the manifest (the app's SplashActivity or the
     * seller tool's SplashActivitySellerDetails) and returns the activity on screen once it settles.
     */
    Activity launchIcon(String activity) throws Exception {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        if (app.getPackageManager().queryIntentActivities(intent, 0).stream().noneMatch(r -> r.activityInfo.name.equals(activity)))
            throw new AssertionError(activity + " has no launcher icon");
        start(intent.setClassName(app, activity).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        Activity screen = settle();
        // A splash that opens the next screen from a timer thread of its own may still be up once the screen settled.
        return screen.getClass().getName().equals(activity) ? settle() : screen;
    }

    /**
     * Runs the main looper in 50 ms steps of its clock and brings up each activity the app starts,
     * until the screen (the activity on top and its texts) stays the same for two seconds.
     */
    Activity settle() throws Exception {
        String last = null;
        long quiet = System.currentTimeMillis(), end = quiet + 60_000;
        while (System.currentTimeMillis() - quiet < 2_000 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            // Robolectric hands the started intents back newest first; a phone starts them in order.
            List<Intent> next = new ArrayList<>();
            for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) next.add(0, i);
            for (Intent i : next) start(i);
            Activity top = top();
            String now = top == null ? "" : top.getClass().getName() + texts(top);
            if (!now.equals(last)) {
                last = now;
                quiet = System.currentTimeMillis();
            }
            Thread.sleep(50);
        }
        return top();
    }

    /** Taps the view with this id on the dialog shown, else on the screen, and lets the app settle. */
    Activity tap(int id) throws Exception {
        View v = find(id);
        if (v == null) throw new AssertionError("no view " + app.getResources().getResourceEntryName(id) + " on " + top());
        v.performClick();
        return settle();
    }

    /**
     * A finger's tap on the screen where this view lies, whatever page is drawn over it: on the
     * window of the dialog that the activity on top shows, if any (a dialog of an activity below
     * lies under the screen on a phone).
     */
    Activity touch(View v) throws Exception {
        texts(top());
        int[] at = new int[2];
        v.getLocationInWindow(at);
        float x = at[0] + v.getWidth() / 2f, y = at[1] + v.getHeight() / 2f;
        assertTrue(v.isShown() && y < height(top()));
        Dialog d = dialog();
        Context owner = d != null ? d.getContext() : null;
        while (owner instanceof ContextWrapper && !(owner instanceof Activity)) owner = ((ContextWrapper) owner).getBaseContext();
        View screen = (d != null && (owner == top() || !(owner instanceof Activity)) ? d.getWindow() : top().getWindow()).getDecorView();
        long t = android.os.SystemClock.uptimeMillis();
        screen.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        screen.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
        return settle();
    }

    /** A finger's swipe up across this view of the activity on top, from low in it to high in it. */
    Activity swipeUp(View v) throws Exception {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        float x = at[0] + v.getWidth() / 2f, from = at[1] + v.getHeight() * 0.8f, to = at[1] + v.getHeight() * 0.2f;
        View screen = top().getWindow().getDecorView();
        long t = android.os.SystemClock.uptimeMillis();
        screen.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, from, 0));
        for (int i = 1; i <= 10; i++)
            screen.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + i * 20, android.view.MotionEvent.ACTION_MOVE, x, from + (to - from) * i / 10, 0));
        screen.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 220, android.view.MotionEvent.ACTION_UP, x, to, 0));
        return settle();
    }

    /** Types text into the field with this id, as a keyboard would. */
    void type(int id, String text) {
        ((TextView) find(id)).setText(text);
    }

    /** The view with this id on the dialog shown, else on the activity on top. */
    View find(int id) {
        Dialog d = dialog();
        View v = d != null && d.getWindow() != null ? d.getWindow().getDecorView().findViewById(id) : null;
        return v != null ? v : top().findViewById(id);
    }

    /** The activity on screen: the last one started that has not finished. */
    Activity top() {
        for (int i = started.size() - 1; i >= 0; i--) if (!started.get(i).isFinishing()) return started.get(i);
        return started.isEmpty() ? null : started.get(started.size() - 1);
    }

    @SuppressWarnings("unchecked")
    private void start(Intent intent) throws Exception {
        String name = intent.getComponent() != null ? intent.getComponent().getClassName() : null;
        if (name == null) {
            List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(intent, 0);
            if (found.isEmpty()) {
                System.out.println("[phone] leaves the app for " + intent);
                return;
            }
            name = found.get(0).activityInfo.name;
        }
        org.robolectric.android.controller.ActivityController<Activity> screen = Robolectric.buildActivity((Class<Activity>) Class.forName(name), intent);
        // The screen below is named the caller, as a phone names it to a screen started for a result.
        if (top() != null) shadowOf(screen.get()).setCallingActivity(top().getComponentName());
        started.add(screen.setup().get());
    }

    /** Every activity that the app creates from now on, in order, whoever starts it. */
    static List<Activity> created() {
        List<Activity> out = new ArrayList<>();
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            public void onActivityCreated(Activity a, android.os.Bundle b) { out.add(a); }
            public void onActivityStarted(Activity a) { }
            public void onActivityResumed(Activity a) { }
            public void onActivityPaused(Activity a) { }
            public void onActivityStopped(Activity a) { }
            public void onActivitySaveInstanceState(Activity a, android.os.Bundle b) { }
            public void onActivityDestroyed(Activity a) { }
        });
        return out;
    }

    /** The dialog shown over the activity, if any. */
    static Dialog dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? d : null;
    }

    /** The screen's size in pixels (robolectric.properties: a 360x640 dp phone at xhdpi). */
    static int width(Activity a) {
        return a.getResources().getDisplayMetrics().widthPixels;
    }

    static int height(Activity a) {
        return a.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * The texts a person sees: the activity's text views inside the screen, then those of a
     * dialog over it.
     */
    static List<String> texts(Activity activity) {
        List<String> out = new ArrayList<>();
        View decor = activity.getWindow().getDecorView();
        lay(decor, width(activity), height(activity));
        collect(decor, out);
        Dialog d = dialog();
        if (d != null && d.getWindow() != null) collect(d.getWindow().getDecorView(), out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (!v.isShown() || !v.getGlobalVisibleRect(new android.graphics.Rect())) return;
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t != null && t.toString().trim().length() > 0) out.add(t.toString().trim());
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), out);
        }
    }

    /** A picture of the screen, with a shown dialog drawn over the activity. */
    static void picture(Activity activity, File file) throws Exception {
        int w = width(activity), h = height(activity);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        draw(activity.getWindow().getDecorView(), canvas, w, h);
        Dialog d = dialog();
        if (d != null && d.getWindow() != null) {
            canvas.drawColor(0x99000000);
            View dv = d.getWindow().getDecorView();
            dv.measure(View.MeasureSpec.makeMeasureSpec(w * 9 / 10, View.MeasureSpec.AT_MOST),
                    View.MeasureSpec.makeMeasureSpec(h * 9 / 10, View.MeasureSpec.AT_MOST));
            canvas.save();
            canvas.translate((w - dv.getMeasuredWidth()) / 2f, (h - dv.getMeasuredHeight()) / 2f);
            dv.layout(0, 0, dv.getMeasuredWidth(), dv.getMeasuredHeight());
            dv.draw(canvas);
            canvas.restore();
        }
        File dir = file.getAbsoluteFile().getParentFile();
        if (dir != null) dir.mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void draw(View v, Canvas canvas, int w, int h) {
        lay(v, w, h);
        v.draw(canvas);
    }

    /** Measures and lays out a window's view at the screen's size, twice, as lists add rows in a pass. */
    private static void lay(View v, int w, int h) {
        for (int i = 0; i < 2; i++) {
            v.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
            v.layout(0, 0, w, h);
        }
    }

    /** Starts an activity by the intent that the system hands it (a notification's, a service's), and settles. */
    Activity open(Intent intent) throws Exception {
        start(intent);
        return settle();
    }

    /**
     * Hands the result of an activity that finished (setResult, finish) back to the activity that
     * started it for that result, as a phone does when it closes, and lets the app settle.
     */
    Activity returnResult(Activity done) throws Exception {
        Activity caller = null;
        for (int i = started.indexOf(done) - 1; i >= 0 && caller == null; i--) if (!started.get(i).isFinishing()) caller = started.get(i);
        shadowOf(caller).receiveResult(done.getIntent(), shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
        return settle();
    }

    /**
     * Draws the screen on top once, as a phone's next frame does, so that a scroll the app started
     * (a pager turning to a tab) ends where it was sent.
     */
    Activity frame() {
        Activity a = top();
        draw(a.getWindow().getDecorView(), new Canvas(Bitmap.createBitmap(width(a), height(a), Bitmap.Config.ARGB_8888)), width(a), height(a));
        return a;
    }

    /**
     * Brings back the activity on top once the one over it has finished, as a phone does: it was
     * paused and stopped when covered, and now restarts and resumes. Then lets the app settle.
     */
    Activity uncover() throws Exception {
        Activity a = top();
        org.robolectric.util.ReflectionHelpers.callInstanceMethod(Activity.class, a, "performPause");
        org.robolectric.util.ReflectionHelpers.callInstanceMethod(Activity.class, a, "performStop",
                org.robolectric.util.ReflectionHelpers.ClassParameter.from(boolean.class, false),
                org.robolectric.util.ReflectionHelpers.ClassParameter.from(String.class, "covered"));
        org.robolectric.util.ReflectionHelpers.callInstanceMethod(Activity.class, a, "performRestart",
                org.robolectric.util.ReflectionHelpers.ClassParameter.from(boolean.class, true));
        org.robolectric.util.ReflectionHelpers.callInstanceMethod(Activity.class, a, "performResume",
                org.robolectric.util.ReflectionHelpers.ClassParameter.from(boolean.class, true),
                org.robolectric.util.ReflectionHelpers.ClassParameter.from(String.class, "uncovered"));
        return settle();
    }

    /** The first view under v, itself included, whose text is exactly this. */
    static View withText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = withText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        return null;
    }
}
