/*
 * Callback delivering one GameDescriptionModel and whether loading the details succeeded.
 */
package com.dallevio.apps.utilities.latestgames.interfaces;

import com.dallevio.apps.utilities.latestgames.model.GameDescriptionModel;

public interface FinishGetGameDetails {
    void GetGameDetails(boolean result, GameDescriptionModel gameDescriptionModel);
}
