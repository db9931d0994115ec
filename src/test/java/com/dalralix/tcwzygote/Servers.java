package com.dalralix.tcwzygote;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import com.dalralix.tcwzygote.logic.model.services.PeanutNoteSynService;

import notesserver.NotesServer;
import notesserver.OssServer;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;

/** Test helpers: the stand-in servers on this machine, and waiting on the main looper. */
public final class Servers {
    private static NotesServer notes;
    private static OssServer oss;

    static {
        // On a device Retrofit answers on the main thread; it picks that platform by the VM name.
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        try {
            Class.forName("retrofit2.Platform");
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        } finally {
            System.setProperty("java.vm.name", vm);
        }
        // A device checks host names by their certificates; the JVM's default checker refuses all.
        javax.net.ssl.HttpsURLConnection.setDefaultHostnameVerifier(okhttp3.internal.tls.OkHostnameVerifier.INSTANCE);
    }

    private Servers() {
    }

    /**
     * On a device only an address literal is numeric; Robolectric's check resolves host names, so
     * the storage client would take its https host for an IP address and refuse it.
     */
    @Implements(className = "libcore.net.InetAddressUtils", isInAndroidSdk = false)
    public static class NumericAddresses {
        @Implementation
        protected static InetAddress parseNumericAddressNoThrow(String address) {
            if (!address.matches("[0-9.]+|.*:.*")) return null;
            try {
                return InetAddress.getByName(address);
            } catch (UnknownHostException e) {
                return null;
            }
        }
    }

    public static synchronized NotesServer notes() throws Exception {
        if (notes == null || !owns("test.notes", notesStop)) {
            notes = new NotesServer(Path.of("stubs/server/data"), Path.of("target/test-notes-server"));
            notesStop = take("test.notes", notes::stop);
            notes.start(NotesServer.PORT);
        }
        return notes;
    }

    public static synchronized OssServer oss() throws Exception {
        if (oss == null || !owns("test.oss", ossStop)) {
            oss = new OssServer(Path.of("target/test-notes-server/oss"));
            ossStop = take("test.oss", oss::stop);
            oss.start(OssServer.STS_PORT, OssServer.OSS_PORT);
        }
        return oss;
    }

    /*
     * A test class with its own Robolectric configuration runs in a sandbox of its own, with its
     * own copy of these fields; the servers' ports are shared. The system properties hold how to
     * stop the one running, so a sandbox takes the ports over from another.
     */
    private static Runnable notesStop;
    private static Runnable ossStop;

    private static boolean owns(String key, Runnable stop) {
        return stop != null && System.getProperties().get(key) == stop;
    }

    private static Runnable take(String key, Runnable stop) {
        Object running = System.getProperties().put(key, stop);
        if (running instanceof Runnable) ((Runnable) running).run();
        return stop;
    }

    /** Stops the notes server, as when it is down; the next notes() starts a fresh one. */
    public static synchronized void stopNotes() {
        Object running = System.getProperties().remove("test.notes");
        if (running instanceof Runnable) ((Runnable) running).run();
        notes = null;
    }

    /** Creates the sync service that bindService hands out, as the system would on a device. */
    public static PeanutNoteSynService bindServices() {
        Application app = RuntimeEnvironment.getApplication();
        PeanutNoteSynService service = Robolectric.buildService(PeanutNoteSynService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, PeanutNoteSynService.class), service.onBind(new Intent()));
        return service;
    }


    /** Runs the main looper a frame at a time until the condition holds, for at most ten seconds. */
    public static void until(Callable<Boolean> condition) throws Exception {
        long deadline = System.currentTimeMillis() + 10_000;
        frame();
        while (!condition.call()) {
            if (System.currentTimeMillis() > deadline) throw new AssertionError("timed out");
            Thread.sleep(10);
            frame();
        }
    }

    /**
     * Empties the notes table. The app keeps one database for the whole process, so notes of an
     * earlier test would otherwise show up.
     */
    public static void clearNotes() throws Exception {
        java.lang.reflect.Field field = com.dalralix.tcwzygote.logic.model.Repository.class.getDeclaredField("database");
        field.setAccessible(true);
        androidx.room.RoomDatabase database = (androidx.room.RoomDatabase) field.get(com.dalralix.tcwzygote.logic.model.Repository.INSTANCE);
        background(() -> {
            database.clearAllTables();
            return null;
        });
    }

    /** Lets the background sync that a main screen starts run to its end, about a second and a half. */
    public static void settle() throws Exception {
        for (int i = 0; i < 100; i++) {
            Thread.sleep(15);
            frame();
        }
    }

    /** Lets one display frame pass, so that pending bindings are drawn. */
    public static void frame() {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(17));
    }

    /** The first value the LiveData delivers. */
    public static <T> T value(LiveData<T> liveData) throws Exception {
        AtomicReference<T> got = new AtomicReference<>();
        Observer<T> observer = got::set;
        liveData.observeForever(observer);
        try {
            until(() -> got.get() != null);
        } finally {
            liveData.removeObserver(observer);
        }
        return got.get();
    }

    /** Runs work off the main thread, as Room asks, and waits for it. */
    public static <T> T background(Callable<T> work) throws Exception {
        AtomicReference<T> result = new AtomicReference<>();
        AtomicReference<Exception> error = new AtomicReference<>();
        Thread thread = new Thread(() -> {
            try {
                result.set(work.call());
            } catch (Exception e) {
                error.set(e);
            }
        });
        thread.start();
        thread.join();
        if (error.get() != null) throw error.get();
        return result.get();
    }

    /** Starts the activity that the given one asked for, as the system would; null when none. */
    @SuppressWarnings("unchecked")
    public static Activity next(Activity from) throws Exception {
        frame();
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) return null;
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        if (type == com.dalralix.tcwzygote.view.ActivityMain.class) bindServices();
        return Robolectric.buildActivity(type, intent).setup().visible().get();
    }

    /** Follows started activities until the screen settles or the condition holds. */
    public static Activity follow(Activity activity, Callable<Boolean> done) throws Exception {
        long deadline = System.currentTimeMillis() + 15_000;
        while (System.currentTimeMillis() < deadline && !done.call()) {
            Activity started = next(activity);
            if (started != null) activity = started;
            Thread.sleep(10);
        }
        return activity;
    }

    /** The dialog shown last, when it is still showing. */
    public static Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    /** The texts that a person sees on the view, in order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (!view.isShown()) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            CharSequence hint = ((TextView) view).getHint();
            if (text != null && text.length() > 0) texts.add(text.toString());
            else if (hint != null && hint.length() > 0) texts.add("[" + hint + "]");
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), texts);
        }
    }
}
