/*
 * Shows the user's saved games in a RecyclerView, one item_home_new_releases row per
 * GameSavedModel. onBindViewHolder fills a row, records the bound position and game id in the
 * holder, fetches vote counts through getVotes and restores the user's vote through setRadios. The
 * save icon removes the game from preferences and from the list, calling finishAction once the
 * list empties. The radio group sends a new vote through GetGames.setVote and refreshes the counts
 * on success. Preference and vote calls use the context taken in onCreateViewHolder.
 */
package com.dallevio.apps.utilities.latestgames.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dallevio.apps.utilities.latestgames.R;
import com.dallevio.apps.utilities.latestgames.helpers.RoundRectCornerImageView;
import com.dallevio.apps.utilities.latestgames.interfaces.FinishAction;
import com.dallevio.apps.utilities.latestgames.interfaces.FinishGetVotes;
import com.dallevio.apps.utilities.latestgames.interfaces.GameClick;
import com.dallevio.apps.utilities.latestgames.model.GameSavedModel;
import com.dallevio.apps.utilities.latestgames.model.GetGames;
import com.dallevio.apps.utilities.latestgames.model.MyVoteGame;
import com.dallevio.apps.utilities.latestgames.utilities.Utilities;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class SavedGamesRVAdapter extends RecyclerView.Adapter<SavedGamesRVAdapter.ViewHolder> {

    /**
     * Holds the caller's list object itself, not a copy, so removals made by the save click are
     * seen by the caller too.
     */
    List<GameSavedModel> games = new ArrayList<>();
    GameClick gameClick;
    /**
     * Set from the parent whenever a holder is created, and used by every preference and vote call
     * below.
     */
    Context context;
    FinishAction finishAction;


    public SavedGamesRVAdapter(List<GameSavedModel> games, GameClick gameClick, FinishAction finishAction) {
        this.gameClick = gameClick;
        this.games = games;
        this.finishAction = finishAction;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_new_releases, parent, false);
        ViewHolder holder = new ViewHolder(v);
        context = parent.getContext();
        return holder;
    }

    /**
     * Looks up the game through holder.position, so that field must already hold this bind's
     * index. For example, 5 likes and 3 dislikes show a purple like and a gray dislike, 2 and 7
     * show the reverse, and 4 and 4 leave both gray.
     */
    final void getVotes(ViewHolder holder) {
        GetGames.GetVotesByGame(this.games.get(holder.position).getID(), new FinishGetVotes() {
            @Override
            public void GetVotes(String id, boolean finish, int likes, int dislikes) {
                // A holder rebound to another game meanwhile keeps that game's counts.
                if (!id.equals(holder.gameId))
                    return;
                holder.txtLikeVotes.setText(String.valueOf(likes));
                holder.txtDislikeVotes.setText(String.valueOf(dislikes));
                if (likes > dislikes) {
                    holder.imgVotesLike.setImageResource(R.drawable.like_purple);
                } else if (likes < dislikes) {
                    holder.imgVotesLike.setImageResource(R.drawable.like_gray_sm);
                    holder.imgVotesDislike.setImageResource(R.drawable.dislike_purpule_sm);
                    // Returning skips the line after the branches, which would reset the dislike
                    // icon to gray.
                    return;
                } else {
                    holder.imgVotesLike.setImageResource(R.drawable.like_gray_sm);
                }
                holder.imgVotesDislike.setImageResource(R.drawable.dislike_gray_sm);
            }
        });
    }


    /**
     * A stored vote of 1 checks like and 2 checks dislike, the same values the radio listener
     * saves. Any other value clears the group.
     */
    final void setRadios(ViewHolder holder, int position) {

        // position must be a valid index into games, and context must already be set by
        // onCreateViewHolder.
        switch (Utilities.getVoteByGamePreferences(context, games.get(position).getID())) {
            case 1:
                holder.radioLike.setChecked(true);
                break;
            case 2:
                holder.radioDislike.setChecked(true);
                break;
            default:
                holder.radioGroup.clearCheck();

        }
    }

    @Override
    public int getItemCount() {
        return games.size();
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        holder.txtTitleGame.setText(this.games.get(position).getGameModel().getName());
        // Shrinks images larger than 1024x800 to fit, but never enlarges smaller ones.
        Picasso.get().load(this.games.get(position).getGameModel().getOriginal_image())
                .resize(1024,800)
                .onlyScaleDown()
                .into(holder.imgGame);

        // The stored release date is negative, so its sign is flipped before formatting, as in the
        // details page. Otherwise the date text is left unchanged.
        if (this.games.get(position).getGameDescriptionModel().getRelease_date() < 0)
            holder.txtDateGame.setText(Utilities.getFormatedDate(String.valueOf(-this.games.get(position).getGameDescriptionModel().getRelease_date()), 0));

        // The listener captures this bind's position, so it reports whichever game sits at that
        // index when it is clicked.
        holder.linContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gameClick.clickGame(games.get(position));
            }
        });

        // Must be set before getVotes, which reads the game through it.
        holder.position = position;

        getVotes(holder);

        // The vote callback and the save click both match against this id, so they act on the game
        // the row currently shows.
        holder.gameId = this.games.get(holder.position).getID();

        holder.txtGenreGames.setText(this.games.get(position).getGameDescriptionModel().getGenres());
        holder.txtThemeGames.setText(this.games.get(position).getGameDescriptionModel().getThemes());

        if (this.games.get(position).getGameModel().isSaved())
            holder.imgSave.setImageResource(R.drawable.save_active);
        else
            holder.imgSave.setImageResource(R.drawable.save);
        holder.imgSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Removes every entry with this row's game id, not just the first, and clears each
                // one from saved preferences. With ids [a, b, a] and gameId a, both a entries go
                // and [b] remains.
                for (int i = 0; i < games.size(); i++) {
                    if (games.get(i).getID().equals(holder.gameId)) {
                        Utilities.removeGameSavedPreferences(context, games.get(i).getID());
                        games.remove(i);
                        // The next entry has moved into this index.
                        i--;
                        // Checked after each removal. Once the list is empty the loop ends, so
                        // finish(true) is sent at most once per click.
                        if (games.size() < 1) {
                            finishAction.finish(true);
                        }
                    }
                }
                // Refreshes the whole list, because removals may be at any index and there may be
                // several.
                notifyDataSetChanged();
            }
        });
        // The previous bind's listener is dropped first, so restoring the stored vote sends none.
        holder.radioGroup.setOnCheckedChangeListener(null);
        setRadios(holder, position);

        holder.radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Skips the change when the captured index is out of range after the save click
                // has shrunk the list.
                if (position < games.size()) {
                    // A checkedId matching neither button leaves both models' votes unchanged, but
                    // setVote below still runs with the current value.
                    if (checkedId == R.id.radioLike) {
                        games.get(position).getGameModel().setMyVote(1);
                        games.get(position).getGameDescriptionModel().setMyVote(1);
                    } else if (checkedId == R.id.radioDislike) {
                        games.get(position).getGameModel().setMyVote(2);
                        games.get(position).getGameDescriptionModel().setMyVote(2);
                    }

                    // Sends the game's Firebase key, its name and the vote just set. Counts are
                    // reloaded only when the callback reports success.
                    GetGames.setVote(new MyVoteGame(games.get(position).getGameModel().getKeyFirebase(),
                            games.get(position).getGameModel().getName(),
                            games.get(position).getGameModel().getMyVote()), context, new FinishAction() {
                        @Override
                        public void finish(boolean finish) {
                            if (finish) {
                                getVotes(holder);
                            }
                        }
                    });

                    // Re-applies the vote stored in preferences to the radios once the request has
                    // been started.
                    setRadios(holder, position);
                }
            }
        });

    }

    /**
     * Row views are assigned by ButterKnife.bind through the generated ViewBinding class. position
     * and gameId are rewritten on every bind.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.imgSave)
        ImageView imgSave;
        @BindView(R.id.imgGame)
        RoundRectCornerImageView imgGame;
        @BindView(R.id.relImages)
        RelativeLayout relImages;
        @BindView(R.id.txtTitleGame)
        TextView txtTitleGame;
        @BindView(R.id.txtDateGame)
        TextView txtDateGame;
        @BindView(R.id.imgVotesLike)
        ImageView imgVotesLike;
        @BindView(R.id.txtLikeVotes)
        TextView txtLikeVotes;
        @BindView(R.id.imgVotesDislike)
        ImageView imgVotesDislike;
        @BindView(R.id.txtDislikeVotes)
        TextView txtDislikeVotes;
        @BindView(R.id.txtPlatformGames)
        TextView txtPlatformGames;
        @BindView(R.id.txtGenreGames)
        TextView txtGenreGames;
        @BindView(R.id.txtThemeGames)
        TextView txtThemeGames;
        @BindView(R.id.linContent)
        LinearLayout linContent;
        @BindView(R.id.radioLike)
        RadioButton radioLike;
        @BindView(R.id.radioDislike)
        RadioButton radioDislike;
        @BindView(R.id.radioGroup)
        RadioGroup radioGroup;

        /**
         * Index of the game last bound to this holder. getVotes reads it.
         */
        int position;
        /**
         * ID of the game last bound. The vote callback compares against it to ignore counts for a
         * game the row no longer shows.
         */
        String gameId;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            // Assigns every @BindView field. Any missing id throws here, when the holder is
            // created.
            ButterKnife.bind(this, itemView);
        }
    }
}
