/*
 * Shows one game's detail screen. onCreateView inflates the layout and binds its views with
 * ButterKnife, and when a description model has been supplied it fills the text, the artwork, the
 * image and video carousels, and the vote and save controls. GameDescriptionModel supplies the
 * displayed text and media. GameModel carries the mutable state: the like and dislike counts, the
 * user's vote and the saved flag, which the vote and save handlers change and getVotes refreshes
 * through GetGames. Both models must be set through their setters before the view is created, and
 * the host activity must be a MainActivity.
 */
package com.dallevio.apps.utilities.latestgames.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dallevio.apps.utilities.latestgames.MainActivity;
import com.dallevio.apps.utilities.latestgames.R;
import com.dallevio.apps.utilities.latestgames.adapters.CarouselImagesDescriptionRVAdapter;
import com.dallevio.apps.utilities.latestgames.helpers.RoundRectCornerImageView;
import com.dallevio.apps.utilities.latestgames.interfaces.FinishAction;
import com.dallevio.apps.utilities.latestgames.interfaces.FinishGetVotes;
import com.dallevio.apps.utilities.latestgames.model.GameDescriptionModel;
import com.dallevio.apps.utilities.latestgames.model.GameModel;
import com.dallevio.apps.utilities.latestgames.model.GetGames;
import com.dallevio.apps.utilities.latestgames.model.MyVoteGame;
import com.dallevio.apps.utilities.latestgames.utilities.Utilities;
import com.squareup.picasso.Picasso;

/**
 * {@link Fragment} subclass.
 * Use the {@link GameDetailsFragment#newInstance} factory method to
 * create an instance of this fragment.
 */

public class GameDetailsFragment extends Fragment {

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
    @BindView(R.id.txtReleaseDate)
    TextView txtReleaseDate;
    @BindView(R.id.txtDeveloper)
    TextView txtDeveloper;
    @BindView(R.id.txtPublisher)
    TextView txtPublisher;
    @BindView(R.id.txtDescription)
    TextView txtDescription;
    @BindView(R.id.linSave)
    LinearLayout linSave;
    @BindView(R.id.rvVideos)
    RecyclerView rvVideos;
    @BindView(R.id.rvImages)
    RecyclerView rvImages;

    @BindView(R.id.linContentImages)
    LinearLayout linContentImages;
    @BindView(R.id.linContentVideos)
    LinearLayout linContentVideos;
    @BindView(R.id.txtSaved)
    TextView txtSaved;
    @BindView(R.id.imgGame)
    RoundRectCornerImageView imgGame;
    @BindView(R.id.imgSavedIcon)
    ImageView imgSavedIcon;
    @BindView(R.id.radioLike)
    RadioButton radioLike;
    @BindView(R.id.radioDislike)
    RadioButton radioDislike;
    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;


    /**
     * Source of the displayed text, artwork, image list and video ids; when null, onCreateView
     * returns the inflated layout unfilled and attaches no listeners.
     */
    private GameDescriptionModel gameDescriptionModel;
    private String titleSaved;
    /**
     * Holds the counts, the user's vote code (1 like, 2 dislike) and the saved flag that the
     * handlers below read and change; onCreateView dereferences it whenever gameDescriptionModel
     * is set, so it must be set as well.
     */
    private GameModel gameModel;


    public GameDetailsFragment() {
        // Required empty public constructor
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    /**
     * Highlights whichever side leads. With 5 likes and 3 dislikes, the like icon turns purple and
     * the dislike icon gray. With 3 and 5, the like icon goes gray and the dislike icon purple,
     * and the early return stops the final line from resetting it to gray. With a tie, both are
     * gray.
     */
    private void changeColorsImages() {
        if (gameModel.getLikes() > gameModel.getDislikes()) {
            imgVotesLike.setImageResource(R.drawable.like_purple);
        } else if (gameModel.getLikes() < gameModel.getDislikes()) {
            imgVotesLike.setImageResource(R.drawable.like_gray_sm);
            imgVotesDislike.setImageResource(R.drawable.dislike_purpule_sm);
            return;
        } else {
            imgVotesLike.setImageResource(R.drawable.like_gray_sm);
        }
        imgVotesDislike.setImageResource(R.drawable.dislike_gray_sm);

    }

    /**
     * Fetches the current counts for this game's key asynchronously; the callback stores them in
     * gameModel before recoloring, because changeColorsImages reads the counts from gameModel, not
     * from the labels.
     */
    private void getVotes() {

        GetGames.GetVotesByGame(gameModel.getKeyFirebase(), new FinishGetVotes() {
            @Override
            public void GetVotes(String key, boolean success, int likes, int dislikes) {
                txtLikeVotes.setText(String.valueOf(likes));
                txtDislikeVotes.setText(String.valueOf(dislikes));
                gameModel.setLikes(likes);
                gameModel.setDislikes(dislikes);

                changeColorsImages();
            }
        });
    }


    public static GameDetailsFragment newInstance(GameDescriptionModel gameDescriptionModel) {
        return new GameDetailsFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_game_details, container, false);

        // Must run before any bound field is used; it assigns every @BindView field from the
        // inflated view.
        ButterKnife.bind(this, v);

        Utilities.AddInterstitialWithCount(getActivity());

        if (gameDescriptionModel != null) {

            txtGenreGames.setText(gameDescriptionModel.getGenres());
            txtThemeGames.setText(gameDescriptionModel.getThemes());

            txtPlatformGames.setText(gameDescriptionModel.getPlatforms());
            txtDescription.setText(gameDescriptionModel.getDeck());
            txtDeveloper.setText(gameDescriptionModel.getDevelopers());
            txtPublisher.setText(gameDescriptionModel.getPublishers());

            // The stored release date is negated, so a stored -1500000000 becomes 1500000000; the
            // label is set only when the result is positive.
            int releaseDateGame=(int)(gameDescriptionModel.getRelease_date()* -1L);

            if (releaseDateGame>0){
                txtReleaseDate.setText(Utilities.getFormatedDate(""+releaseDateGame,0));
            }

             /* recyclerView*/
            rvImages.setItemAnimator(new DefaultItemAnimator());


            // Shows the counts already held in gameModel at once; getVotes below replaces them
            // when its fetch returns.
            txtLikeVotes.setText("" + gameModel.getLikes());
            txtDislikeVotes.setText("" + gameModel.getDislikes());

            // The vote stored for this key is copied into both models so they carry the same
            // value.
            gameModel.setMyVote(Utilities.getVoteByGamePreferences(getActivity(),gameModel.getKeyFirebase()));
            gameDescriptionModel.setMyVote(Utilities.getVoteByGamePreferences(getActivity(),gameModel.getKeyFirebase()));

            // With onlyScaleDown, images smaller than 1024x800 keep their size and only larger
            // ones are reduced to those bounds.
            Picasso.get().load(gameDescriptionModel.getOriginal_image()).resize(1024,800).onlyScaleDown().into(imgGame);

            // The images string is a comma-separated list, and each piece becomes one item of the
            // horizontal carousel; an empty string hides the whole section.
            if (!gameDescriptionModel.getImages().isEmpty()) {
                linContentImages.setVisibility(View.VISIBLE);
                CarouselImagesDescriptionRVAdapter adapter = new CarouselImagesDescriptionRVAdapter(gameDescriptionModel.getImages().split(","), null, false);
                LinearLayoutManager layoutManagerImages
                        = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
                rvImages.setLayoutManager(layoutManagerImages);
                rvImages.setAdapter(adapter);
                rvImages.setNestedScrollingEnabled(false);
            }else{
                linContentImages.setVisibility(View.GONE);
            }


            // The thumbnail and video-id lists are split on commas and passed side by side with
            // the final flag true; visibility depends only on the id list being empty.
            if (!gameDescriptionModel.getVideoids().isEmpty()) {
                linContentVideos.setVisibility(View.VISIBLE);
                CarouselImagesDescriptionRVAdapter adapterVideos = new CarouselImagesDescriptionRVAdapter(gameDescriptionModel.getThumbnails().split(","),
                        gameDescriptionModel.getVideoids().split(","), true);
                LinearLayoutManager layoutManagerVideos
                        = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
                rvVideos.setLayoutManager(layoutManagerVideos);
                rvVideos.setAdapter(adapterVideos);
                rvVideos.setNestedScrollingEnabled(false);
            }else{
                linContentVideos.setVisibility(View.GONE);
            }


            // Flips the saved flag, then lets setCheckSaved restyle the button and either persist
            // the game or remove it from storage.
            linSave.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    gameModel.setSaved(!gameModel.isSaved());

                    setCheckSaved(true);
                    Utilities.AddInterstitialWithCount(getActivity());

                }
            });

            // Applies the initial saved state without persisting; if the game is not saved, this
            // still removes its stored entry.
            setCheckSaved(false);

            // 1 = like, 2 = dislike
            if (gameModel.getMyVote() == 1) {
                radioLike.setChecked(true);
            } else if (gameModel.getMyVote() == 2) {
                radioDislike.setChecked(true);
            }

            // The stored vote is checked above, before this listener is attached, so restoring it
            // sends nothing. A like also marks the game saved and persists it, while a dislike
            // leaves the saved state alone; either way setMyVote(true) sends the vote.
            radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {


                    if (checkedId == R.id.radioLike) {

                        gameModel.setMyVote(1);
                        gameDescriptionModel.setMyVote(1);

                        gameModel.setSaved(true);

                        setCheckSaved(true);

                    } else if (checkedId == R.id.radioDislike) {
                        gameModel.setMyVote(2);
                        gameDescriptionModel.setMyVote(2);
                    }
                    setMyVote(true);


                }
            });




            // A negative release date in gameModel is negated and formatted, overwriting any date
            // text set from gameDescriptionModel above.
            if (gameModel.getRelease_date() < 0) {
                txtReleaseDate.setText(Utilities.getDateFromUnixTimestamp(gameModel.getRelease_date() * -1));
            }

            // Recolors the icons from the counts already shown without sending anything, then
            // starts the count refresh.
            setMyVote(false);
            getVotes();


            ((MainActivity)getActivity()).getImgShare().setVisibility(View.VISIBLE);



        }



        return v;


    }


    /**
     * Returns the same model instance the view was filled from, or null if none was set.
     */
    public GameDescriptionModel getGameSetForShare(){


        return gameDescriptionModel;
    }

    public void setTitleSaved(String titleSaved) {
        this.titleSaved = titleSaved;
    }

    /**
     * executeSaved only controls persisting on the saved branch; the unsaved branch always
     * restyles the button gray and removes the stored entry for this key.
     */
    private void setCheckSaved(boolean executeSaved) {
        if (!gameModel.isSaved()) {
            linSave.setBackground(getResources().getDrawable(R.drawable.rectangle_places_vote_gray));
            gameModel.setSaved(false);
            imgSavedIcon.setImageResource(R.drawable.save_button);
            txtSaved.setTextColor(getResources().getColor(R.color.no_thanks));
            Utilities.removeGameSavedPreferences(getActivity(), gameModel.getKeyFirebase());

        } else {
            gameModel.setSaved(true);
            imgSavedIcon.setImageResource(R.drawable.save_button_active);
            txtSaved.setTextColor(getResources().getColor(R.color.mdtp_white));
            linSave.setBackground(getResources().getDrawable(R.drawable.rectangle_places_vote_purple2));
            if (executeSaved) {

                Utilities.saveGamePreferences(getActivity(), gameDescriptionModel, gameModel);
            }
        }
    }

    /**
     * Always recolors from the current counts. With sendFinish, it also posts the key, name and
     * vote code, and only on success fetches fresh counts, which recolors once more.
     */
    private void setMyVote(boolean sendFinish) {
        changeColorsImages();

        if (sendFinish) {
            GetGames.setVote(new MyVoteGame(gameModel.getKeyFirebase(),gameModel.getName(), gameModel.getMyVote()),getActivity(), new FinishAction() {
                @Override
                public void finish(boolean success) {
                    if (success) {
                        getVotes();
                    }
                }
            });
        }
    }



    @Override
    public void onDetach() {
        super.onDetach();


    }

    /**
     * Must be called before the view is created, since onCreateView reads this field only while
     * building the view.
     */
    public void setGameDescriptionModel(GameDescriptionModel gameDescriptionModel) {
        this.gameDescriptionModel = gameDescriptionModel;
    }

    public void setGameModel(GameModel gameModel) {
        this.gameModel = gameModel;
    }
}
