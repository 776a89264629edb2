/*
 * Binds MainActivity's view fields to the views under a given source view and routes the clicks of
 * five views to its onViewClicked; unbind reverses both. The constructor fills the fields and
 * attaches the listeners. unbind may run only once: it clears the target, and a second call finds
 * it null and throws.
 */
package com.dallevio.apps.utilities.latestgames;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallevio.apps.utilities.latestgames.helpers.HeightWrappingViewPager;

/**
 * Fills MainActivity's view fields from its content view and sends the clicks of the menu,
 * share and bottom bar views to onViewClicked.
 */
public class MainActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, which is how a second unbind is detected.
   */
  private MainActivity target;

  /**
   * Holds the clickable views so unbind can remove their listeners.
   */
  private final View[] clickViews;

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    // drawerLayout alone is optional and stays null when the layout has no drawer_layout. Every
    // other lookup throws when its id is missing or the view has another type.
    target.drawerLayout = Utils.findOptionalViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.viewpagerHome = Utils.findRequiredViewAsType(source, R.id.viewpagerHome, "field 'viewpagerHome'", HeightWrappingViewPager.class);
    target.menuHomeIcon = Utils.findRequiredViewAsType(source, R.id.menuHomeIcon, "field 'menuHomeIcon'", ImageView.class);
    target.imgSavedIcon = Utils.findRequiredViewAsType(source, R.id.imgSavedIcon, "field 'imgSavedIcon'", ImageView.class);
    target.imgDonateIcon = Utils.findRequiredViewAsType(source, R.id.imgDonateIcon, "field 'imgDonateIcon'", ImageView.class);
    target.imgShare = Utils.findRequiredViewAsType(source, R.id.imgShare, "field 'imgShare'", ImageView.class);
    target.coordinator = Utils.findRequiredViewAsType(source, R.id.coordinator, "field 'coordinator'", CoordinatorLayout.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
    target.relToolbar = Utils.findRequiredViewAsType(source, R.id.relToolbar, "field 'relToolbar'", RelativeLayout.class);

    // Every @OnClick id of MainActivity goes to the same handler, which switches on the id.
    int[] clickIds = {R.id.imgMenu, R.id.imgShare, R.id.menuSaved, R.id.menuHomeIcon, R.id.menuPremium};
    clickViews = new View[clickIds.length];
    for (int i = 0; i < clickIds.length; i++) {
      // The description names the method in the error ButterKnife raises when the id is missing.
      clickViews[i] = Utils.findRequiredView(source, clickIds[i], "method 'onViewClicked'");
      // ButterKnife's debouncing listener drops clicks that arrive before it re-enables itself on
      // the main thread, so a fast double tap reaches onViewClicked once.
      clickViews[i].setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the target before the field is cleared, so the views can still be released after the
    // guard marks this binding as used.
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the activity drop its references to the views once it is unbound.
    target.drawerLayout = null;
    target.toolbar = null;
    target.viewpagerHome = null;
    target.menuHomeIcon = null;
    target.imgSavedIcon = null;
    target.imgDonateIcon = null;
    target.imgShare = null;
    target.coordinator = null;
    target.txtTitle = null;
    target.relToolbar = null;

    // Removing the listeners ends the views' hold on the target through the anonymous listeners.
    for (View view : clickViews) {
      view.setOnClickListener(null);
    }
  }
}
