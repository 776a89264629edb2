/*
 * Manages a full-screen loading dialog tied to one activity, and also offers two static helpers: a
 * purchase-result pop-up and a coloured snackbar. showLoading starts a background thread that
 * waits one second and then posts the show to the UI thread. The show is skipped if hideLoading
 * has set the shared loadingHidden flag in the meantime. With autoDismiss, a timer closes the
 * dialog a second after it appears. hideLoading, cancel and isShowing all act on the same
 * settingsDialog built in the constructor.
 */
package com.dallevio.mainmenu.helpers;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;
import com.dallevio.mainmenu.R;
import com.dallevio.mainmenu.interfaces.PurchaseDialog;

import java.io.Serializable;
import java.util.Timer;
import java.util.TimerTask;

public class DialogsHelper extends Activity implements Serializable {

    public Dialog settingsDialog;
    // Set by hideLoading, so a loading dialog still waiting to appear stays away.
    private volatile boolean loadingHidden;
    private Context context;
    private Activity activity;

    /**
     * The context must be an Activity: it is cast here, and any other context throws
     * ClassCastException. The dialog uses a fullscreen theme with no title bar.
     */
    public DialogsHelper(Context context) {
        this.context = context;
        this.activity = (Activity) context;
        settingsDialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);

    }

    /**
     * Tells the callback the result before building the pop-up, then shows a non-cancelable dialog
     * whose Done button closes it. On success fixed strings are shown and message is ignored; on
     * failure, message becomes the body text. Any exception, such as a null callback, makes it
     * return null. If the exception comes after the callback, the callback has still been told.
     */
    public static AlertDialog purchaseFinish(Context context, boolean result, String message,
                                             final PurchaseDialog purchaseDialog) {

        try {
            purchaseDialog.PurchaseDialogFinish(result);


            AlertDialog.Builder alert = new AlertDialog.Builder(context);
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Not cancelable, so back presses and outside taps leave it open; only btnDone closes
            // it.
            alert.setCancelable(false);
            View alertView = inflater.inflate(R.layout.pop_up_purchase_finish, null);


            TextView txtTittleImg = alertView.findViewById(R.id.txtTittleImg),
                    txtContentPurchase = alertView.findViewById(R.id.txtContentPurchase);

            if (result) {
                txtTittleImg.setText(context.getString(R.string.title_purchse_finish));
                txtContentPurchase.setText(context.getString(R.string.content_purchse_finish_success));
            } else {

                txtTittleImg.setText(context.getString(R.string.title_purchse_finish_error));
                txtContentPurchase.setText(message);
            }

            Button btnDone = alertView.findViewById(R.id.btnDone);
            alert.setView(alertView);
            alert.create();

            final AlertDialog alertDialog = alert.show();
            alertDialog.getWindow().
                    setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // The listener closes the dialog instance returned by show, captured as final so the
            // anonymous class can reach it.
            btnDone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //Cierra el AlertDialog
                    alertDialog.dismiss();
                }
            });

            return alertDialog;
        } catch (Exception ex) {
            return null;
        }
    }

    /**
     * Sets the bar's background to the given colour and its text to white. It is created with
     * LENGTH_INDEFINITE, but setDuration(5000) replaces that, so the bar hides itself after five
     * seconds.
     */
    public static void showSnackBar(CoordinatorLayout coordinatorLayout, String message, int color) {

        Snackbar snackbar = Snackbar.make(coordinatorLayout, message, BaseTransientBottomBar.LENGTH_INDEFINITE);
        snackbar.getView().setBackgroundColor(color);
        snackbar.setDuration(5000);
        TextView textView = snackbar.getView().findViewById(com.google.android.material.R.id.snackbar_text);
        textView.setTextColor(Color.WHITE);
        snackbar.show();

    }

    public void cancel() {
        if (settingsDialog != null)
            settingsDialog.cancel();
    }


    /**
     * The flag is set before dismissing, so a showLoading still inside its one-second wait will
     * not show the dialog afterwards. Exceptions thrown by dismiss are ignored.
     */
    public void hideLoading() {
        loadingHidden = true;
        if (settingsDialog != null && settingsDialog.isShowing()) {
            try {
                settingsDialog.dismiss();
            } catch (Exception e) {


            }
        }
    }

    public boolean isShowing() {
        if (settingsDialog == null) return false;
        return settingsDialog.isShowing();

    }

    /**
     * Does nothing if the activity is finishing or the dialog is already up. The dialog appears
     * about 1 s after the call, unless hideLoading is called during that second.
     */
    public void showLoading(final boolean autoDismiss) {
        if (!activity.isFinishing()) {
            if (settingsDialog.isShowing()) return;
            // Reset here so an earlier hideLoading does not block this new request. A hideLoading
            // that arrives after this line but before the delayed check still prevents the show.
            loadingHidden = false;

            new Thread() {
                public void run() {

                    try {
                        // The delay means an operation that calls hideLoading within a second
                        // never shows the loading screen. An interrupt ends the wait early and the
                        // show goes ahead.
                        sleep(1000);
                    } catch (InterruptedException e) {
                    }
                    try {
                        runOnUiThread(new Runnable() {
                            public void run() {
                                try {
                                    if (loadingHidden) return;
                                    settingsDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                    LayoutInflater inflater = activity.getLayoutInflater();
                                    // The loading layout is inflated anew on each show and
                                    // replaces any earlier content.
                                    settingsDialog.setContentView(inflater.inflate(R.layout.loading, null));

                                    // Cancelable, so the user can close it with back; closing it
                                    // that way does not set loadingHidden.
                                    settingsDialog.setCancelable(true);
                                    settingsDialog.show();

                                    if (autoDismiss) {
                                        try {
                                            Timer t = new Timer();
                                            // The task runs once after 1000 ms, and cancelling the
                                            // timer inside it ends the timer's thread. The
                                            // isShowing check skips dismissal if hideLoading or
                                            // the user already closed it. Example: shown about 1 s
                                            // after the call, it closes at about 2 s.
                                            t.schedule(new TimerTask() {
                                                public void run() {
                                                    t.cancel();
                                                    if (settingsDialog != null && settingsDialog.isShowing()) {
                                                        settingsDialog.dismiss();
                                                    }
                                                }

                                            }, 1000);

                                        } catch (Exception ex) {
                                            Log.d("", "");
                                        }
                                    }
                                } catch (Exception e) {
                                }
                            }
                        });
                    } catch (Exception e) {

                        Log.d("push", "is: " + e.getMessage());
                    }
                }
            }.start();
        }
    }


}
