/*
 * Base activity that tracks the fragments shown in content_frame as a stack of tags, and keeps
 * that stack in step with the FragmentManager's back stack. loadFragment pushes or moves a tag.
 * removeFragment and onBackPressed pop it and reveal the fragment beneath. A lone root tag needs a
 * second back press within two seconds before the activity finishes. Laying out a screen binds
 * ButterKnife views and adopts R.id.toolbar as the action bar when present. Subclasses must assign
 * mFragmentStack before any fragment or back call, unless onCreate restored it from the JSON
 * string saved under "mFragmentStack".
 */
package com.bridemex.tataconsumer.active;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.bridemex.tataconsumer.R;
import com.bridemex.tataconsumer.utils.Utils;

import java.util.List;
import java.util.Stack;

public class BaseActivity extends AppCompatActivity {

    /**
     * Top of the stack is the visible fragment's tag; it stays null until restored or assigned.
     */
    public Stack<String> mFragmentStack;
    public Context context;
    Toolbar toolbar;
    /**
     * Set by the first back press at the root and cleared by mExitRunnable after delay.
     */
    private boolean mRecentlyBackPressed = false;
    private Handler mExitHandler = new Handler();
    /**
     * Back-press exit window of 2000 ms.
     */
    private static final long delay = 2 * 1000;
    private Runnable mExitRunnable = new Runnable() {
        @Override
        public void run() {
            mRecentlyBackPressed = false;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            String str = savedInstanceState.getString("mFragmentStack");
            if (Utils.isNotEmpty(str)) {
                // The TypeToken keeps the generic type, so Gson builds a Stack<String> rather than
                // a plain list.
                mFragmentStack = new Gson().fromJson(str, new TypeToken<Stack<String>>() {
                }.getType());
            }
        }

        context = this;


    }


    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Binding after every layout inflation gives subclasses ready ButterKnife fields and
        // toolbar.
        bindViews();

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // The menu is inflated only when an action bar exists.
        if (getSupportActionBar() != null) {
            getMenuInflater().inflate(R.menu.menu, menu);
        }
        return super.onCreateOptionsMenu(menu);
    }


    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {

        // The up arrow goes through onBackPressed, so it pops fragments exactly like the back key.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }


    protected void bindViews() {

        ButterKnife.bind(this);
        initToolbar();


    }

    private void initToolbar() {

        // Layouts without R.id.toolbar leave this null; hideToolBar and showToolBar need it set.
        toolbar = findViewById(R.id.toolbar);

        if (toolbar != null) {
            setSupportActionBar(toolbar);
        }
    }

    public void loadFragment(Fragment fragment, String tag) {

        Fragment frg = getSupportFragmentManager().findFragmentByTag(tag);
        FragmentTransaction ft;

        // With no tags, every existing fragment is removed and the new one becomes the single root
        // entry.
        if (mFragmentStack.empty()) {
            List<Fragment> fragList = getSupportFragmentManager().getFragments();
            for (Fragment f : fragList) {
                getSupportFragmentManager().beginTransaction().remove(f).commit();
            }
            ft = getSupportFragmentManager().beginTransaction();
            ft.add(R.id.content_frame, fragment, tag);
            Log.e("frag add", "" + tag);
            ft.addToBackStack(tag);
            mFragmentStack.add(tag);
            ft.commit();

        } else {
            // Check if this fragment is already running
            String lastTag = mFragmentStack.peek();

            if (!tag.equals(lastTag)) {

                // A tag not yet in the manager: hide the current top, add the new fragment and
                // push its tag.
                if (frg == null) {
                    ft = getSupportFragmentManager().beginTransaction();
                    ft.setCustomAnimations(R.animator.fade_in, R.animator.fade_out);
                    ft.hide(getSupportFragmentManager().findFragmentByTag(mFragmentStack.peek()));
                    ft.add(R.id.content_frame, fragment, tag);
                    Log.e("frag 2", "" + tag);
                    ft.addToBackStack(tag);
                    mFragmentStack.add(tag);
                    ft.commit();
                } else {
                    // An existing fragment is shown again and its tag moved to the top, e.g. [a,
                    // b, c] loading "a" gives [b, c, a].
                    ft = getSupportFragmentManager().beginTransaction();
                    ft.setCustomAnimations(R.animator.fade_in, R.animator.fade_out);
                    ft.hide(getSupportFragmentManager().findFragmentByTag(mFragmentStack.peek()));
                    ft.show(frg);
                    Log.e("frag 3", "" + tag);
                    ft.addToBackStack(fragment.getClass().getName());
                    ft.commit();
                    // Stack.remove(Object) drops only the first occurrence of the tag.
                    mFragmentStack.remove(tag);
                    mFragmentStack.add(tag);
                }
            } else Log.e("same tag", "" + mFragmentStack.size());
        }

        Log.e("frag stack", new Gson().toJson(mFragmentStack) + " ");
        Log.e("frag  size", "" + mFragmentStack.size());

    }

    public void removeFragment() {

        // Needs at least two tags: the top is popped and removed, and the new top is shown, e.g.
        // [a, b] becomes [a] showing "a".
        Fragment currentFragment = getSupportFragmentManager().findFragmentByTag(mFragmentStack.peek());
        mFragmentStack.pop();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        String tag = mFragmentStack.peek();
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(tag);
        transaction.setCustomAnimations(R.animator.fade_in, R.animator.fade_out);
        transaction.remove(currentFragment);
        transaction.show(fragment);
        transaction.commit();
        Log.e("frag remove size", mFragmentStack.size() + " " + tag);
        Log.e("frag remove stack", new Gson().toJson(mFragmentStack) + " ");

    }

    @Override
    public void onBackPressed() {


        // A single tag means only the root fragment is left.
        if (mFragmentStack.size() == 1) {
            if (mRecentlyBackPressed) {
                mExitHandler.removeCallbacks(mExitRunnable);
                mExitHandler = null;
                // Pops the root fragment's back-stack entry, then finishes even when moved tags
                // left more entries below it.
                super.onBackPressed();
                finish();
            } else {
                mRecentlyBackPressed = true;
                Toast toast = Toast.makeText(this, "Press once again to exit", Toast.LENGTH_SHORT);
                toast.show();
                mExitHandler.postDelayed(mExitRunnable, delay);
            }

        } else {

            // Tags and visibility are updated first, then super pops the matching FragmentManager
            // back-stack entry.
            removeFragment();
            super.onBackPressed();


        }


    }

    public void hideToolBar() {
        toolbar.setVisibility(View.GONE);
    }

    public void showToolBar() {
        toolbar.setVisibility(View.VISIBLE);
    }


}
