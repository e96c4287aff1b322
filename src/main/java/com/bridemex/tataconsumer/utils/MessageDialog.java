/*
 * Shows a message dialog in one of three layouts, chosen by a type code: success, error, or a
 * progress spinner. newInstance stores the message and the type in the arguments, and onCreateView
 * reads them back to pick and fill the layout. The success and error layouts are bound through
 * ButterKnife, which sets txtMessage and wires the button to btn(). The progress layout only looks
 * up its indicator and starts it, so it shows no message text and has no dismiss button.
 * onDestroyView releases any binding, and onResume stretches the window to the full screen width.
 */
package com.bridemex.tataconsumer.utils;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bridemex.tataconsumer.R;
import com.wang.avi.AVLoadingIndicatorView;

public class MessageDialog extends DialogFragment {

    /**
     * Type codes accepted by newInstance; onCreateView switches on them to choose the layout.
     */
    public static final int SUCCESS = 2;
    public static final int ERROR =1;
    public static final int PROCESS =3;

    @BindView(R.id.text_dialog)
    TextView txtMessage;

    /**
     * Set only when the success or error layout is bound. It stays null for the progress layout
     * and for unknown types, hence the null check in onDestroyView.
     */
    Unbinder unbinder;

    AVLoadingIndicatorView av;

    public static MessageDialog newInstance(String msg,int type){

        MessageDialog myDialogFragment = new MessageDialog();
        Bundle args = new Bundle();
        args.putString("message",msg);
        args.putInt("type",type);
        myDialogFragment.setArguments(args);
        return myDialogFragment;

    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // STYLE_NO_TITLE drops the window's title bar, so only the inflated layout is visible.
        setStyle(DialogFragment.STYLE_NO_TITLE,android.R.style.Theme_Holo_Light_Dialog);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view;
        String msg = getArguments().getString("message");
        int type = getArguments().getInt("type");

            // For example, type 2 inflates dialog_success and shows msg. Any code other than 1, 2
            // or 3 leaves view null, so the dialog gets no content view.
            switch (type){

                case SUCCESS:
                    view = inflater.inflate(R.layout.dialog_success,container,false);
                    unbinder = ButterKnife.bind(this, view);
                    txtMessage.setText(msg);
                    break;
                case ERROR:
                    view = inflater.inflate(R.layout.dialog_error,container,false);
                    unbinder = ButterKnife.bind(this, view);
                    txtMessage.setText(msg);
                    break;
                case PROCESS:
                    view = inflater.inflate(R.layout.dialog_process,container,false);
                    // No ButterKnife binding here, so txtMessage is never set and the message
                    // argument is not shown for the progress type.
                    av = view.findViewById(R.id.avi);
                    av.show();
                    break;
                    default:
                        view=null;
            }



        // A transparent window background means only the inflated layout's own background is
        // drawn.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        return view;
    }

    /**
     * The generated binding attaches this handler, so it runs only for the success and error
     * layouts, which are the ones bound.
     */
    @OnClick(R.id.btn_dialog)
    public void btn() {
        dismiss();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null)
            unbinder.unbind();
    }


    @Override
    public void onResume() {
        super.onResume();

        // Dialog spans the full width and wraps its content height
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        // Done in onResume, after the dialog's window exists, so the width and height settings
        // apply to the window that is shown.
        params.width  = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getDialog().getWindow().setAttributes(params);

    }
}
