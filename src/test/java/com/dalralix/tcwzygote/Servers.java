package com.dalralix.tcwzygote;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import java.nio.file.Path;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import notesserver.NotesServer;

/** Test helpers: the stand-in servers on this machine, and waiting on the main looper. */
public final class Servers {
    private static NotesServer notes;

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
    }

    private Servers() {
    }

    public static synchronized NotesServer notes() throws Exception {
        if (notes == null) {
            notes = new NotesServer(Path.of("stubs/server/data"), Path.of("target/test-notes-server")).start(NotesServer.PORT);
        }
        return notes;
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    public static void until(Callable<Boolean> condition) throws Exception {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > deadline) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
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
}
