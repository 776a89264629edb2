/*
 * Exercises MainActivity's home screen, the new-releases list, through Robolectric with the sample
 * games AppTestBase provides. It checks the platform spinner and first rows, the platform and
 * theme-or-genre filters, paging by pulling, how a recycled row shows and sends votes, and answers
 * that land after the activity is destroyed. Most tests begin with start() and call idle() after
 * each action, so queued database answers and posted UI work have run before anything is asserted.
 * Rows come newest first, ten to a page, so the first page runs from game 12 down to game 3.
 */
package com.dallevio.apps.utilities.latestgames;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dallevio.apps.utilities.latestgames.fragments.FilterDialogFragment;
import com.dallevio.apps.utilities.latestgames.model.MyVoteGame;
import com.dallevio.apps.utilities.latestgames.utilities.Utilities;
import com.google.firebase.database.FirebaseDatabase;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class NewReleasesTest extends AppTestBase {

    @Test
    public void startShowsHomeWithPlatformsAndTheNewestGames() {
        MainActivity activity = start();

        assertEquals("New games", activity.txtTitle.getText().toString());
        Spinner platforms = activity.findViewById(R.id.spinnerPlatform);
        List<String> entries = new ArrayList<>();
        // Each entry view is built straight from the adapter with no view to reuse, so the labels
        // are read without opening the dropdown.
        for (int i = 0; i < platforms.getAdapter().getCount(); i++) {
            entries.add(text(platforms.getAdapter().getView(i, null, platforms), R.id.txtNamePlatform));
        }
        assertEquals(List.of("All", "PC", "Retro Console"), entries);
        RecyclerView rows = activity.findViewById(R.id.rvNewReleases);
        // Games 2 and 1 stay out until a bottom pull loads the next page.
        assertEquals(games(12, 11, 10, 9, 8, 7, 6, 5, 4, 3), column(rows, R.id.txtTitleGame));
        // the platform keys lose their "c" to match the game's ids, and the names are joined
        assertEquals("PC, Retro Console", column(rows, R.id.txtPlatformGames).get(0));
        // Row 0 is game 12, so these are its genre and its like count.
        assertEquals("Racing", column(rows, R.id.txtGenreGames).get(0));
        assertEquals("12", column(rows, R.id.txtLikeVotes).get(0));
    }

    @Test
    public void platformFilterListsThatPlatformsGames() {
        MainActivity activity = start();

        ((Spinner) activity.findViewById(R.id.spinnerPlatform)).setSelection(2, false);
        // Position 2 is "Retro Console" in the list asserted in the first test; idle() lets the
        // reload finish, leaving only the even-numbered games.
        idle();

        assertEquals(games(10, 8, 6, 4, 2), column(activity.findViewById(R.id.rvNewReleases), R.id.txtTitleGame));
    }

    @Test
    public void themeOrGenreFilterFromThePickerDialog() {
        MainActivity activity = start();

        activity.findViewById(R.id.txtThemeGenre).performClick();
        idle();
        FilterDialogFragment dialog = fragment(activity, FilterDialogFragment.class);
        ListView genres = dialog.getView().findViewById(R.id.lvGenres);
        assertEquals(3, genres.getAdapter().getCount());
        // The picker offers three entries, and index 1 is the one the label afterwards reads as
        // "action".
        shadowOf(genres).performItemClick(1);
        idle();

        assertEquals("action", ((TextView) activity.findViewById(R.id.txtThemeGenre)).getText().toString());
        assertEquals(games(4, 3, 2, 1), column(activity.findViewById(R.id.rvNewReleases), R.id.txtTitleGame));
        // Picking an entry also dismisses the dialog, so the fragment is no longer found.
        assertEquals(null, fragment(activity, FilterDialogFragment.class));
    }

    @Test
    public void pullingLoadsTheNextPageAndPullingFromTheTopRefreshes() {
        MainActivity activity = start();
        RecyclerView rows = activity.findViewById(R.id.rvNewReleases);

        // A bottom pull appends the next page after game 3; a top pull then reloads only the first
        // ten, and the empty-state view stays hidden.
        activity.homeFragment.onRefresh(SwipyRefreshLayoutDirection.BOTTOM);
        idle();
        assertEquals(games(12, 11, 10, 9, 8, 7, 6, 5, 4, 3, 2, 1), column(rows, R.id.txtTitleGame));

        activity.homeFragment.onRefresh(SwipyRefreshLayoutDirection.TOP);
        idle();
        assertEquals(games(12, 11, 10, 9, 8, 7, 6, 5, 4, 3), column(rows, R.id.txtTitleGame));
        assertEquals(View.GONE, activity.homeFragment.getView().findViewById(R.id.linEmpty).getVisibility());
    }

    @Test
    public void aRecycledRowShowsAndSendsOnlyItsOwnGamesVote() {
        MainActivity activity = start();
        // The stored vote for game 11 has value 1, which the row is expected to show as a like.
        Utilities.saveVoteGamePreferences(activity, new MyVoteGame("11", "Game 11", 1));
        // any vote request for game 11 would rewrite its score
        FirebaseDatabase.getInstance().getReference("votes-totals/11/v").setValue(0);
        RecyclerView rows = activity.findViewById(R.id.rvNewReleases);
        RecyclerView.ViewHolder row = newRow(rows);

        // Positions 0 and 1 hold games 12 and 11, so the holder ends on game 11; the unchanged
        // total shows that displaying a stored vote sends nothing.
        bind(rows, row, 0, 1);
        idle();
        assertEquals(R.id.radioLike, checkedVote(row));
        assertEquals(Map.of("v", 0L), valueAt("votes-totals/11"));

        bind(rows, row, 0);
        idle();
        // Rebinding to game 12 clears the check, so game 11's vote does not carry over to the
        // recycled view.
        assertEquals(-1, checkedVote(row));

        // game 11's counts come back after the row shows game 12 again
        bind(rows, row, 1);
        // While offline, game 11's answers are held back; the row is switched to game 12 first, so
        // its like count must still be game 12's when checked, before going online lets the held
        // answers arrive.
        FirebaseDatabase.getInstance().goOffline();
        bind(rows, row, 0);
        idle();
        assertEquals("12", text(row.itemView, R.id.txtLikeVotes));
        FirebaseDatabase.getInstance().goOnline();
        idle();
    }

    @Test
    public void answersArrivingAfterTheScreenIsGoneAreDropped() {
        // Built through a controller rather than start() so the test can pause, stop and destroy
        // the activity itself.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        MainActivity activity = controller.get();
        // The rows are laid out first so that getChildAt(0) below has a child to click.
        RecyclerView rows = laidOut(activity.findViewById(R.id.rvNewReleases));
        // the ranking arrives, its games' details don't yet; then the ranking is asked again
        activity.findViewById(R.id.radioTopRated).performClick();
        FirebaseDatabase.getInstance().goOffline();
        idle();
        // While offline these requests queue up: a second ranking, opening the first row's details
        // and a platform change.
        activity.findViewById(R.id.radioNewReleases).performClick();
        activity.findViewById(R.id.radioTopRated).performClick();
        rows.getChildAt(0).findViewById(R.id.linContent).performClick();
        ((Spinner) activity.findViewById(R.id.spinnerPlatform)).setSelection(2, false);
        idle();

        // The activity is destroyed before going online, so the queued answers arrive only after
        // the screen is gone.
        controller.pause().stop().destroy();
        FirebaseDatabase.getInstance().goOnline();
        idle();

        // The late answer to the row click must not have created a details fragment.
        assertEquals(null, activity.homeFragment.getGameDetailsFragment());
    }
}
