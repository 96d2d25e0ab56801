/*
 * Binds the store rate row holder's two labels and its amount input from the item layout, and
 * clears them on unbind. Each id is looked up under the source view and must match its declared
 * class, or the constructor throws. unbind runs only once, because its second call finds target
 * null and throws.
 */
package com.drarano.keslakay.UI.Adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.drarano.keslakay.R;

public class StoreRateAdapter$StoreRateViewHolder_ViewBinding implements Unbinder {
    private StoreRateAdapter.StoreRateViewHolder target;

    public StoreRateAdapter$StoreRateViewHolder_ViewBinding(
            StoreRateAdapter.StoreRateViewHolder target, View source) {
        this.target = target;

        target.tvRateAbbrev = Utils.findRequiredViewAsType(source, R.id.tv_rate_abbrev, "field 'tvRateAbbrev'", TextView.class);
        // The field name tvRateConverstion is used exactly as it is spelled in the holder.
        target.tvRateConverstion = Utils.findRequiredViewAsType(source, R.id.tv_rate_conversion, "field 'tvRateConverstion'", TextView.class);
        target.rateAmount = Utils.findRequiredViewAsType(source, R.id.input_rate_amount, "field 'rateAmount'", TextInputEditText.class);
    }

    @Override
    public void unbind() {
        StoreRateAdapter.StoreRateViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first is what makes a repeated unbind fail at the check above.
        this.target = null;

        target.tvRateAbbrev = null;
        target.tvRateConverstion = null;
        target.rateAmount = null;
    }
}
