/*
 * Builds error-log records and puts them into the ObjectBox box from BoxProvider, with one record
 * for each call of a static log method. Each method sets the serial number from
 * DeviceUtils.getDeviceId2(), the message and a short stack text, stamps the current time as text
 * and marks the record unsynced before the put. Every step runs inside a try. Any failure,
 * including one from the store, is printed and swallowed, so the caller never learns whether the
 * record was saved.
 */
package com.drarano.keslakay.Models;

import com.google.gson.annotations.SerializedName;
import annotations.Property;
import io.objectbox.annotation.Entity;
import app.device.BoxProvider;
import app.device.DeviceUtils;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Gson maps the annotated fields to snake_case keys, and CustomerLogCursor writes those fields
 * plus sync to the store.
 */
@Entity
public class CustomerLog {

    /**
     * Stays null until the first put, when the cursor writes back the id the store assigns.
     */
    @Property
    @SerializedName("id")
    public Long id;

    @Property
    @SerializedName("serial_number")
    public String serialNumber;

    @Property
    @SerializedName("message")
    public String message;

    @Property
    @SerializedName("stack_trace")
    public String stackTrace;

    @Property
    @SerializedName("log_date")
    public String logDate;

    /**
     * Has no Gson name annotation, yet CustomerLogCursor still stores it as 1 or 0; every log
     * method sets it to false.
     */
    public boolean sync =  false;

    public static void logMessage(String message, String stackTrace){

        try {
            CustomerLog customerLog = new CustomerLog();
            customerLog.serialNumber = DeviceUtils.getDeviceId2();
            customerLog.message = message;
            customerLog.stackTrace = stackTrace;
            // The pattern is all digits, so Locale.FRANCE adds no words; the time is the device's
            // default zone, as 19 characters of date and 24-hour time.
            customerLog.logDate = (new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.FRANCE).format(new Date()));
            customerLog.sync =  false;

            // The new record's id is null, which the cursor passes as 0 so the store inserts it
            // and assigns an id.
            BoxProvider.getCustomerLogBox().put(customerLog);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public static void logException(java.lang.Exception exception){

        try {
            CustomerLog customerLog = new CustomerLog();
            customerLog.serialNumber = DeviceUtils.getDeviceId2();
            // getMessage() may return null; the cursor then leaves the message column unwritten.
            customerLog.message = exception.getMessage();
            customerLog.stackTrace = exception.getStackTrace()[0].getFileName() +" l"+ exception.getStackTrace()[0].getLineNumber() + "\n"
                    + exception.getStackTrace()[1].getFileName() +" l"+ exception.getStackTrace()[1].getLineNumber() +
                    exception.getStackTrace()[2].getFileName() +" l"+ exception.getStackTrace()[2].getLineNumber() +
                    exception.getStackTrace()[3].getFileName() +" l"+ exception.getStackTrace()[3].getLineNumber() +
                    exception.getStackTrace()[4].getFileName() +" l"+ exception.getStackTrace()[4].getLineNumber() +
                    exception.getStackTrace()[5].getFileName() +" l"+ exception.getStackTrace()[5].getLineNumber() ;
            customerLog.logDate = (new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.FRANCE).format(new Date()));
            customerLog.sync =  false;

            BoxProvider.getCustomerLogBox().put(customerLog);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public static void logIoException(IOException exception){

        try {
            CustomerLog customerLog = new CustomerLog();
            customerLog.serialNumber = DeviceUtils.getDeviceId2();
            customerLog.message = exception.getMessage();
            // Keeps only the top frame; an empty stack trace throws out of bounds here and the
            // catch drops the record.
            customerLog.stackTrace = exception.getStackTrace()[0].getFileName() +" l"+ exception.getStackTrace()[0].getLineNumber();
            customerLog.logDate = (new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.FRANCE).format(new Date()));
            customerLog.sync =  false;

            BoxProvider.getCustomerLogBox().put(customerLog);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public static void logThrowable(java.lang.Throwable throwable){

        try {
            CustomerLog customerLog = new CustomerLog();
            customerLog.serialNumber = DeviceUtils.getDeviceId2();
            customerLog.message = throwable.getMessage();
            // As for IOException, only frame 0 is kept, and an empty trace means nothing is
            // stored.
            customerLog.stackTrace = throwable.getStackTrace()[0].getFileName() +" l"+ throwable.getStackTrace()[0].getLineNumber();
            customerLog.logDate = (new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.FRANCE).format(new Date()));
            customerLog.sync =  false;

            BoxProvider.getCustomerLogBox().put(customerLog);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
