/*
 * Binds SavedFragment's five view fields from its inflated layout by id and expected class, and
 * nulls them again on unbind. Each binder can be unbound only once.
 */
package com.dallevio.apps.utilities.latestgames.fragments;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallevio.apps.utilities.latestgames.R;

public class SavedFragment_ViewBinding implements Unbinder {
  private SavedFragment target;

  @UiThread
  public SavedFragment_ViewBinding(SavedFragment target, View source) {
    this.target = target;

    // A missing id or a view of the wrong class makes the lookup throw, naming the quoted field.
    target.linEmpty = Utils.findRequiredViewAsType(source, R.id.linEmpty, "field 'linEmpty'", LinearLayout.class);
    target.rvSavedGames = Utils.findRequiredViewAsType(source, R.id.rvSavedGames, "field 'rvSavedGames'", RecyclerView.class);
    target.scroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scroll'", NestedScrollView.class);
    // The field named fragment is the FrameLayout container at R.id.fragment, into which
    // SavedFragment places the details fragment.
    target.fragment = Utils.findRequiredViewAsType(source, R.id.fragment, "field 'fragment'", FrameLayout.class);
    target.adView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'adView'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SavedFragment target = this.target;
    // A second unbind throws, since the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields drops the fragment's references to its views; the set must match the
    // constructor's.
    target.linEmpty = null;
    target.rvSavedGames = null;
    target.scroll = null;
    target.fragment = null;
    target.adView = null;
  }
}
