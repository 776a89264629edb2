/*
 * Connects a HomeFragment to its inflated layout: the constructor looks up thirty-six views by
 * resource id and stores each one, cast to its expected widget class, in a field of the fragment,
 * and unbind sets those same fields back to null. The binder remembers the fragment it filled so
 * unbind can reach it, and forgets it on the first unbind, so each binder can be unbound only
 * once.
 */
package com.dallevio.apps.utilities.latestgames.fragments;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.dallevio.apps.utilities.latestgames.R;
import com.dallevio.apps.utilities.latestgames.helpers.RoundRectCornerImageView;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  /**
   * Must run on the main thread after the layout has been inflated, because it reads the view tree
   * passed in as source.
   */
  @UiThread
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    // Each lookup searches source for the id and checks the found view against the given class. A
    // missing id or a view of another class makes the call throw, with the quoted field name in
    // the message. A throw part-way through leaves the earlier fields already assigned.
    target.adView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'adView'", RelativeLayout.class);
    target.rvNewReleases = Utils.findRequiredViewAsType(source, R.id.rvNewReleases, "field 'rvNewReleases'", RecyclerView.class);
    target.linNewReleases = Utils.findRequiredViewAsType(source, R.id.linNewReleases, "field 'linNewReleases'", LinearLayout.class);
    target.linTopRate = Utils.findRequiredViewAsType(source, R.id.linTopRate, "field 'linTopRate'", LinearLayout.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
    target.spinnerPlatform = Utils.findRequiredViewAsType(source, R.id.spinnerPlatform, "field 'spinnerPlatform'", Spinner.class);
    // spinnerGenreTheme is looked up as a LinearLayout, not a Spinner, so the element with this id
    // in the layout must be a LinearLayout or a subclass for the cast to pass.
    target.spinnerGenreTheme = Utils.findRequiredViewAsType(source, R.id.spinnerGenreTheme, "field 'spinnerGenreTheme'", LinearLayout.class);
    target.txtThemeGenre = Utils.findRequiredViewAsType(source, R.id.txtThemeGenre, "field 'txtThemeGenre'", TextView.class);
    target.scroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scroll'", NestedScrollView.class);
    target.fragmentDetails = Utils.findRequiredViewAsType(source, R.id.fragmentDetails, "field 'fragmentDetails'", FrameLayout.class);
    target.rvTopGames = Utils.findRequiredViewAsType(source, R.id.rvTopGames, "field 'rvTopGames'", RecyclerView.class);
    // The three ranked blocks are bound in the order 2, 1, 3. Each has a background image,
    // txtName, txtDeveloper and txtTotalVotes texts, a content container, a rounded image and an
    // outer container. The lookups are independent, so the order only decides which missing view
    // is reported first.
    target.imgBGPlace2 = Utils.findRequiredViewAsType(source, R.id.imgBGPlace2, "field 'imgBGPlace2'", ImageView.class);
    target.txtName2 = Utils.findRequiredViewAsType(source, R.id.txtName2, "field 'txtName2'", TextView.class);
    target.txtDeveloper2 = Utils.findRequiredViewAsType(source, R.id.txtDeveloper2, "field 'txtDeveloper2'", TextView.class);
    target.txtTotalVotes2 = Utils.findRequiredViewAsType(source, R.id.txtTotalVotes2, "field 'txtTotalVotes2'", TextView.class);
    target.relContent2 = Utils.findRequiredViewAsType(source, R.id.relContent2, "field 'relContent2'", RelativeLayout.class);
    // The layout must use RoundRectCornerImageView or a subclass at imgPlace2, and likewise at
    // imgPlace1 and imgPlace3.
    target.imgPlace2 = Utils.findRequiredViewAsType(source, R.id.imgPlace2, "field 'imgPlace2'", RoundRectCornerImageView.class);
    target.relPlace2 = Utils.findRequiredViewAsType(source, R.id.relPlace2, "field 'relPlace2'", RelativeLayout.class);
    target.imgBGPlace1 = Utils.findRequiredViewAsType(source, R.id.imgBGPlace1, "field 'imgBGPlace1'", ImageView.class);
    target.txtName1 = Utils.findRequiredViewAsType(source, R.id.txtName1, "field 'txtName1'", TextView.class);
    target.txtDeveloper1 = Utils.findRequiredViewAsType(source, R.id.txtDeveloper1, "field 'txtDeveloper1'", TextView.class);
    target.txtTotalVotes1 = Utils.findRequiredViewAsType(source, R.id.txtTotalVotes1, "field 'txtTotalVotes1'", TextView.class);
    target.relContent1 = Utils.findRequiredViewAsType(source, R.id.relContent1, "field 'relContent1'", RelativeLayout.class);
    target.imgPlace1 = Utils.findRequiredViewAsType(source, R.id.imgPlace1, "field 'imgPlace1'", RoundRectCornerImageView.class);
    target.relPlace1 = Utils.findRequiredViewAsType(source, R.id.relPlace1, "field 'relPlace1'", RelativeLayout.class);
    target.imgBGPlace3 = Utils.findRequiredViewAsType(source, R.id.imgBGPlace3, "field 'imgBGPlace3'", ImageView.class);
    target.txtName3 = Utils.findRequiredViewAsType(source, R.id.txtName3, "field 'txtName3'", TextView.class);
    target.txtDeveloper3 = Utils.findRequiredViewAsType(source, R.id.txtDeveloper3, "field 'txtDeveloper3'", TextView.class);
    target.txtTotalVotes3 = Utils.findRequiredViewAsType(source, R.id.txtTotalVotes3, "field 'txtTotalVotes3'", TextView.class);
    target.relContent3 = Utils.findRequiredViewAsType(source, R.id.relContent3, "field 'relContent3'", RelativeLayout.class);
    target.imgPlace3 = Utils.findRequiredViewAsType(source, R.id.imgPlace3, "field 'imgPlace3'", RoundRectCornerImageView.class);
    target.relPlace3 = Utils.findRequiredViewAsType(source, R.id.relPlace3, "field 'relPlace3'", RelativeLayout.class);
    target.swipyRefresh = Utils.findRequiredViewAsType(source, R.id.swipyRefresh, "field 'swipyRefresh'", SwipyRefreshLayout.class);
    target.radioNewReleases = Utils.findRequiredViewAsType(source, R.id.radioNewReleases, "field 'radioNewReleases'", RadioButton.class);
    target.radioTopRated = Utils.findRequiredViewAsType(source, R.id.radioTopRated, "field 'radioTopRated'", RadioButton.class);
    target.linEmpty = Utils.findRequiredViewAsType(source, R.id.linEmpty, "field 'linEmpty'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // A second call fails here rather than doing nothing, because the first call cleared target
    // just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the view tree, so a fragment that
    // outlives its view does not keep those views alive. This list must mirror the constructor's:
    // a field bound above but missing here would keep its view referenced after unbind.
    target.adView = null;
    target.rvNewReleases = null;
    target.linNewReleases = null;
    target.linTopRate = null;
    target.radioGroup = null;
    target.spinnerPlatform = null;
    target.spinnerGenreTheme = null;
    target.txtThemeGenre = null;
    target.scroll = null;
    target.fragmentDetails = null;
    target.rvTopGames = null;
    target.imgBGPlace2 = null;
    target.txtName2 = null;
    target.txtDeveloper2 = null;
    target.txtTotalVotes2 = null;
    target.relContent2 = null;
    target.imgPlace2 = null;
    target.relPlace2 = null;
    target.imgBGPlace1 = null;
    target.txtName1 = null;
    target.txtDeveloper1 = null;
    target.txtTotalVotes1 = null;
    target.relContent1 = null;
    target.imgPlace1 = null;
    target.relPlace1 = null;
    target.imgBGPlace3 = null;
    target.txtName3 = null;
    target.txtDeveloper3 = null;
    target.txtTotalVotes3 = null;
    target.relContent3 = null;
    target.imgPlace3 = null;
    target.relPlace3 = null;
    target.swipyRefresh = null;
    target.radioNewReleases = null;
    target.radioTopRated = null;
    target.linEmpty = null;
  }
}
