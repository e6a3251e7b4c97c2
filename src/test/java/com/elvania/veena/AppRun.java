/*
 * Gives each Robolectric test the same setup in three steps. startServer serves a catalogue
 * folder. registerService makes a MusicService instance reachable through bindService. launch
 * builds MainActivity and waits until its mainContent is visible. Tests call them in that order,
 * so the server and the service binding already exist when the activity starts. waitFor is the
 * shared polling loop the tests use for anything that finishes on a later looper turn.
 */
package com.elvania.veena;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.os.Looper;
import android.view.View;

import catalogue.CatalogueServer;

import com.elvania.veena.utilities.MusicService;

import java.io.File;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Does the host's part for tests and the start command: the catalogue stand-in, MusicService with
 * its binder registered, and MainActivity waited on until the home sync is done.
 */
public final class AppRun {
    public static CatalogueServer startServer(File root) {
        // Every server uses the same CatalogueServer.PORT, so the tests stop the previous server
        // before they start another.
        CatalogueServer server = new CatalogueServer(CatalogueServer.PORT, root);
        server.start();
        return server;
    }

    public static MusicService registerService() {
        Application app = RuntimeEnvironment.getApplication();
        MusicService service = Robolectric.buildService(MusicService.class).create().get();
        // Registers the binder from service.onBind(null) for the MusicService component, so any
        // bindService call for that component connects to this one instance created here.
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, MusicService.class), service.onBind(null));
        return service;
    }

    /** Launches MainActivity and waits until the home sync has shown the content. */
    public static MainActivity launch() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        waitFor(() -> activity.mainContent.getVisibility() == View.VISIBLE);
        return activity;
    }

    /** Runs the main looper, and lets fragment transitions finish, until the condition holds. */
    public static void waitFor(BooleanSupplier condition) {
        // The deadline is 15 seconds of real wall-clock time; the looper's own time moves only
        // through idleFor, independently of this limit.
        long deadline = System.currentTimeMillis() + 15000;
        while (true) {
            // Advances the paused main looper by 50 ms of virtual time, so posted and delayed work
            // runs before the condition is checked.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) {
                return;
            }
            // fail throws AssertionError, which ends the loop and the test.
            if (System.currentTimeMillis() > deadline) {
                fail("condition not met in time");
            }
            try {
                // A short real sleep lets threads other than the test thread make progress between
                // passes.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }
}
