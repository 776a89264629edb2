/*
 * Shows a share pop-up with Facebook, Twitter and decline buttons, each of which first dismisses
 * the dialog. The Facebook path builds a link post from the share_link string and shows it through
 * the ShareDialog made in onCreateView. It does so only when that dialog reports it can show link
 * content. The Twitter path builds a tweet composer intent with the shareTwitter text and the same
 * link, and starts it from the host activity so the result returns there.
 */
package com.dallevio.mainmenu.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.dallevio.mainmenu.R;
import com.twitter.sdk.android.tweetcomposer.TweetComposer;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * Pop-up Share social media
 */
public class ShareDialogFragment extends DialogFragment {
    private LinearLayout popUpShareTwitter, popUpShareFacebook;
    private TextView popUpNoThanks;
    private Context context;
    private Activity activity;

    private static int spinner;
    /**
     * Request code passed to startActivityForResult when the tweet composer is launched.
     */
    private int TWEET_COMPOSER_REQUEST_CODE = 106, FACEBOOK_REQUEST_CODE = 64207;

    /**
     * Created in onCreateView, so the Facebook click depends on that method having run first.
     */
    private ShareDialog shareDialog;

    public static ShareDialogFragment newInstance() {
        ShareDialogFragment f = new ShareDialogFragment();

        Bundle args = new Bundle();
        f.setArguments(args);
        return f;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.pop_up_share, container);

        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // The ShareDialog is bound to the host activity rather than to this fragment, which is
        // already dismissed by the time the share screen is shown.
        shareDialog = new ShareDialog(getActivity());

        popUpShareFacebook = view.findViewById(R.id.popUpShareFacebook);
        popUpShareFacebook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // If link content cannot be shown, the click just closes the pop-up and nothing is
                // shared.
                if (ShareDialog.canShow(ShareLinkContent.class)) {
                    ShareLinkContent linkContent = new ShareLinkContent.Builder()
                            .setContentUrl(Uri.parse(getString(R.string.share_link)))
                            .build();
                    shareDialog.show(linkContent);
                }
            }
        });

        popUpShareTwitter = view.findViewById(R.id.popUpShareTwitter);
        popUpShareTwitter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                try {
                    // share_link must parse as an absolute URL. If java.net.URL rejects it, the
                    // stack trace is printed and no composer starts, though the pop-up is already
                    // gone.
                    URL url = new URL(getString(R.string.share_link));
                    // The tweet text comes from the activity's resources and the link is attached
                    // separately, so the composer gets both.
                    Intent intent = new TweetComposer.Builder(getActivity())
                            .text(getActivity().getString(R.string.shareTwitter))
                            .url(url)
                            .createIntent();
                    // Started from the activity, so its onActivityResult gets TWEET_COMPOSER_REQUEST_CODE (106).
                    getActivity().startActivityForResult(intent, TWEET_COMPOSER_REQUEST_CODE);
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                }

            }
        });

        popUpNoThanks = view.findViewById(R.id.popUpNoThanks);
        popUpNoThanks.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        return view;
    }



    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setContext(Context context) {
        this.context = context;
    }
}
