/*
 * Runs the app's main screen: a three-page pager of saved games, home and premium, switched by
 * toolbar icons and a side drawer, together with Play Billing, anonymous Firebase sign-in and a
 * Facebook share dialog. onCreate builds the BillingClient first so that setUpFull can connect,
 * load SKU prices and run the IabHelper inventory query, then binds views and hands shared
 * preferences, the coordinator and the dialog helper to SingletonInAppBilling, which every billing
 * and sign-in callback here reads. Purchases reach the app either through onPurchasesUpdated and
 * verifyPurchase, or through the inventory query and FINISH_PURCHASE results into activeFull,
 * which hides fragment ads and writes marker preferences. Page indices 0, 1 and 2 form a shared
 * contract between setupViewPager, onViewClicked, menuOption and onBackPressed.
 */
package com.dallevio.apps.utilities.latestgames;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.facebook.share.widget.ShareDialog;
import com.google.firebase.auth.FirebaseAuth;
import com.dallevio.apps.utilities.latestgames.adapters.ViewPagerAdapter;
import com.dallevio.apps.utilities.latestgames.fragments.DonateFragment;
import com.dallevio.apps.utilities.latestgames.fragments.HomeFragment;
import com.dallevio.apps.utilities.latestgames.fragments.SavedFragment;
import com.dallevio.apps.utilities.latestgames.helpers.HeightWrappingViewPager;
import com.dallevio.apps.utilities.latestgames.model.GameDescriptionModel;
import com.dallevio.apps.utilities.latestgames.utilities.Utilities;
import com.dallevio.mainmenu.MenuModule;
import com.dallevio.mainmenu.ModuleMenuUtilities;
import com.dallevio.mainmenu.helpers.DialogsHelper;
import com.dallevio.mainmenu.helpers.FirebaseHelper;
import com.dallevio.mainmenu.helpers.IabHelper;
import com.dallevio.mainmenu.helpers.IabResult;
import com.dallevio.mainmenu.helpers.Inventory;
import com.dallevio.mainmenu.helpers.SingletonInAppBilling;
import com.dallevio.mainmenu.utilities.CipherAES;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

public class MainActivity extends AppCompatActivity
{

    /**
     * Request code that onActivityResult routes to mHelper and then to activeFull;
     * getFinishPurchase exposes it so other classes can use the same code.
     */
    private static final int FINISH_PURCHASE = 10004;
    /**
     * Created in setUpFull over the same billingClient; onActivityResult dereferences it for
     * FINISH_PURCHASE results, so setUpFull must have run first.
     */
    private IabHelper mHelper;
    /**
     * Bound by ButterKnife in onCreate; onBackPressed, menuOption and the imgMenu click all
     * dereference it without a null check.
     */
    @BindView(R.id.drawer_layout)
    @Nullable
    DrawerLayout drawerLayout;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Built with its drawer indicator disabled, so the toolbar shows the static menu drawable and
     * the drawer is opened by imgMenu clicks instead.
     */
    ActionBarDrawerToggle drawerToggle;
    /**
     * Page order is fixed by setupViewPager: 0 is saved games, 1 is home, 2 is the donate/premium
     * page.
     */
    @BindView(R.id.viewpagerHome)
    HeightWrappingViewPager viewpagerHome;
    ViewPagerAdapter viewPagerAdapter;
    HomeFragment homeFragment;
    @BindView(R.id.menuHomeIcon)
    ImageView menuHomeIcon;
    @BindView(R.id.imgSavedIcon)
    ImageView imgSavedIcon;
    @BindView(R.id.imgDonateIcon)
    ImageView imgDonateIcon;
    private MenuModule menuModule;
    DialogsHelper dialogsHelper;
    @BindView(R.id.imgShare)
    ImageView imgShare;
    @BindView(R.id.coordinator)
    CoordinatorLayout coordinator;
    ///////////////////facebook//////////////////////////////
    CallbackManager callbackManager;
    FirebaseHelper firebaseHelper;
    ShareDialog shareDialog;
    ///////////////////firebase//////////////////////////////
    private FirebaseAuth.AuthStateListener mAuthListener;
    private FirebaseAuth mAuth;
    /**
     * Title shown when the home page is selected; fragments can replace it through setTitleHome,
     * and back navigation or a home tap over an open details view resets it to the label.
     */
    String homeTitle;
    /**
     * Saved-page counterpart of homeTitle, changed through setTitleSaved and reset by
     * onBackPressed on page 0.
     */
    String savedTitle;
    @BindView(R.id.txtTitle)
    TextView txtTitle;
    @BindView(R.id.relToolbar)
    RelativeLayout relToolbar;
    private ServiceConnection mServiceConn;
    private SavedFragment savedFragment;
    private DonateFragment donateFragment;

     /**
      * Shared by the connection, SKU query, acknowledgement and IabHelper; it must be built before
      * setUpFull runs.
      */
     BillingClient billingClient;

    /**
     * Holds the stored price of the SKU acknowledged last; when a purchase lists several of the
     * three SKUs, the later checks overwrite earlier ones, so PRO3 wins over PRO2 and PRO2 over
     * PRO1.
     */
    private String priceBought = "";
    private Bundle skuDetailsProducts;

    private String[] valsPackage;

    public static int getFinishPurchase() {
        return FINISH_PURCHASE;
    }

    public TextView getTxtTitle() {
        return txtTitle;
    }

    public ImageView getImgShare() {
        return imgShare;
    }

    public DialogsHelper getDialogsHelper() {
        return dialogsHelper;
    }

    /**
     * Exposes the activity's single BillingClient to other classes.
     */
    public BillingClient getbillingClient(){return billingClient;}

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applied before any layout is inflated or string resource is read, so the chosen language
        // is used throughout onCreate.
        ModuleMenuUtilities.ChangeLanguage(this);
        billingClient = BillingClient.newBuilder(this).enablePendingPurchases().setListener(new PurchasesUpdatedListener() {
            @Override
            public void onPurchasesUpdated(@NonNull BillingResult billingResult, @Nullable List<Purchase> list) {
                // Only an OK result with a non-null list is handled; each PURCHASED but
                // unacknowledged item goes to verifyPurchase, while pending or already
                // acknowledged purchases are skipped.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && list != null) {
                    for (Purchase purchase : list) {
                        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                            if (!purchase.isAcknowledged()) {
                                verifyPurchase(purchase);
                            }
                        }
                    }
                }
            }
        }).build();

        // Needs billingClient from the builder above; the inventory callback may call activeFull,
        // whose hideAds null-checks the fragments because setupViewPager has not run yet at this
        // point.
        setUpFull();

        setContentView(R.layout.activity_main);
        // Must follow setContentView; every @BindView field stays null until this call.
        ButterKnife.bind(this);

        menuModule = new MenuModule(this);

        firebaseHelper = new FirebaseHelper();
        // Registers the helper statically on SingletonInAppBilling so code outside this activity
        // can reach the same instance.
        SingletonInAppBilling.setFirebaseHelper(firebaseHelper);

        //Navigation Drawer Toggle de la barra superior
        drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar,
                0,
                0);
        // With the indicator off, syncState does not draw the hamburger animation, and the
        // navigation icon set just below is shown instead.
        drawerToggle.setDrawerIndicatorEnabled(false);
        drawerToggle.syncState();
        //Etablecer el listener para que cuando le presionen en la toolbar se abra el menu
        drawerLayout.addDrawerListener(drawerToggle);
        toolbar.setNavigationIcon(R.drawable.menu);


        // Gives the singleton the coordinator and the loading dialog so shared billing code can
        // show snackbars and spinners on this screen.
        SingletonInAppBilling.Instance().setCoordinatorLayout(coordinator);
        dialogsHelper = new DialogsHelper(this);
        SingletonInAppBilling.Instance().setDialogsHelper(dialogsHelper);

        //Firebase
        mAuth = firebaseHelper.getFirebaseAuth();

        setUpFull();


        //Facebook
        callbackManager = CallbackManager.Factory.create();
        shareDialog = new ShareDialog(this);

        // Share outcomes only produce empty debug logs; success does nothing here, and the share
        // snackbar comes from onActivityResult instead.
        shareDialog.registerCallback(callbackManager, new FacebookCallback<Sharer.Result>() {
            @Override
            public void onSuccess(Sharer.Result result) {

            }

            @Override
            public void onCancel() {
                Log.d("", "");
            }

            @Override
            public void onError(FacebookException e) {
                Log.d("", "");
            }
        });

        //Show some love
        Utilities.showSomeLove(this);

        // The same preferences object backs every key check in this class through
        // SingletonInAppBilling.getSharedPreferences().
        SharedPreferences prefs = getSharedPreferences(getString(R.string.preferences_name),
                Context.MODE_PRIVATE);

        SingletonInAppBilling.Instance().setSharedPreferences(prefs);
        SingletonInAppBilling.Instance().setEditor(prefs.edit());



        // With no current user and no stored userFirebase key, the uid is saved only after the
        // sign-in started by setUserUdID completes, so the listener is added before that call;
        // otherwise verify runs at once.
        if (mAuth.getCurrentUser() == null &&
                !SingletonInAppBilling.getSharedPreferences().contains(getString(R.string.userFirebase))) {

            //Firebase
            mAuthListener = new FirebaseAuth.AuthStateListener() {
                @Override
                public void onAuthStateChanged(@NonNull FirebaseAuth firebaseAuth) {
                    if (firebaseAuth.getCurrentUser() != null &&
                            !SingletonInAppBilling.getSharedPreferences().contains(getString(R.string.userFirebase))) {

                        verify();
                    }
                }
            };
            mAuth.addAuthStateListener(mAuthListener);

        } else {
            verify();
        }

        setupViewPager();

        // Opens on the home page, index 1, instead of the saved page at index 0.
        viewpagerHome.setCurrentItem(1);

        // Runs last so that the auth listener, when needed, is already registered when the
        // anonymous sign-in finishes.
        setUserUdID();
    }


    /**
     * Product details load only after an OK setup result; a non-OK setup result is dropped without
     * a retry, while a disconnect starts a fresh connection through this same method.
     */
    private void connectToPlayBilling() {
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    // The billing client is ready, load the product details
                    getProductDetails();
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                connectToPlayBilling();
            }
        });
    }


    /**
     * Requests the first three SKU ids from the singleton list, which therefore needs at least
     * three entries or get throws IndexOutOfBoundsException.
     */
    private void getProductDetails(){
        List<String> skuList = new ArrayList<>();
        List<String> skuProList = SingletonInAppBilling.getSKUList();
        skuList.add(skuProList.get(0));
        skuList.add(skuProList.get(1));
        skuList.add(skuProList.get(2));


        SkuDetailsParams params = SkuDetailsParams.newBuilder().setSkusList(skuList).setType(BillingClient.SkuType.INAPP).build();
        billingClient.querySkuDetailsAsync(params, new SkuDetailsResponseListener() {
            @Override
            public void onSkuDetailsResponse(@NonNull BillingResult billingResult, @Nullable List<SkuDetails> list) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK
                        && list != null) {

                    // Response positions 0, 1 and 2 are matched to PRO1, PRO2 and PRO3 by index,
                    // so a list with fewer than three entries would throw here.
                    SkuDetails pro1 = list.get(0);

                    // A stored pro_1 key means the tier is already owned, so the owned flag is set
                    // and no display price is stored; otherwise the store price string is kept for
                    // display.
                    if (!SingletonInAppBilling.getSharedPreferences().contains(getString(R.string.pro_1))) {
                        SingletonInAppBilling.setFinalPricepackage_PRO1(pro1.getPrice());
                    } else {
                        SingletonInAppBilling.setHaveDonationPRO1(true);
                    }

                    SkuDetails pro2 = list.get(1);

                    if (!SingletonInAppBilling.getSharedPreferences().contains(getString(R.string.pro_2))) {
                        SingletonInAppBilling.setFinalPricepackage_PRO2(pro2.getPrice());
                    } else {
                        SingletonInAppBilling.setHaveDonationPRO2(true);
                    }
                    SkuDetails pro3 = list.get(2);

                    if (!SingletonInAppBilling.getSharedPreferences().contains(getString(R.string.pro_3))) {
                        SingletonInAppBilling.setFinalPricepackage_PRO3(pro3.getPrice());
                    } else {
                        SingletonInAppBilling.setHaveDonationPRO3(true);
                    }


                }
            }
        });
    }

    /**
     * Static accessor, so fragments and helpers can read the YouTube key without an activity
     * instance.
     */
    public static String getKeyYoutube() {
        return "YOUR_YOUTUBE_API_KEY";

    }


    /**
     * Starts the Play Billing connection and then an IabHelper inventory query over the same
     * client; both run asynchronously, so their callbacks can arrive in either order.
     */
    private void setUpFull() {

        connectToPlayBilling();

        // Listener for the result of an inventory query of the owned items
        IabHelper.QueryInventoryFinishedListener mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener() {
            // A failed query returns without changing any flag. For example, owning only the PRO2
            // SKU sets HaveDonationPRO2 and calls activeFull once, because the outer check groups
            // all three SKUs.
            public void onQueryInventoryFinished(IabResult result, Inventory inventory) {

                // Is it a failure?
                if (result.isFailure()) {
                    return;
                }


                if (inventory.hasPurchase(SingletonInAppBilling.getSkuPackagePro1()) ||
                        inventory.hasPurchase(SingletonInAppBilling.getSkuPackagePro2()) ||
                        inventory.hasPurchase(SingletonInAppBilling.getSkuPackagePro3())) {

                    if (inventory.hasPurchase(SingletonInAppBilling.getSkuPackagePro1())) {
                        SingletonInAppBilling.setHaveDonationPRO1(true);
                    }

                    if (inventory.hasPurchase(SingletonInAppBilling.getSkuPackagePro2())) {
                        SingletonInAppBilling.setHaveDonationPRO2(true);
                    }

                    if (inventory.hasPurchase(SingletonInAppBilling.getSkuPackagePro3())) {
                        SingletonInAppBilling.setHaveDonationPRO3(true);
                    }

                    activeFull();
                }
            }
        };

        mHelper = new IabHelper(billingClient);
        mHelper.queryInventoryAsync(mGotInventoryListener);
    }

    private void setupViewPager() {

        // Default titles come from resources and are later replaced through setTitleHome and
        // setTitleSaved.
        homeTitle = getString(R.string.HOME_TITLE_LABEL);
        savedTitle = getString(R.string.SAVED_TITLE_LABEL);

        homeFragment = new HomeFragment();
        savedFragment = new SavedFragment();
        donateFragment = new DonateFragment();

        viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager());

        // Insertion order sets the page indices used everywhere else, so reordering these calls
        // changes what 0, 1 and 2 mean; the saved page title is a literal, not a resource.
        viewPagerAdapter.addFragment(savedFragment, "saved game");
        viewPagerAdapter.addFragment(homeFragment, getString(R.string.HOME_TITLE_LABEL));
        viewPagerAdapter.addFragment(donateFragment, getString(R.string.PREMIUM_TITLE_LABEL));

        // A limit of 3 covers both neighbours of any page, so none of the three fragments is
        // destroyed and their getters keep returning live views.
        viewpagerHome.setOffscreenPageLimit(3);
        viewpagerHome.setAdapter(viewPagerAdapter);

    }

    @OnClick({R.id.imgMenu, R.id.imgShare, R.id.menuSaved, R.id.menuHomeIcon, R.id.menuPremium})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.imgMenu:
                drawerLayout.openDrawer(GravityCompat.START);
                break;
            case R.id.imgShare:
                // Starts as an empty model, so on page 2 or with no details fragment open, an
                // empty model is shared.
                GameDescriptionModel gameDescriptionModelShare = new GameDescriptionModel();

                // When the storage permission is missing, the request is shown and this tap ends;
                // the user has to tap share again after granting it.
                if (checkPermission()) {

                    // An empty VmPolicy removes every VM check, including the file-URI exposure
                    // check Android applies by default from API 24, so sharing an image by file
                    // URI does not throw.
                    StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
                    StrictMode.setVmPolicy(builder.build());


                    // The model comes from whichever page is showing: the saved list's details on
                    // page 0 or the home list's details on page 1.
                    if (viewpagerHome.getCurrentItem() == 0) {
                        if (savedFragment != null && savedFragment.getGameDetailsFragment() != null) {
                            gameDescriptionModelShare = savedFragment.getGameDetailsFragment().getGameSetForShare();
                        }
                    } else if (viewpagerHome.getCurrentItem() == 1) {
                        if (homeFragment != null && homeFragment.getGameDetailsFragment() != null) {
                            gameDescriptionModelShare = homeFragment.getGameDetailsFragment().getGameSetForShare();
                        }
                    }

                    dialogsHelper.showLoading(true);

                    // getGameSetForShare can return null, in which case nothing is shared after
                    // the loading dialog appears.
                    if (gameDescriptionModelShare != null) {
                        Utilities.shareContent(this,
                                gameDescriptionModelShare.getOriginal_image(),
                                gameDescriptionModelShare.getName()
                                        + "\n\n" + gameDescriptionModelShare.getDeck()
                                        + "\n---------" + "\nhttps://play.google.com/store/apps/details?id=" +
                                        "com.dallevio.apps.utilities.latestgames");
                    }

                }

                break;
            // Highlights the saved icon, refreshes the saved list through process(), and shows the
            // share icon only when a details fragment is open on that page.
            case R.id.menuSaved:
                viewpagerHome.setCurrentItem(0);
                imgDonateIcon.setColorFilter(ContextCompat.getColor(this, R.color.titles_description));
                imgSavedIcon.setColorFilter(ContextCompat.getColor(this, R.color.blue_icons));
                menuHomeIcon.setImageResource(R.drawable.home_icon);

                txtTitle.setText(savedTitle);

                if (savedFragment != null) {
                    savedFragment.process();

                    if (savedFragment.getGameDetailsFragment() != null
                            && savedFragment.getGameDetailsFragment().isVisible()) {
                        imgShare.setVisibility(View.VISIBLE);
                    } else {
                        imgShare.setVisibility(View.GONE);
                    }
                }
                break;

            // Selecting home refreshes platform and theme filters and the top-games list, and
            // closes any open details view.
            case R.id.menuHomeIcon:
                viewpagerHome.setCurrentItem(1);
                imgDonateIcon.setColorFilter(ContextCompat.getColor(this, R.color.titles_description));
                imgSavedIcon.setColorFilter(ContextCompat.getColor(this, R.color.titles_description));
                menuHomeIcon.setImageResource(R.drawable.home_icon_active);

                txtTitle.setText(homeTitle);

                homeFragment.setPlatforms();
                homeFragment.setThemesAndGenre(false);

                if (homeFragment != null) {
                    if (homeFragment.getAdapterTopGames() != null) {
                        homeFragment.getAdapterTopGames().notifyDataSetChanged();
                    }

                    // An open details view is closed and the title returns to the label, replacing
                    // any title set earlier through setTitleHome.
                    if (homeFragment.getGameDetailsFragment() != null
                            && homeFragment.getGameDetailsFragment().isVisible()) {
                        homeFragment.goBack();
                        imgShare.setVisibility(View.GONE);
                        homeTitle = getString(R.string.HOME_TITLE_LABEL);
                        txtTitle.setText(homeTitle);

                    }

                    imgShare.setVisibility(View.GONE);

                } else {
                    return;
                }

                break;

            // The premium page never shows the share icon; setAnimation(0) is called on the donate
            // fragment each time it is selected.
            case R.id.menuPremium:
                imgShare.setVisibility(View.GONE);
                txtTitle.setText(getString(R.string.PREMIUM_TITLE_LABEL));
                viewpagerHome.setCurrentItem(2);
                imgDonateIcon.setColorFilter(ContextCompat.getColor(this, R.color.blue_icons));
                imgSavedIcon.setColorFilter(ContextCompat.getColor(this, R.color.titles_description));
                menuHomeIcon.setImageResource(R.drawable.home_icon);
                if (donateFragment != null){
                    donateFragment.setAnimation(0);
                }
                break;
        }

    }

    /**
     * Hides each fragment's ad view if both the fragment and its view exist; this can run before
     * setupViewPager, when the fragments are still null.
     */
    private void hideAds() {
        if (homeFragment != null) {
            if (homeFragment.getAdView() != null) {
                homeFragment.getAdView().setVisibility(View.GONE);

            }
        }

        if (savedFragment != null) {
            if (savedFragment.getAdView() != null) {
                savedFragment.getAdView().setVisibility(View.GONE);
            }
        }
    }


    /**
     * Returns true only when READ_EXTERNAL_STORAGE is already granted; request code 16 is matched
     * by onRequestPermissionsResult.
     */
    public boolean checkPermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) !=
                PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 16);
            return false;
        }
        return true;
    }

    /**
     * Does nothing before onCreate has created dialogsHelper; otherwise it hides the loading
     * dialog and shows an error snackbar.
     */
    public void noInternet() {
        if (dialogsHelper != null) {
            dialogsHelper.hideLoading();
            DialogsHelper.showSnackBar(coordinator,
                    getResources().getString(R.string.error_internet),
                    getResources().getColor(R.color.alert_snackbar));
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // These ids live in the singleton and outlive the activity, so they are reset to 0 here
        // and again in restartApp.
        SingletonInAppBilling.Instance().setLastNewReleaseId(0);
        SingletonInAppBilling.Instance().setLastTopId(0);

        // A dialog still showing when the activity is destroyed would leak its window, so it is
        // cancelled here.
        if (dialogsHelper != null && dialogsHelper.isShowing()) {
            dialogsHelper.cancel();
        }

        if(mServiceConn != null) {
            unbindService(mServiceConn);
        }
    }

    public void setTitleHome(String title) {
        homeTitle  = title;
    }

    public void setTitleSaved(String title) {
        savedTitle = title;
    }


    /**
     * Marks the premium state for the whole app: it sets the interstitial count to 8, hides
     * fragment ads and stores two marker strings produced by CipherAES.
     */
    public void activeFull() {

        SingletonInAppBilling.Instance().setCountForInterstitial(8);

        hideAds();

        // commit writes synchronously; a cipher exception is printed and swallowed, so the ad and
        // counter changes above still take effect.
        try {
            SingletonInAppBilling.getSharedPreferences().edit()
                    .putString(getString(R.string.purchaseOrder), CipherAES.cipher("OrderID"))
                    .commit();
            SingletonInAppBilling.getSharedPreferences().edit()
                    .putString(getString(R.string.shareAndRewarded), CipherAES.cipher("true"))
                    .commit();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    //back
    @Override
    public void onBackPressed() {

        // Back first closes the drawer; on pages 0 and 1 it hands off to the fragment's goBack and
        // resets the title, so only page 2 lets the system back finish the activity.
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else if (viewpagerHome.getCurrentItem() == 0) {

            if (savedFragment != null) {
                savedFragment.goBack();
                imgShare.setVisibility(View.GONE);
                txtTitle.setText(getString(R.string.SAVED_TITLE_LABEL));
                savedTitle = getString(R.string.SAVED_TITLE_LABEL);
            }

        } else if (viewpagerHome.getCurrentItem() == 1) {
            if (homeFragment != null) {
                homeFragment.goBack();
                imgShare.setVisibility(View.GONE);
                txtTitle.setText(getString(R.string.HOME_TITLE_LABEL));
                homeTitle = getString(R.string.HOME_TITLE_LABEL);
            }
        } else {
            super.onBackPressed();
        }
    }


    //Method for the menu submenus
    public void menuOption(View view) {
        // Every drawer item closes the drawer before its action runs.
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        }

        // Items are matched by view id against MenuModule's views; language opens settings with
        // request code 500, remove-ads jumps to the premium page, and any other item goes to
        // MenuModule.
        if (view.getId() == menuModule.linLanguage.getId()) {

            Intent langIntent = new Intent(MainActivity.this, LanguageSettingsActivity.class);
            startActivityForResult(langIntent, 500);
        } else if (view.getId()== menuModule.linRemoveAds.getId()) {

            viewpagerHome.setCurrentItem(2);
            imgShare.setVisibility(View.GONE);
            imgDonateIcon.setColorFilter(ContextCompat.getColor(this, R.color.blue_icons));
            imgSavedIcon.setColorFilter(ContextCompat.getColor(this, R.color.titles_description));
            menuHomeIcon.setImageResource(R.drawable.home_icon);
        } else {
            menuModule.clickFromMenu(view, this);
        }
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        // Code 500 returns from the language screen, and the app restarts so that onCreate applies
        // the new language.
        if (requestCode == 500) {
            restartApp();
        } else if (requestCode == SingletonInAppBilling.Instance().getFACEBOOK_REQUEST_CODE()
                || requestCode == SingletonInAppBilling.Instance().getTWEET_COMPOSER_REQUEST_CODE()) {
            // OK and CANCELED both show the success snackbar, so a cancelled share also shows it.
            if (resultCode == Activity.RESULT_OK || resultCode == Activity.RESULT_CANCELED) {

                DialogsHelper.showSnackBar(coordinator, getString(R.string.share_success),
                        getResources().getColor(R.color.colorAccent));
            }
        } else if (requestCode == FINISH_PURCHASE) {

            // mHelper gets the purchase result first; activeFull runs only on RESULT_OK, whatever
            // mHelper returned.
            if (!mHelper.handleActivityResult(requestCode, resultCode, data)) {
                super.onActivityResult(requestCode, resultCode, data);
            }

            if (resultCode == Activity.RESULT_OK) {
                try {
                    activeFull();


                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Clears the singleton ids, finishes this instance and starts a new one, whose onCreate calls
     * ChangeLanguage again.
     */
    private void restartApp() {
        SingletonInAppBilling.Instance().setLastTopId(0);
        SingletonInAppBilling.Instance().setLastNewReleaseId(0);
        Intent intent = new Intent(MainActivity.this, MainActivity.class);
        finish();
        startActivity(intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // Code 16 comes from checkPermission; nothing happens on grant, so the share must be
            // tapped again.
            case 16:
                break;
        }
    }

    /**
     * Starts an anonymous sign-in only while no userFirebase key is stored; the resulting user
     * reaches verify through the auth listener added in onCreate.
     */
    public void setUserUdID() {
        if (!SingletonInAppBilling.getSharedPreferences().contains(getString(R.string.userFirebase))) {
            if (mAuth != null) {
                if (mAuth.getCurrentUser() == null || !SingletonInAppBilling.getSharedPreferences().contains(getString(R.string.userFirebase))) {
                    mAuth.signInAnonymously();
                }
            }

        }
    }

    /**
     * Stores the CipherAES value of the current user's uid once; later calls do nothing because
     * the userFirebase key is already present.
     */
    public void verify() {
        if (mAuth.getCurrentUser() != null && mAuth.getCurrentUser().getUid() != null) {
            if (!SingletonInAppBilling.getSharedPreferences().contains(getString(R.string.userFirebase))) {
                try {
                    String valueCipher = CipherAES.cipher(mAuth.getCurrentUser().getUid());
                    SingletonInAppBilling.getSharedPreferences().edit().putString(getString(R.string.userFirebase), valueCipher).commit();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * verify runs on every resume, covering sign-ins that finished while the activity was away;
     * the topic subscription is also requested each time.
     */
    @Override
    protected void onResume() {
        super.onResume();

        verify();

        FirebaseHelper.subscribeUnsubscribeTopic(this, true);


    }

    /**
     * Acknowledges the purchase by its token; only on an OK result does it set the flags for the
     * tiers it contains, refresh the donate prices and store markers built from the order id.
     */
    private void verifyPurchase(Purchase purchase) {

        AcknowledgePurchaseParams acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                .setPurchaseToken(purchase.getPurchaseToken())
                .build();

        billingClient.acknowledgePurchase(acknowledgePurchaseParams, new AcknowledgePurchaseResponseListener() {
            @Override
            public void onAcknowledgePurchaseResponse(@NonNull BillingResult billingResult) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    Toast.makeText(MainActivity.this, "ACKNOWLEDGE!", Toast.LENGTH_LONG).show();

                    // Each tier is checked on its own; for a purchase whose SKUs are just the PRO2
                    // id, only HaveDonationPRO2 is set and priceBought becomes the stored PRO2
                    // price.
                    if (purchase.getSkus().contains(SingletonInAppBilling.getSkuPackagePro1())) {
                        SingletonInAppBilling.setHaveDonationPRO1(true);
                        priceBought = SingletonInAppBilling.getFinalPricepackage_PRO1();
                    }

                    if (purchase.getSkus().contains(SingletonInAppBilling.getSkuPackagePro2())) {
                        SingletonInAppBilling.setHaveDonationPRO2(true);
                        priceBought = SingletonInAppBilling.getFinalPricepackage_PRO2();
                    }

                    if (purchase.getSkus().contains(SingletonInAppBilling.getSkuPackagePro3())) {

                        SingletonInAppBilling.setHaveDonationPRO3(true);
                        priceBought = SingletonInAppBilling.getFinalPricepackage_PRO3();
                    }

                    // donateFragment is created in setupViewPager, which has run by the time an
                    // acknowledgement arrives after onCreate.
                    donateFragment.setPrices();

                    SharedPreferences.Editor editor = SingletonInAppBilling.getSharedPreferences().edit();

                    // All three keys are written in one commit; a cipher exception skips the whole
                    // write and is only printed.
                    try {
                        editor.putString(getString(R.string.purchaseOrder), CipherAES.cipher(purchase.getOrderId()));
                        editor.putString(getString(R.string.shareAndRewarded), CipherAES.cipher(purchase.getOrderId()));
                        editor.putString(getString(R.string.preferences_stickers), CipherAES.cipher("onRewardedVideoCompleted"));
                        editor.commit();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else {
                    Log.d("Purchase", "error donation line 122");
                }
            }
        });
    }






}
