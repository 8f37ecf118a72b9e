package it.ixratro.ego.app;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.webkit.WebView;

import com.onesignal.OSMutableNotification;
import com.onesignal.OSNotification;
import com.onesignal.OSNotificationReceivedEvent;
import com.onesignal.OneSignal;

public class NotificationServiceExtension implements OneSignal.OSRemoteNotificationReceivedHandler {
/**
 * Salvo l'evento della notifica in delle variabili all'interno della webview
 * (bg_notification, bg_notification_payload, bg_notification_platform) e poi lo invio come evento js.
 */
    @Override
    public void remoteNotificationReceived(Context context, OSNotificationReceivedEvent notificationReceivedEvent) {
        MainActivity ma = MainActivity.getInstance();
        WebView webView = ma != null ? ma.getWebView() : null;
        OSNotification notification=  notificationReceivedEvent.getNotification();
        Log.i("context", notification.toJSONObject().toString());
        // L'activity potrebbe non essere ancora stata creata
        if (ma != null && webView != null) {
            // evaluateJavascript is called on the UI thread, while this handler may run on another
            // thread.
            ma.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                        // The event is created, then the payload and platform are set, and only
                        // then is it dispatched, so listeners already see both globals.
                        webView.evaluateJavascript( "window['bg_notification']=new CustomEvent('bg_notification');",null);
                        // The notification JSON is inserted directly as a JavaScript object
                        // literal.
                        webView.evaluateJavascript( "window['bg_notification_payload']="+ notification.toJSONObject().toString(),null);
                        webView.evaluateJavascript( "window['bg_notification_platform']='android'",null);
                        webView.evaluateJavascript( "window.dispatchEvent(window['bg_notification']);",null);
                }
            });
        }


        // Fare una copia di notification in modo da poterla modificare
        OSMutableNotification mutableNotification =  notification.mutableCopy();

        mutableNotification.setExtender(builder -> {

            builder.setColor(Color.GREEN);

            // Prima di impostare il contenuto della notifica si può cambiare colore al testo
            if (notification.getTitle() != null) {
                Spannable myNewTitle = new SpannableString(notification.getTitle());
                // The span covers the whole title, from 0 to its length.
                myNewTitle.setSpan(new ForegroundColorSpan(Color.RED), 0, notification.getTitle().length(), 0);
                builder.setContentTitle(myNewTitle);
            }

            Spannable myNewMessage = new SpannableString(notification.getBody());
            myNewMessage.setSpan(new ForegroundColorSpan(Color.BLUE), 0, notification.getBody().length(), 0);
            builder.setContentText(myNewMessage);

            // Per impostare un tempo di esistenza limitato
            long notificationLifeTime = 30000L; // 30 secondi
            // The value is in milliseconds, so 30000 dismisses the notification after 30 seconds.
            builder.setTimeoutAfter(notificationLifeTime);

            return builder;
        });

        // complete runs once, after the extender is set, so the modified copy is the one that is
        // shown.
        Log.i("OneSignalExample", "Received Notification Data: " + notification.toJSONObject());
        // Completare le modifiche alla notifica
        notificationReceivedEvent.complete(mutableNotification);
    }
}
