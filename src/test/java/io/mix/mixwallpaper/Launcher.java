/*
 * Drives the whole app under Robolectric. server() starts one stub API server per JVM and points
 * the app's hosts at it through system properties. launch() starts the manifest's launcher
 * activity and follows it to the screen it opens, and follow() and start() chain later screens.
 * Each activity started here keeps its controller in a weak map, so recreate() can find it again.
 * waitUntil() pumps the main looper while request threads finish, and texts() and field() read
 * what a screen shows or holds. server() must run before the app builds its network objects, which
 * launch() ensures by calling it first.
 */
package io.mix.mixwallpaper;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.function.BooleanSupplier;

import stub.server.ApiServer;

/**
 * Starts the app as the phone's launcher does, with its real App and Hilt component, against the
 * stub API server on this machine, and follows the activities it opens.
 */
public final class Launcher {

    /**
     * Null until the first server() call, then the same instance for every test in the JVM, since
     * nothing here stops or clears it.
     */
    private static ApiServer server;
    /**
     * Maps each activity started here to its controller, which recreate() needs later; weak keys
     * let finished activities be collected without being removed by hand.
     */
    private static final Map<Activity, ActivityController<?>> controllers = new WeakHashMap<>();

    private Launcher() {
    }

    /**
     * The stub server, started once per JVM; the app's hosts are pointed at it before the app
     * first builds its network module.
     */
    public static synchronized ApiServer server() {
        // The null check runs inside the synchronized method, so two callers never start two
        // servers.
        if (server == null) {
            try {
                // Port 0 lets the system choose a free port, and the state directory is new and
                // empty for each JVM.
                File state = Files.createTempDirectory("stub-server").toFile();
                server = ApiServer.start(0, state);
            } catch (IOException e) {
                // Rethrown unchecked so that callers need no throws clause; the test fails at its
                // first use of the server.
                throw new IllegalStateException(e);
            }
            // Set only after start(), because url() is known only once the server is running.
            System.setProperty("mix.host", server.url());
            System.setProperty("mix.ad_host", server.url());
        }
        return server;
    }

    /**
     * Opens the launcher activity of the app's manifest, waits until it has handed over, and
     * returns the activity it opened.
     */
    public static <A extends Activity> A launch() {
        // Called first so the host properties exist before the app creates its network objects.
        server();
        android.app.Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity launcher = start(intent);
        // The launcher screen finishes once it has handed over; until then, its next intent may
        // not have been started.
        waitUntil(launcher::isFinishing);
        return follow(launcher);
    }

    /**
     * Creates, starts and resumes the activity that the intent names.
     */
    @SuppressWarnings("unchecked")
    public static <A extends Activity> A start(Intent intent) {
        try {
            Class<A> type = (Class<A>) Class.forName(intent.getComponent().getClassName());
            // setup() runs create, start, post-create, resume and visible, so the returned
            // activity is already on screen.
            ActivityController<A> controller = Robolectric.buildActivity(type, intent).setup();
            // Registered here so that recreate() can find the controller again.
            controllers.put(controller.get(), controller);
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Recreates a started activity as a configuration change does (a turned screen): its state is
     * saved, and the new instance keeps its view models.
     */
    @SuppressWarnings("unchecked")
    public static <A extends Activity> A recreate(A activity) {
        // The old instance leaves the map and the new one takes its place. An activity that was
        // not started through start() has no controller and fails here with a
        // NullPointerException.
        ActivityController<A> controller = (ActivityController<A>) controllers.remove(activity);
        A recreated = controller.recreate().get();
        controllers.put(recreated, controller);
        return recreated;
    }

    /**
     * The activity that the given one opened last, started as the system would start it: its
     * intent passes through a parcel, so that the two screens share no objects.
     */
    public static <A extends Activity> A follow(Activity from) {
        // getNextStartedActivity takes the intent off the queue, so a second follow() on the same
        // activity finds the one after it, or none.
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null) {
            throw new AssertionError(from.getClass().getSimpleName() + " opened no activity");
        }
        // Writing and reading back through a parcel builds the copy from bytes, as the system's
        // own delivery does. setDataPosition(0) rewinds the parcel before the read, which would
        // otherwise start at its end.
        Parcel parcel = Parcel.obtain();
        next.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent copy = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        return start(copy);
    }

    /** A private field's value, for what the app keeps to itself. */
    public static Object field(Object owner, String name) {
        try {
            // getDeclaredField looks only at the owner's own class, so a field inherited from a
            // parent class is not found and fails the test as an AssertionError.
            Field field = owner.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return field.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Runs the main thread's work until the condition holds; the app's requests answer on other
     * threads and post their results to it.
     */
    public static void waitUntil(BooleanSupplier condition) {
        // 500 rounds, each with a 10 ms sleep, give about five seconds before the timeout, plus
        // the time the idle work itself takes.
        for (int i = 0; i < 500; i++) {
            // Runs everything posted to the main looper so far, including results posted from
            // request threads, before the condition is checked.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                // A real sleep gives background threads time to finish; idling the looper alone
                // does not advance them.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        throw new AssertionError("timed out waiting");
    }

    /**
     * The texts of the shown text views under root, in layout order.
     */
    public static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // A view that is not shown, or lies wholly outside the visible area, is skipped together
        // with all its children.
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        // Text views with empty text add nothing.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Children are visited depth first in index order, which gives the caller its layout
            // order.
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }
}
