/*
 * Reads the boolean "billingresult" extra from its launch intent, shows a short success toast or a
 * long failure toast, then starts a DradanixUtils intent carrying the same flag and finishes
 * itself.
 */
package com.dradanix.telcomanager;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

public class CheckResponse extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// A launch without any extras makes getExtras() return null and this line throw; a bundle
		// without the key reads as false and takes the failure branch.
		boolean paramsresult = getIntent().getExtras().getBoolean("billingresult");
		Log.i("Parameters -> ", paramsresult + "");

		if (paramsresult) {
			Toast.makeText(getBaseContext(), "BILLING_SUCCESS", Toast.LENGTH_SHORT).show();
			Intent i = new Intent(CheckResponse.this, DradanixUtils.class);
			i.putExtra("billingresult", paramsresult);
			startActivity(i);
			finish();
		} else {
			Toast.makeText(getBaseContext(), "BILLING_FAILED", Toast.LENGTH_LONG).show();
			Intent i = new Intent(CheckResponse.this, DradanixUtils.class);
			// Only the failure branch clears the activities above the target from the back stack.
			i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			i.putExtra("billingresult", paramsresult);
			startActivity(i);
			finish();
		}
	}
}
