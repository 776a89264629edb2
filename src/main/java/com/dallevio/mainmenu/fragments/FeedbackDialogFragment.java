/*
 * Shows a feedback pop-up where the user types a message and then either sends it or declines. The
 * send button closes the keyboard and reads the typed body and the text of the mail field. It
 * passes them, with a fixed subject and the stored coordinator layout, to
 * ModuleMenuUtilities.SendMailToAPi and then dismisses the dialog. The decline button only closes
 * the keyboard and dismisses. The coordinator layout is read when the send button is tapped, so
 * setCoordinatorLayout has to be called before then.
 */
package com.dallevio.mainmenu.fragments;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.DialogFragment;

import com.dallevio.mainmenu.ModuleMenuUtilities;
import com.dallevio.mainmenu.R;

/**
 * Pop-up Content Feedback
 */
public class FeedbackDialogFragment extends DialogFragment {

    LinearLayout popUpFeedbackButton;
    EditText contentMailEditText;
    TextView popUpNoThanks, mailTextView;
    private static int spinner;
    private CoordinatorLayout coordinatorLayout;

    /**
     * Builds the fragment with an empty argument bundle, so nothing reaches it through arguments.
     */
    public static FeedbackDialogFragment newInstance() {
        FeedbackDialogFragment f = new FeedbackDialogFragment();

        Bundle args = new Bundle();
        f.setArguments(args);
        return f;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.pop_up_feedback, container);
        ModuleMenuUtilities.ChangeLanguage(getActivity());
        popUpFeedbackButton = view.findViewById(R.id.popUpFeedbackBoton);
        contentMailEditText = view.findViewById(R.id.txtContentMail);
        popUpNoThanks = view.findViewById(R.id.popUpNoThanks);
        mailTextView = view.findViewById(R.id.txtMail);

        popUpFeedbackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ModuleMenuUtilities.closeKeyboard(getActivity());

                // The body is read at tap time with no check, so an empty field is sent as an
                // empty string.
                String bodyMessage = contentMailEditText.getText().toString();

                // The coordinator layout passed here is whatever setCoordinatorLayout last stored,
                // or null if it was never called. The address is the text shown in mailTextView at
                // that moment.
                ModuleMenuUtilities.SendMailToAPi(getActivity(), "Latest Games stats - Feedback", bodyMessage, coordinatorLayout, mailTextView.getText().toString());

                // Dismissal happens right after the send call returns, whatever that call does.
                dismiss();

            }
        });

        popUpNoThanks.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ModuleMenuUtilities.closeKeyboard(getActivity());

                dismiss();
            }
        });

        // Making the window background transparent leaves only the inflated layout's own shapes
        // visible around the content.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        //Ocultar el teclado
        ModuleMenuUtilities.closeKeyboard(getActivity());


    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    /**
     * Stores the layout handed to SendMailToAPi when feedback is sent.
     */
    public void setCoordinatorLayout(CoordinatorLayout coordinatorLayout) {
        this.coordinatorLayout = coordinatorLayout;
    }
}
