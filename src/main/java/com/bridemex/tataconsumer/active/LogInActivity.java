/*
 * Login screen that inflates activity_log_in and shows MultipleAccountModeFragment as the root
 * fragment of a fresh tag stack.
 */
package com.bridemex.tataconsumer.active;

import android.os.Bundle;

import com.bridemex.tataconsumer.R;
import com.bridemex.tataconsumer.azure.MultipleAccountModeFragment;

import java.util.Stack;

public class LogInActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_log_in);
        // Assigned after super.onCreate, so it replaces any restored stack, and before
        // loadFragment, which reads it.
        mFragmentStack = new Stack<String>();
        loadFragment(new MultipleAccountModeFragment(), "logInFragment");




    }

}
