/*
 * Callback for a finished operation, reporting only whether it succeeded.
 */
package com.dallevio.apps.utilities.latestgames.interfaces;

public interface FinishAction {
    void finish(boolean success);
}
