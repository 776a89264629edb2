package com.dallevio.apps.utilities.latestgames;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dallevio.apps.utilities.latestgames.fragments.FilterDialogFragment;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class NewReleasesTest extends AppTestBase {

    @Test
    public void startShowsHomeWithPlatformsAndTheNewestGames() {
        MainActivity activity = start();

        assertEquals("New games", activity.txtTitle.getText().toString());
        Spinner platforms = activity.findViewById(R.id.spinnerPlatform);
        List<String> entries = new ArrayList<>();
        for (int i = 0; i < platforms.getAdapter().getCount(); i++) {
            entries.add(text(platforms.getAdapter().getView(i, null, platforms), R.id.txtNamePlatform));
        }
        assertEquals(List.of("All", "PC", "Retro Console"), entries);
        RecyclerView rows = activity.findViewById(R.id.rvNewReleases);
        assertEquals(games(12, 11, 10, 9, 8, 7, 6, 5, 4, 3), column(rows, R.id.txtTitleGame));
        // the platform keys lose their "c" to match the game's ids, and the names are joined
        assertEquals("PC, Retro Console", column(rows, R.id.txtPlatformGames).get(0));
        assertEquals("Racing", column(rows, R.id.txtGenreGames).get(0));
        assertEquals("12", column(rows, R.id.txtLikeVotes).get(0));
    }

    @Test
    public void platformFilterListsThatPlatformsGames() {
        MainActivity activity = start();

        ((Spinner) activity.findViewById(R.id.spinnerPlatform)).setSelection(2, false);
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
        shadowOf(genres).performItemClick(1);
        idle();

        assertEquals("action", ((TextView) activity.findViewById(R.id.txtThemeGenre)).getText().toString());
        assertEquals(games(4, 3, 2, 1), column(activity.findViewById(R.id.rvNewReleases), R.id.txtTitleGame));
        assertEquals(null, fragment(activity, FilterDialogFragment.class));
    }

    @Test
    public void pullingLoadsTheNextPageAndPullingFromTheTopRefreshes() {
        MainActivity activity = start();
        RecyclerView rows = activity.findViewById(R.id.rvNewReleases);

        activity.homeFragment.onRefresh(SwipyRefreshLayoutDirection.BOTTOM);
        idle();
        assertEquals(games(12, 11, 10, 9, 8, 7, 6, 5, 4, 3, 2, 1), column(rows, R.id.txtTitleGame));

        activity.homeFragment.onRefresh(SwipyRefreshLayoutDirection.TOP);
        idle();
        assertEquals(games(12, 11, 10, 9, 8, 7, 6, 5, 4, 3), column(rows, R.id.txtTitleGame));
        assertEquals(View.GONE, activity.homeFragment.getView().findViewById(R.id.linEmpty).getVisibility());
    }
}
