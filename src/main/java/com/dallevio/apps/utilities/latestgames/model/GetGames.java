package com.dallevio.apps.utilities.latestgames.model;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.applovin.sdk.AppLovinSdkUtils;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.MutableData;
import com.google.firebase.database.Query;
import com.google.firebase.database.Transaction;
import com.google.firebase.database.ValueEventListener;
import com.dallevio.apps.utilities.latestgames.R;
import com.dallevio.apps.utilities.latestgames.interfaces.FinishAction;
import com.dallevio.apps.utilities.latestgames.interfaces.FinishGetGameByTotalVotes;
import com.dallevio.apps.utilities.latestgames.interfaces.FinishGetGameDetails;
import com.dallevio.apps.utilities.latestgames.interfaces.FinishGetGamesList;
import com.dallevio.apps.utilities.latestgames.interfaces.FinishGetVotes;
import com.dallevio.apps.utilities.latestgames.utilities.Utilities;
import com.dallevio.mainmenu.helpers.FirebaseHelper;
import com.dallevio.mainmenu.helpers.SingletonInAppBilling;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Static helpers that read games and votes from Firebase and report through callbacks. Paging
 * state is kept in static fields of SingletonInAppBilling, so calls for the same list must run one
 * after another.
 */
public class GetGames {
    /**
     * Loads one page of games for a platform and genre, ordered by release_date. Each call
     * continues after the last game of the previous page, based on the saved release id and value.
     */
    public static void GetGamesByPlatformThemeGenre(final Context context, final String platform, final String genre, final FinishGetGamesList callback) {
        //access to firebase
        FirebaseHelper FB = SingletonInAppBilling.Instance().getFirebaseHelper();

        //this variable update is completed
        final boolean[] updated = {false};

        //start
        ValueEventListener eventListener = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                List<GameModel> result = new ArrayList<>();
                //Data loaded
                updated[0] = true;

                //if exist something in the response
                if (dataSnapshot.getValue() != null) {

                    //if exist reads
                    if (dataSnapshot.getValue() != null) {
                        GameModel model = null;
                        //search game is saved in preferences
                        String gamesSaved="";

                        // The saved-games string is read once per page, not once per child.
                        if (SingletonInAppBilling.Instance().getSharedPreferences().contains(context.getString(R.string.savedGame))) {
                            gamesSaved = SingletonInAppBilling.Instance().getSharedPreferences().getString(context.getString(R.string.savedGame), "");
                        }

                        //all nodes of reads
                        for (DataSnapshot child : dataSnapshot.getChildren()) {
                            //omit the first child because it is the last item of the previous page. this is because we start in the last new release
                            if(child!=null&&child.getKey().replace("c", "").compareTo(String.valueOf(SingletonInAppBilling.getLastNewReleaseId()))!=0) {
                                model = child.getValue(GameModel.class);

                                //the released date is stored negative, if is less than 0 the result value is the same but with positive
                                if (model.getRelease_date() < 0) {
                                    // Release dates are stored negated so ascending order gives
                                    // the newest first. For example, a stored -5 is shown as 5.
                                    model.setRelease_date(model.getRelease_date() * -1);
                                }

                                //set key firebase
                                model.setKeyFirebase(child.getKey().replace("c", ""));
                                //save id and value of released date
                                SingletonInAppBilling.setLastNewReleaseId(Integer.parseInt(model.getKeyFirebase()));
                                // The value is kept positive here, and the next page negates it
                                // again so startAt matches the stored order value.
                                SingletonInAppBilling.setLastNewReleaseValue( model.getRelease_date());

                                //if there are saved games, i set if this game was saved or not
                                if(!gamesSaved.isEmpty()){
                                    // The saved flag is only set when something was saved, so
                                    // otherwise the GameModel default stays.
                                    model.setSaved(Utilities.haveGameInPreferences(context, gamesSaved, model.getKeyFirebase()));
                                }
                            }

                            if (model != null) {
                                //add game in the list
                                result.add(model);
                            }
                        }
                    }

                    // This reports success even when every child was skipped, so the list can be
                    // empty.
                    callback.getGame(true, result);

                }
                //if nothing exists, return an empty list
                else {
                    callback.getGame(true, new ArrayList<GameModel>());
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                callback.getGame(false, new ArrayList<GameModel>());
            }
        };

        //Execute all

        //get the reference in firebase of platform table
        Query q = FB.getDataReference(String.format(FirebaseHelper.getInstance().getGAME_FILTER_PATH(), platform,genre)).getRef().orderByChild("release_date");
        //the first time i search the first page
        if (SingletonInAppBilling.getLastNewReleaseId() == 0) {
            // The first page is used while the last id is 0. Set it back to 0 to start again from
            // the newest game.
            q = q.limitToFirst(SingletonInAppBilling.getLimitItemsTop());
        } else {
            //i begin by the key of the last item read. this is like offset because firebase it doesn't support it
            q = q.startAt(SingletonInAppBilling.getLastNewReleaseValue() * -1, String.valueOf(SingletonInAppBilling.getLastNewReleaseId())).limitToFirst(SingletonInAppBilling.getLimitItemsTop() + 1);
        }
        // Keeps this query's data synced locally, so a repeated read can be answered from the
        // local copy.
        q.keepSynced(true);
        // A single-value listener is removed after the first delivery, so onDataChange runs at
        // most once per call.
        q.addListenerForSingleValueEvent(eventListener);

        //timeout validation
        final Timer timer = new Timer();
        // Timeout of 20 seconds. It reports failure only if no data has arrived by then.
        timer.schedule(new TimerTask() {
            public void run() {
                timer.cancel(); //this will cancel the timer of the system
                // The TimerTask runs on the timer's own thread, so the callback is moved to the UI
                // thread.
                AppLovinSdkUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!updated[0]) {
                            callback.getGame(false, new ArrayList<GameModel>());
                        }
                    }
                });
            }
        }, 20000L); // the timer will count 20 seconds...
    }

    /**
     * Loads the next 10 entries of the total-votes list, ordered by the inverted score v. The
     * lowest v is the most liked.
     */
    public static void GetGamesTotalVotes(final FinishGetGameByTotalVotes callback) {
        //access to firebase
        FirebaseHelper FB = SingletonInAppBilling.Instance().getFirebaseHelper();

        //this variable update is completed
        final boolean[] updated = {false};

        //start
        ValueEventListener eventListener = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                List<TotalVoteGameModel> result = new ArrayList<>();
                //Data loaded
                updated[0] = true;

                //if vote exists
                if (dataSnapshot != null) {

                    try {

                        //start geting values
                        for (DataSnapshot child : dataSnapshot.getChildren()) {
                            //validate if is not the first voted because is like offset, this is just for not repeat
                            if (SingletonInAppBilling.getLastTopId() != Integer.valueOf(child.getKey())) {
                                //get model information
                                TotalVoteGameModel model = child.getValue(TotalVoteGameModel.class);
                                model.setKey(child.getKey());
                                result.add(model);

                                //saving in variables like Offset
                                SingletonInAppBilling.setLastTopId(Integer.parseInt(child.getKey()));
                                // Stores the offset for the next call. It holds the last id and
                                // its v value.
                                SingletonInAppBilling.setLastTopValue(model.getV());
                            }

                        }

                    } catch (Exception ex) {
                        // On an exception the entries collected so far are still returned as a
                        // success.
                        Log.d("error", "Error: " + ex.getMessage());
                    }

                    callback.GetTotalVotes(true, result);

                }
                //if exist null value
                else {
                    callback.GetTotalVotes(true, null);
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                callback.GetTotalVotes(false, null);
            }
        };
        //Execute all
        //get the reference in firebase of total votes table
        String totalVotesPath = FirebaseHelper.getInstance().getGAME_TOTAL_VOTES_PATH();
        //get list of total votes sorted
        Query q = FB.getDataReference(totalVotesPath).getRef().orderByChild("v");
        //creating Offset, i start at the last item read and get 10 more
        if(SingletonInAppBilling.getLastTopId()!=0){
            // A later page starts at the last item read. That item comes back first and is
            // dropped, so a full later page gives 9 new entries instead of 10.
            q = q.startAt(SingletonInAppBilling.getLastTopValue(), String.valueOf(SingletonInAppBilling.getLastTopId()));
        }
        q=q.limitToFirst(SingletonInAppBilling.getLimitItemsTop());
        q.keepSynced(true);
        q.addListenerForSingleValueEvent(eventListener);

        //timeout validation if there are problem of internet
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            public void run() {
                timer.cancel(); //this will cancel the timer of the system//
                AppLovinSdkUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!updated[0]) {
                            callback.GetTotalVotes(false, null);
                        }
                    }
                });
            }
        }, 20000L); // the timer will count 20 seconds...
    }

    /**
     * Loads one game's details, sets its id from the node key, and marks whether it is in the
     * saved list.
     */
    public static void GetGamesById(final Context context, final String gameKey, final FinishGetGameDetails callback) {
        //access to firebase
        FirebaseHelper FB = SingletonInAppBilling.Instance().getFirebaseHelper();

        //this variable update is completed
        final boolean[] updated = {false};

        //start
        ValueEventListener eventListener = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                final GameDescriptionModel model = new GameDescriptionModel();

                //search game is saved in preferences
                String gamesSaved="";

                if (SingletonInAppBilling.Instance().getSharedPreferences().contains(context.getString(R.string.savedGame))) {
                    gamesSaved = SingletonInAppBilling.Instance().getSharedPreferences().getString(context.getString(R.string.savedGame), "");
                }


                //Data loaded
                updated[0] = true;

                //if the game exists
                if (dataSnapshot.getValue() != null) {
                    GameDescriptionModel result = dataSnapshot.getValue(GameDescriptionModel.class);
                    result.setId(dataSnapshot.getKey());
                    result.setSaved(Utilities.haveGameInPreferences(context, gamesSaved, result.getId()));
                    callback.GetGameDetails(true, result);
                }
                //if exist null value
                else {
                    // A missing game is reported as success with an empty model, not null.
                    callback.GetGameDetails(true, model);
                }

            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                callback.GetGameDetails(false, null);
            }
        };
        //Execute all
        //get the reference in firebase of the game
        Query q = FB.getDataReference(String.format(FirebaseHelper.getInstance().getGAME_PATH(), gameKey)).getRef();
        q.keepSynced(true);
        q.addListenerForSingleValueEvent(eventListener);

        //timeout validation
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            public void run() {
                timer.cancel(); //this will cancel the timer of the system//
                AppLovinSdkUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!updated[0]) {
                            callback.GetGameDetails(false, null);
                        }
                    }
                });
            }
        }, 20000L); // the timer will count 20 seconds...
    }



    /**
     * Same read as GetGamesById, but it returns the model without the id or saved flag.
     */
    public static void GetGamesDetailsById(final String gameKey, final FinishGetGameDetails callback) {
        //access to firebase
        FirebaseHelper FB = SingletonInAppBilling.Instance().getFirebaseHelper();

        //this variable update is completed
        final boolean[] updated = {false};

        //start
        ValueEventListener eventListener = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                //Data loaded
                updated[0] = true;

                //if the game exists
                if (dataSnapshot.getValue() != null) {
                    GameDescriptionModel result = dataSnapshot.getValue(GameDescriptionModel.class);
                    callback.GetGameDetails(true, result);
                }
                //if exist null value
                else {
                    callback.GetGameDetails(true, new GameDescriptionModel());
                }

            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                callback.GetGameDetails(false, null);
            }
        };
        //Execute all
        //get the reference in firebase of the game
        Query q = FB.getDataReference(String.format(FirebaseHelper.getInstance().getGAME_PATH(), gameKey)).getRef();
        q.keepSynced(true);
        q.addListenerForSingleValueEvent(eventListener);

        //timeout validation
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            public void run() {
                timer.cancel(); //this will cancel the timer of the system//
                AppLovinSdkUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!updated[0]) {
                            callback.GetGameDetails(false, null);
                        }
                    }
                });
            }
        }, 20000L); // the timer will count 20 seconds...
    }

    /**
     * Reads the likes and dislikes of one game. There is no timeout, so the listener is only
     * called by Firebase.
     */
    public static void GetVotesByGame(final String gameKey, final FinishGetVotes listener) {
        //access to firebase
        FirebaseHelper FB = SingletonInAppBilling.Instance().getFirebaseHelper();

        ValueEventListener eventListener = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                //if votes exist
                if (dataSnapshot.getValue() != null) {
                    Map<String, Object> votesMap = (Map<String, Object>) dataSnapshot.getValue();
                    // A missing likes or dislikes child counts as 0.
                    int dislikes = votesMap.containsKey("dislikes") ? Integer.parseInt(String.valueOf(votesMap.get("dislikes"))) : 0;
                    int likes = votesMap.containsKey("likes") ? Integer.valueOf(String.valueOf(votesMap.get("likes"))) : 0;

                    listener.GetVotes(gameKey, true, likes, dislikes);
                }
                //if exist null value
                else {
                    // A game with no votes node reports false with 0 and 0.
                    listener.GetVotes(gameKey, false, 0, 0);
                }

            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                listener.GetVotes(gameKey, false, 0, 0);
            }
        };

        //get the reference in firebase of votes table
        Query q = FB.getDataReference(String.format(FirebaseHelper.getInstance().getGAME_VOTES_PATH(), gameKey)).getRef();
        q.keepSynced(true);
        q.addListenerForSingleValueEvent(eventListener);


    }

    /**
     * Changes this user's vote on a game. It removes the previous vote stored in preferences, adds
     * the new one inside a transaction, then rewrites the game's inverted score.
     */
    public static void setVote(final MyVoteGame myVoteGame, final Context context, final FinishAction action) {
        //access to firebase
        final String gameKey = myVoteGame.getKeyGame();
        final int myVote = myVoteGame.getMyVote();
        // 1 means the previous vote was a like and 2 a dislike. Any other value means there was no
        // previous vote.
        int previousVote = Utilities.saveVoteGamePreferences(context, myVoteGame);
        final boolean haveVote = previousVote == 1 || previousVote == 2;
        final boolean previousWasLike = previousVote == 1;


        final FirebaseHelper FB = SingletonInAppBilling.Instance().getFirebaseHelper();

        //read total votes
        Query q = FB.getDataReference(String.format(FirebaseHelper.getInstance().getGAME_VOTES_PATH(), gameKey)).getRef();
        q.keepSynced(true);
        //running transaction
        q.getRef().runTransaction(new Transaction.Handler() {
            @Override
            public Transaction.Result doTransaction(@NonNull MutableData mutableData)
            {
                // A missing votes node starts from 0 likes and 0 dislikes.
                VotesModel model = new VotesModel();

                //pull data from firebase
                if (mutableData.getValue() == null){
                    model.setDislikes(0);
                    model.setLikes(0);
                }
                else {
                    model = mutableData.getValue(VotesModel.class);
                }

                //if there are previous vote or not
                if (haveVote) {
                    //there are previous vote
                    if (previousWasLike)//unlike
                        model.setLikes(model.getLikes() - 1);
                    else//undislike
                        model.setDislikes(model.getDislikes() - 1);
                }

                //current vote
                switch (myVote) {

                    // A myVote other than 1 or 2 only takes back the previous vote.
                    case 1://like
                        model.setLikes(model.getLikes() + 1);
                        break;
                    case 2://dislikes
                        model.setDislikes(model.getDislikes() + 1);
                        break;
                    default:
                        break;
                }

                // Set value and report transaction success
                mutableData.setValue(model);
                // Firebase may run doTransaction again with fresh data. So the body only uses
                // mutableData and the final values captured above.
                return Transaction.success(mutableData);
            }

            @Override
            public void onComplete(@Nullable DatabaseError databaseError, boolean committed,
                                   @Nullable DataSnapshot dataSnapshot) {
                // A failed transaction wrote nothing: it is reported as a failure.
                if (databaseError != null) {
                    action.finish(false);
                    return;
                }

                //the rate is stored inverted: it is the difference between likes and dislikes multiplied by -1.
                //every like subtracts one point, every dislike adds one point.
                //firebase sorts ascending, so the most helpful games come first
                final VotesModel model = dataSnapshot.getValue(VotesModel.class);
                // For example, 7 likes and 3 dislikes give -4, which sorts ahead of a game with
                // -1.
                final double position = (model.getLikes() - model.getDislikes()) * -1;
                String totalVotesPath = FirebaseHelper.getInstance().getGAME_TOTAL_VOTES_PATH();
                Map<String, Object> numbers = new HashMap<String, Object>();
                numbers.put("v", position);
                // updateChildren only writes v and leaves the entry's other children as they are.
                FB.getDataReference(totalVotesPath).child(gameKey).getRef().updateChildren(numbers);
                action.finish(true);
            }
        });

    }

}
