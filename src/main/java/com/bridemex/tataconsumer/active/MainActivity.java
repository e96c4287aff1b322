/*
 * Hosts the main screen: a navigation drawer and toolbar around one frame, where the home, market,
 * idea and box fragments are stacked by tag. Drawer items and home-screen buttons both set
 * navItemIndex and CURRENT_TAG and call loadHomeFragment. That method posts a fragment load, and
 * loadFragment matches the load against mFragmentStack, which removeFragment and onBackPressed
 * pop. At start and on sync, API calls fetch reference lists and upload locally stored markets,
 * ideas and photos, and their results come back through AppNetworkCallResponce keyed by request
 * code. Sign-in state comes from a single-account MSAL client, and a missing account or an auth
 * error leads to SignOut and the login screen.
 */
package com.bridemex.tataconsumer.active;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.NavUtils;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.navigation.NavigationView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.bridemex.tataconsumer.R;
import com.bridemex.tataconsumer.api.API;
import com.bridemex.tataconsumer.api.AppNetworkCalls;
import com.bridemex.tataconsumer.api.MyApplication;
import com.bridemex.tataconsumer.fragment.HomeFragment;
import com.bridemex.tataconsumer.fragment.IdeaBoxFragment;
import com.bridemex.tataconsumer.fragment.IdeaFragment;
import com.bridemex.tataconsumer.fragment.MarketBoxFragment;
import com.bridemex.tataconsumer.fragment.MarketFragment;
import com.bridemex.tataconsumer.model.Idea;
import com.bridemex.tataconsumer.model.IdeaPhotos;
import com.bridemex.tataconsumer.model.Market;
import com.bridemex.tataconsumer.utils.DatabaseHelper;
import com.bridemex.tataconsumer.utils.NetworkChangeReceiver;
import com.bridemex.tataconsumer.utils.ToastUtils;
import com.bridemex.tataconsumer.utils.Utils;
import com.microsoft.identity.client.IAccount;
import com.microsoft.identity.client.IPublicClientApplication;
import com.microsoft.identity.client.ISingleAccountPublicClientApplication;
import com.microsoft.identity.client.PublicClientApplication;
import com.microsoft.identity.client.exception.MsalException;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

public class MainActivity extends AppCompatActivity implements HomeFragment.HomeListener, AppNetworkCalls.AppNetworkCallListener {

    /**
     * Static selection state shared by every path that changes screens: CURRENT_TAG is the tag of
     * the fragment to load next. Both fields are written before each loadHomeFragment call and
     * read when the posted load runs.
     */
    public static String CURRENT_TAG = "home";
    private static final String TAG_HOME = "home";
    private static final String TAG_MARKET = "market";
    private static final String TAG_IDEA = "idea";
    private static final String TAG_MARKET_BOX = "marketbox";
    private static final String TAG_IDEA_BOX = "ideabox";
    /**
     * Chooses the fragment in getHomeFragment (0 to 4, others fall back to home) and is also used
     * as a drawer menu position in selectNavMenu.
     */
    public static int navItemIndex = 0;

    /**
     * Tags of the fragments added to the frame, with the visible one on top. It is saved as JSON
     * in onSaveInstanceState and restored in onCreate, so it must keep matching the tags held by
     * the fragment manager.
     */
    public Stack<String> mFragmentStack;

    /**
     * Double-press-to-exit flag: the first back press on the last fragment sets it, and
     * mExitRunnable clears it after delay (2000 ms). A second press inside those two seconds
     * therefore exits.
     */
    private boolean mRecentlyBackPressed = false;
    private Handler mExitHandler = new Handler();
    private Runnable mExitRunnable = new Runnable() {

        @Override
        public void run() {
            mRecentlyBackPressed = false;
        }
    };
    private static final long delay = 2000L;
    private boolean shouldLoadHomeFragOnBackPress = true;
    private Handler mHandler;

    @BindView(R.id.drawer_layout)
    DrawerLayout drawer;

    @BindView(R.id.navigation_view)
    NavigationView mNavigationView;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.txt_badge)
    TextView txtBadge;
    @BindView(R.id.b_layout)
    LinearLayout badgOfOrnerLayout;

    public Context context;
    DatabaseHelper db;

    List<Market> markets = new ArrayList<>();
    List<Idea> ideas = new ArrayList<Idea>();
    List<IdeaPhotos> images = new ArrayList<IdeaPhotos>();
    private ISingleAccountPublicClientApplication mSingleAccountApp;
    private IAccount mAccount;
    private BroadcastReceiver mNetworkReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Restores the tag stack saved under the same key. The fragment manager restores the
        // fragments themselves, which is why a fragment is loaded below only when there is no
        // saved state.
        if (savedInstanceState != null) {
            String mFragmentStackValue = savedInstanceState.getString("mFragmentStack");
            if (Utils.isNotEmpty(mFragmentStackValue)) {
                mFragmentStack = new Gson().fromJson(mFragmentStackValue, new TypeToken<Stack<String>>() {
                }.getType());

            }
        }


        db = new DatabaseHelper(context);
        context = this;

        setContentView(R.layout.activity_main);

        // On a fresh start, or when the saved value was empty, the stack starts empty, so the
        // first loadFragment takes its add-everything branch.
        if (mFragmentStack == null)
            mFragmentStack = new Stack<String>();

        // Binding must come after setContentView, because the fields are looked up in that layout.
        // It must also come before initToolbar and setupDrawerLayout, which use those fields.
        ButterKnife.bind(this);

        initToolbar();

        mHandler = new Handler();

        setupDrawerLayout();

        if (savedInstanceState == null) {
            navItemIndex = 0;
            CURRENT_TAG = TAG_HOME;
            loadHomeFragment();
        }
        // The connectivity receiver is registered at run time here and unregistered in onDestroy.
        mNetworkReceiver = new NetworkChangeReceiver();

        registerNetworkBroadcastForNougat();


        txtBadge.setText(Utils.getBadgeOfHonourname());

        // Refreshes the reference lists on every launch. Each result arrives in
        // AppNetworkCallResponce and, when successful, is stored in preferences.
        API.IdeaManagementCategory(this, 0);
        API.MarketIntelligenceCategory(this, 0);
        API.TerritoryList(this, 0);
        API.BadgeOfHonourList(this, 0);

        // Shows the badge name and its reason, both read from preferences, in a dialog.
        badgOfOrnerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                new AlertDialog.Builder(context)
                        .setTitle(Utils.getBadgeOfHonourname())
                        .setIcon(R.drawable.badge)
                        .setMessage(Utils.getBadgeOfHonourResoun())
                        .show();
            }
        });


        // Builds the single-account client from the raw auth config. Once it is ready, loadAccount
        // checks who is signed in; if it cannot be built, the user is signed out.
        PublicClientApplication.createSingleAccountPublicClientApplication(context,
                R.raw.auth_configbn_single_account,
                new IPublicClientApplication.ISingleAccountApplicationCreatedListener() {
                    @Override
                    public void onCreated(ISingleAccountPublicClientApplication application) {
                        // The "application" variable is used to look up the signed-in account
                        mSingleAccountApp = application;
                        loadAccount();
                    }

                    @Override
                    public void onError(MsalException exception) {
                        SignOut();
                    }
                });


    }
    /**
     * Looks up the current account asynchronously. With an account, its username is rechecked with
     * the backend under request code 0, and AppNetworkCallResponce turns that result into stored
     * login details or a sign-out. With no account, or on error, the user is signed out. Does
     * nothing until the client exists.
     */
    private void loadAccount() {
        if (mSingleAccountApp == null) {
            return;
        }

        mSingleAccountApp.getCurrentAccountAsync(new ISingleAccountPublicClientApplication.CurrentAccountCallback() {
            @Override
            public void onAccountLoaded(@Nullable IAccount activeAccount) {
                mAccount = activeAccount;
                if (mAccount != null) {
                    API.recheckAutoLogin(MainActivity.this, mAccount.getUsername(), 0);

                } else {
                    SignOut();
                }
            }

            @Override
            public void onAccountChanged(@Nullable IAccount priorAccount, @Nullable IAccount currentAccount) {
                if (currentAccount == null) {
                    // The signed-in account is gone, so sign out locally as well.
                    SignOut();
                }
            }

            @Override
            public void onError(@NonNull MsalException exception) {
                displayError(exception);
                SignOut();
            }
        });
    }
    /**
     * Registers mNetworkReceiver for CONNECTIVITY_ACTION on API 23 and above, with the same call
     * in both branches. Below API 23 no receiver is registered.
     */
    private void registerNetworkBroadcastForNougat() {
        Log.e("calll","call");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

            registerReceiver(mNetworkReceiver,
                    new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            registerReceiver(mNetworkReceiver,
                    new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));


        }
    }

    /**
     * Catches the IllegalArgumentException that unregisterReceiver throws when the receiver was
     * never registered, which is the case below API 23.
     */
    protected void unregisterNetworkChanges() {
        try {
            unregisterReceiver(mNetworkReceiver);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    public static void onInterNateActive(boolean isInternetAvailable) {

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Gson turns the stack into a string so that it survives recreation. onCreate reads it
        // back under the same key.
        outState.putString("mFragmentStack", new Gson().toJson(mFragmentStack));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterNetworkChanges();
    }

    /**
     * Checks the drawer item for navItemIndex, then posts the fragment creation to the main
     * handler so the transaction runs after the current callback, such as a drawer click, returns.
     * navItemIndex and CURRENT_TAG are read when the runnable runs, not when it is posted.
     */
    private void loadHomeFragment() {
        selectNavMenu();

        Runnable mPendingRunnable = new Runnable() {
            @Override
            public void run() {
                Fragment fragment = getHomeFragment();
                loadFragment(fragment, CURRENT_TAG);
            }
        };

        mHandler.post(mPendingRunnable);

        drawer.closeDrawers();

        invalidateOptionsMenu();
    }

    private void selectNavMenu() {

        // Treats navItemIndex as a position in the drawer menu, not as a menu item id.
        mNavigationView.getMenu().getItem(navItemIndex).setChecked(true);
    }
    /**
     * Makes a new fragment for navItemIndex. loadFragment uses this instance only when no fragment
     * with the tag is already present in the stack.
     */
    private Fragment getHomeFragment() {
        switch (navItemIndex) {
            case 0:
                return new HomeFragment();
            case 1:
                return new MarketFragment();
            case 2:
                return new IdeaFragment();
            case 3:
                return new MarketBoxFragment();
            case 4:
                return new IdeaBoxFragment();
            default:
                return new HomeFragment();
        }
    }
    /**
     * Replaces the title with the logo, uses the menu icon as the up indicator and removes the
     * toolbar's padding and insets.
     */
    private void initToolbar() {
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            ActionBar aBar = getSupportActionBar();
            aBar.setDisplayHomeAsUpEnabled(true);
            aBar.setHomeAsUpIndicator(R.drawable.menu);
            aBar.setLogo(R.drawable.header_logo);
            aBar.setTitle("");
            toolbar.setPadding(0, 0, 0, 0);
            toolbar.setContentInsetsAbsolute(0, 0);

        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {


        switch (item.getItemId()) {

            // The up button returns to the parent activity declared for this one, and the event
            // still goes on to the superclass.
            case android.R.id.home:
                NavUtils.navigateUpFromSameTask(this);
                break;


        }
        return super.onOptionsItemSelected(item);
    }

    private void setupDrawerLayout() {

        // A drawer selection sets the index and tag, then reloads. Sync uploads local data and
        // returns home. Logout signs out but still runs loadHomeFragment with the previous
        // selection. Any other item resets the index to home and leaves CURRENT_TAG as it was.
        mNavigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem menuItem) {

                drawer.closeDrawers();

                switch (menuItem.getItemId()) {
                    case R.id.drawer_home:
                        navItemIndex = 0;
                        CURRENT_TAG = TAG_HOME;
                        break;
                    case R.id.drawer_market:
                        navItemIndex = 1;
                        CURRENT_TAG = TAG_MARKET;
                        break;
                    case R.id.drawer_idea:
                        navItemIndex = 2;
                        CURRENT_TAG = TAG_IDEA;
                        break;

                    case R.id.drawer_synk:
                        synkData();
                        navItemIndex = 0;
                        CURRENT_TAG = TAG_HOME;
                        break;
                    case R.id.drawer_logout:
                        SignOut();
                        break;
                    default:
                        navItemIndex = 0;
                }

                if (menuItem.isChecked()) {
                    menuItem.setChecked(false);
                } else {
                    menuItem.setChecked(true);
                }
                menuItem.setChecked(true);

                Log.e(",,navItemIndex", " : " + navItemIndex);

                loadHomeFragment();

                return true;
            }
        });

        // Links the toolbar's menu button to the drawer. syncState makes the indicator match
        // whether the drawer is open.
        ActionBarDrawerToggle actionBarDrawerToggle = new ActionBarDrawerToggle(this, drawer, toolbar, R.string.openDrawer, R.string.closeDrawer) {

            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
            }
        };

        drawer.setDrawerListener(actionBarDrawerToggle);
        actionBarDrawerToggle.syncState();
    }
    /**
     * Without a client, clears the stored login flag, opens LogInActivity and finishes this screen
     * at once. With a client, the same happens only after its sign-out succeeds. A sign-out error
     * only shows a toast, and the user stays here.
     */
    public void SignOut() {
        if (mSingleAccountApp == null) {
            Utils.saveToPreferences(context, "user_login_status", false);
            Intent intent = new Intent(context, LogInActivity.class);
            startActivity(intent);
            finish();
            return;
        }

        mSingleAccountApp.signOut(new ISingleAccountPublicClientApplication.SignOutCallback() {
            @Override
            public void onSignOut() {
                Utils.saveToPreferences(context, "user_login_status", false);
                Intent intent = new Intent(context, LogInActivity.class);
                startActivity(intent);
                finish();
            }

            @Override
            public void onError(@NonNull MsalException exception) {
                displayError(exception);
            }
        });
    }

    /**
     * Shows the exception's string form as a toast.
     */
    private void displayError(@NonNull final Exception exception) {
        ToastUtils.show(exception.toString());
    }

    /**
     * Works only when online. It fetches the four reference lists again, then sends every stored
     * market, idea and photo row, each tagged with its local num. The success response for each
     * row deletes that row in AppNetworkCallResponce, so rows stay queued until accepted, and the
     * next sync sends any that remain. When offline, a dialog asks the user to check the
     * connection.
     */
    public void synkData() {

        if (Utils.isInternetAvailable(MyApplication.getAppContext())) {
            API.IdeaManagementCategory(MainActivity.this, 0);
            API.MarketIntelligenceCategory(MainActivity.this, 0);
            API.TerritoryList(MainActivity.this, 0);
            API.BadgeOfHonourList(MainActivity.this, 0);


            db = new DatabaseHelper(context);
            markets = db.getAllMarkets();
            if (markets.size() > 0) {
                for (Market market : markets) {
                    API.AddMarketIntelligence(MainActivity.this, market, market.getNum());
                }
            }
            ideas = db.getAllIdea();

            for (Idea idea : ideas) {
                API.AddIdeaWithImages(MainActivity.this, idea, idea.getNum());
            }

            images = db.getPhotoList();
            if (images.size() > 0) {
                for (IdeaPhotos idea : images) {
                    API.UploadImage(MainActivity.this, idea.getPhotographSavedAs(), idea.getFilepath(), context, idea.getNum());
                }
            }
        } else {

            Utils.showDialogWrong(getSupportFragmentManager(), "Please check your Internet connection and try again.");
        }


    }

    @Override
    public void onBackPressed() {

        try {
            if (drawer.isDrawerOpen(GravityCompat.START)) {
                drawer.closeDrawers();
                return;
            }

            if (mFragmentStack.size() == 1) {

                if (mRecentlyBackPressed) {
                    mExitHandler.removeCallbacks(mExitRunnable);
                    mExitHandler = null;
                    android.os.Process.killProcess(android.os.Process.myPid());
                    System.exit(1);

                } else {
                    mRecentlyBackPressed = true;
                    Toast.makeText(this, "Press once again to exit", Toast.LENGTH_SHORT).show();
                    mExitHandler.postDelayed(mExitRunnable, delay);
                }
            } else {


                removeFragment();
                super.onBackPressed();


            }
        } catch (Exception e) {

        }

    }

    @Override
    public void HomeButtonClick(int Value) {

        switch (Value) {
            case 1:
                navItemIndex = 1;
                CURRENT_TAG = TAG_MARKET;
                break;
            case 2:
                navItemIndex = 2;
                CURRENT_TAG = TAG_IDEA;
                break;
            case 3:
                navItemIndex = 3;
                CURRENT_TAG = TAG_MARKET_BOX;
                break;
            case 4:
                navItemIndex = 4;
                CURRENT_TAG = TAG_IDEA_BOX;
                break;
            case 5:
            default:
                navItemIndex = 0;
                CURRENT_TAG = TAG_HOME;
        }

        loadHomeFragment();

    }

    /**
     * Matches the requested tag against mFragmentStack and the fragment manager. There are four
     * cases: start over with only this fragment, do nothing, bring back an existing fragment, or
     * add a new one over the current top.
     */
    public void loadFragment(Fragment fragment, String Tag) {

        Fragment activeFragment = getSupportFragmentManager().findFragmentByTag(Tag);

        // Empty stack or home: all fragments are removed and this one is added, so the stack
        // becomes just [tag]. Each removal is its own commit.
        if (mFragmentStack.empty() || Tag.equals(TAG_HOME)) {

            for (Fragment frg : getSupportFragmentManager().getFragments()) {
                mFragmentStack.remove(frg.getTag());
                getSupportFragmentManager().beginTransaction().remove(frg).commit();
            }

            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.frame, fragment, Tag);
            Log.e("frag add", Tag + "");
            transaction.addToBackStack(Tag);
            mFragmentStack.add(Tag);
            transaction.commit();
        } else if (Tag.equals(mFragmentStack.peek())) {
            Log.e("same tag", mFragmentStack.size() + "");
        } else if (activeFragment != null && mFragmentStack.indexOf(Tag) != -1) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.setCustomAnimations(R.animator.fade_in, R.animator.fade_out);
            transaction.hide(getSupportFragmentManager().findFragmentByTag(mFragmentStack.peek()));
            transaction.show(activeFragment);
            Log.e("frag 3", Tag + "");
            // This branch names the back-stack entry by fragment class, while the other branches
            // name it by tag.
            transaction.addToBackStack(fragment.getClass().getName());
            transaction.commit();
            mFragmentStack.remove(Tag);
            mFragmentStack.add(Tag);
        } else {
            // New screen: the current top is hidden and the fragment is added over it. Example:
            // with [home, market], loading idea gives [home, market, idea].
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.setCustomAnimations(R.animator.fade_in, R.animator.fade_out);
            transaction.hide(getSupportFragmentManager().findFragmentByTag(mFragmentStack.peek()));
            transaction.add(R.id.frame, fragment, Tag);
            Log.e("frag 2", Tag + "    " + mFragmentStack.indexOf(Tag));
            transaction.addToBackStack(Tag);
            mFragmentStack.add(Tag);
            transaction.commit();
        }

        Log.e("frag stack", new Gson().toJson(mFragmentStack) + " ");
        Log.e("frag  size", mFragmentStack.size() + "");
    }

    /**
     * Pops the top tag, removes its fragment and shows the fragment whose tag is now on top. It
     * needs at least two tags; with fewer, peek throws, and onBackPressed catches that.
     */
    public void removeFragment() {

        Fragment fragmentToRemove = getSupportFragmentManager().findFragmentByTag(mFragmentStack.peek());

        mFragmentStack.pop();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        String newtag = mFragmentStack.peek();
        Fragment fragmentToShow = getSupportFragmentManager().findFragmentByTag(newtag);
        transaction.setCustomAnimations(R.animator.fade_in, R.animator.fade_out);
        transaction.remove(fragmentToRemove);
        transaction.show(fragmentToShow);
        transaction.commit();
        Log.e("frag remove size", mFragmentStack.size() + " " + newtag);
        Log.e("frag remove stack", new Gson().toJson(mFragmentStack) + " ");
    }


    /**
     * Dispatches by request code. 0 is the login check, and a false status signs out. 1, 2, 3 and
     * 5 store reference lists in preferences. 4, 6 and 7 delete the submitted local row num.
     * Any other failed call changes nothing, and unlisted codes are ignored.
     */
    @Override
    public void AppNetworkCallResponce(String Response, int RequestCode, boolean status, int num) {
        if (!status && RequestCode != 0)
            return;



        switch (RequestCode) {
            case 0:
                // Marks the login as active and stores the server's user record. The userid is
                // read back from that stored record through Utils.getUserInfo, so the "user" value
                // must be saved first.
                if (status) {
                    Utils.saveToPreferences(context, "user_login_status", true);
                    Utils.saveToPreferences(context, "user", "" + Response);
                    Utils.saveToPreferences(context, "userid", "" + Utils.getUserInfo().getEmailid());
                    Utils.saveToPreferences(context, "password", "");

                } else {
                    SignOut();
                }
                break;
            case 1:
                Utils.saveToPreferences(context, "MARKETI_", "" + Response);
                Toast.makeText(context, "Market Information Category has been updated", Toast.LENGTH_SHORT).show();
                break;
            case 2:
                Utils.saveToPreferences(context, "TERRITORY_", "" + Response);
                Toast.makeText(context, "State List has been updated", Toast.LENGTH_SHORT).show();
                break;

            case 3:
                Utils.saveToPreferences(context, "IDEAMANAGEMENT_", "" + Response);
                Toast.makeText(context, "Idea Management Category has been updated", Toast.LENGTH_SHORT).show();
                break;
            case 4:
                db.deleteIdea(num);
                Toast.makeText(context, "Your Idea Information has been submitted", Toast.LENGTH_LONG).show();

                break;

            case 5:
                Utils.saveToPreferences(context, "BADGE_", "" + Response);
                // Updates the toolbar badge text from the value just saved.
                txtBadge.setText(Utils.getBadgeOfHonourname());
                break;
            case 6:
                db.deletePhotos(num);
                break;
            case 7:
                Toast.makeText(context, "Your Market Information has been submitted", Toast.LENGTH_LONG).show();
                db.deleteMarket(num);
                break;
        }


    }

}
