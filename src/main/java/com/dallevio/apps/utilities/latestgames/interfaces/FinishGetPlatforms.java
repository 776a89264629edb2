/*
 * Callback delivering the platforms as FilterModel entries, with a success flag.
 */
package com.dallevio.apps.utilities.latestgames.interfaces;

import com.dallevio.apps.utilities.latestgames.model.FilterModel;

import java.util.List;

public interface FinishGetPlatforms {
    void getPlatforms(boolean result, List<FilterModel> filters);
}
