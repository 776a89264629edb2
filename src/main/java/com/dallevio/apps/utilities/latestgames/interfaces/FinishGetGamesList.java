/*
 * Callback delivering a list of GameModel together with a success flag.
 */
package com.dallevio.apps.utilities.latestgames.interfaces;

import com.dallevio.apps.utilities.latestgames.model.GameModel;

import java.util.List;

public interface FinishGetGamesList {
    void getGame(boolean result, List<GameModel> gamesModel);
}
