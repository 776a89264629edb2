/*
 * Shows a list of game descriptions in a RecyclerView, one row per model, with image, dates,
 * platforms, genres, themes, a save toggle and like/dislike voting. onCreateViewHolder loads each
 * model's stored vote from preferences, onBindViewHolder fills the row and wires its listeners,
 * and getVotes fetches counts asynchronously into both the row and the model. Bind code, listeners
 * and vote callbacks all index the shared models list by position, while gameClick and
 * finishAction report taps and finished votes back to the caller.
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
import com.dallevio.apps.utilities.latestgames.model.GameDescriptionModel;
import com.dallevio.apps.utilities.latestgames.model.GameModel;
import com.dallevio.apps.utilities.latestgames.model.GetGames;
import com.dallevio.apps.utilities.latestgames.model.MyVoteGame;
import com.dallevio.apps.utilities.latestgames.utilities.Utilities;
import com.dallevio.mainmenu.helpers.SingletonInAppBilling;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class GameRVDetailsAdapter extends RecyclerView.Adapter<GameRVDetailsAdapter.ViewHolder>{
    /**
     * Replaced by the constructor and setGameModelList, and every index used below points into
     * whichever list is current.
     */
    List<GameDescriptionModel> models=new ArrayList<>();
    GameClick gameClick;
    /**
     * Set only in onCreateViewHolder, so it is null until the first holder is created, and binding
     * and listeners rely on that having happened.
     */
    Context context;
public GameRVDetailsAdapter(List<GameDescriptionModel> models, GameClick gameClick, FinishAction finishAction){
    this.models=models;
    this.gameClick=gameClick;
    this.finishAction=finishAction;
    }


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
         * Position of the model this holder was last bound to. getVotes and its callback read this
         * field instead of a captured position.
         */
        int position;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against the parent, so the item root's layout_ attributes are applied.
        View view     = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_new_releases, parent, false);
        final ViewHolder holder=new ViewHolder(view);
        // Every holder creation re-reads the saved vote of all models from preferences, so myVote
        // matches stored choices before any row is bound. With an empty list the loop does
        // nothing.
        context=parent.getContext();
        for (int i=0;i<models.size();i++){
            models.get(i).setMyVote(Utilities.getVoteByGamePreferences(context,models.get(i).getId()));
        }
        return holder;
    }
    // Vote codes: 1 = like, 2 = dislike
    final void setRadios(final ViewHolder holder, final int position){
        // Any other value clears both radios.
        int myVote=models.get(position).getMyVote();
        // For a model stored with vote 2, only radioDislike ends up checked, and because both
        // buttons share radioGroup, checking one unchecks the other.
        switch (myVote){
            case 1:holder.radioLike.setChecked(true);
                break;
            case 2:holder.radioDislike.setChecked(true);
                break;
            default:holder.radioGroup.clearCheck();
        }
    }
    /**
     * The callback reads holder.position when it runs. If the holder has been rebound to another
     * game by then, the counts are dropped.
     */
    final void getVotes(final ViewHolder holder){

        // The request uses the id of the model at holder.position when getVotes is called, and the
        // reply arrives through GetVotes.
        GetGames.GetVotesByGame(models.get(holder.position).getId(), new FinishGetVotes() {
            @Override
            public void GetVotes(String gameId, boolean isFinished, int like, int dislike) {
                // This also guards against a list that has shrunk since the call, where the index
                // would be out of range.
                if (holder.position >= models.size() || !gameId.equals(models.get(holder.position).getId()))
                    return;

                holder.txtLikeVotes.setText(String.valueOf(like));
                holder.txtDislikeVotes.setText(String.valueOf(dislike));
                models.get(holder.position).setLikes(like);
                models.get(holder.position).setDislikes(dislike);
                // Icon choice for 7 likes against 3 dislikes is like purple and dislike gray. For
                // 2 against 5 it is dislike purple and like gray, and the early return skips the
                // final gray dislike. For 4 against 4 both are gray.
                if (like>dislike){
                    holder.imgVotesLike.setImageResource(R.drawable.like_purple);

                }
                else if (like<dislike){
                    holder.imgVotesDislike.setImageResource(R.drawable.dislike_purpule_sm);
                    holder.imgVotesLike.setImageResource(R.drawable.like_gray_sm);
                    return;
                }
                else {
                    holder.imgVotesLike.setImageResource(R.drawable.like_gray_sm);
                }
                holder.imgVotesDislike.setImageResource(R.drawable.dislike_gray_sm);
            }
        });
    }
    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        holder.txtTitleGame.setText(models.get(position).getName());
        Picasso.get().load(models.get(position).getOriginal_image()).resize(1024,800)
                .onlyScaleDown().into(holder.imgGame);

        // The date shown ends up as the formatted release_date when it is positive and as its
        // negation otherwise, so -20 is formatted as 20. For positive values, the negated text
        // written next is overwritten by the second check below.
        if(models.get(position).getRelease_date()>0) {
            holder.txtDateGame.setText(Utilities.getFormatedDate(String.valueOf(models.get(position).getRelease_date()), 0));

        }
        holder.txtDateGame.setText(Utilities.getFormatedDate(String.valueOf((models.get(position).getRelease_date()*-1)), 0));

        holder.txtPlatformGames.setText(models.get(position).getPlatforms());
        holder.txtThemeGames.setText(models.get(position).getThemes());
        holder.txtGenreGames.setText(models.get(position).getGenres());
        if(models.get(position).getRelease_date()>0) {
            holder.txtDateGame.setText(Utilities.getFormatedDate(String.valueOf(models.get(position).getRelease_date()), 0));

        }
        // position is the bind-time value captured here, so a tap opens whichever model was at
        // that index when the row was bound.
        holder.linContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gameClick.clickGame(GameModel.setGameModel(models.get(position)));
            }
        });

        // The icon comes from the saved-games string in shared preferences, not from the model's
        // isSaved flag that the save button toggles.
        if (Utilities.haveGameInPreferences(context,
                SingletonInAppBilling.Instance().getSharedPreferences().getString(context.getString(R.string.savedGame), ""),
                models.get(position).getId())) {
            holder.imgSave.setImageResource(R.drawable.save_active);
        } else {
            holder.imgSave.setImageResource(R.drawable.save);
        }

        holder.imgSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Flips isSaved and writes or removes the stored entry to match. It then rebinds
                // every row, so each save icon is read again from preferences.
                models.get(position).setSaved(!models.get(position).isSaved());
                if(models.get(position).isSaved()){
                    Utilities.saveGamePreferences(context,models.get(position),GameModel.setGameModel(models.get(position)));
                    holder.imgSave.setImageResource(R.drawable.save_active);
                }
                else {
                    Utilities.removeGameSavedPreferences(context,models.get(position).getId());
                    holder.imgSave.setImageResource(R.drawable.save);
                }
                notifyDataSetChanged();
            }
        });
        // Must be set before getVotes, which reads it to pick the game id.
        holder.position=position;
        getVotes(holder);
        // The previous bind's listener is dropped first, so restoring the stored vote sends none.
        holder.radioGroup.setOnCheckedChangeListener(null);
        setRadios(holder,position);

        // A checked change stores vote 1 or 2 in the model. A cleared check leaves the previous
        // vote in place but still sends it. Counts are refreshed only when the request finishes
        // successfully, while finishAction is told true either way.
        holder.radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int idRadio) {
                if(idRadio==R.id.radioLike){
                    models.get(position).setMyVote(1);
                }
                else if (idRadio==R.id.radioDislike){
                    models.get(position).setMyVote(2);
                }
                GetGames.setVote(new MyVoteGame(models.get(position).getId(),models.get(position).getName(),models.get(position).getMyVote()), context, new FinishAction() {
                    @Override
                    public void finish(boolean isFinished) {
                        if (isFinished) {
                            getVotes(holder);
                        }
                        finishAction.finish(true);
                    }
                });
                setRadios(holder,position);
            }
        });
       // Tapping like also marks the game saved and stores it, apart from the save button.
       holder.radioLike.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
            models.get(position).setSaved(true);
            Utilities.saveGamePreferences(context,models.get(position),GameModel.setGameModel(models.get(position)));
            holder.imgSave.setImageResource(R.drawable.save_active);
           }
       });
       

    }

    @Override
    public int getItemCount() {
        return models.size();
    }
    /**
     * Swaps the list reference only. Nothing here notifies the adapter, so the caller must trigger
     * a refresh, and stored votes are loaded only when new holders are created.
     */
    public void setGameModelList(List<GameDescriptionModel> models){
        this.models = models;
    }
    /**
     * The caller's callback, invoked after each vote submission completes.
     */
    FinishAction finishAction;
}
