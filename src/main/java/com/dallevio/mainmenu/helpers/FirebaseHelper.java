/*
 * Holds a shared Firebase entry point. One lazily created instance keeps the Realtime Database and
 * Auth handles, a set of database path templates, and the last DatabaseReference obtained through
 * it. Disk persistence is switched on only by a helper constructed while SingletonInAppBilling
 * holds no database. That helper then stores its database there, so later constructions skip the
 * step. A static method separately subscribes the device to, or unsubscribes it from, a messaging
 * topic named after the stored language preference.
 */
package com.dallevio.mainmenu.helpers;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.messaging.FirebaseMessaging;
import com.dallevio.mainmenu.R;

public class FirebaseHelper {
    /**
     * Created on the first getInstance call and reused by later calls.
     */
    private static FirebaseHelper instance;
    private FirebaseDatabase database;
    private String PLATFORMS_PATH = "/categories/platform/";
    private String GENRE_PATH = "/categories/genre/";
    private String THEME_PATH = "/categories/theme/";
    private String PUBLISHER_PATH = "/categories/publisher/%s/";
    /**
     * Templates with %s slots are filled by the caller: GAME_PATH with id 42 gives /games/42/, and
     * this filter path takes two values.
     */
    private String GAME_FILTER_PATH = "/all/%s/%s/";
    private String GAME_PATH = "/games/%s/";
    private String ALL_GAMES_PATH = "/games/";
    /**
     * Unlike the other paths, this is a bare key with no slashes.
     */
    private String GAME_TOTAL_VOTES_PATH = "votes-totals";
    private String GAME_VOTES_PATH = "/votes/%s/";
    private DatabaseReference dataReference;
    private FirebaseAuth firebaseAuth;
    private boolean persistenceActive = false;

    /**
     * In a new object, database is null and persistenceActive is false, so both checks pass here.
     * What decides whether persistence is set is whether SingletonInAppBilling already holds a
     * database.
     */
    public FirebaseHelper() {
        if (database == null) {
            database = FirebaseDatabase.getInstance();
            if (!persistenceActive && SingletonInAppBilling.getFirebaseDatabase() == null) {
                persistenceActive = true;
                try {
                    // Firebase accepts this only before the database instance is otherwise used.
                    // An exception is logged, and construction still goes on to record the
                    // database.
                    database.setPersistenceEnabled(true);
                } catch (Exception e) {
                    Log.d("Error firebase", e.getMessage());
                }

                SingletonInAppBilling.setFirebaseDatabase(database);
            }
        }
        firebaseAuth = FirebaseAuth.getInstance();
    }

    public static FirebaseHelper getInstance() {
        if (instance == null) {
            instance = new FirebaseHelper();
        }
        return instance;
    }

    public static void subscribeUnsubscribeTopic(Context context, boolean subscribe) {
        final SharedPreferences preferences = context.getSharedPreferences(
                context.getString(R.string.preferences_name),
                Context.MODE_PRIVATE);
        // The topic is general_ followed by the saved language; for example, a saved language of
        // es gives general_es.
        final String topic = "general_" + preferences.getString(
                context.getString(R.string.preferences_language),
                "");

        Task<Void> taskSubscribe;
        // Only the completion is logged with its success flag; failures are not retried or
        // reported to the caller.
        if (subscribe) {
            taskSubscribe = FirebaseMessaging.getInstance().subscribeToTopic(topic);
            taskSubscribe.addOnCompleteListener(new OnCompleteListener<Void>() {
                @Override
                public void onComplete(@NonNull Task<Void> task) {
                    Log.d("FIREBASE Subscribe", "Subscrib topic: " + topic + " is " + task.isSuccessful());
                }
            });
        } else {
            taskSubscribe = FirebaseMessaging.getInstance().unsubscribeFromTopic(topic);
            taskSubscribe.addOnCompleteListener(new OnCompleteListener<Void>() {
                @Override
                public void onComplete(@NonNull Task<Void> task) {
                    Log.d("FIREBASE UnSubscribe", "UnSubscribe topic: " + topic + " is " + task.isSuccessful());
                }
            });
        }

    }

    public String getALL_GAMES_PATH() {
        return ALL_GAMES_PATH;
    }

    /**
     * Returns the reference from the last getDataReference(path) or setDataReference call, or null
     * before either has run.
     */
    public DatabaseReference getDataReference() {
        return dataReference;
    }

    /**
     * Each call replaces the stored reference, so the no-argument getter afterwards returns this
     * one.
     */
    public DatabaseReference getDataReference(String path) {
        dataReference = database.getReference(path);
        return dataReference;
    }

    public FirebaseDatabase getDatabase() {
        return database;
    }

    public FirebaseAuth getFirebaseAuth() {
        return firebaseAuth;
    }

    public String getGAME_FILTER_PATH() {
        return GAME_FILTER_PATH;
    }

    public String getGAME_PATH() {
        return GAME_PATH;
    }

    public String getGAME_TOTAL_VOTES_PATH() {
        return GAME_TOTAL_VOTES_PATH;
    }

    public String getGAME_VOTES_PATH() {
        return GAME_VOTES_PATH;
    }

    public String getGENRE_PATH() {
        return GENRE_PATH;
    }

    public String getPLATFORMS_PATH() {
        return PLATFORMS_PATH;
    }

    public String getPUBLISHER_PATH() {
        return PUBLISHER_PATH;
    }

    public String getTHEME_PATH() {
        return THEME_PATH;
    }

    public void setDataReference(DatabaseReference dataReference) {
        this.dataReference = dataReference;
    }

    /**
     * Later getDataReference(path) calls use the database set here; the constructor's persistence
     * step does not run for it.
     */
    public void setDatabase(FirebaseDatabase database) {
        this.database = database;
    }
}
