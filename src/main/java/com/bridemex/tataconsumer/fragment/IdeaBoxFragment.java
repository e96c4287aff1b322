/*
 * Lists member ideas in a RecyclerView and lets the user filter them by a category and an
 * application type chosen in CustomSpinner dialogs. Each request to API.MemberIdeaList first shows
 * a progress MessageDialog. The answer arrives in AppNetworkCallResponce, which either refills the
 * shared ideas list and refreshes the adapter or shows the error in a toast, and then closes the
 * dialog. Selections are read from the value EditTexts as comma-separated strings, and the first
 * part is sent as the id. spinnerClick, the CustomSpinner callback, runs the filter again.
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
import com.bridemex.tataconsumer.adapter.IdeaBoxAdapter;
import com.bridemex.tataconsumer.api.API;
import com.bridemex.tataconsumer.api.AppNetworkCalls;
import com.bridemex.tataconsumer.model.Idea;
import com.bridemex.tataconsumer.utils.CustomSpinner;
import com.bridemex.tataconsumer.utils.MessageDialog;
import com.bridemex.tataconsumer.utils.Utils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class IdeaBoxFragment extends Fragment implements
        AppNetworkCalls.AppNetworkCallListener, CustomSpinner.SpinnerListener {

    @BindView(R.id.ibrv_idea)
    RecyclerView recyclerView;
    @BindView(R.id.ibinput_category)
    EditText category;
    @BindView(R.id.ibinput_category_value)
    EditText categoryValue;
    @BindView(R.id.ibinput_application_type)
    EditText applicationType;
    @BindView(R.id.ibinput_application_type_value)
    EditText applicationTypeValue;



    IdeaBoxAdapter adapter;
    public Context context;
    /**
     * The adapter holds this same list instance, so responses must change its contents in place
     * and must not replace it.
     */
    List<Idea> ideas=new ArrayList<>();
    /**
     * Each request replaces this with a new dialog, so only the most recent one is kept.
     */
    MessageDialog dialog=null;

    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_idea_box, container, false);
        context=getContext();

        unbinder=ButterKnife.bind(this,view);

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter=new IdeaBoxAdapter(ideas,getActivity());
        recyclerView.setAdapter(adapter);
        recyclerView.setNestedScrollingEnabled(false);
        // The first load shows progress and sends "0" for both category and application type,
        // which means no filter has been chosen yet.
        dialog=MessageDialog.newInstance("",MessageDialog.PROCESS);
        dialog.show(getChildFragmentManager(),"PROCESS");
        API.MemberIdeaList(this,"0","0",0);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick(R.id.ibinput_category)
    public void categoryClick(View view){
        CustomSpinner dialogFragment=CustomSpinner.
                newInstance(R.string.hint_category,3,
                        R.id.ibinput_category,R.id.ibinput_category_value,0,this );

        dialogFragment.show(getFragmentManager(), "customSpinner");
        // a new category invalidates the chosen application type
        applicationType.setText("");
        // "0,0" keeps the comma format, so btnFilter splits it and sends application type "0".
        applicationTypeValue.setText("0,0");
    }
    @OnClick(R.id.ibinput_application_type)
    public void applicationTypeClick(View view){
        String ideaType=categoryValue.getText().toString();
        // The check uses the visible category field, but the id comes from the first part of
        // categoryValue. For example, a value starting "12," passes 12 where the category spinner
        // passes 0.
        if (Utils.isNotEmpty(category,"")){
            String [] value=categoryValue.getText().toString().split(",");
            Log.e("sub category",ideaType+"   "+value[0]);
            CustomSpinner dialogFragment=CustomSpinner.newInstance(R.string.hint_application_type,3,
                    R.id.ibinput_application_type,R.id.ibinput_application_type_value,
                    Integer.parseInt(value[0]),this);

            dialogFragment.show(getFragmentManager(), "customSpinner");

        }else {
            Toast.makeText(context,"Select idea Type first",Toast.LENGTH_LONG).show();
        }
    }

    @OnClick(R.id.ibimg_filter)
    public void btnFilter(){
        dialog=MessageDialog.newInstance("",MessageDialog.PROCESS);
        dialog.show(getChildFragmentManager(),"PROCESS");
        // split always returns at least one element, so cat[0] and atype[0] exist; for empty text
        // each is "".
        String [] cat=categoryValue.getText().toString().split(",");
        String [] atype=applicationTypeValue.getText().toString().split(",");
        Log.e("okoko","click"+applicationTypeValue.getText().toString());
        API.MemberIdeaList(this,cat[0],atype[0],0);
    }

    @Override
    public void AppNetworkCallResponce(String responseString, int webMethod, boolean status, int code) {

        if(status) {
            Gson gson=new Gson();
            Type listType = new TypeToken<List<Idea>>(){}.getType();
             List<Idea> ideaList = gson.fromJson(responseString,listType);
             // clear followed by addAll keeps the list instance the adapter already holds.
             ideas.clear();
                ideas.addAll(ideaList);
            adapter.notifyDataSetChanged();

        }else {
            Toast.makeText(context,""+responseString,Toast.LENGTH_LONG).show();
        }
        // This closes only the dialog stored most recently, whichever request it was shown for.
        if (dialog!=null)
        dialog.dismiss();

    }

    @Override
    public void spinnerClick() {
        btnFilter();
    }
}
