package it.ixratro.ego.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startsTheBridgeAndLoadsTheLocalPage() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        assertSame(activity, MainActivity.getInstance());
        assertSame(activity.getBridge().getWebView(), activity.getWebView());
        assertEquals(activity.getBridge().getLocalUrl(), Shadows.shadowOf(activity.getWebView()).getLastLoadedUrl());
    }
}
