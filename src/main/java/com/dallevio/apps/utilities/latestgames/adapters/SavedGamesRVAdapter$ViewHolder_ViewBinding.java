/*
 * Fills the view fields of a SavedGamesRVAdapter.ViewHolder from its inflated row layout, and
 * clears them again, as the Unbinder that ButterKnife.bind returns for that holder. The
 * constructor looks up each id in the source view and assigns the result to the matching holder
 * field. unbind sets those same fields back to null. The only state kept is the target reference,
 * which unbind nulls, so the constructor must come first and unbind succeeds once per binding.
 */
package com.dallevio.apps.utilities.latestgames.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallevio.apps.utilities.latestgames.R;
import com.dallevio.apps.utilities.latestgames.helpers.RoundRectCornerImageView;

public class SavedGamesRVAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound. It is null after unbind, which is how a second unbind call is detected.
   */
  private SavedGamesRVAdapter.ViewHolder target;

  @UiThread
  public SavedGamesRVAdapter$ViewHolder_ViewBinding(SavedGamesRVAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the field if the id is missing from source
    // or the view has a different type. A layout lacking one of these ids therefore fails here
    // rather than with a later null.
    target.imgSave = Utils.findRequiredViewAsType(source, R.id.imgSave, "field 'imgSave'", ImageView.class);
    target.imgGame = Utils.findRequiredViewAsType(source, R.id.imgGame, "field 'imgGame'", RoundRectCornerImageView.class);
    target.relImages = Utils.findRequiredViewAsType(source, R.id.relImages, "field 'relImages'", RelativeLayout.class);
    target.txtTitleGame = Utils.findRequiredViewAsType(source, R.id.txtTitleGame, "field 'txtTitleGame'", TextView.class);
    target.txtDateGame = Utils.findRequiredViewAsType(source, R.id.txtDateGame, "field 'txtDateGame'", TextView.class);
    target.imgVotesLike = Utils.findRequiredViewAsType(source, R.id.imgVotesLike, "field 'imgVotesLike'", ImageView.class);
    target.txtLikeVotes = Utils.findRequiredViewAsType(source, R.id.txtLikeVotes, "field 'txtLikeVotes'", TextView.class);
    target.imgVotesDislike = Utils.findRequiredViewAsType(source, R.id.imgVotesDislike, "field 'imgVotesDislike'", ImageView.class);
    target.txtDislikeVotes = Utils.findRequiredViewAsType(source, R.id.txtDislikeVotes, "field 'txtDislikeVotes'", TextView.class);
    target.txtPlatformGames = Utils.findRequiredViewAsType(source, R.id.txtPlatformGames, "field 'txtPlatformGames'", TextView.class);
    target.txtGenreGames = Utils.findRequiredViewAsType(source, R.id.txtGenreGames, "field 'txtGenreGames'", TextView.class);
    target.txtThemeGames = Utils.findRequiredViewAsType(source, R.id.txtThemeGames, "field 'txtThemeGames'", TextView.class);
    target.linContent = Utils.findRequiredViewAsType(source, R.id.linContent, "field 'linContent'", LinearLayout.class);
    target.radioLike = Utils.findRequiredViewAsType(source, R.id.radioLike, "field 'radioLike'", RadioButton.class);
    target.radioDislike = Utils.findRequiredViewAsType(source, R.id.radioDislike, "field 'radioDislike'", RadioButton.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SavedGamesRVAdapter.ViewHolder target = this.target;
    // A second call on the same binding throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgSave = null;
    target.imgGame = null;
    target.relImages = null;
    target.txtTitleGame = null;
    target.txtDateGame = null;
    target.imgVotesLike = null;
    target.txtLikeVotes = null;
    target.imgVotesDislike = null;
    target.txtDislikeVotes = null;
    target.txtPlatformGames = null;
    target.txtGenreGames = null;
    target.txtThemeGames = null;
    target.linContent = null;
    target.radioLike = null;
    target.radioDislike = null;
    target.radioGroup = null;
  }
}
