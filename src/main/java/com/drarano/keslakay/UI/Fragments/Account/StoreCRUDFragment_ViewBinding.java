package com.drarano.keslakay.UI.Fragments.Account;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import binding.ViewFinder;

import butterknife.Unbinder;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.drarano.keslakay.R;

public class StoreCRUDFragment_ViewBinding implements Unbinder {
    public StoreCRUDFragment_ViewBinding(StoreCRUDFragment target, View source) {
        target.inputStoredata = ViewFinder.findViewAsType(source, R.id.input_store_data, "field 'inputStoredata'", TextInputEditText.class);
        target.infoCrud = ViewFinder.findViewAsType(source, R.id.store_crud_detail, "field 'infoCrud'", TextView.class);
        target.layoutStore = ViewFinder.findViewAsType(source, R.id.layout_store_input, "field 'layoutStore'", TextInputLayout.class);
        target.btnValidateCrud = ViewFinder.findViewAsType(source, R.id.btn_validate_crud, "field 'btnValidateCrud'", AppCompatButton.class);
        target.btnCancelCrud = ViewFinder.findViewAsType(source, R.id.btn_cancel_crud, "field 'btnCancelCrud'", AppCompatButton.class);
        target.recyxlerStorerate = ViewFinder.findViewAsType(source, R.id.recycler_store_rate, "field 'recyxlerStorerate'", RecyclerView.class);
        target.rateList = ViewFinder.findViewAsType(source, R.id.rate_list, "field 'rateList'", AutoCompleteTextView.class);
        target.inputLayout = ViewFinder.findViewAsType(source, R.id.input_rates, "field 'inputLayout'", TextInputLayout.class);
    }

    @Override
    public void unbind() {
    }
}
