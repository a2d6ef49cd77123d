package com.elrivik.mavayya;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import androidx.core.content.FileProvider;


import com.elrivik.mavayya.utils.StickerContentProvider;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

/** Runs each test as a fresh app process pointed at the backend replacement. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    public static BackendServer backend;

    /** One server for the whole run (the app's clients keep its address); each class starts from fresh data. */
    @BeforeClass
    public static void startBackend() throws Exception {
        if (backend == null) backend = BackendServer.start();
        backend.stickers = backend.load("stickers.json");
        backend.portal = backend.load("portal.json");
        backend.content = backend.load("content.json");
        backend.uploads.clear();
    }

    @Before
    public void startProcess() throws Exception {
        // Android creates the app's content providers when its process starts; Robolectric leaves that to us.
        Robolectric.setupContentProvider(StickerContentProvider.class, "com.elrivik.mavayya.utils.StickerContentProvider");
        // A new process has no FileProvider roots cached from an earlier test's folders.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    /** Runs the main looper (and waits for network replies) until the condition holds, at most 10 s. */
    public static void waitUntil(BooleanSupplier condition) {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("condition not reached in 10 s");
    }

    /** Holds the replies under path while the user opens and leaves a screen, then lets them out and runs their callbacks. */
    public static void leaveBeforeReplies(String path, int replies, Runnable openAndLeave) throws Exception {
        CountDownLatch left = new CountDownLatch(1);
        AtomicInteger served = new AtomicInteger();
        backend.server.createContext(path, exchange -> {
            try {
                left.await();
            } catch (InterruptedException e) {
                throw new IOException(e);
            }
            backend.handle(exchange);
            served.incrementAndGet();
        });
        try {
            openAndLeave.run();
            left.countDown();
            waitUntil(() -> served.get() >= replies);
        } finally {
            left.countDown();
            backend.server.removeContext(path);
        }
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Makes another app (WhatsApp, Instagram, a browser...) "installed": an activity of it answers the action. */
    public static void installApp(String packageName, String action, String scheme) {
        ComponentName component = new ComponentName(packageName, packageName + ".Main");
        IntentFilter filter = new IntentFilter(action);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        if (scheme != null) filter.addDataScheme(scheme);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(component);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(component, filter);
    }
}
