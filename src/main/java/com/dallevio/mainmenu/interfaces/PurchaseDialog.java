/*
 * Callback that a purchase dialog calls when it finishes, passing its boolean result.
 */
package com.dallevio.mainmenu.interfaces;

public interface PurchaseDialog {
    void PurchaseDialogFinish(boolean result);
}
