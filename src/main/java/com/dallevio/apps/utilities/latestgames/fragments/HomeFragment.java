/*
 * Drives a home screen with two tabs: a paged list of recent games filtered by platform and by
 * theme or genre, and a top-rated ranking whose first three games also fill a podium. Platforms
 * load when the view is created; picking one reloads the theme and genre lists and runs goSearch,
 * whose results are appended to newReleasesAdapter. setTop fetches the ranking, then the details
 * and votes of each ranked game, and inserts each game into topGames in ranking order before
 * refreshing the podium. The paging positions are kept in SingletonInAppBilling and are reset to 0
 * for a fresh load, while a pull at the bottom leaves them alone and appends what comes back.
 * Tapping any game fetches its details and swaps the scroll view for GameDetailsFragment until
 * goBack hides it again.
 */
package com.dallevio.apps.utilities.latestgames.fragments;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;
import com.dallevio.apps.utilities.latestgames.MainActivity;
import com.dallevio.apps.utilities.latestgames.R;
import com.dallevio.apps.utilities.latestgames.adapters.GameRVAdapter;
import com.dallevio.apps.utilities.latestgames.adapters.GameRVDetailsAdapter;
import com.dallevio.apps.utilities.latestgames.adapters.ItemsFiltersAdapter;
import com.dallevio.apps.utilities.latestgames.helpers.RoundRectCornerImageView;
import com.dallevio.apps.utilities.latestgames.interfaces.FilterClick;
import com.dallevio.apps.utilities.latestgames.interfaces.FinishAction;
import com.dallevio.apps.utilities.latestgames.interfaces.FinishGetGameByTotalVotes;
import com.dallevio.apps.utilities.latestgames.interfaces.FinishGetGameDetails;
import com.dallevio.apps.utilities.latestgames.interfaces.FinishGetGamesList;
import com.dallevio.apps.utilities.latestgames.interfaces.FinishGetPlatforms;
import com.dallevio.apps.utilities.latestgames.interfaces.FinishGetVotes;
import com.dallevio.apps.utilities.latestgames.interfaces.GameClick;
import com.dallevio.apps.utilities.latestgames.model.FilterModel;
import com.dallevio.apps.utilities.latestgames.model.GameDescriptionModel;
import com.dallevio.apps.utilities.latestgames.model.GameModel;
import com.dallevio.apps.utilities.latestgames.model.GameSavedModel;
import com.dallevio.apps.utilities.latestgames.model.GetFilters;
import com.dallevio.apps.utilities.latestgames.model.GetGames;
import com.dallevio.apps.utilities.latestgames.model.TotalVoteGameModel;
import com.dallevio.apps.utilities.latestgames.utilities.Utilities;
import com.dallevio.mainmenu.ModuleMenuUtilities;
import com.dallevio.mainmenu.helpers.FirebaseHelper;
import com.dallevio.mainmenu.helpers.SingletonInAppBilling;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * The fragment is its own refresh listener, so one onRefresh handles pulls at both the top and the
 * bottom of either tab.
 */
public class HomeFragment extends Fragment implements SwipyRefreshLayout.OnRefreshListener {

    /**
     * A host activity that implements this receives the uri passed to onButtonPressed; onAttach
     * picks it up only when the context implements it.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    /**
     * Pull-to-refresh that works in both directions: a top pull restarts the current tab, a bottom
     * pull loads more into it.
     */
    @BindView(R.id.swipyRefresh)
    SwipyRefreshLayout swipyRefresh;


    //NEW RELEASES
    @BindView(R.id.rvNewReleases)
    RecyclerView rvNewReleases;
    /**
     * Position 0 is always the "all" entry that setPlatforms puts first, which the selection
     * listener maps to the "all" filter.
     */
    @BindView(R.id.spinnerPlatform)
    Spinner spinnerPlatform;
    @BindView(R.id.spinnerGenreTheme)
    LinearLayout spinnerGenreTheme;
    /**
     * Shows the current theme or genre filter as the slug that goSearch sends, and opens the
     * filter dialog when tapped.
     */
    @BindView(R.id.txtThemeGenre)
    TextView txtThemeGenre;

    /**
     * Holds both tabs; it is hidden while a game's details are shown in fragmentDetails and shown
     * again by goBack.
     */
    @BindView(R.id.scroll)NestedScrollView scroll;

    @BindView(R.id.linNewReleases)
    LinearLayout linNewReleases;

    /**
     * Container for GameDetailsFragment; whether it is visible decides if goBack closes the
     * details or finishes the activity.
     */
    @BindView(R.id.fragmentDetails)
    FrameLayout fragmentDetails;
    //TOP GAMES
    @BindView(R.id.linTopRate)
    LinearLayout linTopRate;
    /**
     * The podium views ending in 1, 2 and 3 show topGames entries 0, 1 and 2, as filled by
     * setPodium.
     */
    @BindView(R.id.txtName2)
    TextView txtName2;
    @BindView(R.id.imgBGPlace2)
    ImageView imgBGPlace2;
    @BindView(R.id.imgPlace2)
    com.dallevio.apps.utilities.latestgames.helpers.RoundRectCornerImageView imgPlace2;
    @BindView(R.id.txtDeveloper2)
    TextView txtDeveloper2;
    @BindView(R.id.txtDeveloper1)
    TextView txtDeveloper1;
    @BindView(R.id.txtName1)
    TextView txtName1;
    @BindView(R.id.imgBGPlace1)
    ImageView imgBGPlace1;
    @BindView(R.id.imgPlace1)
    com.dallevio.apps.utilities.latestgames.helpers.RoundRectCornerImageView imgPlace1;
    @BindView(R.id.txtDeveloper3)
    TextView txtDeveloper3;
    @BindView(R.id.txtName3)
    TextView txtName3;
    @BindView(R.id.imgBGPlace3)
    ImageView imgBGPlace3;
    @BindView(R.id.imgPlace3)
    com.dallevio.apps.utilities.latestgames.helpers.RoundRectCornerImageView imgPlace3;
    @BindView(R.id.rvTopGames)
    RecyclerView rvTopGames;

    @BindView(R.id.adView)
    RelativeLayout adView;
    @BindView(R.id.txtTotalVotes2)
    TextView txtTotalVotes2;
    @BindView(R.id.txtTotalVotes1)
    TextView txtTotalVotes1;
    @BindView(R.id.txtTotalVotes3)
    TextView txtTotalVotes3;
    @BindView(R.id.relPlace1)
    RelativeLayout relPlace1;
    @BindView(R.id.relPlace2)
    RelativeLayout relPlace2;
    @BindView(R.id.relPlace3)
    RelativeLayout relPlace3;
    /**
     * Released in onDestroyView; ButterKnife then sets the bound views to null, which is why late
     * callbacks test fields such as rvNewReleases, rvTopGames, scroll and txtName1 before touching
     * them.
     */
    Unbinder unbinder;
    @BindView(R.id.relContent1)
    RelativeLayout relContent1;
    @BindView(R.id.relContent2)
    RelativeLayout relContent2;
    @BindView(R.id.relContent3)
    RelativeLayout relContent3;
    @BindView(R.id.radioGroup)
    android.widget.RadioGroup radioGroup;
    @BindView(R.id.radioNewReleases)
    RadioButton radioNewReleases;
    @BindView(R.id.radioTopRated)
    RadioButton radioTopRated;
    /**
     * Shown in place of rvNewReleases when a search finds nothing and the list has nothing left to
     * show.
     */
    @BindView(R.id.linEmpty)LinearLayout linEmpty;

    /**
     * The three games shown on the podium at the last setPodium call; the podium click listeners
     * open these, so a tap follows what is on screen.
     */
    List<GameDescriptionModel> podium;
    /**
     * The ranking collected so far, shared by reference with the top-games adapter; a top pull or
     * a tab switch replaces it with a new list, a bottom pull keeps adding to it.
     */
    List<GameDescriptionModel> topGames;

    /**
     * Created on the first non-empty search result and reused afterwards; each later result set is
     * appended to its list.
     */
    GameRVAdapter newReleasesAdapter;
    GameRVDetailsAdapter adapterTopGames;
    /**
     * The details fragment currently shown, which goBack removes from the activity's fragment
     * manager.
     */
    GameDetailsFragment gameDetailsFragment;


    private OnFragmentInteractionListener mListener;


    /**
     * Each of these lists starts with an "all" entry whose Firebase key is "all", followed by what
     * was loaded from the server.
     */
    List<FilterModel> platforms;
    List<FilterModel> themes;
    List<FilterModel> genres;
    /**
     * Passed to FilterDialogFragment so that choosing a theme or genre in the dialog updates the
     * filter and searches again.
     */
    FilterClick themeGenreClick;


    /**
     * Filters sent to GetGames: either "all" or a slug built from a name, e.g. " Role Playing "
     * becomes "role-playing" after trim, lowercase and replacing spaces with hyphens.
     */
    private String filterPlatformSelected = "all";
    private String filterGenreThemeSelected = "all";


    /**
     * Becomes true after the first podium fill; nothing shown here resets it, so later fills
     * happen only when a game lands in one of the first three places.
     */
    boolean podiumSet = false;
    /**
     * True until goSearch runs once; while true, no interstitial is counted and a theme or genre
     * choice only stores the filter without searching.
     */
    boolean firstSearch = true;




    /**
     * Fragments need a public no-argument constructor so the system can recreate them.
     */
    public HomeFragment() {
        // Required empty public constructor
    }


    public static HomeFragment newInstance(String param1, String param2) {
        HomeFragment fragment = new HomeFragment();
        Bundle arg = new Bundle();
        fragment.setArguments(arg);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflates the layout, applies the app language, binds the views, places the banner ad,
        // then wires the refresh, tab, filter and spinner listeners before the platform request
        // answers.
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        ModuleMenuUtilities.ChangeLanguage(getActivity());

        unbinder = ButterKnife.bind(this, view);

        Utilities.checkForBigBanner(getActivity(), adView);


        // Lowers the pull distance needed to start a refresh to 50.
        swipyRefresh.setDistanceToTriggerSync(50);

        swipyRefresh.setOnRefreshListener(this);

        // Every switch to Top Rated fetches the ranking again from its start, into a new list.
        radioGroup.setOnCheckedChangeListener(new android.widget.RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(android.widget.RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.radioNewReleases:
                        // Switching back to New Releases only changes visibility; the list already
                        // loaded is kept and no request is made.
                        linNewReleases.setVisibility(View.VISIBLE);
                        linTopRate.setVisibility(View.GONE);
                        break;
                    case R.id.radioTopRated:

                        linNewReleases.setVisibility(View.GONE);
                        linTopRate.setVisibility(View.VISIBLE);
                        SingletonInAppBilling.setLastTopId(0);
                        topGames = new ArrayList<>();
                        setTop();
                        break;
                }
            }
        });

            themeGenreClick = new FilterClick() {
            @Override
            public void click(FilterModel filterThemeGenre) {
                // The "all" entry is matched by its key rather than its name, because its name is
                // a translated label.
                if(filterThemeGenre.getKeyFirebase().compareTo("all")==0){
                    filterGenreThemeSelected = "all";
                }else{
                    filterGenreThemeSelected = filterThemeGenre.getName().trim().toLowerCase().replace(" ", "-");
                }
                // Before the first search the choice is only stored; the next goSearch call reads
                // filterGenreThemeSelected and uses it.
                if(!firstSearch) {
                    goSearch(true);
                }

            }
        };
        // Starts the asynchronous platform load; the spinner stays without an adapter until that
        // answer arrives.
        setPlatforms();
        spinnerPlatform.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Ignores selections made before the platform list exists, so every search has a
                // valid position to map into platforms.
                if(platforms!=null && platforms.size()>0) {

                    filterPlatformSelected = (position==0)?"all": platforms.get(position).getName().trim().toLowerCase().replace(" ","-");

                    // Reloads the theme and genre lists without opening the dialog, then restarts
                    // the search from the first page with the new platform.
                    setThemesAndGenre(false);
                    goSearch(true);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        txtThemeGenre.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goPopUp();
            }
        });
        return view;
    }

    private void goPopUp(){
        // Opens the dialog only when both lists have loaded; since each loaded list holds at least
        // the "all" entry, a list that is null or empty here has not yet arrived.
        if(themes!=null && genres!=null && themeGenreClick!=null && themes.size()>0 && genres.size()>0){
            FilterDialogFragment filterDialog = new FilterDialogFragment();
            FragmentManager fm = getActivity().getSupportFragmentManager();
            filterDialog.setFilterClick(themeGenreClick);
            filterDialog.newInstance(themes,genres).show(fm, "filter dialog");
        }
    }
    private void goSearch(boolean isFresh){
        // Every search after the first counts towards an interstitial ad, so the search started by
        // the initial spinner selection is never counted.
        if(!firstSearch) {
            Utilities.AddInterstitialWithCount(getActivity());
        }
        firstSearch=false;

        // A fresh search resets the stored paging position to 0 and empties the shown list; a
        // bottom pull passes false so the next results are appended instead.
        if(isFresh) {
            SingletonInAppBilling.Instance().setLastNewReleaseId(0);
            if (newReleasesAdapter != null)
                newReleasesAdapter.setGameModelList(new ArrayList<>());
        }

        txtThemeGenre.setText(filterGenreThemeSelected);


        // Both filters begin as "all" and are only ever replaced by "all" or a slug, so this test
        // fails only when a slug came out empty.
        if(!filterPlatformSelected.isEmpty() && !filterGenreThemeSelected.isEmpty())
            GetGames.GetGamesByPlatformThemeGenre(getActivity(), filterPlatformSelected, filterGenreThemeSelected, new FinishGetGamesList() {
                @Override
                public void getGame(boolean result, List<GameModel> gamesModel) {
                        // The view may be gone by the time the answer comes: nothing to show then.
                        if (rvNewReleases == null)
                            return;
                        if(result){
                            // An empty answer on a fresh search clears the list; the empty view
                            // appears only when nothing is left to show, e.g. a bottom pull that
                            // returns 0 games while 20 are listed keeps those 20 visible.
                            if(gamesModel.size()<1) {
                                if(newReleasesAdapter!=null && isFresh)
                                    newReleasesAdapter.setGameModelList(new ArrayList<>());
                                if(gamesModel.size()<1 && (newReleasesAdapter==null || newReleasesAdapter.getItemCount()<1)) {
                                    linEmpty.setVisibility(View.VISIBLE);
                                    rvNewReleases.setVisibility(View.GONE);
                                    return;
                                }

                            }else
                                setNewReleasesGamesToList(gamesModel);

                            linEmpty.setVisibility(View.GONE);
                            rvNewReleases.setVisibility(View.VISIBLE);
                        }else{
                            // A failed request hands over to MainActivity's no-connection handling
                            // rather than touching the list.
                            noInternet();
                        }
                }
            });


    }


    /**
     * Forwards the uri to the host activity, and does nothing when the host does not implement
     * OnFragmentInteractionListener.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        }

    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Drops the host reference so that onButtonPressed does nothing once the fragment is
        // detached.
        mListener = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound views are null, and the callbacks of requests still running check
        // for that before using them.
        unbinder.unbind();
    }


    @Override
    public void onRefresh(SwipyRefreshLayoutDirection direction) {

        if (radioNewReleases.isChecked()) {
            // The direction is compared by its enum name; "TOP" means a pull at the top, anything
            // else a pull at the bottom.
            if(direction.toString().compareTo("TOP")==0) {
                // With no platform list the platform request failed, so the whole MainActivity is
                // restarted instead of running a search with no filters loaded.
                if(platforms==null){
                    Intent refresh = new Intent(getActivity(), MainActivity.class);
                    getActivity().finish();
                    startActivity(refresh);
                }else {
                    goSearch(true);
                    }

                }else{
                    // A bottom pull shows the activity's loading dialog and asks for the next page
                    // with the stored paging position.
                    if (getActivity()!=null && ((MainActivity)getActivity()).getDialogsHelper()!=null)
                     ((MainActivity) getActivity()).getDialogsHelper().showLoading(true);
                    goSearch(false);
                }

        } else {
            // A top pull restarts the ranking from its first position into a new list; a bottom
            // pull keeps both, so setTop appends the next page.
            if (direction.toString().compareTo("TOP")==0){
                SingletonInAppBilling.setLastTopId(0);
                topGames = new ArrayList<>();
            }
            setTop();
        }

        // The refresh spinner is stopped after three seconds whether or not the request has
        // answered, and only while the activity and the bound view still exist.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                if(getActivity()!=null)
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if(swipyRefresh!=null)
                                swipyRefresh.setRefreshing(false);
                        }
                    });

            }
        }, 3000);
    }


        //////////OTHER METHODS///////////////////////////////

    public void goBack(){
        // Back handling for the host: when details are shown it closes them and returns to the
        // lists, otherwise it finishes the activity; with the view already destroyed it does
        // nothing.
        if(fragmentDetails !=null) {
            if (fragmentDetails.getVisibility() == View.VISIBLE) {
                fragmentDetails.setVisibility(View.GONE);
                scroll.setVisibility(View.VISIBLE);
                getActivity().getSupportFragmentManager().beginTransaction().remove(gameDetailsFragment).commit();
                // Both lists are redrawn on return so their rows reflect any change made while the
                // details were open.
                if(newReleasesAdapter!=null)
                    newReleasesAdapter.notifyDataSetChanged();
                if(adapterTopGames!=null)
                    adapterTopGames.notifyDataSetChanged();

            }else{
                    getActivity().finish();
            }
        }

    }
    public void setPlatforms() {

        // The loading dialog is hidden only on success; on failure noInternet takes over and the
        // spinner keeps no adapter, which later makes a top pull restart the activity.
        SingletonInAppBilling.Instance().getDialogsHelper().showLoading(true);
        GetFilters.GetPlatforms(FirebaseHelper.getInstance().getPLATFORMS_PATH(), new FinishGetPlatforms() {
                    @Override
                    public void getPlatforms(boolean result, List<FilterModel> platformsFinished) {
                        // isAdded guards getString, which needs the fragment attached to a
                        // context.
                        if(result && isAdded()) {

                            platforms = new ArrayList<>();
                            FilterModel all = new FilterModel();
                            all.setName(getString(R.string.HOME_ALL_LABEL));
                            all.setKeyFirebase("all");
                            platforms.add(all);
                            platforms.addAll(platformsFinished);
                            // Setting the adapter makes the spinner select an item, which runs the
                            // selection listener and so the first search; the filter callback here
                            // does nothing because the spinner listener handles selection.
                            spinnerPlatform.setAdapter(new ItemsFiltersAdapter(getActivity(),R.layout.item_custom_spinner_filters,platforms, new FilterClick() {
                                @Override
                                public void click(FilterModel filterModel) {
                                    // nothing to do

                                }
                            }));
                            SingletonInAppBilling.Instance().getDialogsHelper().hideLoading();
                        }else{
                            noInternet();
                        }
                    }
                }
        );
   }

    /**
     * Fetches themes and genres as two independent requests, each rebuilding its list with "all"
     * first; a failed request leaves the previous list as it was, and showAfterSet asks goPopUp to
     * open the dialog after each list arrives.
     */
    public void setThemesAndGenre(boolean showAfterSet){



        // The platform loader is reused with the theme path, and with the genre path below, since
        // all three lists share the FilterModel shape.
        GetFilters.GetPlatforms(FirebaseHelper.getInstance().getTHEME_PATH(), new FinishGetPlatforms() {
                    @Override
                    public void getPlatforms(boolean result, List<FilterModel> platformsFinished) {
                        if(result && isAdded()) {

                            themes = new ArrayList<>();
                            FilterModel all = new FilterModel();
                            all.setName(getString(R.string.HOME_ALL_LABEL));
                            all.setKeyFirebase("all");
                            themes.add(all);
                            themes.addAll(platformsFinished);
                            if(showAfterSet)
                                goPopUp();

                        }
                    }
                }
        );

        GetFilters.GetPlatforms(FirebaseHelper.getInstance().getGENRE_PATH(), new FinishGetPlatforms() {
                    @Override
                    public void getPlatforms(boolean result, List<FilterModel> platformsFinished) {
                        if(result && isAdded()) {

                            genres = new ArrayList<>();
                            FilterModel all = new FilterModel();
                            all.setName(getString(R.string.HOME_ALL_LABEL));
                            all.setKeyFirebase("all");
                            genres.add(all);
                            genres.addAll(platformsFinished);
                            if(showAfterSet)
                                goPopUp();
                        }
                    }
                }
        );
    }
    private void setNewReleasesGamesToList(List<GameModel> games){
        // The recycler is set up only when the adapter is first created; every call appends the
        // games to the adapter's own list and redraws it.
        rvNewReleases.setVisibility(View.VISIBLE);
        rvNewReleases.setItemAnimator(new DefaultItemAnimator());
        if(newReleasesAdapter==null) {
            // The adapter gets the platform, theme and genre lists as they are at this moment,
            // since it is built once.
            newReleasesAdapter = new GameRVAdapter(platforms, themes, genres,new GameClick() {
                @Override
                public void clickGame(GameModel game) {
                    if(game!=null)
                        clickInGame(game);
                }

                @Override
                public void clickGame(GameSavedModel gameFavorite) {

                }
            });
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
            rvNewReleases.setLayoutManager(layoutManager);
            rvNewReleases.setAdapter(newReleasesAdapter);
            rvNewReleases.setHasFixedSize(true);
            rvNewReleases.setItemViewCacheSize(100);
            // Nested scrolling is off because the list sits inside the NestedScrollView, which
            // does the scrolling.
            rvNewReleases.setNestedScrollingEnabled(false);
        }
        newReleasesAdapter.getGameModelList().addAll(games);
        newReleasesAdapter.notifyDataSetChanged();
    }
    /**
     * Loads the full details of the tapped game by its Firebase key and shows them, or calls
     * noInternet when the request fails.
     */
    final void clickInGame(GameModel game) {

        GetGames.GetGamesDetailsById(game.getKeyFirebase(), new FinishGetGameDetails() {
            @Override
            public void GetGameDetails(boolean result, GameDescriptionModel gameDescriptionModel) {
                if(result) {
                    setGameToFragment(game,gameDescriptionModel);
                }else{
                    noInternet();
                }
            }
        });



    }
    private void setGameToFragment(GameModel game,GameDescriptionModel gameDescriptionModel) {
        // The details may come back after the fragment or its view is gone.
        if (getActivity() == null || scroll == null)
            return;

        gameDetailsFragment = new GameDetailsFragment();
        gameDetailsFragment.setGameDescriptionModel(gameDescriptionModel);
        gameDetailsFragment.setGameModel(game);

        // The details replace whatever is in fragmentDetails and are added to the back stack, then
        // the scroll view is hidden and the activity title shows the game's name.
        FragmentTransaction transactionIn = getActivity().getSupportFragmentManager().beginTransaction();
        transactionIn.replace(R.id.fragmentDetails, gameDetailsFragment);
        transactionIn.addToBackStack(null);
        transactionIn.commit();
        scroll.setVisibility(View.GONE);
        fragmentDetails.setVisibility(View.VISIBLE);
        if(getActivity()!=null) {
            ((MainActivity) getActivity()).getTxtTitle().setText(gameDescriptionModel.getName());
            ((MainActivity) getActivity()).setTitleHome(gameDescriptionModel.getName());
        }
    }
    /**
     * Hands connection failures to MainActivity, and does nothing once the fragment has no
     * activity.
     */
    final void noInternet(){
        if (getActivity()!=null) {
                    ((MainActivity) getActivity()).noInternet();

        }
    }

    /**
     * Fetches one page of the ranking and shows the loading dialog; a new adapter is built around
     * the same topGames list on each call, so earlier pages stay in it.
     */
    private void setTop() {
        if (getActivity()!=null) {
            ((MainActivity) getActivity()).getDialogsHelper().showLoading(true);
            GetGames.GetGamesTotalVotes(new FinishGetGameByTotalVotes() {
                @Override
                public void GetTotalVotes(boolean result, List<TotalVoteGameModel> totalVoteGameModels) {
                    // The fragment may be gone by the time the answer comes.
                    if (getActivity() == null)
                        return;
                    if (result && totalVoteGameModels != null) {
                        if (topGames == null)
                            topGames = new ArrayList<>();

                        // With the view gone but the activity present, the activity is restarted
                        // rather than filling a list that no longer exists.
                        if (rvTopGames != null) {
                            rvTopGames.setItemAnimator(new DefaultItemAnimator());
                            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
                            GameRVDetailsAdapter adapter = new GameRVDetailsAdapter(topGames,new GameClick() {
                                @Override
                                public void clickGame(GameModel gameModel) {
                                    clickInGame(gameModel);
                                }

                                @Override
                                public void clickGame(GameSavedModel gameFavorite) {

                                }
                            }, new FinishAction() {
                                @Override
                                public void finish(boolean shownFullName) {

                                }
                            });
                            rvTopGames.setLayoutManager(layoutManager);
                            rvTopGames.setAdapter(adapter);
                            adapterTopGames = adapter;
                            rvTopGames.setHasFixedSize(false);
                            rvTopGames.setItemViewCacheSize(100);
                            rvTopGames.setNestedScrollingEnabled(false);

                            // Every ranked game needs a details request and then a votes request.
                            // Each game goes to its ranking place among this page's games, in
                            // whatever order these nested callbacks complete.
                            final int pageStart = topGames.size();
                            final List<String> pageKeys = new ArrayList<>();
                            for (TotalVoteGameModel total : totalVoteGameModels)
                                pageKeys.add(total.getKey());
                            for (TotalVoteGameModel totalget : totalVoteGameModels) {
                                GetGames.GetGamesById(getActivity(), totalget.getKey(), new FinishGetGameDetails() {
                                    @Override
                                    public void GetGameDetails(boolean result, GameDescriptionModel gameDescriptionModel) {
                                        // A game whose details request fails is never added, so a
                                        // page can end up with fewer games than the ranking
                                        // returned.
                                        if (result) {
                                            GetGames.GetVotesByGame(totalget.getKey(), new FinishGetVotes() {
                                                @Override
                                                public void GetVotes(String gameKey, boolean result, int like, int dislike) {
                                                    // A failed votes request still adds the game,
                                                    // keeping whatever likes and dislikes its details
                                                    // carried.
                                                    if (result) {
                                                        gameDescriptionModel.setLikes(like);
                                                        gameDescriptionModel.setDislikes(dislike);
                                                    }
                                                    // Walks back from the end while the previous game
                                                    // ranks later on this page, never past pageStart;
                                                    // e.g. with keys A, B, C arriving as C, A, B the
                                                    // list grows as C, then A C, then A B C.
                                                    int at = topGames.size();
                                                    while (at > pageStart && pageKeys.indexOf(topGames.get(at - 1).getId()) > pageKeys.indexOf(totalget.getKey()))
                                                        at--;
                                                    topGames.add(at, gameDescriptionModel);
                                                    adapter.setGameModelList(topGames);
                                                    adapter.notifyDataSetChanged();
                                                    // The podium is filled when the third game arrives,
                                                    // and again whenever a game takes one of the first
                                                    // three places, while its view is still there.
                                                    if ((!podiumSet || at < 3) && topGames.size() > 2 && txtName1 != null) {
                                                        setPodium();
                                                        podiumSet = true;
                                                    }
                                                }
                                            });

                                        }
                                    }
                                });

                            }
                        } else {

                            Intent refresh = new Intent(getActivity(), MainActivity.class);
                            getActivity().finish();
                            startActivity(refresh);
                        }
                    } else {
                        noInternet();
                    }
                }

            });
        }
    }
    /**
     * Needs at least three games in topGames, which the only caller checks; each call rebuilds the
     * snapshot and all three places.
     */
    final void setPodium(){
        podium = new ArrayList<>();
        podium.add(topGames.get(0));
        podium.add(topGames.get(1));
        podium.add(topGames.get(2));

        txtDeveloper1.setText(topGames.get(0).getDevelopers());

        txtName1.setText(topGames.get(0).getName());

        // Each place shows likes minus dislikes, e.g. 40 likes and 5 dislikes shows 35.
        txtTotalVotes1.setText(String.valueOf(topGames.get(0).getLikes()-topGames.get(0).getDislikes()));
        // The image is only reduced to fit 1024 by 800, never enlarged, before going into the
        // rounded image view.
        Picasso.get().load(topGames.get(0).getOriginal_image()).
                resize(1024, 800).
                onlyScaleDown().
                into(imgPlace1);
        relContent1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The clicked podium game is turned back into a GameModel so it goes through the
                // same details request as a list tap.
                clickInGame(GameModel.setGameModel(podium.get(0)));
            }
        });

        txtDeveloper2.setText(topGames.get(1).getDevelopers());

        txtName2.setText(topGames.get(1).getName());

        txtTotalVotes2.setText(String.valueOf(topGames.get(1).getLikes()-topGames.get(1).getDislikes()));
        Picasso.get().load(topGames.get(1).getOriginal_image()).
                resize(1024, 800).
                onlyScaleDown().
                into(imgPlace2);
        relContent2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickInGame(GameModel.setGameModel(podium.get(1)));
            }
        });

        txtDeveloper3.setText(topGames.get(2).getDevelopers());

        txtName3.setText(topGames.get(2).getName());

        txtTotalVotes3.setText(String.valueOf(topGames.get(2).getLikes()-topGames.get(2).getDislikes()));
        Picasso.get().load(topGames.get(2).getOriginal_image()).
                resize(1024, 800).
                onlyScaleDown().
                into(imgPlace3);
        relContent3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickInGame(GameModel.setGameModel(podium.get(2)));
            }
        });
    }

    /**
     * Returns the bound banner container, or null once the view has been destroyed.
     */
    public RelativeLayout getAdView() {
        return adView;
    }

    /**
     * Returns the adapter from the latest setTop answer, or null before the ranking first loads.
     */
    public GameRVDetailsAdapter getAdapterTopGames() {
        return adapterTopGames;
    }

    /**
     * Returns the details fragment last shown, which stays set after goBack removes it.
     */
    public GameDetailsFragment getGameDetailsFragment() {
        return gameDetailsFragment;
    }

    /**
     * Returns the Top Rated tab button, or null once the view has been destroyed.
     */
    public RadioButton getRadioTopRated() {
        return radioTopRated;
    }
    /**
     * Returns the details container whose visibility goBack checks.
     */
    public FrameLayout getFragmentDetails() {
        return fragmentDetails;
    }




}
