/*
 * Starts the Capacitor bridge activity behind a splash screen, sets up OneSignal with the app id
 * from string resources, and keeps itself in a static field so other code can reach its bridge
 * WebView.
 */
package it.ixratro.ego.app;

import android.os.Bundle;
import android.webkit.WebView;

import androidx.core.splashscreen.SplashScreen;

import com.getcapacitor.BridgeActivity;
import com.onesignal.OneSignal;

import fr.obbedor.ixratro.app.R;

public class MainActivity extends BridgeActivity {

    private static MainActivity instance;

  @Override
  protected void onCreate(Bundle savedInstanceState) {

    SplashScreen.installSplashScreen(this);
    super.onCreate(savedInstanceState);
    OneSignal.initWithContext(this);
    OneSignal.setAppId(getString(R.string.onesignal_app_id));

    instance = this;
  }

    /**
     * Returns null until onCreate has run at least once, so callers must check for null.
     */
    public static MainActivity getInstance() {
        return instance;
    }

    public WebView getWebView(){
      return this.bridge.getWebView();
    }
}
