/*
 * Shows a dialog keypad that builds a decimal string one key at a time and, on validation, hands
 * the parsed number to whoever opened it. newInstance packs the transaction, product, sale item
 * and position into the arguments, onViewCreated reads them back into fields, and onAttach stores
 * the host as the listener. Every key and button routes to onClick. Digit, point and delete keys
 * go to appendKey, which edits entry and mirrors it into numpad_entry. The validate button
 * converts entry with parseAmount and sends it either to a CartFragment target or to the listener
 * before dismissing, and on dismiss a SaleActivity host is asked to hide its system UI again.
 */
package com.drarano.keslakay.UI.Fragments.Sale;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarano.keslakay.Models.Product;
import com.drarano.keslakay.Models.SaleProduct;
import com.drarano.keslakay.R;
import com.drarano.keslakay.UI.Activities.SaleActivity;

import java.text.DecimalFormat;

import interfaces.SaleActionListener;

public class NumericPad extends DialogFragment implements View.OnClickListener{

    @BindView(R.id.zero) TextView zero;
    @BindView(R.id.one) TextView one;
    @BindView(R.id.two) TextView two;
    @BindView(R.id.three) TextView three;
    @BindView(R.id.four) TextView four;
    @BindView(R.id.five) TextView five;
    @BindView(R.id.six) TextView six;
    @BindView(R.id.seven) TextView seven;
    @BindView(R.id.eight) TextView eight;
    @BindView(R.id.nine) TextView nine;
    @BindView(R.id.delete_layout) FrameLayout delete;
    @BindView(R.id.point) TextView point;
    @BindView(R.id.numpad_entry) TextView numpad_entry;
    @BindView(R.id.numpad_close) TextView numpad_close;
    @BindView(R.id.numpad_detail) TextView numpad_detail;
    @BindView(R.id.btn_validate_number) AppCompatButton validate;

    /**
     * Action code from the arguments; only "CHANGE_QTY" changes the labels in onViewCreated, and
     * the value is passed through unchanged to the listener.
     */
    private String transaction;

    String pressedKey;
    /**
     * Text typed so far on the keypad; it starts empty, changes only in appendKey and is converted
     * by parseAmount.
     */
    String entry  = "";

    SaleProduct item = null;
    Product product = null;
    /**
     * Stays -1 until onViewCreated reads the position argument; it is passed back untouched
     * together with the amount.
     */
    Integer position = -1;

    private SaleActionListener listener;

    /**
     * Stores the four values in the argument Bundle, which the framework keeps across re-creation
     * of the fragment; product and item must be Serializable, and nothing is read back until
     * onViewCreated.
     */
    public static NumericPad newInstance(String transaction, Product product, SaleProduct item, Integer position) {
        Bundle args = new Bundle();
        args.putSerializable("product", product);
        args.putSerializable("position", position);
        args.putSerializable("item", item);
        args.putString("transaction", transaction);
        NumericPad fragment = new NumericPad();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Converts entry to a number where 0.0 means nothing usable was entered: an empty entry, one
     * equal to zero such as "0.00", or any text Double.parseDouble rejects (a lone "." lands in
     * the catch) all give 0.0, while "12.5" gives 12.5.
     */
    private Double parseAmount(){
        try{
            if(TextUtils.isEmpty(entry) || Double.parseDouble(entry) == 0){
                return 0.0;
            }

            if(entry.contains("/")){
                String[] doubles = entry.split("/");
                if(Double.parseDouble(doubles[1]) != 0){
                    return Double.parseDouble(doubles[0]) / Double.parseDouble(doubles[1]);
                }
            }else{
                return Double.parseDouble(entry);
            }
            return 1.0;
        } catch (Exception e) {
            e.printStackTrace();
            return 0.0;
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The hosting context must implement SaleActionListener, otherwise this cast throws
        // ClassCastException.
        listener = (SaleActionListener) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Remove title bar
        this.getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme);

        // Views are bound right after inflation, so the view fields used below are only set from
        // here on.
        View view = inflater.inflate(R.layout.numeric_pad, container);
        ButterKnife.bind(this,view);
        // Set Listeners
        zero.setOnClickListener(this);
        one.setOnClickListener(this);
        two.setOnClickListener(this);
        three.setOnClickListener(this);
        four.setOnClickListener(this);
        five.setOnClickListener(this);
        six.setOnClickListener(this);
        seven.setOnClickListener(this);
        eight.setOnClickListener(this);
        nine.setOnClickListener(this);
        point.setOnClickListener(this);
        delete.setOnClickListener(this);
        validate.setOnClickListener(this);
        // The entry display never takes focus; its text is set only by appendKey.
        numpad_entry.setFocusable(false);
        numpad_close.setOnClickListener(this);
        // Placeholder text; onViewCreated clears it before the pad is used.
        numpad_detail.setText("Test");
        DecimalFormat mFormat= new DecimalFormat("0.00");
        return view;
    }



    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Each argument is read in its own try, so a missing Bundle or a wrong type leaves that
        // field at its default without stopping the other reads.
        try {
            String from = getArguments().getString("from");
        } catch (Exception ignored) { }
        try {
            transaction = getArguments().getString("transaction");
        } catch (Exception ignored) { }
        try {
            product = (Product) getArguments().getSerializable("product");
        } catch (Exception ignored) { }
        try {
            item = (SaleProduct) getArguments().getSerializable("item");
        } catch (Exception ignored) { }
        try {
            position = getArguments().getInt("position");
        } catch (Exception ignored) { }

        point.setClickable(true);
        numpad_detail.setText("");

        // Only "CHANGE_QTY" customises the pad, showing the product name and a quantity hint; any
        // other transaction leaves the detail line empty and sets no hint.
        if(!TextUtils.isEmpty(transaction)){
            switch (transaction){
                case "CHANGE_QTY":
                    try{
                        // Wrapped so a null product leaves the detail line blank instead of
                        // failing.
                        numpad_detail.setText(product.name);
                    } catch (Exception ignored){}
                    numpad_entry.setHint("Quantite");
                    numpad_entry.setHintTextColor(getResources().getColor(R.color.aluminum));
                    break;

            }
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.numpad_close:
                dismiss();
                break;

            case R.id.btn_validate_number:
                // When opened from the cart, the item is updated directly instead of
                // notifying the listener.
                if(getTargetFragment() instanceof CartFragment){
                    // A zero result means nothing is sent, yet the pad is still dismissed below;
                    // parseAmount is evaluated a second time for the call itself.
                    if(parseAmount() != 0){
                        ((CartFragment) getTargetFragment()).updateItemQuantity(item, parseAmount(), position);
                    }
                }else{
                    if (listener != null && parseAmount() != 0) {
                        listener.onSaleAction(transaction, parseAmount(), product, item, position);
                    }
                }
                // Runs on every validate press, whether or not an amount was delivered.
                dismiss();
                break;

            // All twelve input keys share appendKey, which tells delete apart from the others by
            // its FrameLayout type.
            case R.id.zero:
            case R.id.one:
            case R.id.two:
            case R.id.three:
            case R.id.four:
            case R.id.five:
            case R.id.six:
            case R.id.seven:
            case R.id.eight:
            case R.id.nine:
            case R.id.delete_layout:
            case R.id.point:
                appendKey(v);
                break;

        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);

        // Only a SaleActivity host is told to hide its system UI again; other hosts are left
        // alone.
        if(getActivity() instanceof SaleActivity){
            ((SaleActivity) getActivity()).hideSystemUiDelayed();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Assigns ProductOptionAnimation as the animation style of the dialog's window.
        this.getDialog().getWindow().getAttributes().windowAnimations = R.style.ProductOptionAnimation;
    }

    public void appendKey(View view){
        // If the point (.) separator has already been entered
        // and there has already been more than two decimals, we
        // return unless delete was pressed
        try {
            // Example: with entry "1.234" a further digit is ignored because the fraction "234"
            // already has three characters, while "1.23" still accepts one; for "1." split yields
            // a single piece, index 1 throws and the catch lets the key through.
            if(entry.contains(".") && !(view instanceof FrameLayout)){
                if(entry.split("\\.")[1].length() >= 3){
                    return;
                }
            }
        }catch (Exception ignored){}

        // The key's displayed text is what gets appended, so each digit or point key adds its
        // label exactly as the layout shows it.
        if(view instanceof TextView){
            pressedKey      = ((TextView) view).getText().toString();
        }else if(view instanceof FrameLayout){
            // Delete becomes the marker "d" only when there is something to remove; on an empty
            // entry it becomes "", which appends nothing and keeps substring away from an end
            // index of -1.
            if(entry.length() >= 1){
                pressedKey = "d";
            }else{
                pressedKey = "";
            }
        }else{
            pressedKey = "";
        }
        // If there is already a point and it's pressed again
        // we just do nothing
        if(!TextUtils.equals(".", pressedKey) || !entry.contains(".")){
            // Delete drops the last character, so "12.5" becomes "12.".
            if(TextUtils.equals("d", pressedKey)){
                // Delete
                entry = entry.substring(0, entry.length() - 1);
            }else{
                entry = entry + pressedKey;
            }
        }
        // The display is refreshed after every key, including keys that were ignored.
        numpad_entry.setText(entry);

    }
}
