package com.dallevio.apps.utilities.latestgames;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dallevio.apps.utilities.latestgames.fragments.GameDetailsFragment;
import com.dallevio.apps.utilities.latestgames.model.MyVoteGame;
import com.dallevio.apps.utilities.latestgames.utilities.Utilities;
import com.dallevio.mainmenu.helpers.SingletonInAppBilling;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.squareup.picasso.PicassoProvider;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Puts a small database in the Firebase stand-in and starts the app as its host would.
 * Games 1..12: the higher the id, the newer the game and the better its votes (v = 1 - id).
 * Odd games and game 12 are on PC (c1), even games on Retro Console (c2); games 1..4 are Action
 * (c5), the others Racing (c6); all are Fantasy (c3).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    static final int GAMES = 12;

    @Before
    public void setUpApp() {
        Robolectric.setupContentProvider(PicassoProvider.class,
                "com.dallevio.apps.utilities.latestgames.com.squareup.picasso");
        // The stand-ins and the app's singletons live as long as the test JVM.
        FirebaseDatabase.getInstance().goOnline();
        FirebaseAuth.getInstance().signOut();
        SingletonInAppBilling.Instance().setCountForInterstitial(0);
        SingletonInAppBilling.setHaveDonationPRO1(false);
        SingletonInAppBilling.setHaveDonationPRO2(false);
        SingletonInAppBilling.setHaveDonationPRO3(false);
        SingletonInAppBilling.setLastNewReleaseId(0);
        SingletonInAppBilling.setLastTopId(0);
        idle();
        fillDatabase();
    }

    static void fillDatabase() {
        Map<String, Object> root = new LinkedHashMap<>();
        root.put("categories", map(
                "platform", map("c1", filter("PC"), "c2", filter("Retro Console")),
                "theme", map("c3", filter("Fantasy"), "c4", filter("Space Opera")),
                "genre", map("c5", filter("Action"), "c6", filter("Racing"))));
        Map<String, Object> all = map(), games = map(), votes = map(), totals = map();
        for (int id = 1; id <= GAMES; id++) {
            String key = String.valueOf(id);
            String platformIds = id == 12 ? "1,2" : id % 2 == 1 ? "1" : "2";
            String genreIds = id <= 4 ? "5" : "6";
            long releaseDate = -(1600000000L + id * 86400L);
            Map<String, Object> listed = map("name", "Game " + id, "original_image", "https://example.com/" + id + ".png",
                    "platformids", platformIds, "themeids", "3", "genreids", genreIds, "release_date", releaseDate);
            put(all, "all/all/" + key, listed);
            put(all, (platformIds.contains("1") ? "pc" : "retro-console") + "/all/" + key, listed);
            if (id <= 4) {
                put(all, "all/action/" + key, listed);
            }
            games.put(key, map("id", key, "name", "Game " + id, "deck", "About game " + id,
                    "developers", "Studio " + id, "publishers", "Publisher " + id, "platforms", "PC",
                    "genres", "Racing", "themes", "Fantasy", "release_date", releaseDate,
                    "original_image", "https://example.com/" + id + ".png",
                    "images", "https://example.com/" + id + "-a.png,https://example.com/" + id + "-b.png",
                    "thumbnails", "https://example.com/" + id + "-t.png", "videoids", "video" + id));
            votes.put(key, map("likes", id, "dislikes", 1));
            totals.put(key, map("v", 1 - id));
        }
        root.put("all", all);
        root.put("games", games);
        root.put("votes", votes);
        root.put("votes-totals", totals);
        FirebaseDatabase.getInstance().getReference().setValue(root);
    }

    static Map<String, Object> filter(String name) {
        return map("name", name, "numgames", "4");
    }

    @SuppressWarnings("unchecked")
    static void put(Map<String, Object> node, String path, Object value) {
        String[] parts = path.split("/");
        for (int i = 0; i < parts.length - 1; i++) {
            node = (Map<String, Object>) node.computeIfAbsent(parts[i], k -> map());
        }
        node.put(parts[parts.length - 1], value);
    }

    static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    static MainActivity start() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        return controller.get();
    }

    /** Runs what is due on the main looper, giving the app's threads (Picasso, loading dialog) time. */
    static void idle() {
        for (int i = 0; i < 15; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            sleep(10);
        }
    }

    static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    static SharedPreferences preferences() {
        Context context = RuntimeEnvironment.getApplication();
        return context.getSharedPreferences(context.getString(R.string.preferences_name), Context.MODE_PRIVATE);
    }

    static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** A list laid out with room for all its rows. */
    static RecyclerView laidOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        list.layout(0, 0, 480, list.getMeasuredHeight());
        return list;
    }

    /** The given text view of each row of a list. */
    static List<String> column(RecyclerView list, int id) {
        laidOut(list);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(text(list.getChildAt(i), id));
        }
        return texts;
    }

    /** A new row of the list, such as the list makes and then recycles. */
    static RecyclerView.ViewHolder newRow(RecyclerView list) {
        return list.getAdapter().createViewHolder(list, 0);
    }

    /** Binds the row to each position in turn, as scrolling does when it recycles the row. */
    @SuppressWarnings("unchecked")
    static void bind(RecyclerView list, RecyclerView.ViewHolder row, int... positions) {
        for (int position : positions) {
            ((RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter()).bindViewHolder(row, position);
        }
    }

    /** The id of the radio checked in a row's vote group, -1 for none. */
    static int checkedVote(RecyclerView.ViewHolder row) {
        return ((RadioGroup) row.itemView.findViewById(R.id.radioGroup)).getCheckedRadioButtonId();
    }

    /**
     * One row of the list shows game 12, then game 11 with its stored like, then game 12 again:
     * restoring 11's like sends no vote for 12, and 12 shows no vote.
     */
    static void assertARecycledRowKeepsEachGamesOwnVote(MainActivity activity, RecyclerView list) {
        Utilities.saveVoteGamePreferences(activity, new MyVoteGame("11", "Game 11", 1));
        RecyclerView.ViewHolder row = newRow(list);

        bind(list, row, 0, 1);
        idle();
        assertEquals(Map.of("likes", 12L, "dislikes", 1L), valueAt("votes/12"));

        bind(list, row, 0);
        assertEquals(-1, checkedVote(row));
    }

    /** The value now at a path of the Firebase stand-in. */
    static Object valueAt(String path) {
        Object[] value = new Object[1];
        FirebaseDatabase.getInstance().getReference(path).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                value[0] = snapshot.getValue();
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        idle();
        return value[0];
    }

    static <T extends Fragment> T fragment(MainActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        return null;
    }

    /** The open game details (ids such as radioLike also stand in the list rows). */
    static View details(MainActivity activity) {
        return fragment(activity, GameDetailsFragment.class).getView();
    }

    static List<String> games(int... ids) {
        List<String> names = new ArrayList<>();
        for (int id : ids) {
            names.add("Game " + id);
        }
        return names;
    }
}
