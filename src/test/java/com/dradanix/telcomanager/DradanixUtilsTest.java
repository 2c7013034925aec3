/*
 * Exercises DradanixUtils under Robolectric: each test primes shadowed system services (telephony,
 * SMS, alarms, notifications, input method, connectivity, subscriptions), calls one plug-in
 * method, and checks the effect through the shadow. setUp builds a fresh Activity before every
 * test, publishes it as UnityPlayer.currentActivity and passes it to setContext on the object from
 * instance(), so each test starts with a context set. Permission failures are produced by emptying
 * the app's requested permissions and reading the UtilsException code.
 */
package com.dradanix.telcomanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.telephony.SmsManager;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.unity3d.player.UnityPlayer;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowInputMethodManager;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.ShadowSubscriptionManager;
import org.robolectric.shadows.ShadowTelephonyManager;

@RunWith(RobolectricTestRunner.class)
public class DradanixUtilsTest {
    private Activity activity;
    private DradanixUtils utils;

    @Before
    public void setUp() {
        // setupActivity drives the activity through create, start and resume, so its system
        // services and focus behave like a shown screen.
        activity = Robolectric.setupActivity(Activity.class);
        UnityPlayer.currentActivity = activity;
        utils = DradanixUtils.instance();
        utils.setContext(activity);
    }

    /**
     * Shadows the same TelephonyManager the activity hands out, so values set here are what the
     * plug-in reads through that context.
     */
    private ShadowTelephonyManager telephony() {
        return shadowOf((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE));
    }

    /**
     * Empties the requested-permission list Robolectric keeps for this package; the tests below
     * show the plug-in's permission checks then fail, for the rest of the test.
     */
    private void revoke() {
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName()).requestedPermissions = new String[0];
    }

    @Test
    public void accessCarrierNameGivesTheOperator() throws Exception {
        telephony().setNetworkOperatorName("Dradanix Tel");
        assertEquals("Dradanix Tel", utils.AccessCarrierName());
    }

    @Test
    public void dualSimCheckingSummarisesBothSlots() throws Exception {
        telephony().setPhoneCount(2);
        telephony().setImei(0, "111");
        telephony().setImei(1, "222");
        telephony().setSimState(0, TelephonyManager.SIM_STATE_ABSENT);
        telephony().setSimState(1, TelephonyManager.SIM_STATE_READY);
        // Slot 0 absent and slot 1 ready give false then true; the expected text fixes the layout:
        // a leading space, upper-case labels, and a newline after every line, the last included.
        assertEquals(" IME1 : 111\n IME2 : 222\n IS DUAL SIM : true\n IS SIM1 READY : false\n IS SIM2 READY : true\n",
                utils.DualSimChecking());
        // Only the phone count changes, so just the dual-SIM line is expected to flip.
        telephony().setPhoneCount(1);
        assertTrue(utils.DualSimChecking().contains("IS DUAL SIM : false"));
    }

    @Test
    public void dualSimCheckingNeedsReadPhoneState() throws Exception {
        revoke();
        try {
            // fail() catches the case where the call returns a summary instead of throwing.
            utils.DualSimChecking();
            fail();
        } catch (UtilsException e) {
            assertEquals(UtilsException.NO_READ_PHONE_STATE_PERMISSION, e.getExceptionCode());
        }
    }

    @Test
    public void sendSmsNeedsContextAndSendSms() throws Exception {
        utils.SendSMS("5554", "Hi");
        // The SmsManager shadow records the parameters of the last text sent.
        ShadowSmsManager.TextSmsParams sent = shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
        assertEquals("5554", sent.getDestinationAddress());
        assertEquals("Hi", sent.getText());
        try {
            // A DradanixUtils made with new and never given a context must refuse to send with
            // CONTEXT_NULLPOINTER_EXCEPTION.
            new DradanixUtils().SendSMS("5554", "Hi");
            fail();
        } catch (UtilsException e) {
            assertEquals(UtilsException.CONTEXT_NULLPOINTER_EXCEPTION, e.getExceptionCode());
        }
        // Context set again before revoking, so the next failure can only come from the
        // permission.
        utils.setContext(activity);
        revoke();
        try {
            utils.SendSMS("5554", "Hi");
            fail();
        } catch (UtilsException e) {
            assertEquals(UtilsException.NO_SMS_PERMISSION, e.getExceptionCode());
            // getMessage is expected to give a number, a pipe, then the hint text.
            assertEquals("1001|Grant SEND_SMS permission to send message.", e.getMessage());
        }
    }

    @Test
    public void scheduledNotificationIsPostedUntilCancelled() throws Exception {
        // 1000 is the delay argument and 7 the notification id that the later lookup and
        // CancelNotification use.
        utils.SetNotification(activity.getPackageName(), "Title", "Msg", 1000, 7);
        ShadowAlarmManager alarms = shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE));
        // Sending the scheduled PendingIntent by hand fires the alarm without waiting for its
        // time.
        alarms.getNextScheduledAlarm().operation.send();
        // Idling the main looper lets whatever that intent triggered run, so the notification is
        // posted before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        Notification notification = shadowOf((NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(7);
        assertEquals("Title", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Msg", notification.extras.getString(Notification.EXTRA_TEXT));
        // CancelNotification is static and takes only the id; the alarm must be gone afterwards,
        // not just the notification.
        DradanixUtils.CancelNotification(7);
        assertNull(alarms.getNextScheduledAlarm());
    }

    @Test
    public void keyboardOpensAndClosesOnTheFocusedView() throws Exception {
        ShadowInputMethodManager keyboard = shadowOf(activity.getSystemService(InputMethodManager.class));
        utils.OpenKeyboard();
        assertTrue(keyboard.isSoftInputVisible());
        // CloseKeyboard is only called once a focused view exists; OpenKeyboard is checked with
        // none.
        shadowOf(activity).setCurrentFocus(new View(activity));
        utils.CloseKeyboard();
        assertFalse(keyboard.isSoftInputVisible());
    }

    @Test
    public void doSharingSendsSubjectAndText() throws Exception {
        // Only the action and the subject and text extras are checked; the first two arguments are
        // not.
        utils.DoSharing("http://localhost/", "", "Subject", "Body");
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, intent.getAction());
        assertEquals("Subject", intent.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("Body", intent.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void connectionStateFollowsTheActiveNetwork() {
        ShadowConnectivityManager connectivity = shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE));
        // Each network is both connected and available, so only its type decides which check
        // answers true.
        connectivity.setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        assertTrue(utils.isConnectedWifi(activity));
        assertFalse(utils.isConnectedMobile(activity));
        connectivity.setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        assertFalse(utils.isConnectedWifi(activity));
        assertTrue(utils.isConnectedMobile(activity));
        // With no active network, the mobile and stability checks must answer false rather than
        // throw.
        connectivity.setActiveNetworkInfo(null);
        assertFalse(utils.isConnectedMobile(activity));
        assertFalse(utils.isClientConnectionStable(activity));
    }

    @Test
    public void mncExistListsActiveSubscriptions() throws Exception {
        SubscriptionInfo first = ShadowSubscriptionManager.SubscriptionInfoBuilder.newBuilder().setId(1).buildSubscriptionInfo();
        SubscriptionInfo second = ShadowSubscriptionManager.SubscriptionInfoBuilder.newBuilder().setId(2).buildSubscriptionInfo();
        ShadowSubscriptionManager subscriptions = shadowOf(activity.getSystemService(SubscriptionManager.class));
        subscriptions.setActiveSubscriptionInfoList(Arrays.asList(first, second));
        // Expected form is each active SubscriptionInfo's toString followed by "*_*", the trailing
        // separator included.
        assertEquals(first + "*_*" + second + "*_*", utils.MncExist(10));
        // A null list gives the literal "empty", not an empty string or an exception.
        subscriptions.setActiveSubscriptionInfoList(null);
        assertEquals("empty", utils.MncExist(10));
    }

    @Test
    public void deviceIsNotRooted() {
        // Holds on Robolectric's emulated device; no rooted case is exercised.
        assertFalse(utils.isDeviceRooted());
    }
}
