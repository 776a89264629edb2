/*
 * Loads a list of filter entries once from a database path and reports it through a
 * FinishGetPlatforms callback. A 20-second timer reports failure if no data has arrived by then.
 * The listener and the timer share a one-element boolean array as their flag, since anonymous
 * classes can only capture effectively final locals.
 */
package com.dallevio.apps.utilities.latestgames.model;

import com.applovin.sdk.AppLovinSdkUtils;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;
import com.dallevio.apps.utilities.latestgames.interfaces.FinishGetPlatforms;
import com.dallevio.mainmenu.helpers.FirebaseHelper;
import com.dallevio.mainmenu.helpers.SingletonInAppBilling;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class GetFilters{

    public static void GetPlatforms(String url, final FinishGetPlatforms callback) {
        // A null or empty url returns at once, without calling the callback.
        if (url != null && url.compareTo("") != 0) {
            FirebaseHelper firebaseHelper= SingletonInAppBilling.getFirebaseHelper();
          final boolean[] isRun = {false};
          ValueEventListener getDataListener = new ValueEventListener() {
              @Override
              public void onDataChange(DataSnapshot dataSnapshot) {
                  // A null snapshot value, meaning nothing is stored at the path, still reports
                  // success, with an empty list.
                  List<FilterModel> newPlatformsList=new ArrayList<>();
                  isRun[0] =true;
                  if(dataSnapshot.getValue()!=null) {
                      FilterModel current=new FilterModel();
                      if (dataSnapshot.getValue() != null) {
                          for (DataSnapshot ds : dataSnapshot.getChildren()) {
                              if (ds != null) {
                                  current = ds.getValue(FilterModel.class);
                                  // Every "c" in the key is removed, not just a prefix: "c12"
                                  // becomes "12" and "cc3c" becomes "3".
                                  current.setKeyFirebase(ds.getKey().replace("c", ""));
                              }
                              // Added outside the null check, so a null child would add the
                              // previous entry again.
                              newPlatformsList.add(current);
                          }
                      }
                  }
                  else
                      newPlatformsList=new ArrayList<>();
                  {
                      callback.getPlatforms(true,newPlatformsList);
                  }
              }

              @Override
              public void onCancelled(DatabaseError error) {
                  // Set here too, so the timer does not report the failure a second time.
                  isRun[0] =true;
                  callback.getPlatforms(false,new ArrayList<FilterModel>());
              }
          };
          Query mDatabaseRef = firebaseHelper.getDataReference(url).getRef();
          // Keeps this location cached and synced locally, so the single-value read can be
          // answered from the cache.
          mDatabaseRef.keepSynced(true);
          mDatabaseRef.addListenerForSingleValueEvent(getDataListener);

          // Report an error if onDataChange has not run within the timeout
            final Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // Cancelling stops the timer's thread after this single run.
                    timer.cancel();
                    AppLovinSdkUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Runs on the UI thread; if the data arrives after this check, the
                            // callback receives this failure and then the success.
                            if (!isRun[0]) {
                                callback.getPlatforms(false,new ArrayList<FilterModel>());
                            }
                        }
                    });

                }
            }, 1000 * 20);
        }
    }
  }
