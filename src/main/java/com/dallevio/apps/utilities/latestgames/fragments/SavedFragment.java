/*
 * Lists the saved games and, when one is tapped, hides the list and shows a details fragment in
 * its place. goBack reverses that or, if the list is already showing, finishes the activity.
 * process reads the saved games, shows either the list or an empty placeholder, and wraps the work
 * in the shared loading indicator. The views come from binding in onCreateView, so process and
 * goBack must only run after it. Within this class only goBack calls process, so the first load
 * has to be started from outside.
 */
package com.dallevio.apps.utilities.latestgames.fragments;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dallevio.apps.utilities.latestgames.MainActivity;
import com.dallevio.apps.utilities.latestgames.R;
import com.dallevio.apps.utilities.latestgames.adapters.SavedGamesRVAdapter;
import com.dallevio.apps.utilities.latestgames.interfaces.FinishAction;
import com.dallevio.apps.utilities.latestgames.interfaces.GameClick;
import com.dallevio.apps.utilities.latestgames.model.GameModel;
import com.dallevio.apps.utilities.latestgames.model.GameSavedModel;
import com.dallevio.apps.utilities.latestgames.utilities.Utilities;
import com.dallevio.mainmenu.helpers.SingletonInAppBilling;

import java.util.ArrayList;
import java.util.List;

public class SavedFragment extends Fragment {


    private OnFragmentInteractionListener mListener;
    @BindView(R.id.linEmpty)
    LinearLayout linEmpty;
    @BindView(R.id.rvSavedGames)
    RecyclerView rvSavedGames;
    @BindView(R.id.scroll)
    NestedScrollView scroll;
    @BindView(R.id.fragment)
    FrameLayout fragment;
    @BindView(R.id.adView)
    RelativeLayout adView;
    /**
     * Replaced wholesale on each process call.
     */
    private List<GameSavedModel> gameSavedModelList=new ArrayList<>();

    /**
     * Both parameters are ignored, and the arguments bundle stays empty.
     */
    public static SavedFragment newInstance(String param1, String param2) {
        SavedFragment fragment = new SavedFragment();
        Bundle args = new Bundle();

        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Null until a saved game is tapped; goBack removes whichever instance was created last.
     */
    private GameDetailsFragment gameDetailsFragment;

    public SavedFragment() {
        // Required empty public constructor
    }

    public RelativeLayout getAdView() {
        return adView;
    }

    public GameDetailsFragment getGameDetailsFragment() {
        return gameDetailsFragment;
    }

    /**
     * The list's visibility is the only record of which screen is showing: visible means the list,
     * gone means the details.
     */
    public void goBack() {
        if (rvSavedGames.getVisibility() == View.VISIBLE)
            getActivity().finish();
        else {
            rvSavedGames.setVisibility(View.VISIBLE);
            fragment.setVisibility(View.GONE);
            // The details fragment is removed before process reloads from storage, so the list
            // shows the current saved games.
            getActivity().getSupportFragmentManager().beginTransaction().remove(gameDetailsFragment).commit();
            process();
        }

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        }
    }

    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_saved, container, false);
        ButterKnife.bind(this,view);
        Utilities.checkForBigBanner(getActivity(),adView);

        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    public void process()
    {
        // Each branch below ends by hiding the indicator again.
        SingletonInAppBilling.Instance().getDialogsHelper().showLoading(true);
        gameSavedModelList= Utilities.GetSavedGames(getActivity());
        if(!gameSavedModelList.isEmpty()) {
            linEmpty.setVisibility(View.GONE);
            scroll.setVisibility(View.VISIBLE);
        rvSavedGames.setItemAnimator(new DefaultItemAnimator());
        // Only the GameSavedModel overload of clickGame does anything; the GameModel one is empty.
        SavedGamesRVAdapter savedGamesRVAdapter = new SavedGamesRVAdapter(gameSavedModelList, new GameClick() {
            @Override
            public void clickGame(GameModel gameModel) {
            }

            @Override
            public void clickGame(GameSavedModel gameSavedModel) {
                if (gameSavedModel != null) {
                    gameDetailsFragment=new GameDetailsFragment();
                    gameDetailsFragment.setGameDescriptionModel(gameSavedModel.getGameDescriptionModel());
                    gameDetailsFragment.setGameModel(gameSavedModel.getGameModel());

                    FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();

// Replace whatever is in the fragment container view with this fragment,
// and add the transaction to the back stack
                    ft.replace(R.id.fragment,gameDetailsFragment );
                    // Lets a back-stack pop undo the replace.
                    ft.addToBackStack(null);

// Commit the transaction
                    ft.commit();
                    ((MainActivity) getActivity()).getTxtTitle().setText(gameSavedModel.getGameDescriptionModel().getName());
                    ((MainActivity) getActivity()).setTitleSaved(gameSavedModel.getGameDescriptionModel().getName());
                    // This visibility swap is what goBack checks to choose between finishing the
                    // activity and returning to the list.
                    fragment.setVisibility(View.VISIBLE);
                    rvSavedGames.setVisibility(View.GONE);
                }
            }

        }, new FinishAction() {
            @Override
            public void finish(boolean canLoad) {
                // When the adapter reports true, the placeholder replaces the scrolling area, the
                // same state as the empty branch below.
                if(canLoad)
                {
                    linEmpty.setVisibility(View.VISIBLE);
                    scroll.setVisibility(View.GONE);
                }
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        rvSavedGames.setLayoutManager(linearLayoutManager);
        // The list's size does not follow adapter changes, and up to 100 off-screen item views
        // stay cached for reuse without rebinding.
        rvSavedGames.setHasFixedSize(true);
        rvSavedGames.setItemViewCacheSize(100);
        rvSavedGames.setAdapter(savedGamesRVAdapter);
        // With nested scrolling off, the outer NestedScrollView scrolls the list together with the
        // rest of the content.
        rvSavedGames.setNestedScrollingEnabled(false);
            SingletonInAppBilling.Instance().getDialogsHelper().showLoading(false);
    }else
        {
            // With no saved games, no new adapter is set; only the placeholder is shown.
            linEmpty.setVisibility(View.VISIBLE);
            scroll.setVisibility(View.GONE);
            SingletonInAppBilling.Instance().getDialogsHelper().showLoading(false);
        }
    }
}
