/*
 * Shows a list of Market entries fetched through API in a RecyclerView and lets the user narrow it
 * by territory, category and sub category chosen in CustomSpinner dialogs. onCreateView starts a
 * request with "0" in every filter slot. btnFilter sends the current selections, and spinnerClick
 * runs it again whenever a spinner calls back this fragment as its listener. Each successful
 * response is parsed by Gson and replaces the list contents, and the shared progress dialog is
 * dismissed whether the call succeeded or not.
 */
package com.bridemex.tataconsumer.fragment;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.bridemex.tataconsumer.R;
import com.bridemex.tataconsumer.adapter.MarketBoxAdapter;
import com.bridemex.tataconsumer.api.API;
import com.bridemex.tataconsumer.api.AppNetworkCalls;
import com.bridemex.tataconsumer.model.Market;
import com.bridemex.tataconsumer.utils.CustomSpinner;
import com.bridemex.tataconsumer.utils.MessageDialog;
import com.bridemex.tataconsumer.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class MarketBoxFragment extends Fragment implements AppNetworkCalls.AppNetworkCallListener, CustomSpinner.SpinnerListener {
    Unbinder unbinder;
    public Context context;
    @BindView(R.id.mbinput_category)
    EditText category;
    @BindView(R.id.mbinput_category_value)
    EditText categoryValue;
    @BindView(R.id.mbinput_sub_category)
    EditText categorySub;
    @BindView(R.id.mbinput_sub_category_value)
    EditText categoryValueSub;
    @BindView(R.id.mbinput_territory)
    EditText territory;
    @BindView(R.id.mbinput_territory_value)
    EditText territoryValue;

    @BindView(R.id.mbrv_market)
    RecyclerView recyclerView;
    MarketBoxAdapter adapter;
    /**
     * Owned here and handed to the adapter; responses replace its contents in place so the adapter
     * keeps the same reference.
     */
    List<Market> markets = new ArrayList<>();
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_market_box, container, false);
        context=getContext();
        unbinder = ButterKnife.bind(this, rootView);

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new MarketBoxAdapter(markets, getActivity());
        recyclerView.setAdapter(adapter);
        recyclerView.setNestedScrollingEnabled(false);

        // The dialog is shown before the request so that the response handler can dismiss it.
        dialog=MessageDialog.newInstance("",MessageDialog.PROCESS);
        dialog.show(getChildFragmentManager(),"PROCESS");
        // Same call as btnFilter, but with "0" in each slot that btnFilter would fill from the
        // form.
        API.MemberMarketIntelligenceList(this,"0","0","0",0);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields when the view is destroyed; the binding cannot be reused
        // afterwards.
        unbinder.unbind();
    }

    MessageDialog dialog=null;
    @Override
    public void AppNetworkCallResponce(String ResultResponce, int RequestType, boolean Status,int dbId) {

        if(Status){
            // Gson parses the body as a JSON array of Market, with TypeToken keeping the generic
            // list type.
            List<Market> data = new Gson().fromJson(ResultResponce, new TypeToken<List<Market>>() {}.getType());
            markets.clear();
            markets.addAll(data);
            adapter.notifyDataSetChanged();

        }else
            Toast.makeText(context,""+ResultResponce, Toast.LENGTH_LONG).show();

        if(dialog!=null)
            dialog.dismiss();

    }
    // filter

    @OnClick(R.id.mbimg_filter)
    public void btnFilter(){
        dialog=MessageDialog.newInstance("",MessageDialog.PROCESS);
        dialog.show(getChildFragmentManager(),"PROCESS");

        // The territory value is sent whole, while the category fields send only their part before
        // the first comma; empty text splits into one empty string, so category[0] is "" rather
        // than an index error.
        String territory_id=territoryValue.getText().toString();

        String[] category = categoryValue.getText().toString().split(",");
        String[] categorySub = categoryValueSub.getText().toString().split(",");

        API.MemberMarketIntelligenceList(this,territory_id,category[0],categorySub[0],0);
    }

    @OnClick(R.id.mbinput_territory)
    public void territoryClick(View view){
        CustomSpinner.newInstance(R.string.hint_territory_selection,2, R.id.mbinput_territory,R.id.mbinput_territory_value,0,this).show(getFragmentManager(), "customSpinner");
    }

    @OnClick(R.id.mbinput_category)
    public void categoryClick(View view) {
        CustomSpinner.newInstance(R.string.hint_category,1, R.id.mbinput_category,R.id.mbinput_category_value,0,this).show(getFragmentManager(), "customSpinner");
        categorySub.setText("");
        // "0,0" makes the filter send "0" for the sub category after a category change until a new
        // one is picked.
        categoryValueSub.setText("0,0");
    }

    @OnClick(R.id.mbinput_sub_category)
    public void subCategoryClick(View view) {
        String category_id=categoryValue.getText().toString();

        // Checks the visible category field, not the value field; value[0] must parse as an
        // integer or NumberFormatException is thrown.
        if (Utils.isNotEmpty(category, "")) {
            String[] value = categoryValue.getText().toString().split(",");
            Log.e("sub category",category_id+"   "+value[0]);
            CustomSpinner.newInstance(R.string.hint_sub_category,1, R.id.mbinput_sub_category,R.id.mbinput_sub_category_value,Integer.parseInt(value[0]),this).show(getFragmentManager(), "customSpinner");
        } else {
            Toast.makeText(context, "Select product category first", Toast.LENGTH_LONG).show();
        }

    }

    /**
     * The spinners receive this fragment as their listener, so this runs the filter again with the
     * current field values.
     */
    @Override
    public void spinnerClick() {
        btnFilter();
    }
}
