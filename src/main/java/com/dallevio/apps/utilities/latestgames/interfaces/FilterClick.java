/*
 * Callback that receives the FilterModel a user picked in a filter list.
 */
package com.dallevio.apps.utilities.latestgames.interfaces;

import com.dallevio.apps.utilities.latestgames.model.FilterModel;

public interface FilterClick {
    void click(FilterModel filterModel);
}
