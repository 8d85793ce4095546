package com.example.game;

import android.content.Intent;
import android.os.Looper;

import com.sdk.inner.ui.Activity.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import standin.PlatformServer;
import standin.StandInServer;

/**
 * Starts GameActivity under Robolectric, against the stand-in servers, and runs its main looper
 * until the game is done (its pay page closed unpaid); then the activity goes through pause, stop
 * and destroy.
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleRunner {

    /**
     * The loop stops after 30000 ms of wall-clock time, so the test ends even if done is never
     * set.
     */
    @Test
    public void run() throws Exception {
        StandInServer.start();
        PlatformServer.addApp("10001", "demo_app_key", 2);
        ActivityController<GameActivity> game = Robolectric.buildActivity(GameActivity.class).setup();
        long end = System.currentTimeMillis() + 30000;
        while (!GameActivity.done && System.currentTimeMillis() < end) {
            // Each pass moves the paused main looper on by 50 ms so posted callbacks run; the
            // short sleep lets work on other threads progress.
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
            // The player closes the pay page at once, so the order stays unpaid.
            Intent payPage = Shadows.shadowOf(game.get()).getNextStartedActivity();
            if (payPage != null) {
                GameActivity.print("pay page opened, closing it");
                // The started page runs through its whole life cycle at once, which is how it gets
                // closed.
                Robolectric.buildActivity(WebViewActivity.class, payPage).setup().pause().stop().destroy();
            }
        }
        // Idling after the loop and again after destroy lets callbacks posted by those steps run
        // before the test returns.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        game.pause().stop().destroy();
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
