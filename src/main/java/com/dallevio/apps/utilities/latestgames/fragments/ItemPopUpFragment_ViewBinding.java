/*
 * Binds ItemPopUpFragment's image view, routes taps on it to onViewClicked, and undoes both on
 * unbind.
 */
package com.dallevio.apps.utilities.latestgames.fragments;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallevio.apps.utilities.latestgames.R;

public class ItemPopUpFragment_ViewBinding implements Unbinder {
  private ItemPopUpFragment target;

  /**
   * Kept only so that unbind can remove the click listener from the same view.
   */
  private View view7f0a00b1;

  @UiThread
  public ItemPopUpFragment_ViewBinding(final ItemPopUpFragment target, View source) {
    this.target = target;

    View view;
    // The view is looked up once and then cast, because the same view serves as both the field and
    // the click source.
    view = Utils.findRequiredView(source, R.id.imgItem, "field 'imgItem' and method 'onViewClicked'");
    target.imgItem = Utils.castView(view, R.id.imgItem, "field 'imgItem'", ImageView.class);
    view7f0a00b1 = view;
    // DebouncingOnClickListener drops clicks that follow another too quickly, so a double tap
    // calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ItemPopUpFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgItem = null;

    // Removing the listener drops the anonymous listener's reference to the fragment.
    view7f0a00b1.setOnClickListener(null);
    view7f0a00b1 = null;
  }
}
