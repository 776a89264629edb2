/*
 * Static helpers over one SharedPreferences file. Saved games are a comma-joined list of keys plus
 * one JSON entry per key, votes are ints under prefixed keys, and a start counter drives the rate
 * prompt. The same file decides premium status, which hides the banner and skips interstitials.
 * Other helpers format Unix timestamps in UTC and share a picture with text through a chooser,
 * loading the picture with Picasso and writing it to the external cache first.
 */
package com.dallevio.apps.utilities.latestgames.utilities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.applovin.adview.AppLovinAdView;
import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.sdk.AppLovinAdSize;
import com.dallevio.apps.utilities.latestgames.R;
import com.dallevio.apps.utilities.latestgames.model.GameDescriptionModel;
import com.dallevio.apps.utilities.latestgames.model.GameModel;
import com.dallevio.apps.utilities.latestgames.model.GameSavedModel;
import com.dallevio.apps.utilities.latestgames.model.MyVoteGame;
import com.dallevio.mainmenu.helpers.SingletonInAppBilling;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Saved games, votes, dates, ads, the rate prompt and sharing. All state is kept in the
 * preferences file named preferences_name.
 */
public class Utilities {
    /**
     * Votes are stored under vote_ plus the game key, apart from the saved-game entries, which use
     * the bare key.
     */
    private static final String VOTE_KEY_PREFIX = "vote_";
    private static final String STARTS_KEY = "appStarts";
    /**
     * The rate prompt appears on the fifth start only.
     */
    private static final int STARTS_BEFORE_RATE = 5;
    /**
     * One interstitial for every five counted actions.
     */
    private static final int ACTIONS_BY_INTERSTITIAL = 5;
    /**
     * Indexed by the format argument of getFormatedDate; only index 0 exists.
     */
    private static final String[] DATE_FORMATS = {"MMM dd, yyyy"};

    // Picasso keeps its targets weakly: this one has to live until the picture is loaded.
    private static Target shareTarget;

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(context.getString(R.string.preferences_name), Context.MODE_PRIVATE);
    }

    private static boolean isPremium(Context context) {
        // A user is premium when the shareAndRewarded key is present, whatever value it holds.
        return getPreferences(context).contains(context.getString(R.string.shareAndRewarded));
    }

    /**
     * gamesSaved is the comma separated list of saved game keys: a key is found only whole.
     */
    public static boolean haveGameInPreferences(Context context, String gamesSaved, String key) {
        // Splits on commas and compares whole entries: in "ab,c" the key "a" is not found. The
        // context is not used.
        return Arrays.asList(gamesSaved.split(",")).contains(key);
    }

    /**
     * Adds the game key to the saved list and keeps both models, as JSON, under that key.
     */
    public static void saveGamePreferences(Context context, GameDescriptionModel gameDescriptionModel, GameModel gameModel) {
        SharedPreferences preferences = getPreferences(context);
        String key = gameModel.getKeyFirebase();
        // Empty when nothing has been saved yet.
        String gamesSaved = preferences.getString(context.getString(R.string.savedGame), "");
        if (!haveGameInPreferences(context, gamesSaved, key)) {
            // Appends without a leading comma on the first save: "" with c gives "c", and "a,b"
            // with c gives "a,b,c". A key that is already listed is not added again.
            gamesSaved = gamesSaved.isEmpty() ? key : gamesSaved + "," + key;
        }
        // The JSON is written again even for a key already listed, so saving a second time
        // refreshes the stored models.
        preferences.edit()
                .putString(context.getString(R.string.savedGame), gamesSaved)
                .putString(key, new Gson().toJson(new GameSavedModel(key, gameDescriptionModel, gameModel)))
                .commit();
    }

    public static void removeGameSavedPreferences(Context context, String key) {
        SharedPreferences preferences = getPreferences(context);
        List<String> keys = new ArrayList<>(Arrays.asList(
                preferences.getString(context.getString(R.string.savedGame), "").split(",")));
        // Removes the first match; saveGamePreferences keeps each key listed only once. Removing
        // the last key leaves an empty list, which joins to "".
        keys.remove(key);
        preferences.edit()
                .putString(context.getString(R.string.savedGame), TextUtils.join(",", keys))
                .remove(key)
                .commit();
    }

    public static List<GameSavedModel> GetSavedGames(Context context) {
        SharedPreferences preferences = getPreferences(context);
        List<GameSavedModel> games = new ArrayList<>();
        // An empty list splits into one empty string, which the check below skips.
        for (String key : preferences.getString(context.getString(R.string.savedGame), "").split(",")) {
            String json = preferences.getString(key, null);
            // Keys that are listed but have no stored JSON entry are skipped.
            if (!key.isEmpty() && json != null) {
                GameSavedModel game = new Gson().fromJson(json, GameSavedModel.class);
                // Marks each returned model as saved, whatever flag it carried when it was stored.
                game.getGameModel().setSaved(true);
                games.add(game);
            }
        }
        return games;
    }

    /**
     * 0 no vote, 1 like, 2 dislike.
     */
    public static int getVoteByGamePreferences(Context context, String key) {
        // Returns 0 when the game was never voted on.
        return getPreferences(context).getInt(VOTE_KEY_PREFIX + key, 0);
    }

    /**
     * Stores the new vote and returns the one it replaces.
     */
    public static int saveVoteGamePreferences(Context context, MyVoteGame myVoteGame) {
        // Read before the write, so the caller gets the old vote: replacing a like (1) with a
        // dislike (2) returns 1.
        int previousVote = getVoteByGamePreferences(context, myVoteGame.getKeyGame());
        getPreferences(context).edit().putInt(VOTE_KEY_PREFIX + myVoteGame.getKeyGame(), myVoteGame.getMyVote()).commit();
        return previousVote;
    }

    public static String getFormatedDate(String unixSeconds, int format) {
        // format must be 0, the only entry of DATE_FORMATS; any other value throws
        // ArrayIndexOutOfBoundsException. Month names follow the device locale.
        SimpleDateFormat dateFormat = new SimpleDateFormat(DATE_FORMATS[format], Locale.getDefault());
        // Formatted in UTC, so the same timestamp gives the same day whatever the device's time
        // zone.
        dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        // Seconds times 1000 gives milliseconds, and the long multiply avoids overflow. A
        // non-numeric string throws NumberFormatException.
        return dateFormat.format(new Date(Long.parseLong(unixSeconds) * 1000L));
    }

    /**
     * 86400 seconds becomes "Jan 02, 1970" in an English locale.
     */
    public static String getDateFromUnixTimestamp(int unixSeconds) {
        return getFormatedDate(String.valueOf(unixSeconds), 0);
    }

    /**
     * Premium users get no ads: the ad area is hidden. Others get a banner in it.
     */
    public static void checkForBigBanner(Activity activity, RelativeLayout adView) {
        if (isPremium(activity)) {
            adView.setVisibility(View.GONE);
        } else {
            // A new banner is added to the area on each call, and loadNextAd requests its first
            // ad.
            AppLovinAdView banner = new AppLovinAdView(AppLovinAdSize.BANNER, activity);
            adView.addView(banner);
            banner.loadNextAd();
            adView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Counts the user's actions and shows an interstitial every ACTIONS_BY_INTERSTITIAL of them,
     * never to a premium user.
     */
    public static void AddInterstitialWithCount(Activity activity) {
        if (isPremium(activity)) {
            return;
        }
        // The count is kept on the billing singleton, not in the preferences file.
        SingletonInAppBilling billing = SingletonInAppBilling.Instance();
        billing.setCountForInterstitial(billing.getCountForInterstitial() + 1);
        // Checked after the increment: actions 5, 10 and 15 show an ad, and the others don't.
        if (billing.getCountForInterstitial() % ACTIONS_BY_INTERSTITIAL == 0) {
            AppLovinInterstitialAd.show(activity);
        }
    }

    /**
     * Counts the starts; at the STARTS_BEFORE_RATE-th one asks once to rate the app.
     */
    public static void showSomeLove(final Activity activity) {
        SharedPreferences preferences = getPreferences(activity);
        // Counted and written on every start, before the check.
        int starts = preferences.getInt(STARTS_KEY, 0) + 1;
        preferences.edit().putInt(STARTS_KEY, starts).commit();
        // An equality test, not at-least, so the prompt shows on the fifth start and never again
        // as the count keeps rising.
        if (starts == STARTS_BEFORE_RATE) {
            new AlertDialog.Builder(activity)
                    .setTitle(R.string.rate_title)
                    .setMessage(R.string.rate_message)
                    .setPositiveButton(R.string.rate_yes, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Opens the app's own store page through the market scheme, using its
                            // package name.
                            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("market://details?id=" + activity.getPackageName())));
                        }
                    })
                    .setNegativeButton(R.string.rate_no, null)
                    .show();
        }
    }

    /**
     * Shares the picture and the text; the text alone when the picture can't be had.
     */
    public static void shareContent(final Activity activity, String imageUrl, final String text) {
        // A null or empty URL skips loading and shares the text at once.
        if (imageUrl == null || imageUrl.isEmpty()) {
            share(activity, null, text);
            return;
        }
        // The static field replaces any earlier target, so only the latest share keeps its loader
        // alive.
        shareTarget = new Target() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                Uri image = null;
                try {
                    // Each share overwrites the same share.png in the external cache.
                    File file = new File(activity.getExternalCacheDir(), "share.png");
                    FileOutputStream out = new FileOutputStream(file);
                    // PNG is lossless and ignores the quality value; 100 is passed as the maximum.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                    out.close();
                    image = Uri.fromFile(file);
                } catch (IOException e) {
                    // A failed write is logged, and the text is still shared without the picture.
                    Log.d("share", "picture not saved: " + e.getMessage());
                }
                share(activity, image, text);
            }

            @Override
            public void onBitmapFailed(Exception e, Drawable errorDrawable) {
                share(activity, null, text);
            }

            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {
            }
        };
        // Loads asynchronously; onBitmapLoaded or onBitmapFailed then calls share.
        Picasso.get().load(imageUrl).into(shareTarget);
    }

    private static void share(Activity activity, Uri image, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        if (image != null) {
            intent.setType("image/*");
            intent.putExtra(Intent.EXTRA_STREAM, image);
        } else {
            intent.setType("text/plain");
        }
        activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.share_title)));
        // Every path of shareContent ends here, so the loading indicator of the singleton's
        // dialogs helper is hidden once the chooser starts.
        SingletonInAppBilling.Instance().getDialogsHelper().hideLoading();
    }
}
