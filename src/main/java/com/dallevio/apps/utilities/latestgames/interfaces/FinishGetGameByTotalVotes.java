/*
 * Callback delivering a list of TotalVoteGameModel and whether fetching it succeeded.
 */
package com.dallevio.apps.utilities.latestgames.interfaces;

import com.dallevio.apps.utilities.latestgames.model.TotalVoteGameModel;

import java.util.List;

public interface FinishGetGameByTotalVotes {
    void GetTotalVotes(boolean result, List<TotalVoteGameModel> totalVoteGameModels);
}
