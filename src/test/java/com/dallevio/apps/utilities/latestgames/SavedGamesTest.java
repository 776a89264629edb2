/*
 * Saves the two newest games from the home list with their save icons, then opens the saved page
 * to check its rows and dates, opens one game's details in the page's own container, goes back,
 * and empties the list by removing both. The recycled-row vote check shared with the home list is
 * also run on the saved list.
 */
package com.dallevio.apps.utilities.latestgames;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dallevio.apps.utilities.latestgames.fragments.SavedFragment;

import org.junit.Test;

import java.util.List;

public class SavedGamesTest extends AppTestBase {

    /** Saves the two newest games (12 and 11) and opens the saved games. */
    static MainActivity startOnSaved() {
        MainActivity activity = start();
        // Rows 0 and 1 of the laid-out home list are games 12 and 11.
        RecyclerView releases = laidOut(activity.findViewById(R.id.rvNewReleases));
        releases.getChildAt(0).findViewById(R.id.imgSave).performClick();
        releases.getChildAt(1).findViewById(R.id.imgSave).performClick();
        idle();

        activity.findViewById(R.id.menuSaved).performClick();
        idle();
        return activity;
    }

    @Test
    public void savedGamesListOpensAGameAndEmptiesOnRemoving() {
        MainActivity activity = startOnSaved();
        // The saved games sit on pager item 0.
        assertEquals(0, activity.viewpagerHome.getCurrentItem());
        assertEquals("Saved games", activity.txtTitle.getText().toString());
        View savedPage = fragment(activity, SavedFragment.class).getView();
        RecyclerView saved = savedPage.findViewById(R.id.rvSavedGames);
        assertEquals(games(12, 11), column(saved, R.id.txtTitleGame));
        // The dates are a day apart, matching the 86400-second step between consecutive games in
        // the sample data.
        assertEquals(List.of("Sep 25, 2020", "Sep 24, 2020"), column(saved, R.id.txtDateGame));

        // Row 1 is game 11; its details open inside the saved page's fragment container and the
        // title becomes the game's name.
        saved.getChildAt(1).findViewById(R.id.linContent).performClick();
        idle();
        assertEquals("Game 11", activity.txtTitle.getText().toString());
        assertEquals(View.VISIBLE, savedPage.findViewById(R.id.fragment).getVisibility());
        assertEquals("Studio 11", text(details(activity), R.id.txtDeveloper));

        // Back closes the details and restores the page title and the list.
        activity.onBackPressed();
        idle();
        assertEquals("Saved games", activity.txtTitle.getText().toString());
        assertEquals(View.VISIBLE, saved.getVisibility());

        // Removing the first row changes the list, so it is laid out again and the remaining game
        // is once more child 0; after both removals only the empty view shows.
        laidOut(saved).getChildAt(0).findViewById(R.id.imgSave).performClick();
        laidOut(saved).getChildAt(0).findViewById(R.id.imgSave).performClick();
        assertEquals(View.VISIBLE, savedPage.findViewById(R.id.linEmpty).getVisibility());
        assertEquals(View.GONE, savedPage.findViewById(R.id.scroll).getVisibility());
    }

    @Test
    public void aRecycledSavedRowKeepsEachGamesOwnVote() {
        MainActivity activity = startOnSaved();
        assertARecycledRowKeepsEachGamesOwnVote(activity,
                fragment(activity, SavedFragment.class).getView().findViewById(R.id.rvSavedGames));
    }
}
