package com.dallevio.mainmenu;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.dallevio.mainmenu.helpers.DialogsHelper;

import java.util.Locale;

/**
 * Helpers of the side menu: the app's language, the keyboard and the feedback mail.
 */
public class ModuleMenuUtilities {

    /**
     * Applies the language stored under preferences_language to the resources. With none stored
     * the device's language stays.
     */
    public static void ChangeLanguage(Context context) {
        String language = context.getSharedPreferences(context.getString(R.string.preferences_name),
                Context.MODE_PRIVATE).getString(context.getString(R.string.preferences_language), "");
        if (!language.isEmpty()) {
            Locale locale = new Locale(language);
            Locale.setDefault(locale);
            Resources resources = context.getResources();
            Configuration configuration = resources.getConfiguration();
            configuration.setLocale(locale);
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
    }

    public static void closeKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Opens the mail app with the message to the address. Without a mail app the user is told on
     * the coordinator.
     */
    public static void SendMailToAPi(Activity activity, String subject, String body,
                                     CoordinatorLayout coordinatorLayout, String address) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + address));
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, body);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            DialogsHelper.showSnackBar(coordinatorLayout, activity.getString(R.string.no_mail_app),
                    activity.getResources().getColor(R.color.alert_snackbar));
        }
    }
}
