/*
 * Click callback for a game, overloaded for a listed GameModel and for a saved GameSavedModel.
 */
package com.dallevio.apps.utilities.latestgames.interfaces;

import com.dallevio.apps.utilities.latestgames.model.GameModel;
import com.dallevio.apps.utilities.latestgames.model.GameSavedModel;

public interface GameClick {
    void clickGame(GameModel gameModel);

    void clickGame(GameSavedModel gameSavedModel);
}
