/*
 * Shows each store rate as an editable amount, labelled "1 <rate name> =" and followed by the name
 * of the rate with the lowest id. onBindViewHolder fills the input from salesRate and attaches a
 * fresh TextWatcher that writes typed values straight back into that StoreRate object. Edits
 * therefore change the list entries themselves, and the caller reads them from its own list. Each
 * holder keeps its current watcher so the next bind can detach it.
 */
package com.drarano.keslakay.UI.Adapters;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.textfield.TextInputEditText;
import com.drarano.keslakay.Models.Rate;
import com.drarano.keslakay.Models.RateEntityInfo;
import com.drarano.keslakay.Models.StoreRate;
import com.drarano.keslakay.R;

import java.util.List;

import app.device.BoxProvider;

public class StoreRateAdapter extends RecyclerView.Adapter<StoreRateAdapter.StoreRateViewHolder> {

    /**
     * Held by reference, so the salesRate changes made by the watchers appear in the caller's
     * list.
     */
    private List<StoreRate> rates;


    public class StoreRateViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.input_rate_amount) TextInputEditText rateAmount;
        @BindView(R.id.tv_rate_abbrev) TextView tvRateAbbrev;
        @BindView(R.id.tv_rate_conversion) TextView tvRateConverstion;
        /**
         * The watcher currently attached to rateAmount; null before the first bind.
         */
        TextWatcher rateWatcher;

        public StoreRateViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @Override
        public void onClick(View v) {

        }
    }

    public StoreRateAdapter(Context context, List<StoreRate> rates) {

        this.rates = rates;
    }

    @Override
    public int getItemCount() {
        return rates.size();
    }

    @Override
    public void onBindViewHolder(StoreRateViewHolder holder, final int position) {
        final StoreRate rate = rates.get(position);

        // Drops the watcher of the row this holder showed before, so no other rate is written.
        holder.rateAmount.removeTextChangedListener(holder.rateWatcher);
        // Runs with no watcher attached, so filling the field does not write back into any rate.
        holder.rateAmount.setText(String.valueOf(rate.salesRate));
        try {
            // For a rate whose name is X, the label reads "1 X ="; if the lookup fails the label
            // keeps its previous text.
            Rate r = BoxProvider.getRateBox().get(rate.rateId.intValue());
            holder.tvRateAbbrev.setText("1 " + r.name + " =");

        } catch (Exception e) {

        }

        // Orders rates by id and shows the first one's name; if the box is empty, findFirst yields
        // nothing and the catch leaves the label unchanged.
        try {
            holder.tvRateConverstion.setText(BoxProvider.getRateBox().query()
                    .order(RateEntityInfo.idProperty).build().findFirst().name);

        } catch (Exception e) {

        }

        //set rate listener
        holder.rateAmount.addTextChangedListener(holder.rateWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // count is the number of characters just inserted, so deletions do not update the
                // value. Example: after deleting the last digit of "12.5", salesRate stays 12.5
                // until more text is typed.
                if (count > 0) {

                    try {
                        // Parses the whole field rather than the changed part; text such as "1,5"
                        // fails to parse and leaves salesRate unchanged.
                        Double amount = Double.parseDouble(holder.rateAmount.getText().toString());
                        rate.salesRate = amount;

                    } catch (Exception e) {
                    }

                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public StoreRateViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Each row is inflated from item_rate without attaching it to the parent, as RecyclerView
        // requires.
        View itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_rate, viewGroup, false);
        return new StoreRateViewHolder(itemView);
    }
}
