/*
 * Checks that CheckResponse, launched with a boolean "billingresult" extra, toasts the outcome,
 * starts DradanixUtils carrying the same extra, and then finishes itself.
 */
package com.dradanix.telcomanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CheckResponseTest {

    @Test
    public void billingResultIsToastedAndHandedOn() {
        // Both values are run so the toast text and the forwarded extra are shown to follow the
        // input rather than a fixed answer.
        for (boolean result : new boolean[] {true, false}) {
            CheckResponse activity = Robolectric.buildActivity(CheckResponse.class,
                    new Intent().putExtra("billingresult", result)).setup().get();
            assertEquals(result ? "BILLING_SUCCESS" : "BILLING_FAILED", ShadowToast.getTextOfLatestToast());
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals(DradanixUtils.class.getName(), next.getComponent().getClassName());
            // The default is the opposite of result, so a missing extra fails here instead of
            // passing by chance.
            assertEquals(result, next.getBooleanExtra("billingresult", !result));
            assertTrue(activity.isFinishing());
        }
    }
}
