/*
 * Connects each @BindView field of GameDetailsFragment to its view in an inflated layout and later
 * releases them. ButterKnife.bind, called from the fragment's onCreateView, constructs this class
 * with the fragment and the layout's root. The constructor looks up all 22 ids under that root and
 * assigns the views to the fragment's fields. unbind nulls the same fields and drops the fragment
 * reference, so it can succeed only once.
 */
package com.dallevio.apps.utilities.latestgames.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallevio.apps.utilities.latestgames.R;
import com.dallevio.apps.utilities.latestgames.helpers.RoundRectCornerImageView;

public class GameDetailsFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value means the bindings were already released.
   */
  private GameDetailsFragment target;

  /**
   * Looks up each id under source and requires the view to exist and to be of the stated class;
   * otherwise ButterKnife throws, naming the quoted field. The layout passed in must therefore
   * contain all 22 ids with matching view types, or binding fails on the first one missing.
   */
  @UiThread
  public GameDetailsFragment_ViewBinding(GameDetailsFragment target, View source) {
    this.target = target;

    target.imgVotesLike = Utils.findRequiredViewAsType(source, R.id.imgVotesLike, "field 'imgVotesLike'", ImageView.class);
    target.txtLikeVotes = Utils.findRequiredViewAsType(source, R.id.txtLikeVotes, "field 'txtLikeVotes'", TextView.class);
    target.imgVotesDislike = Utils.findRequiredViewAsType(source, R.id.imgVotesDislike, "field 'imgVotesDislike'", ImageView.class);
    target.txtDislikeVotes = Utils.findRequiredViewAsType(source, R.id.txtDislikeVotes, "field 'txtDislikeVotes'", TextView.class);
    target.txtPlatformGames = Utils.findRequiredViewAsType(source, R.id.txtPlatformGames, "field 'txtPlatformGames'", TextView.class);
    target.txtGenreGames = Utils.findRequiredViewAsType(source, R.id.txtGenreGames, "field 'txtGenreGames'", TextView.class);
    target.txtThemeGames = Utils.findRequiredViewAsType(source, R.id.txtThemeGames, "field 'txtThemeGames'", TextView.class);
    target.txtReleaseDate = Utils.findRequiredViewAsType(source, R.id.txtReleaseDate, "field 'txtReleaseDate'", TextView.class);
    target.txtDeveloper = Utils.findRequiredViewAsType(source, R.id.txtDeveloper, "field 'txtDeveloper'", TextView.class);
    target.txtPublisher = Utils.findRequiredViewAsType(source, R.id.txtPublisher, "field 'txtPublisher'", TextView.class);
    target.txtDescription = Utils.findRequiredViewAsType(source, R.id.txtDescription, "field 'txtDescription'", TextView.class);
    target.linSave = Utils.findRequiredViewAsType(source, R.id.linSave, "field 'linSave'", LinearLayout.class);
    target.rvVideos = Utils.findRequiredViewAsType(source, R.id.rvVideos, "field 'rvVideos'", RecyclerView.class);
    target.rvImages = Utils.findRequiredViewAsType(source, R.id.rvImages, "field 'rvImages'", RecyclerView.class);
    target.linContentImages = Utils.findRequiredViewAsType(source, R.id.linContentImages, "field 'linContentImages'", LinearLayout.class);
    target.linContentVideos = Utils.findRequiredViewAsType(source, R.id.linContentVideos, "field 'linContentVideos'", LinearLayout.class);
    target.txtSaved = Utils.findRequiredViewAsType(source, R.id.txtSaved, "field 'txtSaved'", TextView.class);
    target.imgGame = Utils.findRequiredViewAsType(source, R.id.imgGame, "field 'imgGame'", RoundRectCornerImageView.class);
    target.imgSavedIcon = Utils.findRequiredViewAsType(source, R.id.imgSavedIcon, "field 'imgSavedIcon'", ImageView.class);
    target.radioLike = Utils.findRequiredViewAsType(source, R.id.radioLike, "field 'radioLike'", RadioButton.class);
    target.radioDislike = Utils.findRequiredViewAsType(source, R.id.radioDislike, "field 'radioDislike'", RadioButton.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
  }

  /**
   * Can succeed only once, because a second call finds target null and throws. The reference is
   * copied to a local and the field cleared before the views are released. Every view field on the
   * fragment is then nulled, so the fragment no longer holds the destroyed layout's views.
   */
  @Override
  @CallSuper
  public void unbind() {
    GameDetailsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgVotesLike = null;
    target.txtLikeVotes = null;
    target.imgVotesDislike = null;
    target.txtDislikeVotes = null;
    target.txtPlatformGames = null;
    target.txtGenreGames = null;
    target.txtThemeGames = null;
    target.txtReleaseDate = null;
    target.txtDeveloper = null;
    target.txtPublisher = null;
    target.txtDescription = null;
    target.linSave = null;
    target.rvVideos = null;
    target.rvImages = null;
    target.linContentImages = null;
    target.linContentVideos = null;
    target.txtSaved = null;
    target.imgGame = null;
    target.imgSavedIcon = null;
    target.radioLike = null;
    target.radioDislike = null;
    target.radioGroup = null;
  }
}
