/*
 * Shows a bottom sheet that collects a four-part PIN across four inputs and reports it to the
 * hosting context through PinListener. newInstance stores the service key in the arguments.
 * onViewCreated reads the key back to pick a logo, wires the two buttons, and adds watchers that
 * move focus from each field to the next as characters are typed. Validate joins the four fields
 * and calls onPinResult with true; close calls it with false. Both then dismiss the dialog. The
 * host must implement PinListener, since onAttach casts it without a check.
 */
package com.drarano.keslakay.UI.Fragments.Settings;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.android.material.textfield.TextInputEditText;
import com.drarano.keslakay.R;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import listeners.PinListener;

public class PinFragment extends BottomSheetDialogFragment implements View.OnClickListener {

    private View rootView;
    @BindView(R.id.btn_close)
    ImageButton btnClose;
    @BindView(R.id.iv_service)
    ImageView ivService;
    @BindView(R.id.pin_input_one)
    TextInputEditText inputOne;
    @BindView(R.id.pin_input_two)
    TextInputEditText inputTwo;
    @BindView(R.id.pin_input_tree)
    TextInputEditText inputTree;
    @BindView(R.id.pin_input_four)
    TextInputEditText inputFour;
    @BindView(R.id.btn_validate)
    Button btnValidate;

    private PinListener listener;
    /**
     * Service key read from the "SERVICE" argument. It is passed back unchanged with every result,
     * and it stays null when no argument was supplied.
     */
    private String service;

    /**
     * Factory that stores the service key under "SERVICE" so the framework restores it when the
     * fragment is recreated. Building the fragment with the bare constructor leaves service null,
     * so no logo is chosen.
     */
    public static PinFragment newInstance(String service) {

        Bundle bundle = new Bundle();
        bundle.putString("SERVICE", service);

        PinFragment fragment = new PinFragment();
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Casts the host directly, so attaching to a context that does not implement PinListener
        // throws ClassCastException here. sendResult relies on this field being set.
        this.listener = (PinListener) context;
    }

    @Override
    public View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle bundle) {
        this.rootView = layoutInflater.inflate(R.layout.fragment_pin, viewGroup, false);
        // Binding must follow inflation because the @BindView fields are looked up in rootView.
        // Until then every bound field is null.
        ButterKnife.bind(this, this.rootView);

        return this.rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onViewCreated(View view, final Bundle bundle) {
        super.onViewCreated(view, bundle);

        this.btnClose.setOnClickListener(this);
        this.btnValidate.setOnClickListener(this);


        // Exceptions while reading the argument are swallowed, so a bad bundle just leaves service
        // null.
        if (getArguments() != null){
            try {
                this.service = getArguments().getString("SERVICE");
            }catch (Exception ignored){}
        }
        // A null or empty key skips the switch entirely and leaves the image view as the layout
        // defines it. The two explicit labels load their own drawables. The SOLGC label and any
        // unknown key fall to default, which hides the view before loading the generic logo, so no
        // logo is visible for them.
        if (!TextUtils.isEmpty(this.service)){
            switch (this.service){
                case "DIGICEL":
                    Glide.with(getActivity()).load(getActivity().getResources().getDrawable(R.drawable.digicel_small)).into(this.ivService);
                    break;
                case "MONCASH":
                    Glide.with(getActivity()).load(getActivity().getResources().getDrawable(R.drawable.moncash_mini_bg_white_removebg)).into(this.ivService);
                    break;
                case "SOLGC":
                default:
                    this.ivService.setVisibility(View.GONE);
                    Glide.with(getActivity()).load(getActivity().getResources().getDrawable(R.drawable.logo_bleu_vert)).into(this.ivService);
                    break;
            }
        }

        // Each watcher advances only when count is 1, meaning one character was inserted in this
        // edit. Typing "7" in the first field clears the second field and focuses it. A deletion
        // (count 0) or a two-character paste (count 2) leaves focus where it is. Clearing the next
        // field first lets re-entry overwrite an older value.
        this.inputOne.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (count == 1){
                    inputTwo.setText("");
                    inputTwo.requestFocus();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        this.inputTwo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (count == 1){
                    inputTree.setText("");
                    inputTree.requestFocus();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        this.inputTree.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (count == 1){
                    inputFour.setText("");
                    inputFour.requestFocus();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        this.inputFour.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The last field has no next field, so a single typed character hides the soft
                // keyboard for the dialog window instead.
                if (count == 1){
                    getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.btn_close:
                // Cancelling still reports through the listener, with status false and the literal
                // "Annuler" as data, before the dialog is dismissed.
                this.sendResult(false, "Annuler");

                getDialog().dismiss();
                break;
            case R.id.btn_validate:
                this.validatePin();
                break;
        }
    }

    /**
     * Every result carries the service key read at view creation, so the host can tell which
     * service the PIN was for.
     */
    public void sendResult(boolean status, String data){
        this.listener.onPinResult(status, this.service, data);
    }

    public void validatePin(){
        try {
            String fistInput = this.inputOne.getText().toString();
            String twoInput = this.inputTwo.getText().toString();
            String treeInput = this.inputTree.getText().toString();
            String fourInput = this.inputFour.getText().toString();

            // Fields are checked in order, and the first empty one gets the error and stops
            // validation, so at most one error appears per press.
            if (TextUtils.isEmpty(fistInput)){
                this.inputOne.setError("Champs vide!");
                return;
            }
            if (TextUtils.isEmpty(twoInput)){
                this.inputTwo.setError("Champs vide!");
                return;
            }
            if (TextUtils.isEmpty(treeInput)){
                this.inputTree.setError("Champs vide!");
                return;
            }
            if (TextUtils.isEmpty(fourInput)){
                this.inputFour.setError("Champs vide!");
                return;
            }

            // The fields are joined as typed, with no length or digit check here: "1", "2", "3",
            // "4" gives "1234". Any exception in this method is swallowed, which leaves the dialog
            // open with no result sent.
            final String data = fistInput + twoInput + treeInput + fourInput;
            this.sendResult(true, data);
            this.getDialog().dismiss();
        }catch (Exception ignored){}
    }
}
