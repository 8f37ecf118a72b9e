/*
 * Runs the shared push check with only OneSignal initialized, no MainActivity and no title, so
 * only the notification color, the timeout and the colored text are asserted.
 */
package it.ixratro.ego.app;

import android.content.Context;

import com.onesignal.OneSignal;

import fr.obbedor.ixratro.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PushWithoutActivityTest {

    @Test
    public void pushBeforeAnyActivityIsStillRestyled() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // No MainActivity yet, no title; an earlier launch left OneSignal its App ID.
        MainActivityTest.push(() -> {
            OneSignal.initWithContext(context);
            OneSignal.setAppId(context.getString(R.string.onesignal_app_id));
        }, null);
    }
}
