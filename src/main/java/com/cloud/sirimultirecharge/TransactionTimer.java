/*
 * Runs the countdown shown while a payment request waits to complete, writing the remaining time
 * as HH:MM:SS into timerView on every tick. Each tick may also enable the retry button once
 * enableLeadSeconds have passed, measured against durationMinutes. It also advances
 * refreshCountdown, a counter kept on the activity rather than in this timer, which sends a
 * balance status check POST at fixed counts. Request data comes from the owning response listener
 * and its activity, and the dialog is passed to each check's AddBalanceResponseListener.
 */
package com.cloud.sirimultirecharge;

import android.app.AlertDialog;
import android.os.CountDownTimer;
import android.widget.TextView;
import android.widget.Toast;

import app.recharge.AddBalanceErrorListener;
import app.recharge.AddBalanceReportRequest;
import app.recharge.AddBalanceResponseListener;

import com.google.android.material.button.MaterialButton;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.concurrent.TimeUnit;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

public class TransactionTimer extends CountDownTimer {

    public final AddBalanceRequestActivity.PaymentRequestResponseListener owner; // Declare the owner instance as a final variable

    public final Integer enableLeadSeconds;
    public final Integer durationMinutes;
    public final MaterialButton retryButton;
    public final TextView timerView;
    public final AlertDialog dialog;

    public TransactionTimer(AddBalanceRequestActivity.PaymentRequestResponseListener owner, long millisInFuture, long countDownInterval, Integer enableLeadSeconds, Integer durationMinutes, MaterialButton retryButton, TextView timerView, AlertDialog dialog) {
        super(millisInFuture, countDownInterval);
        this.owner = owner;
        this.enableLeadSeconds = enableLeadSeconds;
        this.durationMinutes = durationMinutes;
        this.retryButton = retryButton;
        this.timerView = timerView;
        this.dialog = dialog;
    }

    @Override
    public void onTick(long millisUntilFinished) {


        NumberFormat f = new DecimalFormat("00");

        // Hours wrap at 24 and minutes and seconds at 60; for example, 125000 ms left gives 0, 2
        // and 5, shown as "00:02:05".
        long hour = (millisUntilFinished / 3600000) % 24;

        long min = (millisUntilFinished / 60000) % 60;

        long sec = (millisUntilFinished / 1000) % 60;

        long millisDelay = TimeUnit.SECONDS.toMillis(enableLeadSeconds);


        // With durationMinutes 5 and enableLeadSeconds 60 the limit is 300000 − 60000 = 240000 ms,
        // so the button turns on once 4 minutes or less remain; nothing here disables it again.
        if(millisUntilFinished<=(TimeUnit.MINUTES.toMillis(durationMinutes)-millisDelay)) {

            retryButton.setEnabled(true);
        }

        String timerAlarm = f.format(hour) + ":" + f.format(min) + ":" + f.format(sec);

        timerView.setText(timerAlarm);

// Count ticks; at the listed counts the payment status is requested again
        owner.activity.refreshCountdown++;

        // Eight counts in each cycle of 60 ticks send a check: 15, then every 5 from 25 to 55.
        if(owner.activity.refreshCountdown ==15 || owner.activity.refreshCountdown==25 || owner.activity.refreshCountdown ==30 || owner.activity.refreshCountdown==35
                || owner.activity.refreshCountdown ==40 || owner.activity.refreshCountdown==45
                || owner.activity.refreshCountdown ==50 || owner.activity.refreshCountdown==55)
        {

            String userName=owner.userName;
            String password=owner.password;
            String androidId=owner.androidId;
            String txtUPIID=owner.activity.orderId;
            String txtPaymentUPI=owner.loginId;
            String amount=owner.amount;
            String url=AddBalanceRequestActivity.checkBalanceRequestUrl;

            Request<String> submitReport = new AddBalanceReportRequest(
                    owner.activity,
                    Request.Method.POST,
                    url,
                    new AddBalanceResponseListener(owner.activity,userName,password,androidId, dialog),
                    new AddBalanceErrorListener(owner.activity),
                    userName,
                    password,
                    androidId,
                    txtUPIID,
                    amount,
                    txtPaymentUPI,
                    "PAYMENT GATEWAY",
                    "UPI",
                    "UPI",
                    "");

            // Each check waits up to 30 seconds with one retry, and a new RequestQueue is created
            // for every check.
            DefaultRetryPolicy policy = new DefaultRetryPolicy(30000, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
            submitReport.setRetryPolicy(policy);

            RequestQueue requestQueue = Volley.newRequestQueue(owner.activity);
            requestQueue.add(submitReport);

        }

        // Resetting at 60 restarts the cycle, so the next check comes at count 15 again.
        if(owner.activity.refreshCountdown ==60)
        {
            owner.activity.refreshCountdown = 0;
        }

    }

    @Override
    public void onFinish() {

        // Finishing neither dismisses the dialog nor sends a final check; it only shows zero and
        // the toast.
        timerView.setText("00:00:00");
        Toast.makeText(owner.activity.context, "Transaction not done between time intervals. Please check the status and try again", Toast.LENGTH_LONG).show();
    }
}
