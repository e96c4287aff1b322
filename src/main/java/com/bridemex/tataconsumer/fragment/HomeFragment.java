/*
 * Shows the stored user's first and last name and reports taps on the market and idea controls to
 * the host activity as numeric types. The host activity must implement HomeListener.
 */
package com.bridemex.tataconsumer.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bridemex.tataconsumer.R;
import com.bridemex.tataconsumer.model.User;
import com.bridemex.tataconsumer.utils.Utils;

public class HomeFragment extends Fragment{

    @BindView(R.id.txt_name)
    TextView txtName;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        // Binding must come before setText below, because txtName is null until ButterKnife
        // assigns it. The Unbinder is kept for onDestroyView.
        unbinder=ButterKnife.bind(this,view);

        User user=Utils.getUserInfo();
        txtName.setText(user.getName()+" " +user.getLastname());
        // This cast throws ClassCastException when the view is created if the host activity does
        // not implement HomeListener.
        listener=(HomeListener)getActivity();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the view fields and click listeners so the fragment no longer references the
        // destroyed view.
        unbinder.unbind();
    }

    Unbinder unbinder;
    private HomeListener listener;
    /**
     * The type passed is 1 for market and 2 for idea, as sent by the two handlers below.
     */
    public interface HomeListener{
        void HomeButtonClick(int type);
    }
    /**
     * The button and its text label share this handler, so tapping either one reports the same
     * type.
     */
    @OnClick({R.id.btn_matket,R.id.txt_market})
    public void btnMarket(View v){
        Log.e("okoko","click");
        listener.HomeButtonClick(1);
    }

    @OnClick({R.id.btn_idea,R.id.txt_idea})
    public void btnIdea(View view){
        listener.HomeButtonClick(2);
    }


}
