/*
 * Shows a single-choice list dialog filled from one of three lists (market subcategories under a
 * parent, territories, or idea subcategories under a parent) and writes the picked entry into two
 * EditText views of the host activity. Callers build it through one of the newInstance overloads.
 * These pack the dialog title, the list selector, both view ids and, optionally, a parent id and a
 * listener into the fragment arguments. onCreateDialog reads them back when the dialog is shown.
 * On a tap, the visible name goes into one field and an id string into the other, and then the
 * listener, if there is one, is told.
 */
package com.bridemex.tataconsumer.utils;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.bridemex.tataconsumer.model.IdeaCategory;
import com.bridemex.tataconsumer.model.MarketCategory;
import com.bridemex.tataconsumer.model.Territory;

import java.io.Serializable;
import java.util.List;

public class CustomSpinner extends DialogFragment {
    /**
     * Argument keys under which newInstance stores values and onCreateDialog reads them back; both
     * sides must use the same key strings.
     */
    private static final String EDITTEXTID = "editTextId";
    private static final String TITLEID = "titleId";
    private static final String LISTENER = "listner";
    private static final String LISTID = "listId";
    private static final String PARENTID = "parentId";
    private static final String VALUEEDITTEXTID = "valueeditTextId";

    /**
     * Builds a spinner with no parent id and no listener. onCreateDialog then reads parentId as 0,
     * the Bundle default for a missing int, and gets a null listener, so no callback fires after a
     * pick.
     */
    public static CustomSpinner newInstance(int titleId, int listItemId,
                                            int editTextId, int valueEditTextId) {

        Bundle args = new Bundle();
        args.putInt(TITLEID, titleId);
        args.putInt(LISTID, listItemId);
        args.putInt(EDITTEXTID, editTextId);
        args.putInt(VALUEEDITTEXTID, valueEditTextId);

        CustomSpinner custom = new CustomSpinner();
        custom.setArguments(args);
        return custom;
    }
    /**
     * Same as the four-argument form but also stores parentId, which cases 1 and 3 pass to Utils
     * to choose the subcategory list; there is still no listener.
     */
    public static CustomSpinner newInstance(int titleId, int listItemId,
                                            int editTextId, int valueEditTextId,int parentId) {
        Log.e(PARENTID, parentId + " ");
        Bundle args = new Bundle();
        args.putInt(TITLEID, titleId);
        args.putInt(LISTID, listItemId);
        args.putInt(EDITTEXTID, editTextId);
        args.putInt(PARENTID, parentId);
        args.putInt(VALUEEDITTEXTID, valueEditTextId);

        CustomSpinner custom = new CustomSpinner();
        custom.setArguments(args);
        return custom;
    }

    /**
     * Full form: the listener goes into the arguments through putSerializable, which is why
     * SpinnerListener extends Serializable.
     */
    public static CustomSpinner newInstance(int titleId, int listItemId,
                                            int editTextId, int valueEditTextId, int parentId, SpinnerListener spinnerListener ) {
        Log.e(PARENTID, parentId + " ");
        Bundle args = new Bundle();
        args.putInt(TITLEID, titleId);
        args.putInt(LISTID, listItemId);
        args.putInt(EDITTEXTID, editTextId);
        args.putInt(PARENTID, parentId);
        args.putInt(VALUEEDITTEXTID, valueEditTextId);
        args.putSerializable(LISTENER, spinnerListener);

        CustomSpinner custom = new CustomSpinner();
        custom.setArguments(args);
        return custom;
    }
    /**
     * Callback run after each item tap, once both fields have been filled or cleared. It takes no
     * argument, so the receiver reads the chosen values back from the EditText views.
     */
    public interface SpinnerListener extends Serializable {
        void spinnerClick();
    }
    /**
     * Reads every argument back, then fills the builder according to listId: 1 for market
     * subcategories, 2 for territories, 3 for idea subcategories. Any other listId leaves the
     * builder untouched, so a dialog with no title and no items is returned.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        int titleId = getArguments().getInt(TITLEID);
        int listId = getArguments().getInt(LISTID);
        int parentId = getArguments().getInt(PARENTID);
        int editTextId = getArguments().getInt(EDITTEXTID);
        int valueEditTextId = getArguments().getInt(VALUEEDITTEXTID);
        SpinnerListener listener = (SpinnerListener) getArguments().getSerializable(LISTENER);

        // getActivity() supplies the builder's context and, in the click handlers, the views to
        // fill, so the fragment must be attached to the activity that holds both EditText ids.
        AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());
        switch (listId){
            case 1:{
                try{

                    Log.e(PARENTID, parentId+" ");

                    List<MarketCategory> subCategory = Utils.getMarketSubCategory_(parentId);
                    // Two parallel arrays indexed alike: items holds the shown names and
                    // itemsValue the stored id strings, so the tapped position which picks
                    // matching entries from both.
                    final String items[] = new String[subCategory.size()];
                    final String itemsValue[] = new String[subCategory.size()];
                    int i = 0;
                    for (MarketCategory list : subCategory) {
                        items[i] = list.getMarketIntelligenceCategoryname();
                        // The value is the row num and the parent category joined by a comma; num
                        // 12 under parent 4 gives "12,4", which whoever reads the value field must
                        // split again.
                        itemsValue[i] = list.getNum()+","+list.getParentCategoryID();
                        i++;
                    }

                    dialog.setTitle(titleId).setItems(items,
                            new DialogInterface.OnClickListener() {

                                public void onClick(DialogInterface dialog,
                                                    int which) {
                                    // Both views are looked up in the host activity's layout on
                                    // every tap, not in the dialog.
                                    EditText edttxt = getActivity()
                                            .findViewById(editTextId);
                                    EditText edttxtvalue = getActivity()
                                            .findViewById(valueEditTextId);

                                    String selectedName = items[which];
                                    // An empty or null name clears both fields instead of writing
                                    // an empty value, so the two views stay in step.
                                    if (!TextUtils.isEmpty(selectedName)) {
                                        edttxt.setText(items[which]);
                                        edttxtvalue.setText(itemsValue[which]);
                                    } else {
                                        edttxt.getText().clear();
                                        edttxtvalue.getText().clear();

                                    }


                                    // Runs after the fields are updated, so the listener sees the
                                    // new text.
                                    if (listener!=null){
                                        listener.spinnerClick();
                                    }
                                }

                            });
                }catch(Exception ex){
                    // Any exception while building the list, such as one thrown from Utils, is
                    // reported with a toast of this literal text. The dialog is still created
                    // afterwards, without items if the failure came before setItems.
                    Toast.makeText(getActivity(), "error_failed_to_select",
                            Toast.LENGTH_LONG).show();
                }
                break;
            }case 2:{
                try{
                    // Territories take no parent id; this list is the same whatever parentId
                    // holds.
                    List<Territory> subCategory = Utils.getTerritoryList();
                    final String items[] = new String[subCategory.size()];
                    final String itemsValue[] = new String[subCategory.size()];
                    int i = 0;
                    for (Territory list : subCategory) {
                        items[i] = list.getTerritoryname();
                        // Territory values are the num alone, e.g. "7", with no comma part, unlike
                        // cases 1 and 3.
                        itemsValue[i] = list.getNum()+"";
                        i++;
                    }

                    dialog.setTitle(titleId).setItems(items,
                            new DialogInterface.OnClickListener() {

                                public void onClick(DialogInterface dialog,
                                                    int which) {
                                    EditText edttxt = getActivity()
                                            .findViewById(editTextId);
                                    EditText edttxtvalue = getActivity()
                                            .findViewById(valueEditTextId);

                                    String selectedName = items[which];
                                    if (!TextUtils.isEmpty(selectedName)) {
                                        edttxt.setText(items[which]);
                                        Log.e("selected value", "x"+selectedName);
                                        edttxtvalue.setText(itemsValue[which]);
                                    } else {
                                        edttxt.getText().clear();
                                        edttxtvalue.getText().clear();

                                    }


                                    if (listener!=null){
                                        listener.spinnerClick();
                                    }
                                }

                            });
                }catch(Exception ex){
                    Toast.makeText(getActivity(), "error_failed_to_select",
                            Toast.LENGTH_LONG).show();
                }
                break;
            }
            case 3:{
                try{
                    // Same shape as case 1, reading idea subcategories for parentId and storing
                    // num and parent id joined by a comma.
                    List<IdeaCategory> subCategory = Utils.getIdeaSubCategory(parentId);
                    Log.e(PARENTID, parentId+" "+subCategory.size());

                    final String items[] = new String[subCategory.size()];
                    final String itemsValue[] = new String[subCategory.size()];
                    int i = 0;
                    for (IdeaCategory list : subCategory) {
                        items[i] = list.getIdeaManagementCategoryname();
                        itemsValue[i] = list.getNum()+","+list.getParentCategoryID();
                        i++;
                    }

                    Log.e(PARENTID, parentId+" ");

                    dialog.setTitle(titleId).setItems(items,
                            new DialogInterface.OnClickListener() {

                                public void onClick(DialogInterface dialog,
                                                    int which) {
                                    EditText edttxt = getActivity()
                                            .findViewById(editTextId);
                                    EditText edttxtvalue = getActivity()
                                            .findViewById(valueEditTextId);

                                    String selectedName = items[which];

                                    if (!TextUtils.isEmpty(selectedName)) {
                                        edttxt.setText(items[which]);
                                        edttxtvalue.setText(itemsValue[which]);
                                    } else {
                                        edttxt.getText().clear();
                                        edttxtvalue.getText().clear();

                                    }


                                    if (listener!=null){
                                        listener.spinnerClick();
                                    }
                                }

                            });
                    Log.e("fnalll parentId", parentId+" ");
                }catch(Exception ex){
                    Toast.makeText(getActivity(), "error_failed_to_select",
                            Toast.LENGTH_LONG).show();
                }
                break;
            }
        }


        // Create the AlertDialog object and return it
        return dialog.create();
    }
}
