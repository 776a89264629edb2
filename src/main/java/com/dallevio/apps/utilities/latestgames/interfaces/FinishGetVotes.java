/*
 * Callback giving a game key, a success flag and that game's like and dislike counts.
 */
package com.dallevio.apps.utilities.latestgames.interfaces;

public interface FinishGetVotes {
    void GetVotes(String gameKey, boolean result, int likes, int dislikes);
}
