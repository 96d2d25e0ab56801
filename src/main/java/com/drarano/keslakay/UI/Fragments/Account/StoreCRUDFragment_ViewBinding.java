/*
 * Fills StoreCRUDFragment's eight view fields from the inflated view by resource id, which is what
 * ButterKnife.bind in that fragment relies on. Each lookup is optional. A view the layout lacks
 * leaves its field null. The fragment dereferences several of these fields unconditionally, so
 * each mode's layout has to supply the ids it uses. unbind leaves all fields set.
 */
package com.drarano.keslakay.UI.Fragments.Account;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.drarano.keslakay.R;

public class StoreCRUDFragment_ViewBinding implements Unbinder {
    public StoreCRUDFragment_ViewBinding(StoreCRUDFragment target, View source) {
        // inputStoredata is read in every text-field save, so a null here would throw in
        // saveChanges.
        target.inputStoredata = Utils.findOptionalViewAsType(source, R.id.input_store_data, "field 'inputStoredata'", TextInputEditText.class);
        target.infoCrud = Utils.findOptionalViewAsType(source, R.id.store_crud_detail, "field 'infoCrud'", TextView.class);
        target.layoutStore = Utils.findOptionalViewAsType(source, R.id.layout_store_input, "field 'layoutStore'", TextInputLayout.class);
        target.btnValidateCrud = Utils.findOptionalViewAsType(source, R.id.btn_validate_crud, "field 'btnValidateCrud'", AppCompatButton.class);
        target.btnCancelCrud = Utils.findOptionalViewAsType(source, R.id.btn_cancel_crud, "field 'btnCancelCrud'", AppCompatButton.class);
        // Only the "store_rates" mode touches recyxlerStorerate.
        target.recyxlerStorerate = Utils.findOptionalViewAsType(source, R.id.recycler_store_rate, "field 'recyxlerStorerate'", RecyclerView.class);
        target.rateList = Utils.findOptionalViewAsType(source, R.id.rate_list, "field 'rateList'", AutoCompleteTextView.class);
        // inputLayout and rateList are used only in the "default_rate" mode.
        target.inputLayout = Utils.findOptionalViewAsType(source, R.id.input_rates, "field 'inputLayout'", TextInputLayout.class);
    }

    /**
     * No field is cleared, so the fragment keeps references to its views after unbind.
     */
    @Override
    public void unbind() {
    }
}
