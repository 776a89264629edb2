/*
 * Calls the app's loaders and helpers directly with no activity: GetGames pages of new releases
 * and of top-rated totals, the paging cursors they leave in SingletonInAppBilling, the whole-key
 * matching of saved games in Utilities, and the repeatability of CipherAES. Each page helper
 * registers a callback, runs idle() so the asynchronous database answer is delivered, and returns
 * the keys the callback collected. The sample data holds games 1 to 12, and a page holds ten.
 */
package com.dallevio.apps.utilities.latestgames;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.util.Base64;

import com.dallevio.apps.utilities.latestgames.model.GameDescriptionModel;
import com.dallevio.apps.utilities.latestgames.model.GameModel;
import com.dallevio.apps.utilities.latestgames.model.GameSavedModel;
import com.dallevio.apps.utilities.latestgames.model.GetGames;
import com.dallevio.apps.utilities.latestgames.model.TotalVoteGameModel;
import com.dallevio.apps.utilities.latestgames.utilities.Utilities;
import com.dallevio.mainmenu.helpers.FirebaseHelper;
import com.dallevio.mainmenu.helpers.SingletonInAppBilling;
import com.dallevio.mainmenu.utilities.CipherAES;
import com.google.firebase.database.FirebaseDatabase;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The rules the screens rest on, through the app's loaders and helpers without a screen. */
public class RulesTest extends AppTestBase {
    /**
     * Robolectric's application, used as the context for the loaders and the preference helpers.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUpLoaders() {
        // With no screen to set them up, the singleton is given the test preferences and a
        // FirebaseHelper here, before each test.
        SingletonInAppBilling.Instance().setSharedPreferences(preferences());
        SingletonInAppBilling.setFirebaseHelper(new FirebaseHelper());
    }

    @Test
    public void newReleasePagesSkipTheRepeatedFirstChildAndMoveTheCursor() {
        // The first page is the ten newest and the cursor rests on its last game: id 3 and value
        // 1600000000 + 3 * 86400 = 1600259200.
        assertEquals(List.of("12", "11", "10", "9", "8", "7", "6", "5", "4", "3"), newReleasesPage());
        assertEquals(3, SingletonInAppBilling.getLastNewReleaseId());
        assertEquals(1600000000 + 3 * 86400, SingletonInAppBilling.getLastNewReleaseValue());

        // The next page starts at the cursor and drops its first child, game 3, which the last
        // page already returned, leaving games 2 and 1.
        assertEquals(List.of("2", "1"), newReleasesPage());
        assertEquals(1, SingletonInAppBilling.getLastNewReleaseId());

        // only the last game read comes back: nothing new
        assertEquals(List.of(), newReleasesPage());
    }

    @Test
    public void aGameKeyWithTheLetterCIsReadAndNotRepeatedOnTheNextPage() {
        // Game 13's date is stored negated and lies 43200 s, half a day, after game 3's cursor
        // value, so in newest-first order it falls between games 4 and 3.
        FirebaseDatabase.getInstance().getReference("all/all/all/c13").setValue(
                map("name", "Game 13", "release_date", -(1600000000L + 3 * 86400L + 43200L)));

        // The key is read as 13 with the c dropped, and being tenth it becomes the cursor; the
        // next page then begins with game 3 rather than repeating 13.
        assertEquals(List.of("12", "11", "10", "9", "8", "7", "6", "5", "4", "13"), newReleasesPage());
        assertEquals(13, SingletonInAppBilling.getLastNewReleaseId());
        assertEquals(List.of("3", "2", "1"), newReleasesPage());
    }

    private List<String> newReleasesPage() {
        List<String> keys = new ArrayList<>();
        // The callback must report success; its games are collected in the order given.
        GetGames.GetGamesByPlatformThemeGenre(context, "all", "all", (result, games) -> {
            assertTrue(result);
            for (GameModel game : games) {
                keys.add(game.getKeyFirebase());
            }
        });
        idle();
        return keys;
    }

    @Test
    public void topRatedIsOrderedByVotesThenKeyAndPaged() {
        // Totals are listed ascending, so -20 puts games 5 and 10 first; the tie goes to the lower
        // key, 5.
        FirebaseDatabase.getInstance().getReference("votes-totals/5/v").setValue(-20);
        FirebaseDatabase.getInstance().getReference("votes-totals/10/v").setValue(-20);

        assertEquals(List.of("5", "10", "12", "11", "9", "8", "7", "6", "4", "3"), topRatedPage());
        // The cursor is the tenth entry, game 3, with total -2, and the next page picks up after
        // it.
        assertEquals(3, SingletonInAppBilling.getLastTopId());
        assertEquals(-2, SingletonInAppBilling.getLastTopValue());
        assertEquals(List.of("2", "1"), topRatedPage());
    }

    private List<String> topRatedPage() {
        List<String> keys = new ArrayList<>();
        GetGames.GetGamesTotalVotes((result, totals) -> {
            assertTrue(result);
            for (TotalVoteGameModel total : totals) {
                keys.add(total.getKey());
            }
        });
        idle();
        return keys;
    }

    @Test
    public void savedGamesAreMatchedAndRemovedByWholeKeys() {
        // A key matches only as a whole entry of the comma-separated list: "1" is not found in
        // "12,3" but is found in "12,1".
        assertFalse(Utilities.haveGameInPreferences(context, "12,3", "1"));
        assertTrue(Utilities.haveGameInPreferences(context, "12,1", "1"));

        // Saving games 1 and 12 with empty descriptions and then removing "1" must leave "12" in
        // place.
        for (String key : new String[]{"1", "12"}) {
            GameModel game = new GameModel();
            game.setKeyFirebase(key);
            Utilities.saveGamePreferences(context, new GameDescriptionModel(), game);
        }
        Utilities.removeGameSavedPreferences(context, "1");

        List<GameSavedModel> saved = Utilities.GetSavedGames(context);
        assertEquals(1, saved.size());
        assertEquals("12", saved.get(0).getID());
        // Games read back from the saved list are flagged as saved.
        assertTrue(saved.get(0).getGameModel().isSaved());
    }

    @Test
    public void theCipherGivesTheSameTextForTheSameValue() throws Exception {
        // The same input gives the same text, and the output decodes from Base64 to 16 bytes for
        // this six-character input.
        String ciphered = CipherAES.cipher("user-1");

        assertEquals(ciphered, CipherAES.cipher("user-1"));
        assertNotEquals(ciphered, CipherAES.cipher("user-2"));
        assertNotEquals("user-1", ciphered);
        assertEquals(16, Base64.decode(ciphered, Base64.DEFAULT).length);
    }
}
