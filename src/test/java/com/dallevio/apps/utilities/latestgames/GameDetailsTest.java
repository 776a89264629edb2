/*
 * Robolectric tests of the top-rated list and of a game's details, over the twelve games
 * AppTestBase stores. Newer ids have more likes (likes = id, dislikes = 1) and a lower v, so game
 * 12 leads both the new releases and the ranking. The tests open details by clicking rows. They
 * check the podium, the redraw and recycling of rows, pictures, videos, votes, saving and sharing.
 * Results are read from the views, from the preferences, and from the database through valueAt.
 */
package com.dallevio.apps.utilities.latestgames;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dallevio.apps.utilities.latestgames.fragments.ItemPopUpFragment;
import com.dallevio.apps.utilities.latestgames.model.GameSavedModel;
import com.dallevio.apps.utilities.latestgames.utilities.Utilities;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;

public class GameDetailsTest extends AppTestBase {

    /** Opens the first new release (game 12). */
    static MainActivity startOnDetails() {
        // Rows exist only once laidOut has measured the list; child 0 is the newest release, game
        // 12.
        MainActivity activity = start();
        RecyclerView rows = laidOut(activity.findViewById(R.id.rvNewReleases));
        rows.getChildAt(0).findViewById(R.id.linContent).performClick();
        idle();
        return activity;
    }

    @Test
    public void topRatedListsGamesByVotesWithThePodium() {
        MainActivity activity = start();

        activity.findViewById(R.id.radioTopRated).performClick();
        idle();

        assertEquals(View.VISIBLE, activity.findViewById(R.id.linTopRate).getVisibility());
        // Ten of the 12 games, ranked 12 down to 3, so games 2 and 1 are cut.
        assertEquals(games(12, 11, 10, 9, 8, 7, 6, 5, 4, 3),
                column(activity.findViewById(R.id.rvTopGames), R.id.txtTitleGame));
        // The podium takes the top three: game 12 with 12 likes and 1 dislike shows 11, game 11
        // shows 10 and game 10 shows 9.
        assertEquals("Game 12", text(activity, R.id.txtName1));
        assertEquals("Game 11", text(activity, R.id.txtName2));
        assertEquals("Game 10", text(activity, R.id.txtName3));
        // each place shows likes minus dislikes
        assertEquals("11", text(activity, R.id.txtTotalVotes1));
        assertEquals("10", text(activity, R.id.txtTotalVotes2));
        assertEquals("9", text(activity, R.id.txtTotalVotes3));
        assertEquals("Studio 12", text(activity, R.id.txtDeveloper1));

        // back on the tab, the ranking is read again from its start
        activity.findViewById(R.id.radioNewReleases).performClick();
        activity.findViewById(R.id.radioTopRated).performClick();
        idle();
        // Same ten again, from game 12: the second read does not carry on from where the first
        // stopped.
        assertEquals(games(12, 11, 10, 9, 8, 7, 6, 5, 4, 3),
                column(activity.findViewById(R.id.rvTopGames), R.id.txtTitleGame));

        // relContent2 is the second podium place, so it opens game 11.
        activity.findViewById(R.id.relContent2).performClick();
        idle();
        assertEquals("Game 11", activity.txtTitle.getText().toString());
        assertEquals("Studio 11", text(details(activity), R.id.txtDeveloper));
    }

    @Test
    public void topRatedListIsRedrawnOnReturningFromDetails() {
        MainActivity activity = start();
        activity.findViewById(R.id.radioTopRated).performClick();
        idle();
        RecyclerView top = laidOut(activity.findViewById(R.id.rvTopGames));
        // Opens game 12 from the first ranked row and keeps hold of the list, so it can be read
        // after back.
        top.getChildAt(0).findViewById(R.id.linContent).performClick();
        idle();

        details(activity).findViewById(R.id.radioLike).performClick();
        idle();
        activity.onBackPressed();
        idle();

        // Game 12 had 12 likes and the like made 13; the first row after back must show 13, so the
        // list is drawn again rather than kept as it was.
        assertEquals("13", column(top, R.id.txtLikeVotes).get(0));
    }

    @Test
    public void aRecycledTopRatedRowKeepsEachGamesOwnVote() {
        MainActivity activity = start();
        activity.findViewById(R.id.radioTopRated).performClick();
        idle();
        // Runs the shared row-recycling check, which needs rows 0 and 1 of the ranking to be games
        // 12 and 11.
        assertARecycledRowKeepsEachGamesOwnVote(activity, activity.findViewById(R.id.rvTopGames));
    }

    @Test
    public void detailsShowTheGameWithPicturesVideosAndShare() {
        MainActivity activity = startOnDetails();

        assertEquals(View.VISIBLE, activity.findViewById(R.id.fragmentDetails).getVisibility());
        assertEquals("Game 12", activity.txtTitle.getText().toString());
        assertEquals("Studio 12", text(details(activity), R.id.txtDeveloper));
        assertEquals("Publisher 12", text(details(activity), R.id.txtPublisher));
        assertEquals("About game 12", text(details(activity), R.id.txtDescription));
        assertEquals("Sep 25, 2020", text(details(activity), R.id.txtReleaseDate));
        // Game 12's images field holds two comma-separated addresses, so the gallery has 2 items.
        assertEquals(2, ((RecyclerView) details(activity).findViewById(R.id.rvImages)).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, details(activity).findViewById(R.id.linContentVideos).getVisibility());
        assertEquals(View.VISIBLE, activity.imgShare.getVisibility());
    }

    @Test
    public void aPictureOpensFullSizeAndAVideoByIntent() {
        MainActivity activity = startOnDetails();

        // Child 1 is the second picture; the pop-up receives its address under param1.
        laidOut(details(activity).findViewById(R.id.rvImages)).getChildAt(1).performClick();
        idle();
        ItemPopUpFragment popUp = fragment(activity, ItemPopUpFragment.class);
        assertEquals("https://example.com/12-b.png", popUp.getArguments().getString("param1"));

        // The first video opens by a view intent whose address ends in the videoids value of game
        // 12.
        laidOut(details(activity).findViewById(R.id.rvVideos)).getChildAt(0).performClick();
        Intent video = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, video.getAction());
        assertEquals("https://www.youtube.com/watch?v=video12", video.getDataString());
    }

    @Test
    public void likeThenDislikeMovesTheVoteInTheCounts() {
        MainActivity activity = startOnDetails();
        // Saves the game first, so the test can check that the like leaves the save in place.
        details(activity).findViewById(R.id.linSave).performClick();

        details(activity).findViewById(R.id.radioLike).performClick();
        // Before the like: 12 likes, 1 dislike and v = -11. After it: 13 likes, v = -12, and 1
        // stored as this device's vote.
        idle();
        // a like keeps a saved game saved
        assertEquals(1, Utilities.GetSavedGames(activity).size());
        assertEquals(Map.of("likes", 13L, "dislikes", 1L), valueAt("/votes/12/"));
        assertEquals(Map.of("v", -12L), valueAt("votes-totals/12"));
        assertEquals(1, Utilities.getVoteByGamePreferences(activity, "12"));
        assertEquals("13", text(details(activity), R.id.txtLikeVotes));

        details(activity).findViewById(R.id.radioDislike).performClick();
        // The dislike undoes the like and adds itself: 12 likes and 2 dislikes, v rises by 2 from
        // -12 to -10, and the stored vote becomes 2.
        idle();
        // the like is taken back
        assertEquals(Map.of("likes", 12L, "dislikes", 2L), valueAt("/votes/12/"));
        assertEquals(Map.of("v", -10L), valueAt("votes-totals/12"));
        assertEquals(2, Utilities.getVoteByGamePreferences(activity, "12"));
        assertEquals("2", text(details(activity), R.id.txtDislikeVotes));
    }

    @Test
    public void saveAndUnsaveTheGame() {
        MainActivity activity = startOnDetails();
        View save = details(activity).findViewById(R.id.linSave);

        // The first click saves game 12, together with the description read from its games entry.
        save.performClick();
        List<GameSavedModel> saved = Utilities.GetSavedGames(activity);
        assertEquals(1, saved.size());
        assertEquals("12", saved.get(0).getID());
        assertEquals("About game 12", saved.get(0).getGameDescriptionModel().getDeck());

        // A second click on the same view removes the game, leaving no saved games.
        save.performClick();
        assertTrue(Utilities.GetSavedGames(activity).isEmpty());
    }

    @Test
    public void shareTheGameWithAChooser() {
        MainActivity activity = startOnDetails();
        // Storage read is granted before the click; the loop then idles up to 50 times, about 75 s
        // of looper time, until the chooser starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);

        activity.imgShare.performClick();
        Intent chooser = null;
        for (int i = 0; i < 50 && chooser == null; i++) {
            idle();
            chooser = shadowOf(activity).getNextStartedActivity();
        }

        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // the picture can't be loaded here: the text alone
        assertEquals("text/plain", send.getType());
        // The shared text is the name, a blank line, the description and then a dashed line.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("Game 12\n\nAbout game 12\n---------"));
    }
}
