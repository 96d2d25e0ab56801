/*
 * Handles an incoming SMS broadcast: each raw PDU in the intent extras is parsed into an
 * SmsMessage, and the sender address and body of every part are appended, in array order, to one
 * local text string.
 */
package com.drarano.keslakay.Receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.gsm.SmsMessage;

public class SmsReceiver extends BroadcastReceiver {
    public SmsReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        final Bundle bundle = intent.getExtras();

        SmsMessage[] fromPdu = null;
        if(bundle != null){
            // The "pdus" extra holds one byte array per message part, so each element is cast to
            // byte[] below.
            Object[] pdu = (Object[])bundle.get("pdus");
            final int size = pdu.length;
            fromPdu = new SmsMessage[size];
            String sender_no = "";

            for (int i = 0; i < size; i++) {
                fromPdu[i] = SmsMessage.createFromPdu((byte[]) pdu[i]);
                sender_no += "SMS from " + fromPdu[i].getOriginatingAddress();
                sender_no += " :";
                sender_no += fromPdu[i].getMessageBody().toString();
                sender_no += "n";
            }

        }
    }
}
