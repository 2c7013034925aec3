/*
 * Wraps the system TelephonyManager, fetched once from the Context in getInstance, and answers
 * each question by passing slot index 0 or 1 to it on every call. Results therefore reflect the
 * phone's state at call time, not at creation. A slot counts as ready only for SIM_STATE_READY,
 * and dual SIM means more than one reported slot.
 */
package com.dradanix.telcomanager;

import android.content.Context;
import android.telephony.TelephonyManager;

// Both SIM slots of the phone, read when asked: slot 0 is SIM1, slot 1 is SIM2
public class TelephonyInfo {
    private final TelephonyManager telephonyManager;

    private TelephonyInfo(TelephonyManager telephonyManager) {
        this.telephonyManager = telephonyManager;
    }

    public static TelephonyInfo getInstance(Context context) {
        return new TelephonyInfo((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE));
    }

    public String getImeiSIM1() {
        return telephonyManager.getImei(0);
    }

    public String getImeiSIM2() {
        return telephonyManager.getImei(1);
    }

    public boolean isSIM1Ready() {
        return telephonyManager.getSimState(0) == TelephonyManager.SIM_STATE_READY;
    }

    public boolean isSIM2Ready() {
        return telephonyManager.getSimState(1) == TelephonyManager.SIM_STATE_READY;
    }

    public boolean isDualSIM() {
        return telephonyManager.getPhoneCount() > 1;
    }
}
