/*
 * Brings the app up under Robolectric against a local server. start() points every base URL given
 * to ServiceUtils.createService at a MockWebServer through the system property, launch() resets
 * lifecycle setup and runs MainActivity, and the static helpers read private fields and pump the
 * main looper. start must come first if services created during launch are to see the local URL.
 */
package com.dalbevia.iphone_ringtones_remix;

import android.arch.lifecycle.ProcessLifecycleOwnerInitializer;
import android.os.Looper;

import com.dalbevia.iphone_ringtones_remix.data.remote.ServiceUtils;
import com.dalbevia.iphone_ringtones_remix.ui.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.nio.file.Files;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app in Robolectric as the system would: the stand-in ringtone server's files served on
 * 127.0.0.1, the manifest's lifecycle provider created, then MainActivity launched.
 */
public class AppHost {
    public final MockWebServer server = new MockWebServer();
    /** Responses that take the place of a file of stubs/ringtone-host, by path. */
    public final Map<String, MockResponse> overrides = new HashMap<>();

    public AppHost start() throws IOException {
        java.util.logging.Logger.getLogger(MockWebServer.class.getName()).setLevel(java.util.logging.Level.WARNING);
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Drops the leading slash, so /list.json is looked up as
                // stubs/ringtone-host/list.json.
                String path = request.getPath().substring(1);
                File file = new File("stubs/ringtone-host", path);
                try {
                    // An override wins over a file, a missing file gives 404, and a failed read
                    // gives 500.
                    return overrides.containsKey(path) ? overrides.get(path)
                            : file.isFile() ? new MockResponse().setBody(new Buffer().write(Files.readAllBytes(file.toPath())))
                            : new MockResponse().setResponseCode(404);
                } catch (IOException e) {
                    return new MockResponse().setResponseCode(500);
                }
            }
        });
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        // server.url("/") ends in a slash, as Retrofit requires of a base URL.
        System.setProperty(ServiceUtils.HOST_PROPERTY, server.url("/").toString());
        return this;
    }

    public static ActivityController<MainActivity> launch() throws Exception {
        // The flag is static, so it can stay set from an earlier launch; clearing it lets the
        // initializer below set up again.
        Field initialized = Class.forName("android.arch.lifecycle.LifecycleDispatcher").getDeclaredField("sInitialized");
        initialized.setAccessible(true);
        ((AtomicBoolean) initialized.get(null)).set(false);
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class,
                "com.dalbevia.iphone_ringtones_remix.lifecycle-trojan");
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    /** A field of the app's, for what tests look at and no accessor shows. */
    @SuppressWarnings("unchecked")
    public static <T> T field(Object target, String name) throws Exception {
        // Walks up from the runtime class, so fields declared in a base class are found too.
        for (Class<?> type = target.getClass(); ; type = type.getSuperclass()) {
            try {
                Field field = type.getDeclaredField(name);
                field.setAccessible(true);
                return (T) field.get(target);
            } catch (NoSuchFieldException e) {
                // Gives up only after Object itself has been searched.
                if (type.getSuperclass() == null) throw e;
            }
        }
    }

    /** Runs the main looper until the condition holds, while io threads and the server work. */
    public static void waitUntil(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Advances simulated time by 50 ms and runs the main-looper tasks that fall due, such
            // as results posted from io threads.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            // Real time for background threads and the server to make progress.
            Thread.sleep(20);
        }
    }
}
