/*
 * Fills each view field of a GameRVAdapter.ViewHolder with the matching child of an inflated row,
 * and clears those fields again on unbind. The constructor looks up sixteen ids in the source
 * view, casts each view and stores it on the holder. unbind() nulls the same sixteen fields and
 * drops its own reference to the holder, so it can run only once for each binding.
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

public class GameRVAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields this binding fills. It becomes null after unbind(), which is how a second
   * unbind() is detected.
   */
  private GameRVAdapter.ViewHolder target;

  @UiThread
  public GameRVAdapter$ViewHolder_ViewBinding(GameRVAdapter.ViewHolder target, View source) {
    // The holder is kept so that unbind() can later clear the fields it fills.
    this.target = target;

    // Each lookup is required: findRequiredViewAsType throws if the id is absent from the row or
    // the view is not of the given class. The quoted field name goes into that error message.
    // Every assignment below follows the same rule.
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
    GameRVAdapter.ViewHolder target = this.target;
    // A second call fails loudly rather than silently repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so any later call hits the check above.
    this.target = null;

    // The holder object can outlive its row; nulling these fields keeps it from holding on to the
    // views.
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
