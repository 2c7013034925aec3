package com.dradanix.telcomanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.unity3d.player.UnityPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowTelephonyManager;

@RunWith(RobolectricTestRunner.class)
public class DradanixUtilsTest {
    private Activity activity;
    private DradanixUtils utils;

    @Before
    public void setUp() {
        activity = Robolectric.setupActivity(Activity.class);
        UnityPlayer.currentActivity = activity;
        utils = DradanixUtils.instance();
        utils.setContext(activity);
    }

    private ShadowTelephonyManager telephony() {
        return shadowOf((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE));
    }

    private void revoke() {
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName()).requestedPermissions = new String[0];
    }

    @Test
    public void dualSimCheckingSummarisesBothSlots() throws Exception {
        telephony().setPhoneCount(2);
        telephony().setImei(0, "111");
        telephony().setImei(1, "222");
        telephony().setSimState(0, TelephonyManager.SIM_STATE_ABSENT);
        telephony().setSimState(1, TelephonyManager.SIM_STATE_READY);
        assertEquals(" IME1 : 111\n IME2 : 222\n IS DUAL SIM : true\n IS SIM1 READY : false\n IS SIM2 READY : true\n",
                utils.DualSimChecking());
        telephony().setPhoneCount(1);
        assertTrue(utils.DualSimChecking().contains("IS DUAL SIM : false"));
    }

    @Test
    public void dualSimCheckingNeedsReadPhoneState() throws Exception {
        revoke();
        try {
            utils.DualSimChecking();
            fail();
        } catch (UtilsException e) {
            assertEquals(UtilsException.NO_READ_PHONE_STATE_PERMISSION, e.getExceptionCode());
        }
    }

    @Test
    public void sendSmsNeedsSendSms() {
        revoke();
        try {
            utils.SendSMS("5554", "Hi");
            fail();
        } catch (UtilsException e) {
            assertEquals(UtilsException.NO_SMS_PERMISSION, e.getExceptionCode());
            assertEquals("1001|Grant SEND_SMS permission to send message.", e.getMessage());
        }
    }

    @Test
    public void scheduledNotificationIsPostedUntilCancelled() throws Exception {
        utils.SetNotification(activity.getPackageName(), "Title", "Msg", 1000, 7);
        ShadowAlarmManager alarms = shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE));
        alarms.getNextScheduledAlarm().operation.send();
        shadowOf(Looper.getMainLooper()).idle();
        Notification notification = shadowOf((NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(7);
        assertEquals("Title", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Msg", notification.extras.getString(Notification.EXTRA_TEXT));
        DradanixUtils.CancelNotification(7);
        assertNull(alarms.getNextScheduledAlarm());
    }
}
