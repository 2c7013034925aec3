/*
 * Exception that carries an integer error code beside its text, together with the codes and
 * message strings DradanixUtils throws. The message always has the form "code|text"; for example,
 * code 1001 with the API 23+ SMS text gives "1001|Grant SEND_SMS permission to send message.".
 */
package com.dradanix.telcomanager;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class UtilsException extends Exception {

    public static final int NO_SMS_PERMISSION = 1001;
    public static final int GET_CARRIER_NAME_EXCEPTION = 1002;
    public static final int CONTEXT_NULLPOINTER_EXCEPTION = 1003;
    public static final int NO_READ_PHONE_STATE_PERMISSION = 1004;

    static final String NO_SMS_PERMISSION_DESC = "Cannot found android.permission.SEND_SMS in AndroidManifest.xml.";
    static final String NO_SMS_PERMISSION_DESC_M = "Grant SEND_SMS permission to send message.";
    static final String CONTEXT_NULLPOINTER_DESC = "Context cannot be null, please setContext(\"Context\") before call the library.";
    static final String NO_PHONE_STATE_PERMISSION_DESC = "Cannot found android.permission.READ_PHONE_STATE in AndroidManifest.xml.";
    static final String NO_PHONE_STATE_PERMISSION_DESC_M = "Grant READ_PHONE_STATE permission to access Device info.";

    /**
     * Kept only in source, so it is dropped at compile time and checks no range.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ExceptionCode{}

    private int exceptionCode;

    public UtilsException(@ExceptionCode int exceptionCode, String message) {
        // The code goes into the message too, so the text Unity shows and getExceptionCode agree.
        super(exceptionCode + "|" + message);
        this.exceptionCode = exceptionCode;
    }

    public int getExceptionCode(){
        return exceptionCode;
    }

}
