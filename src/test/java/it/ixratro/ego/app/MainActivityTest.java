/*
 * Robolectric tests that send a simulated FCM push through OneSignal's receiver and check the
 * notification the app posts. The shared push helper initializes WorkManager, runs a
 * caller-supplied start step, broadcasts the push, waits for a notification and then asserts its
 * color, timeout and colored text. The test here uses launching MainActivity as the start step,
 * and then also checks that the page received a JavaScript event.
 */
package it.ixratro.ego.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.Html;
import android.text.Spanned;

import androidx.work.Configuration;
import androidx.work.WorkManager;

import com.onesignal.FCMBroadcastReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNotificationManager;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    // Starts WorkManager (as the merged manifest would) and appStart, sends a push as FCM does; checks it.
    static void push(Runnable appStart, String title) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        // WorkManager is set up before appStart and the broadcast, so that any work scheduled
        // during start-up or push handling finds it ready.
        WorkManager.initialize(app, new Configuration.Builder().setDefaultProcessName(Application.getProcessName()).build());
        appStart.run();
        String action = "com.google.android.c2dm.intent.RECEIVE";
        app.registerReceiver(new FCMBroadcastReceiver(), new IntentFilter(action));
        // The custom extra carries a JSON object, and title and alert carry the texts whose
        // colored spans are asserted below.
        app.sendOrderedBroadcast(new Intent(action).putExtra("custom", "{\"i\":\"1\"}")
                .putExtra("title", title).putExtra("alert", "A tutti"), null);
        ShadowNotificationManager manager = shadowOf(app.getSystemService(NotificationManager.class));
        // Polls at most 100 times, 100 ms apart (about 10 s), idling the main looper each round so
        // posted tasks run, and stops as soon as any notification exists.
        for (int i = 0; i < 100 && manager.size() == 0; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(100);
        }
        // One last idle lets tasks queued after the notification was posted run before the
        // assertions.
        ShadowLooper.idleMainLooper();
        // If the loop timed out with nothing posted, get(0) throws and the test fails here.
        Notification notification = manager.getAllNotifications().get(0);
        assertEquals(0xFF00FF00, notification.color);
        assertEquals(30000L, notification.getTimeoutAfter());
        // When the title is null no title extra is set, so only the text is checked.
        if (title != null) assertEquals("<p dir=\"ltr\"><span style=\"color:#FF0000;\">" + title + "</span></p>\n",
                Html.toHtml((Spanned) notification.extras.getCharSequence(Notification.EXTRA_TITLE), 0));
        assertEquals("<p dir=\"ltr\"><span style=\"color:#0000FF;\">A tutti</span></p>\n",
                Html.toHtml((Spanned) notification.extras.getCharSequence(Notification.EXTRA_TEXT), 0));
    }

    @Test
    public void startsTheBridgeAndHandsAPushToThePage() throws Exception {
        push(() -> {
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            assertSame(activity, MainActivity.getInstance());
            assertEquals(activity.getBridge().getLocalUrl(), shadowOf(activity.getWebView()).getLastLoadedUrl());
        }, "Ciao");

        // After the push, the last script run in the WebView must dispatch the bg_notification
        // event.
        assertTrue(shadowOf(MainActivity.getInstance().getWebView()).getLastEvaluatedJavascript()
                .contains("dispatchEvent(window['bg_notification'])"));
    }
}
