/*
 * Looks up four side-menu rows in an activity's layout and opens a dialog for two of them.
 * clickFromMenu compares the clicked view's id with the feedback and share rows, and any other
 * view is ignored here.
 */
package com.dallevio.mainmenu;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

import com.dallevio.mainmenu.fragments.FeedbackDialogFragment;
import com.dallevio.mainmenu.fragments.ShareDialogFragment;
import com.dallevio.mainmenu.helpers.SingletonInAppBilling;

/**
 * The side menu. Its items live in the activity's layout and call the activity's menuOption,
 * which handles language and remove ads and hands the other items to clickFromMenu.
 */
public class MenuModule {
    /**
     * Public so the activity can read the language and remove-ads rows, which clickFromMenu
     * doesn't handle.
     */
    public LinearLayout linLanguage;
    public LinearLayout linRemoveAds;
    private final LinearLayout linFeedback;
    private final LinearLayout linShare;

    /**
     * Must run after the activity's content view is set, or the lookups return null.
     */
    public MenuModule(Activity activity) {
        linLanguage = activity.findViewById(R.id.linLanguage);
        linRemoveAds = activity.findViewById(R.id.linRemoveAds);
        linFeedback = activity.findViewById(R.id.linFeedback);
        linShare = activity.findViewById(R.id.linShare);
    }

    public void clickFromMenu(View view, Activity activity) {
        // The activity must be a FragmentActivity; the cast gives the fragment manager that the
        // dialogs need.
        FragmentActivity fragmentActivity = (FragmentActivity) activity;
        if (view.getId() == linFeedback.getId()) {
            FeedbackDialogFragment feedbackDialog = FeedbackDialogFragment.newInstance();
            // The feedback dialog is given the coordinator layout held by the billing singleton
            // before it is shown.
            feedbackDialog.setCoordinatorLayout(SingletonInAppBilling.Instance().getCoordinatorLayout());
            feedbackDialog.show(fragmentActivity.getSupportFragmentManager(), "feedback dialog");
        } else if (view.getId() == linShare.getId()) {
            ShareDialogFragment.newInstance().show(fragmentActivity.getSupportFragmentManager(), "share dialog");
        }
    }
}
