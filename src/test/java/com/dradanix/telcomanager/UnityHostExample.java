/*
 * Runs every plug-in job once inside a single Robolectric test, printing each result or thrown
 * exception instead of asserting. It plays the host by publishing an Activity as
 * UnityPlayer.currentActivity and giving it to setContext before any job runs, and sends logs to
 * standard output so the Unity-tagged replies appear among the printed lines. HTTP jobs go to the
 * url system property, which defaults to localhost port 8080.
 */
package com.dradanix.telcomanager;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.telephony.SmsManager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.unity3d.player.UnityPlayer;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

// The start: plays Unity's part under Robolectric and calls each job of the plug-in once.
// mvn -q test -Dtest=UnityHostExample [-Durl=http://host:port/]
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample {

    @Test
    public void run() throws Exception {
        // Routes Log output, including the asynchronous Unity-tagged replies, to standard output
        // beside the printed results.
        ShadowLog.stream = System.out;
        // No server is started here; if nothing listens at this address, the HTTP replies report
        // failure, as in HttpTest's server-down case.
        String url = System.getProperty("url", "http://localhost:8080/");
        Activity activity = Robolectric.setupActivity(Activity.class);
        UnityPlayer.currentActivity = activity;
        DradanixUtils utils = DradanixUtils.instance();
        utils.setContext(activity);

        // Jobs run in this order on one shared activity; one that throws prints "threw" and the
        // next still runs.
        show("AccessCarrierName", utils::AccessCarrierName);
        show("DualSimChecking", utils::DualSimChecking);
        show("SendSMS", () -> {
            utils.SendSMS("5554", "Hello from Unity");
            return shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams().getText();
        });
        show("SetNotification", () -> {
            // 60000 is the delay argument; the alarm is fired by hand, so the run does not wait
            // for it.
            utils.SetNotification(activity.getPackageName(), "Daily reward", "Your reward is waiting", 60000, 7);
            shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm().operation.send();
            shadowOf(Looper.getMainLooper()).idle();
            Notification n = shadowOf((NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(7);
            // Cancelled before returning so the alarm for id 7 does not outlive this job.
            DradanixUtils.CancelNotification(7);
            return n.extras.getString(Notification.EXTRA_TITLE) + " / " + n.extras.getString(Notification.EXTRA_TEXT);
        });
        show("HTTP", () -> {
            utils.DoGet(url);
            utils.DoPost(url, "player=unity&score=10");
            utils.DoPost(url, "sig=abc==&t=1", "X-Token", "demo");
            // Sleeps give replies time to be logged before the next calls; DoTimeout follows the
            // last GET with no pause between them.
            Thread.sleep(2000);
            utils.DoGet(url);
            utils.DoTimeout();
            Thread.sleep(1000);
            return "answers above, tag Unity";
        });
        show("OpenKeyboard", () -> {
            utils.OpenKeyboard();
            return shadowOf(activity.getSystemService(InputMethodManager.class)).isSoftInputVisible();
        });
        show("CloseKeyboard", () -> {
            // A focused view is set before closing, as in DradanixUtilsTest; the printed value
            // reports whether the keyboard is still shown.
            shadowOf(activity).setCurrentFocus(new View(activity));
            utils.CloseKeyboard();
            return shadowOf(activity.getSystemService(InputMethodManager.class)).isSoftInputVisible();
        });
        show("DoSharing", () -> {
            utils.DoSharing(url, "", "My score", "I scored 10");
            // Prints the whole extras bundle of the sharing intent.
            return shadowOf(activity).getNextStartedActivity().getExtras();
        });
        show("isConnectedWifi", () -> utils.isConnectedWifi(activity));
        show("isConnectedMobile", () -> utils.isConnectedMobile(activity));
        show("isClientConnectionStable", () -> utils.isClientConnectionStable(activity));
        show("MncExist", () -> utils.MncExist(10));
        show("isDeviceRooted", utils::isDeviceRooted);
        show("CheckResponse", () -> {
            // An explicit Intent with billingresult false, so the printed toast is the failure
            // text and finishing should print true.
            Activity check = Robolectric.buildActivity(CheckResponse.class,
                    new Intent(activity, CheckResponse.class).putExtra("billingresult", false)).setup().get();
            return ShadowToast.getTextOfLatestToast() + ", finishing " + check.isFinishing();
        });
    }

    /**
     * Catches Exception only, so an Error still ends the run; results are printed by string
     * concatenation, so null prints as "null".
     */
    private static void show(String job, Callable<?> call) {
        try {
            System.out.println(job + ": " + call.call());
        } catch (Exception e) {
            System.out.println(job + " threw " + e);
        }
    }
}
