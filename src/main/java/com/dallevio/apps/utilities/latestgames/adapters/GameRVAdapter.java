/*
 * Shows one row per game in a RecyclerView: title, image, release date, the names of matching
 * platform, theme and genre filters, like and dislike counts, the user's own vote and a save
 * toggle. The filter lists come in through the constructor and the game list through
 * setGameModelList. The context is captured in onCreateViewHolder, and each bind later reads it
 * from that field. Every bind looks up filter names by id, asks GetGames for vote counts
 * asynchronously, restores the stored vote into the radio group, and attaches listeners that send
 * votes and save or remove games through GetGames and Utilities. ViewHolder records the position
 * it is bound to, so the async callbacks can check that the row still shows the same game.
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
import com.dallevio.apps.utilities.latestgames.interfaces.FinishGetGameDetails;
import com.dallevio.apps.utilities.latestgames.interfaces.FinishGetVotes;
import com.dallevio.apps.utilities.latestgames.interfaces.GameClick;
import com.dallevio.apps.utilities.latestgames.model.FilterModel;
import com.dallevio.apps.utilities.latestgames.model.GameDescriptionModel;
import com.dallevio.apps.utilities.latestgames.model.GameModel;
import com.dallevio.apps.utilities.latestgames.model.GetGames;
import com.dallevio.apps.utilities.latestgames.model.MyVoteGame;
import com.dallevio.apps.utilities.latestgames.utilities.Utilities;
import com.dallevio.mainmenu.helpers.SingletonInAppBilling;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class GameRVAdapter extends RecyclerView.Adapter<GameRVAdapter.ViewHolder> {
    /**
     * Rows are read from this list. The setter may swap it for null, which getItemCount treats as
     * empty.
     */
    List<GameModel> gameModelList = new ArrayList<>();

    public List<GameModel> getGameModelList() {
        return gameModelList;
    }

    List<FilterModel> themeFilters = new ArrayList<>();
    List<FilterModel> genreFilters = new ArrayList<>();
    List<FilterModel> platformFilters = new ArrayList<>();
    /**
     * Taken from the parent in onCreateViewHolder and null until the first holder is created;
     * every later bind and callback uses it.
     */
    Context context;
    GameClick clickListener;

    /**
     * The filter lists are kept by reference. If one of them is null, that category's text is set
     * to empty on every row.
     */
    public GameRVAdapter(List<FilterModel> platformFilterSaved, List<FilterModel> themeFilterSaved, List<FilterModel> genreFilterSaved, GameClick clickListener) {
        this.themeFilters = themeFilterSaved;
        this.genreFilters = genreFilterSaved;
        this.platformFilters = platformFilterSaved;
        this.clickListener = clickListener;
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return gameModelList == null ? 0 : gameModelList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.txtTitleGame.setText(gameModelList.get(position).getName());
        if(gameModelList.get(position).getOriginal_image() != null && !gameModelList.get(position).getOriginal_image().isEmpty()){
            // With onlyScaleDown, an image larger than 1024x800 is shrunk to those bounds, while a
            // smaller one keeps its size.
            Picasso.get().load(gameModelList.get(position).getOriginal_image()).resize(1024,800).onlyScaleDown().into(holder.imgGame);
        } else {
            // Without a URL a recycled row drops the previous game's picture and pending load.
            Picasso.get().cancelRequest(holder.imgGame);
            holder.imgGame.setImageDrawable(null);
        }
        // Only positive release dates are formatted. Otherwise the date is left empty.
        if (gameModelList.get(position).getRelease_date() > 0) {
            // Only positive dates reach the formatter, which receives the number as a string
            // together with the argument 0.
            holder.txtDateGame.setText(Utilities.getFormatedDate(String.valueOf(gameModelList.get(position).getRelease_date()), 0));
        } else
            holder.txtDateGame.setText("");


        // Ids are stored comma-separated, so "3,6" gives ["3","6"]. No trimming is done, so an id
        // with spaces around it matches no filter.
        String[] platforms = gameModelList.get(position).getPlatformids().split(",");
        String[] themes = gameModelList.get(position).getThemeids().split(",");
        String[] genre = gameModelList.get(position).getGenreids().split(",");
        String text = "";

        if (platformFilters != null) {
            for (int index = 0; index < platforms.length; index++) {
                for (int index2 = 0; index2 < platformFilters.size(); index2++) {
                    // Every 'c' is removed from the filter key before the comparison, so a key
                    // "c6" matches the id "6". Names appear in the order of the game's ids, and
                    // each matching filter adds its name once.
                    if (platformFilters.get(index2).getKeyFirebase().replace("c", "").compareTo(platforms[index]) == 0) {
                        text += platformFilters.get(index2).getName() + ", ";
                    }
                }
            }
        }
        // Removes the trailing ", " separator, so "PC, Xbox, " becomes "PC, Xbox".
        if (text.length() > 3)
            text = text.substring(0, text.length() - 2);
        holder.txtPlatformGames.setText(text);

        text = "";

        if (themeFilters != null) {
            for (int index = 0; index < themes.length; index++) {
                for (int index2 = 0; index2 < themeFilters.size(); index2++) {
                    if (themeFilters.get(index2).getKeyFirebase().replace("c", "").compareTo(themes[index]) == 0) {
                        text += themeFilters.get(index2).getName() + ", ";
                    }
                }
            }
        }
        if (text.length() > 3)
            text = text.substring(0, text.length() - 2);
        holder.txtThemeGames.setText(text);

        text = "";

        if (genreFilters != null) {
            for (int index = 0; index < genre.length; index++) {
                for (int index2 = 0; index2 < genreFilters.size(); index2++) {
                    if (genreFilters.get(index2).getKeyFirebase().replace("c", "").compareTo(genre[index]) == 0) {
                        text += genreFilters.get(index2).getName() + ", ";
                    }
                }
            }
        }

        if (text.length() > 3)
            text = text.substring(0, text.length() - 2);

        holder.txtGenreGames.setText(text);

        // A tap on the row content hands the game at this bind's position to the listener passed
        // into the constructor.
        holder.linContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickListener.clickGame(gameModelList.get(position));
            }
        });

        // The save icon is active when Utilities finds this game's key in the saved-games string
        // held in shared preferences under the savedGame key.
        if (Utilities.haveGameInPreferences(context, SingletonInAppBilling.getSharedPreferences().getString(context.getString(R.string.savedGame), ""), gameModelList.get(position).getKeyFirebase()))
            holder.imgSave.setImageResource(R.drawable.save_active);
        else
            holder.imgSave.setImageResource(R.drawable.save);
        // The position is stored before getVotes, because the vote callback compares it with the
        // game it fetched for.
        holder.position = position;
        getVotes(holder);
        // The previous bind's listener is dropped first, so restoring the stored vote sends none.
        holder.radioGroup.setOnCheckedChangeListener(null);
        // The group has no listener at this point, so checking a button here triggers no vote.
        setRadios(holder,position);
        holder.position = position;


        // Added after the stored vote has been restored, so only changes made later reach this
        // listener.
        holder.radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                // The holder's current position is read, not the one captured at bind, and it is
                // checked against the list size in case the list has shrunk since then.
                if(holder.position < gameModelList.size()) {
                    // Like maps to vote 1 and dislike to 2. Any other id leaves myVote as it was,
                    // but that value is still sent below.
                    if (checkedId == R.id.radioLike)
                        gameModelList.get(holder.position).setMyVote(1);
                    else if (checkedId == R.id.radioDislike)
                        gameModelList.get(holder.position).setMyVote(2);
                    // Sends the game's key, name and vote. Once GetGames reports completion, the
                    // counts are fetched again, so the row shows the updated totals.
                    GetGames.setVote(new MyVoteGame(gameModelList.get(holder.position).getKeyFirebase(), gameModelList.get(holder.position).getName(), gameModelList.get(holder.position).getMyVote()), context, new FinishAction() {
                        @Override
                        public void finish(boolean status) {
                            getVotes(holder);
                        }
                    });
                    // Reads the vote stored in preferences back into the buttons.
                    setRadios(holder, holder.position);
                }
            }
        });

        // A tap on the like button also fetches the game's details and saves the game, then makes
        // the save icon active.
        holder.radioLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(gameModelList.size() > 0 ) {
                    GetGames.GetGamesById(context, gameModelList.get(position).getKeyFirebase(), new FinishGetGameDetails() {
                        @Override
                        public void GetGameDetails(boolean status, GameDescriptionModel gameDescription) {
                            // A failed fetch saves nothing.
                            if (gameDescription == null)
                                return;
                            // The game is marked saved only after the details have arrived.
                            gameModelList.get(position).setSaved(true);
                            Utilities.saveGamePreferences(context, gameDescription, gameModelList.get(position));
                            holder.imgSave.setImageResource(R.drawable.save_active);


                        }
                    });
                }
            }
        });
        holder.imgSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The saved flag is flipped first. If it is now true, the details are fetched and
                // saved. If it is now false, the entry is removed from preferences at once.
                gameModelList.get(position).setSaved(!gameModelList.get(position).isSaved());
                if (gameModelList.get(position).isSaved()) {
                    GetGames.GetGamesById(context, gameModelList.get(position).getKeyFirebase(), new FinishGetGameDetails() {
                        @Override
                        public void GetGameDetails(boolean status, GameDescriptionModel gameDescription) {

                            // Nothing is persisted when the details come back null: the game is
                            // then left unsaved and the icon inactive.
                            if (context != null && gameDescription != null && gameModelList != null) {
                                // Saving needs the fetched details along with the model.
                                Utilities.saveGamePreferences(context, gameDescription, gameModelList.get(position));
                                holder.imgSave.setImageResource(R.drawable.save_active);
                            } else if (gameModelList != null)
                                gameModelList.get(position).setSaved(false);
                        }
                    });
                } else {
                    // Removal is keyed by the game's key and needs no network call.
                    Utilities.removeGameSavedPreferences(context, gameModelList.get(position).getKeyFirebase());
                    holder.imgSave.setImageResource(R.drawable.save);
                }

            }
        });
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is inflated without being attached, because the RecyclerView adds it itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_new_releases, parent, false);
        ViewHolder holder = new ViewHolder(view);
        // Binds and async callbacks use this field, so no bind can work before a holder has been
        // created.
        context = parent.getContext();
        // Each holder creation reloads the stored vote into every game in the list, which costs
        // one preferences lookup per game each time.
        if (gameModelList != null) {
            for (int i = 0; i < gameModelList.size(); i++) {
                getGameModelList().get(i).setMyVote(Utilities.getVoteByGamePreferences(context, gameModelList.get(i).getKeyFirebase()));
            }
        }
        return holder;
    }

    public void setGameModelList(List<GameModel> gameModelList) {
        // The list reference is replaced without notifying the RecyclerView.
        this.gameModelList = gameModelList;
    }

    /**
     * Fetches the like and dislike counts for the game at holder.position and shows them on the
     * row, if the row still shows that game when the result arrives.
     */
    final void getVotes(ViewHolder holder) {
        if (gameModelList != null && holder.position < gameModelList.size()) {
            GetGames.GetVotesByGame(gameModelList.get(holder.position).getKeyFirebase(), new FinishGetVotes() {
                @Override
                public void GetVotes(String gameId, boolean status, int likes, int dislikes) {
                    // A holder rebound to another game meanwhile keeps that game's counts.
                    if (holder.position >= gameModelList.size() || !gameId.equals(gameModelList.get(holder.position).getKeyFirebase()))
                        return;
                    holder.txtLikeVotes.setText(String.valueOf(likes));
                    holder.txtDislikeVotes.setText(String.valueOf(dislikes));
                    // The icon of the side with more votes turns purple and the other turns gray;
                    // a tie grays both. For example, 5 likes and 3 dislikes give a purple like and
                    // a gray dislike.
                    if (likes > dislikes )
                        holder.imgVotesLike.setImageResource(R.drawable.like_purple);
                    else if (likes < dislikes) {
                        holder.imgVotesDislike.setImageResource(R.drawable.dislike_purpule_sm);
                        holder.imgVotesLike.setImageResource(R.drawable.like_gray_sm);
                        // Returns early so that the line after the branches does not gray out the
                        // purple dislike icon just set.
                        return;
                    } else
                        holder.imgVotesLike.setImageResource(R.drawable.like_gray_sm);
                    // Reached on a like majority or a tie, and grays the dislike icon in both
                    // cases.
                    holder.imgVotesDislike.setImageResource(R.drawable.dislike_gray_sm);
                }
            });
        }
    }
    /**
     * Checks the button for the vote stored in preferences. Any value other than 1 or 2 clears the
     * group.
     */
    final void setRadios(ViewHolder holder, int position){
        // With an empty list the buttons are left unchanged.
        if (gameModelList.size() > 0) {
            switch (Utilities.getVoteByGamePreferences(context,gameModelList.get(position).getKeyFirebase())){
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
    }


    /**
     * Holds the row's views and the position last bound to it, so callbacks that finish later can
     * find the game the row currently shows.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.imgVotesLike)
        ImageView imgVotesLike;
        @BindView(R.id.txtLikeVotes)
        TextView txtLikeVotes;
        @BindView(R.id.imgVotesDislike)
        ImageView imgVotesDislike;
        @BindView(R.id.txtDislikeVotes)
        TextView txtDislikeVotes;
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
         * Written on every bind and read by the listeners and vote callbacks.
         */
        int position;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // ButterKnife fills the @BindView fields through the constructor of
            // GameRVAdapter$ViewHolder_ViewBinding. The returned Unbinder is not kept, so the
            // fields stay filled for the holder's whole life.
            ButterKnife.bind(this, itemView);
        }
    }
}
