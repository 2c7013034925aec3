/*
 * Device, network and telephony helpers for a Unity game, reached through one shared instance: SIM
 * and carrier queries, SMS sending, repeating notification alarms, form and GET requests over
 * OkHttp, keyboard control, text sharing, connectivity probes, a device check of build tags, file
 * paths and command output, and symmetric string encryption. Methods that use the stored context
 * expect setContext to have been called first, and several throw UtilsException with code 1003
 * when it is null. HTTP results reach Unity only asynchronously, as UnitySendMessage calls to the
 * receiver's "onResponse" method, which gets "failure" on error. Notification alarms carry their
 * texts to ScheduleAdvNotification, which builds the visible notification.
 */
package com.dradanix.telcomanager;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.SystemClock;
import android.telephony.SmsManager;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.util.Base64;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.unity3d.player.UnityPlayer;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.charset.Charset;
import java.security.SecureRandom;
import java.util.List;
import java.util.Random;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;

public class DradanixUtils {
    // Initial Variables
    private static DradanixUtils instance;
    private Context context;
    private int DiscardResponse = 0;
    /**
     * Name of the Unity object that every UnitySendMessage here targets; it holds the same text as
     * UnityErrorMethodName.
     */
    private String UnityReceiverClass = "UtilsErrorResponse";
    /**
     * Set only in setContext; OpenKeyboard and CloseKeyboard depend on it.
     */
    private InputMethodManager imm;
    private final String UnityErrorMethodName = "UtilsErrorResponse";
    // Parameters for HTTP Call
    public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    public static final MediaType BYTE = MediaType.parse("application/octet-stream;");
    /**
     * One client serves all requests, so DoTimeout can cancel every call through this client's
     * dispatcher.
     */
    private OkHttpClient client = new OkHttpClient();
    /**
     * Holds only the last request built; the callbacks read their own request from the Response
     * instead.
     */
    private Request request;

    // Constructor Class
    public DradanixUtils () {
        instance = this;
    }

    // Look for instance of this static class
    public static DradanixUtils instance () {
        // Creates an object only when none exists yet, and that object has no context until
        // setContext is called.
        if (instance == null) instance = new DradanixUtils ();
        return instance;
    }

    // Set Contect for global function (MUST CALLED BEFORE USING)
    public void setContext(Context c) {
        context = c;
        // Also caches the input method service, so a null context fails here.
        imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    // Access Carrier Name
    public String AccessCarrierName() throws UtilsException {
        TelephonyManager telephonyManager = null;
        try {
            // With a null context this call throws; the handler then sends "1003|" plus the
            // description to Unity's error method and returns null rather than throwing.
            telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        } catch (Exception e) {
            if (context == null) UnityPlayer.UnitySendMessage(UnityReceiverClass, UnityErrorMethodName , UtilsException.CONTEXT_NULLPOINTER_EXCEPTION + "|" + UtilsException.CONTEXT_NULLPOINTER_DESC);
            return null;
        }
        return telephonyManager.getNetworkOperatorName();
    }

    // Dual SIM Checking: returns a readable summary of both SIM slots
    public String DualSimChecking() throws Exception {
        // Throws a plain Exception, but its message uses the same "code|text" form that
        // UtilsException builds.
        if (context == null) {
            throw new Exception(UtilsException.CONTEXT_NULLPOINTER_EXCEPTION + "|" + UtilsException.CONTEXT_NULLPOINTER_DESC);
        }
        String UnityError;
        if (context.getPackageManager().checkPermission(android.Manifest.permission.READ_PHONE_STATE, context.getPackageName()) != PackageManager.PERMISSION_DENIED) {
            // IMEIs and readiness of both slots come from TelephonyInfo for this context.
            TelephonyInfo telephonyInfo = TelephonyInfo.getInstance(context);
            String imeiSIM1 = telephonyInfo.getImeiSIM1();
            String imeiSIM2 = telephonyInfo.getImeiSIM2();
            boolean isSIM1Ready = telephonyInfo.isSIM1Ready();
            boolean isSIM2Ready = telephonyInfo.isSIM2Ready();
            boolean isDualSIM = telephonyInfo.isDualSIM();
            // A null IMEI prints as the text "null", e.g. " IME1 : 123\n IME2 : null\n IS DUAL SIM
            // : false\n ...", with each line starting with a space.
            return " IME1 : " + imeiSIM1 +
                    "\n IME2 : " + imeiSIM2 +
                    "\n IS DUAL SIM : " + isDualSIM +
                    "\n IS SIM1 READY : " + isSIM1Ready +
                    "\n IS SIM2 READY : " + isSIM2Ready + "\n";
        } else {
            // From API 23 the message asks for a runtime grant; below that it points at the
            // manifest entry.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M)
                UnityError = UtilsException.NO_PHONE_STATE_PERMISSION_DESC_M;
            else
                UnityError = UtilsException.NO_PHONE_STATE_PERMISSION_DESC;
            throw new UtilsException(UtilsException.NO_READ_PHONE_STATE_PERMISSION, UnityError);
        }
    }

    // Send SMS
    public void SendSMS (String Target, String message) throws UtilsException {
        // Check Context Availability
        if (context == null)
            throw new UtilsException(UtilsException.CONTEXT_NULLPOINTER_EXCEPTION, UtilsException.CONTEXT_NULLPOINTER_DESC);
        String UnityError;
        // Check permission
        if (context.getPackageManager().checkPermission(android.Manifest.permission.SEND_SMS, context.getPackageName()) != PackageManager.PERMISSION_DENIED) {
            String SENT = "SMS SENT";
            SmsManager smsManager = SmsManager.getDefault();
            // The same action, request code 0 and no flags mean every send reuses one matching
            // broadcast PendingIntent.
            PendingIntent sentPI = PendingIntent.getBroadcast(context, 0, new Intent(SENT), 0);
            // A null service centre address uses the default one, and no delivery intent is
            // passed.
            smsManager.sendTextMessage(Target, null, message, sentPI, null);
        } else {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M)
                UnityError = UtilsException.NO_SMS_PERMISSION_DESC_M;
            else
                UnityError = UtilsException.NO_SMS_PERMISSION_DESC;
            throw new UtilsException(UtilsException.NO_SMS_PERMISSION, UnityError);
        }
    }

    // Create notification
    public void SetNotification(String MeDPlugin, String title, String msg, int alarm, int id) throws UtilsException {
        // Check Context Availability
        if (context == null)
            throw new UtilsException(UtilsException.CONTEXT_NULLPOINTER_EXCEPTION, UtilsException.CONTEXT_NULLPOINTER_DESC);
        // Remove previous instance notification
        CancelNotification(id);
        // Start new despatcher
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // Built from UnityPlayer.currentActivity rather than the stored context, so a Unity
        // activity must be current.
        Intent notificationIntent = new Intent(UnityPlayer.currentActivity, ScheduleAdvNotification.class);
        // These extra keys must match what ScheduleAdvNotification reads; "bundle" is the package
        // whose launch intent the notification opens.
        notificationIntent.putExtra("bundle", MeDPlugin);
        notificationIntent.putExtra("title", title);
        notificationIntent.putExtra("msg", msg);
        notificationIntent.putExtra("id", id);
        // The id is the request code, so each id owns one alarm, and FLAG_UPDATE_CURRENT replaces
        // the extras of an existing one.
        PendingIntent broadcast = PendingIntent.getBroadcast(context, id, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        // alarm is in milliseconds and serves as both the first delay and the interval: 60000
        // first fires one minute after now on the elapsed-time clock, then every minute, waking
        // the device.
        alarmManager.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + alarm, alarm, broadcast);
    }

    // Cancel notification
    public static void CancelNotification(int id) {
        AlarmManager alarmManager = (AlarmManager) UnityPlayer.currentActivity.getSystemService(Context.ALARM_SERVICE);
        Intent notificationIntent = new Intent(UnityPlayer.currentActivity, ScheduleAdvNotification.class);
        // Intent matching ignores extras, so the same component and id find the alarm
        // SetNotification made; with no match, flags 0 create a new PendingIntent and cancel has
        // nothing to remove.
        PendingIntent broadcast = PendingIntent.getBroadcast(UnityPlayer.currentActivity, id, notificationIntent, 0);
        alarmManager.cancel(broadcast);
    }

    // HTTP POST with a custom header; values are sent already encoded
    private void PostAction(String URL, String postArgs, String headerName, String headerValue) throws IOException {
        // postArgs is split like a query string; the limit 2 keeps "b=x=y" as the pair (b, x=y),
        // and a piece without "=" gets an empty value.
        String [] post_dataset_outer = postArgs.split("&");
        String [][] post_dataset = new String[post_dataset_outer.length][];
        for (int i = 0; i < post_dataset_outer.length; i++){
            String [] inner = post_dataset_outer[i].split("=", 2);
            post_dataset[i] = new String [] {inner[0], inner.length > 1 ? inner[1] : ""};
        }
        FormBody.Builder formBody_ = new FormBody.Builder();
        // addEncoded sends names and values as given, so the caller must percent-encode them.
        for (int i = 0; i < post_dataset.length; i++) formBody_.addEncoded(post_dataset[i][0], post_dataset[i][1]);
        RequestBody formBody = formBody_.build();
        request = new Request.Builder()
                .url(URL)
                .post(formBody)
                .header(headerName, headerValue)
                .build();
        // Runs on OkHttp's worker threads; the callbacks, not this method, report the outcome to
        // Unity.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                UnityPlayer.UnitySendMessage(UnityReceiverClass, "onResponse", "failure");
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // string() reads and closes the body, so it can be consumed only once.
                UnityPlayer.UnitySendMessage(UnityReceiverClass, "onResponse", response.body().string());
                RequestBody cek = response.request().body();
                Buffer sink = new Buffer();
                // Writes the sent form back out so the URL, body and each header can be reported
                // to Unity's "pluginDebug" method.
                cek.writeTo(sink);
                String body = sink.readUtf8();
                UnityPlayer.UnitySendMessage(UnityReceiverClass, "pluginDebug", "URL: " + response.request().url() + ", BODY : " + body);
                for (int i = 0; i < response.request().headers().size(); i++) UnityPlayer.UnitySendMessage(UnityReceiverClass, "pluginDebug", "HEADER : " + response.request().headers().name(i) + ", HEADER BODY : " + response.request().header(response.request().headers().name(i)));
            }
        });
    }

    // HTTP POST Action
    private void PostAction(String URL, String postArgs) throws IOException{
        String [] post_dataset_outer = postArgs.split("&");
        String [][] post_dataset = new String[post_dataset_outer.length][];
        for (int i = 0; i < post_dataset_outer.length; i++){
            // Without a limit, "b=x=y" becomes (b, x) and the rest is dropped; add()
            // percent-encodes names and values itself.
            String [] inner = post_dataset_outer[i].split("=");
            post_dataset[i] = new String [] {inner[0], inner.length > 1 ? inner[1] : ""};
        }
        FormBody.Builder formBody_ = new FormBody.Builder();
        for (int i = 0; i < post_dataset.length; i++) formBody_.add(post_dataset[i][0], post_dataset[i][1]);
        RequestBody formBody = formBody_.build();
        request = new Request.Builder()
                .url(URL)
                .post(formBody)
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                UnityPlayer.UnitySendMessage(UnityReceiverClass, "onResponse", "failure");
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                UnityPlayer.UnitySendMessage(UnityReceiverClass, "onResponse", response.body().string());
            }
        });
    }

    public void DoPost (String URL, String postArgs) {
        // Network errors arrive through onFailure; this catch sends the same "failure" text for
        // any IOException thrown while the call is set up.
        try { PostAction(URL,postArgs); } catch (IOException e) { UnityPlayer.UnitySendMessage(UnityReceiverClass, "onResponse", "failure"); }
    }

    public void DoPost (String URL, String postArgs, String headerName, String headerValue) {
        try { PostAction(URL, postArgs, headerName, headerValue); } catch (IOException e) { UnityPlayer.UnitySendMessage(UnityReceiverClass, "onResponse", "failure"); }
    }

    /**
     * Cancels queued calls first, then running ones; each cancelled call ends in onFailure, so
     * Unity gets one "failure" per call.
     */
    public void DoTimeout () {
        for (Call call : client.dispatcher().queuedCalls()) {
            call.cancel();
        }
        for (Call call : client.dispatcher().runningCalls()) {
            call.cancel();
        }
    }

    // HTTP GET Action
    private void GetAction (String URL) throws IOException {
        request = new Request.Builder()
                .url(URL)
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                UnityPlayer.UnitySendMessage(UnityReceiverClass, "onResponse", "failure");
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                UnityPlayer.UnitySendMessage(UnityReceiverClass, "onResponse", response.body().string());
            }
        });
    }

    public void DoGet(String URL) {
        // Same reporting as DoPost, but also prints the stack trace.
        try { GetAction(URL); } catch (IOException e) { e.printStackTrace(); UnityPlayer.UnitySendMessage(UnityReceiverClass, "onResponse", "failure"); }
    }

    // Open Keyboard
    public void OpenKeyboard() {
        // Toggles rather than shows, so a keyboard that is already visible gets hidden.
        imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
    }

    // Close Keyboard
    public void CloseKeyboard() throws UtilsException {
        if(context == null) throw new UtilsException(UtilsException.CONTEXT_NULLPOINTER_EXCEPTION, UtilsException.CONTEXT_NULLPOINTER_DESC);
        // The cast requires the context given to setContext to be an Activity, and only a focused
        // view supplies a window token to hide from.
        View view = ((Activity)context).getCurrentFocus();
        if (view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    // Social Sharing
    public void DoSharing(String url, String formString, String subject, String body) throws UtilsException {
        if(context == null) throw new UtilsException(UtilsException.CONTEXT_NULLPOINTER_EXCEPTION, UtilsException.CONTEXT_NULLPOINTER_DESC);
        // Sends plain text with subject and body extras through ACTION_SEND and leaves it to the
        // system to resolve the receiving app.
        Intent sendIntent = new Intent().setAction(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_SUBJECT, subject);
        sendIntent.putExtra(Intent.EXTRA_TEXT, body);
        context.startActivity(sendIntent);
    }

    // Check Network Availability
    public boolean isConnectedWifi(Context c){
        // Uses the context passed in, not the stored one; true only when the active network is
        // connected and of Wi-Fi type.
        ConnectivityManager cm = (ConnectivityManager)c.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ni = cm.getActiveNetworkInfo();
        return (ni != null && ni.isConnected() && ni.getType() == ConnectivityManager.TYPE_WIFI);
    }

    public boolean isConnectedMobile(Context c){
        ConnectivityManager cm = (ConnectivityManager)c.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ni = cm.getActiveNetworkInfo();
        // Same test as isConnectedWifi but for the mobile network type.
        return (ni != null && ni.isConnected() && ni.getType() == ConnectivityManager.TYPE_MOBILE);
    }

    public boolean isClientConnectionStable(Context context){
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = manager.getActiveNetworkInfo();
        // Without a connected active network it returns false and makes no request.
        if (netInfo != null && netInfo.isConnected()) {
            try {
                URL url = new URL("http://google.com");
                // A blocking HTTP request with a 10-second connect timeout; on Android it must not
                // run on the main thread, and only status 200 counts as stable.
                HttpURLConnection urlc = (HttpURLConnection) url.openConnection();
                urlc.setConnectTimeout(10000);
                urlc.connect();
                return urlc.getResponseCode() == 200;
            } catch (MalformedURLException e1) { return false; } catch (IOException e) { return false; }
        }
        return false;
    }

    // Check Available Mobile Network Operator
    @TargetApi(Build.VERSION_CODES.LOLLIPOP_MR1)
    public String MncExist(int mnc) throws UtilsException {
        if(context == null) throw new UtilsException(UtilsException.CONTEXT_NULLPOINTER_EXCEPTION, UtilsException.CONTEXT_NULLPOINTER_DESC);
        // SubscriptionManager needs API 22, which the TargetApi annotation only declares to lint.
        List<SubscriptionInfo> subInfoList = SubscriptionManager.from(context).getActiveSubscriptionInfoList();
        String returnstring = "";
        if (subInfoList != null){
            for (SubscriptionInfo subInfo:subInfoList){
                // "*_*" follows every entry, so two SIMs give "A*_*B*_*"; a null list gives
                // "empty" and an empty list an empty string.
                returnstring=returnstring+subInfo.toString()+"*_*";
            }
        }else{
            returnstring = "empty";
        }
        return returnstring;
    }

    /**
     *
     * Rooting check
     *
     */
    public boolean isDeviceRooted() {
        // Short-circuits, stopping at the first hit: command output, then the path list, then
        // build tags.
        return findRootByExecutingCommands() || findRootUsingSuPaths() || findRootUsingTestkeys();
    }
    private final String[] rootCommand = new String[] {"2f73797374656d2f7862696e2f7768696368", "7375" };
    /**
     * Text constants in this block are stored as hex and turned into text by hexToString when the
     * object is built.
     */
    private final Charset charset = Charset.forName(hexToString("5554462d38"));
    /**
     * Each entry is a file path; findRootUsingSuPaths reports a hit if any one exists.
     */
    private final String []suPaths = {
            hexToString("2f73797374656d2f6170702f5375706572757365722e61706b"),
            hexToString("2f7362696e2f7375"),
            hexToString("2f73797374656d2f62696e2f7375"),
            hexToString("2f73797374656d2f7862696e2f7375"),
            hexToString("2f646174612f6c6f63616c2f7862696e2f7375"),
            hexToString("2f646174612f6c6f63616c2f62696e2f7375"),
            hexToString("2f73797374656d2f73642f7862696e2f7375"),
            hexToString("2f73797374656d2f62696e2f6661696c736166652f7375"),
            hexToString("2f646174612f6c6f63616c2f7375"),
            hexToString("2f73752f62696e2f7375")
    };
    private String providerName = "43727970746f";
    private String algorithm = "5348413150524e47";
    private boolean findRootUsingTestkeys() {
        String buildTags = Build.TAGS;
        // True when Build.TAGS contains the decoded marker text; a null TAGS gives false.
        return buildTags != null && buildTags.contains(hexToString("746573742d6b657973"));
    }
    /**
     * Created once, when the object is built, and used as the seed on every genKeySpec call.
     */
    private String seed = random();
    /**
     * Seeds a named random generator with the seed bytes, uses it to initialise a 128-bit key
     * generator, and returns null after printing the trace if any step fails.
     */
    private SecretKeySpec genKeySpec() {
        SecretKeySpec sks = null;
        try {
            SecureRandom sr = SecureRandom.getInstance(hexToString(algorithm),hexToString(providerName));
            sr.setSeed(seed.getBytes());
            KeyGenerator kg = KeyGenerator.getInstance(hexToString("414553"));
            kg.init(128, sr);
            sks = new SecretKeySpec((kg.generateKey()).getEncoded(), hexToString("414553"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sks;
    }
    private String random() {
        Random generator = new SecureRandom();
        StringBuilder randomStringBuilder = new StringBuilder();
        // The length ranges from 0 to 19 characters.
        int randomLength = generator.nextInt(20);
        char tempChar;
        for (int i = 0; i < randomLength; i++) {
            // Each char code is nextInt(96) + 32, so it runs from 32 (draw 0, a space) to 127
            // (draw 95).
            tempChar = (char) (generator.nextInt(96) + 32);
            randomStringBuilder.append(tempChar);
        }
        return randomStringBuilder.toString();
    }
    public String encryptString (String plainString) {
        byte[] encodedBytes = null;
        try {
            Cipher c = Cipher.getInstance(hexToString("414553"));
            c.init(Cipher.ENCRYPT_MODE, genKeySpec());
            // Encrypts the platform-default bytes of the text under a key built by genKeySpec.
            encodedBytes = c.doFinal(plainString.getBytes());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Base64.DEFAULT inserts line breaks in long output; null means a step above failed.
        return encodedBytes == null ? null : Base64.encodeToString(encodedBytes, Base64.DEFAULT);
    }
    public String decryptString (String encryptedString) {
        byte[] decodedBytes = null;
        try {
            Cipher c = Cipher.getInstance(hexToString("414553"));
            c.init(Cipher.DECRYPT_MODE, genKeySpec());
            // Reverses encryptString: Base64-decode, decrypt with genKeySpec's key, then decode
            // the bytes with the charset the hex constant names.
            decodedBytes = c.doFinal(Base64.decode(encryptedString.getBytes(),Base64.DEFAULT));
            return new String(decodedBytes, hexToString("5554462d38"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Any failure, including a key that does not match the one used to encrypt, ends here as
        // null.
        return null;
    }
    private String hexToString(String hex) {
        StringBuilder sb = new StringBuilder();
        char[] data = hex.toCharArray();
        // Reads two hex digits per char; an odd trailing digit is ignored.
        for( int count = 0 ; count < data.length - 1 ; count+=2){
            int first = Character.digit(data[count], 16);
            int last = Character.digit(data[count+1], 16);
            // Digits 'f' and '0' give 15*16+0 = 240; Character.digit returns -1 for a non-hex
            // digit, which shifts the code.
            int decimal = first*16 + last;
            sb.append((char)decimal);
        }
        return sb.toString();
    }
    private boolean findRootByExecutingCommands(){
        boolean rooted = false;
        Process process=null;
        try {
            // Any line of output counts as a hit; any error, including a missing binary, counts as
            // no hit.
            process = Runtime.getRuntime().exec(rootCommand);
            BufferedReader in = new BufferedReader(new InputStreamReader(process
                    .getInputStream(), charset));
            if (in.readLine() != null) rooted = true;
        } catch (Throwable t) {
            // root not detected
        } finally {
            // Runs in finally, so a started process is destroyed on both paths.
            if (process != null) process.destroy();
        }

        return rooted;
    }
    private boolean findRootUsingSuPaths() {
        // Returns at the first path that exists.
        for (String path: suPaths) if (new File(path).exists()) return true;
        return false;
    }

}
