/*
 * Keeps app-wide state in one place. One lazily created instance holds the per-screen objects: the
 * editor, the loading dialog helper, the coordinator and the interstitial count. Static fields
 * hold the preferences, the Firebase objects, the paging cursors of the new-release and top-rated
 * lists, and the three premium SKUs with their prices and ownership flags. Static members are
 * reached without Instance(), and instance members only through it. Each value starts empty, false
 * or zero and keeps whatever was last set for the life of the process, so AppTestBase resets the
 * counter, the flags and the id cursors before each test.
 */
package com.dallevio.mainmenu.helpers;

import android.content.SharedPreferences;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.firebase.database.FirebaseDatabase;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * State shared by the app's screens: preferences, the loading dialog, Firebase, the paging
 * cursors of the game lists, the premium packages and the interstitial count.
 */
public class SingletonInAppBilling {
    /**
     * Created on the first Instance() call and kept for the rest of the process.
     */
    private static SingletonInAppBilling instance;

    /**
     * Static, though it is set through the instance setter setSharedPreferences; it stays null
     * until that call.
     */
    private static SharedPreferences sharedPreferences;
    private static FirebaseHelper firebaseHelper;
    private static FirebaseDatabase firebaseDatabase;

    //paging of the new releases and of the top rated list
    private static int lastNewReleaseId = 0;
    /**
     * Each list keeps two cursors, an id and a value, both 0 until a setter changes them.
     */
    private static int lastNewReleaseValue = 0;
    private static int lastTopId = 0;
    private static int lastTopValue = 0;
    /**
     * Page size handed out by getLimitItemsTop; the top-rated test shows 10 of its 12 games, 12
     * down to 3.
     */
    private static final int LIMIT_ITEMS_TOP = 10;

    //premium packages
    private static final String SKU_PACKAGE_PRO1 = "pro_1";
    /**
     * With SKU_PACKAGE_PRO1 these are the three ids that getSKUList returns, in the order pro_1,
     * pro_2, pro_3.
     */
    private static final String SKU_PACKAGE_PRO2 = "pro_2";
    private static final String SKU_PACKAGE_PRO3 = "pro_3";
    /**
     * Prices are empty strings until a setter stores one, so a read before that gets "" rather
     * than null.
     */
    private static String finalPricepackage_PRO1 = "";
    private static String finalPricepackage_PRO2 = "";
    private static String finalPricepackage_PRO3 = "";
    /**
     * False until a setter marks the package owned; they live only in memory, not in the
     * preferences.
     */
    private static boolean haveDonationPRO1 = false;
    private static boolean haveDonationPRO2 = false;
    private static boolean haveDonationPRO3 = false;

    private SharedPreferences.Editor editor;
    private DialogsHelper dialogsHelper;
    private CoordinatorLayout coordinatorLayout;
    /**
     * Starts at 0 for the single instance; the tests set it back to 0 before each run.
     */
    private int countForInterstitial = 0;
    private final int FACEBOOK_REQUEST_CODE = 64207;
    private final int TWEET_COMPOSER_REQUEST_CODE = 106;

    /**
     * The first call creates the instance, and every later call returns that same one.
     */
    public static SingletonInAppBilling Instance() {
        if (instance == null) {
            instance = new SingletonInAppBilling();
        }
        return instance;
    }

    public static SharedPreferences getSharedPreferences() {
        return sharedPreferences;
    }

    public void setSharedPreferences(SharedPreferences sharedPreferences) {
        SingletonInAppBilling.sharedPreferences = sharedPreferences;
    }

    public void setEditor(SharedPreferences.Editor editor) {
        this.editor = editor;
    }

    public DialogsHelper getDialogsHelper() {
        return dialogsHelper;
    }

    public void setDialogsHelper(DialogsHelper dialogsHelper) {
        this.dialogsHelper = dialogsHelper;
    }

    public CoordinatorLayout getCoordinatorLayout() {
        return coordinatorLayout;
    }

    public void setCoordinatorLayout(CoordinatorLayout coordinatorLayout) {
        this.coordinatorLayout = coordinatorLayout;
    }

    public static FirebaseHelper getFirebaseHelper() {
        return firebaseHelper;
    }

    public static void setFirebaseHelper(FirebaseHelper firebaseHelper) {
        SingletonInAppBilling.firebaseHelper = firebaseHelper;
    }

    public static FirebaseDatabase getFirebaseDatabase() {
        return firebaseDatabase;
    }

    public static void setFirebaseDatabase(FirebaseDatabase firebaseDatabase) {
        SingletonInAppBilling.firebaseDatabase = firebaseDatabase;
    }

    public static int getLastNewReleaseId() {
        return lastNewReleaseId;
    }

    public static void setLastNewReleaseId(int lastNewReleaseId) {
        SingletonInAppBilling.lastNewReleaseId = lastNewReleaseId;
    }

    public static int getLastNewReleaseValue() {
        return lastNewReleaseValue;
    }

    public static void setLastNewReleaseValue(int lastNewReleaseValue) {
        SingletonInAppBilling.lastNewReleaseValue = lastNewReleaseValue;
    }

    public static int getLastTopId() {
        return lastTopId;
    }

    public static void setLastTopId(int lastTopId) {
        SingletonInAppBilling.lastTopId = lastTopId;
    }

    public static int getLastTopValue() {
        return lastTopValue;
    }

    public static void setLastTopValue(int lastTopValue) {
        SingletonInAppBilling.lastTopValue = lastTopValue;
    }

    public static int getLimitItemsTop() {
        return LIMIT_ITEMS_TOP;
    }

    public static String getSkuPackagePro1() {
        return SKU_PACKAGE_PRO1;
    }

    public static String getSkuPackagePro2() {
        return SKU_PACKAGE_PRO2;
    }

    public static String getSkuPackagePro3() {
        return SKU_PACKAGE_PRO3;
    }

    /**
     * Builds a new mutable list on each call, so a caller may change it without touching the SKU
     * constants.
     */
    public static ArrayList<String> getSKUList() {
        return new ArrayList<>(Arrays.asList(SKU_PACKAGE_PRO1, SKU_PACKAGE_PRO2, SKU_PACKAGE_PRO3));
    }

    public static String getFinalPricepackage_PRO1() {
        return finalPricepackage_PRO1;
    }

    public static void setFinalPricepackage_PRO1(String price) {
        finalPricepackage_PRO1 = price;
    }

    public static String getFinalPricepackage_PRO2() {
        return finalPricepackage_PRO2;
    }

    public static void setFinalPricepackage_PRO2(String price) {
        finalPricepackage_PRO2 = price;
    }

    public static String getFinalPricepackage_PRO3() {
        return finalPricepackage_PRO3;
    }

    public static void setFinalPricepackage_PRO3(String price) {
        finalPricepackage_PRO3 = price;
    }

    public static boolean isHaveDonationPRO1() {
        return haveDonationPRO1;
    }

    public static void setHaveDonationPRO1(boolean haveDonation) {
        haveDonationPRO1 = haveDonation;
    }

    public static boolean isHaveDonationPRO2() {
        return haveDonationPRO2;
    }

    public static void setHaveDonationPRO2(boolean haveDonation) {
        haveDonationPRO2 = haveDonation;
    }

    public static boolean isHaveDonationPRO3() {
        return haveDonationPRO3;
    }

    public static void setHaveDonationPRO3(boolean haveDonation) {
        haveDonationPRO3 = haveDonation;
    }

    public int getCountForInterstitial() {
        return countForInterstitial;
    }

    public void setCountForInterstitial(int countForInterstitial) {
        this.countForInterstitial = countForInterstitial;
    }

    public int getFACEBOOK_REQUEST_CODE() {
        return FACEBOOK_REQUEST_CODE;
    }

    public int getTWEET_COMPOSER_REQUEST_CODE() {
        return TWEET_COMPOSER_REQUEST_CODE;
    }
}
