/*
 * Starts MainActivity under Robolectric on the sample database read from a JSON file and prints
 * what the home screen shows: the title, the platform spinner's entries, the theme-or-genre label
 * and each laid-out new-release row with its date, platforms and vote counts. It asserts nothing,
 * so it passes whenever setup and printing raise no exception.
 */
package com.dallevio.apps.utilities.latestgames;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.FirebaseDatabase;
import com.google.gson.Gson;
import com.squareup.picasso.PicassoProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.FileReader;
import java.io.Reader;
import java.time.Duration;
import java.util.Map;

/**
 * The start (README): runs the app's MainActivity under Robolectric, the app's host here, with the
 * sample database of stubs/ in the Firebase stand-in, and prints what the home screen shows.
 * Run with: mvn -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        // Picasso takes its context from this provider, so it is registered by hand under the
        // app's package-prefixed authority before the activity loads any image.
        Robolectric.setupContentProvider(PicassoProvider.class,
                "com.dallevio.apps.utilities.latestgames.com.squareup.picasso");
        // The path is relative to the working directory. Gson turns the JSON into nested maps and
        // lists, with each number as a Double, and the tree is written at the database root.
        try (Reader json = new FileReader("stubs/sample-database.json")) {
            FirebaseDatabase.getInstance().getReference().setValue(new Gson().fromJson(json, Map.class));
        }

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Twenty steps of 100 ms let two seconds of main-looper time pass, running the database
        // answers and UI posts queued by the start.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }

        System.out.println("== " + activity.getTxtTitle().getText());
        Spinner platforms = activity.findViewById(R.id.spinnerPlatform);
        StringBuilder entries = new StringBuilder();
        for (int i = 0; i < platforms.getAdapter().getCount(); i++) {
            View entry = platforms.getAdapter().getView(i, null, platforms);
            entries.append(i == 0 ? "" : " | ")
                    .append(((TextView) entry.findViewById(R.id.txtNamePlatform)).getText());
        }
        System.out.println("Platforms: " + entries);
        TextView themeGenre = activity.findViewById(R.id.txtThemeGenre);
        System.out.println("Theme or genre: " + themeGenre.getText());
        RecyclerView rows = activity.findViewById(R.id.rvNewReleases);
        System.out.println("New releases:");
        // Only the rows the RecyclerView has laid out as children are printed, not every item of
        // its adapter.
        for (int i = 0; i < rows.getChildCount(); i++) {
            ViewGroup row = (ViewGroup) rows.getChildAt(i);
            System.out.println(" - " + text(row, R.id.txtTitleGame) + "  (" + text(row, R.id.txtDateGame) + ")  "
                    + text(row, R.id.txtPlatformGames) + "  likes " + text(row, R.id.txtLikeVotes)
                    + ", dislikes " + text(row, R.id.txtDislikeVotes));
        }
    }

    /**
     * Throws when the view is missing or is not a TextView.
     */
    private static CharSequence text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText();
    }
}
