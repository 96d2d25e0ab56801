/*
 * Shows a list of Legal entries, each with an optional title, subject and HTML contents over a
 * faded image, and hides any text view whose value is empty. Before display, the contents have two
 * placeholders filled with the business contact name and id, and are then rendered from HTML. The
 * list given to the constructor is kept and refilled in place by updateLegals.
 */
package com.drarano.keslakay.UI.Adapters;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarano.keslakay.App;
import com.drarano.keslakay.Models.Legal;
import com.drarano.keslakay.R;

import java.text.NumberFormat;
import java.util.Currency;
import java.util.List;
import java.util.Locale;

import app.device.BoxProvider;

public class LegalAdapter extends RecyclerView.Adapter<LegalAdapter.LegalViewHolder> {
    List<Legal> legals;
    Context context;


    NumberFormat currencyFormat;

    private LayoutInflater inflater;
    private static int lastClickedPosition = -1;
    /**
     * Highest position already animated, so each row slides in only the first time its position is
     * reached.
     */
    private int animatedPosition = -1;

    public LegalAdapter(Context context, List<Legal> legals) {
        this.legals = legals;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.currencyFormat = NumberFormat.getCurrencyInstance(Locale.FRANCE);
        try {
            currencyFormat.setCurrency(Currency.getInstance(BoxProvider.getRateBox().get(App.getDevice().store.rateId).name));
        } catch (Exception e) {
            currencyFormat.setCurrency(Currency.getInstance("HTG"));
        }

    }

    private void animateItem (View itemView, int position) {

        if (position > animatedPosition) {

            Animation animation = AnimationUtils.loadAnimation(context , R.anim.slide_in_left);
            itemView.startAnimation(animation);

            animatedPosition = position;

        }

    }

    @Override
    public void onBindViewHolder(@NonNull LegalViewHolder holder, int position) {

        lastClickedPosition = lastClickedPosition == -1 ? 0 : lastClickedPosition;
        final Legal legal = legals.get(position);

        // The image is drawn at 20% opacity on every bind.
        holder.ivTamp.setAlpha(0.2f);
        try {
            // TextUtils.isEmpty treats null and an empty string alike, and both hide the view; it
            // is set visible again otherwise because holders are reused.
            if (!TextUtils.isEmpty(legal.title)) {
                holder.tvTitle.setText(legal.title);
                holder.tvTitle.setVisibility(View.VISIBLE);
            } else {
                holder.tvTitle.setVisibility(View.GONE);
            }

            if(!TextUtils.isEmpty(legal.subject)) {
                holder.tvSubject.setText(legal.subject);
                holder.tvSubject.setVisibility(View.VISIBLE);
            } else {
                holder.tvSubject.setVisibility(View.GONE);
            }

            holder.tvContents.setVisibility(TextUtils.isEmpty(legal.contents) ? View.GONE : View.VISIBLE);
            if (!TextUtils.isEmpty(legal.contents)) {
                // Fill in the business contact placeholders of the legal text
                try {
                    // The replaced text is written back into the Legal object, so after the first
                    // bind no placeholder is left to replace. If the device or business is
                    // missing, or a contact value is null, replace throws and the later
                    // replacement is skipped.
                    legal.contents = legal.contents.replace("%CONTACT_NAME%", App.getDevice().business.contactName);
                    legal.contents = legal.contents.replace("%CONTACT_ID%", App.getDevice().business.contactUid);
                } catch (Exception e) {

                }
                // From Android N onward the compact HTML mode is used; older versions use the
                // single-argument fromHtml.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                    holder.tvContents.setText(Html.fromHtml(legal.contents, Html.FROM_HTML_MODE_COMPACT));
                else
                    holder.tvContents.setText(Html.fromHtml(legal.contents));

            }
        } catch (Exception e) {
            // An exception ends the rest of the row setup, but the row is still animated below.
            e.printStackTrace();
            Log.d("LEGAL_ADAPTER", e.getMessage() + " " + e.getStackTrace()[0].getFileName() + " l" + e.getStackTrace()[0].getLineNumber());
        }

        animateItem(holder.itemView, position);
    }

    @NonNull
    @Override
    public LegalViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View item = inflater.inflate(R.layout.item_legal, parent, false);
        return new LegalAdapter.LegalViewHolder(item);
    }

    /**
     * Clears then refills the same list and redraws every row; animatedPosition is not reset, so
     * rows already animated do not slide in again.
     */
    public void updateLegals(List<Legal> newLegals) {
        legals.clear();
        legals.addAll(newLegals);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return legals.size();
    }

    public class LegalViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title) public TextView tvTitle;
        @BindView(R.id.tv_subject) public TextView tvSubject;
        @BindView(R.id.tv_contents) public TextView tvContents;
        @BindView(R.id.iv_tamp) public ImageView ivTamp;

        public LegalViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }
}
