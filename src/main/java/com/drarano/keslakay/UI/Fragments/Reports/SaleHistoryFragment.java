/*
 * Lists the sales created within a chosen day range, twenty at a time, and lets the user flip the
 * sort order, pick a new range or search by sale number. onCreate sets both range bounds from a
 * DATE argument or to the current time. It also builds a range picker whose confirm handler turns
 * the picked UTC days into local ones and calls reloadSales. reloadSales rewrites the header and
 * refills the shared sales list with the first page from the sale box. It then attaches a scroll
 * listener that fetches later pages through loadMoreSales. Tapping a row opens SaleOptionFragment
 * for that sale.
 */
package com.drarano.keslakay.UI.Fragments.Reports;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.device.BoxProvider;
import app.device.DeviceUtils;
import app.device.EndlessScrollListener;

import com.google.android.material.datepicker.CalendarConstraints;
import com.google.android.material.datepicker.MaterialDatePicker;
import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener;
import com.drarano.keslakay.R;
import com.drarano.keslakay.Models.Sale;
import com.drarano.keslakay.Models.SaleEntityInfo;
import com.drarano.keslakay.UI.Activities.SaleActivity;
import com.drarano.keslakay.UI.Adapters.SaleAdapter;
import com.drarano.keslakay.UI.Fragments.Sale.SaleOptionFragment;

import de.hdodenhof.circleimageview.CircleImageView;

import androidx.core.util.Pair;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import io.objectbox.query.QueryBuilder;

import interfaces.SearchQueryListener;

public class SaleHistoryFragment extends Fragment implements SaleAdapter.OnSaleClickListener, SearchQueryListener {

    /**
     * Range bounds, created in onCreate and then changed in place by the picker, so every query
     * reads the current day span.
     */
    Calendar startDate;
    Calendar endDate;
    SimpleDateFormat dateFormat;
    @BindView(R.id.recycler_tickets)
    RecyclerView recyclerTickets;
    MaterialDatePicker.Builder datePickerBuilder;
    MaterialDatePicker datePicker;
    CalendarConstraints.Builder constraintsBuilder;
    LinearLayoutManager layoutManager;
    @BindView(R.id.btn_reorder)
    CircleImageView btnReorder;
    @BindView(R.id.tv_report_date)
    TextView tvReportDate;
    @BindView(R.id.card_date_filter)
    CardView cardDateFilter;
    public SaleAdapter saleAdapter;
    /**
     * Backing list shared with saleAdapter; reloadSales and loadMoreSales edit it in place, then
     * call notifyDataSetChanged.
     */
    List<Sale> sales = new ArrayList<>();
    Pair<Long, Long> selectedRange = null;
    /**
     * False lists oldest first by created, true newest first; btnReorder flips it and reloads.
     */
    private boolean reverseOrder = false;
    private EndlessScrollListener scrollListener;

    public SaleHistoryFragment() {
        // Required empty public constructor
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // DATE holds one instant in epoch milliseconds, used for both bounds, so the list opens on
        // that single day.
        if (getArguments() != null && getArguments().containsKey("DATE")) {
            try {
                startDate = Calendar.getInstance();
                endDate = Calendar.getInstance();
                startDate.setTimeInMillis(getArguments().getLong("DATE"));
                endDate.setTimeInMillis(getArguments().getLong("DATE"));
            } catch (Exception ignore) {

            }
        }
        // Without a usable DATE argument both bounds take the current time.
        if (startDate == null) {
            startDate = Calendar.getInstance();
            endDate = Calendar.getInstance();
        }
        constraintsBuilder = new CalendarConstraints.Builder();
        // Days after the moment the fragment is created can't be picked.
        constraintsBuilder.setEnd(Calendar.getInstance().getTimeInMillis());
        datePickerBuilder = MaterialDatePicker.Builder.dateRangePicker();
        datePickerBuilder.setCalendarConstraints(constraintsBuilder.build());
        datePicker = datePickerBuilder.build();
        datePicker.addOnPositiveButtonClickListener(new MaterialPickerOnPositiveButtonClickListener() {
            @Override
            public void onPositiveButtonClick(Object selection) {
                // Unlocks the filter card that its click handler locked while the picker is open;
                // the cancel and dismiss listeners below do the same.
                cardDateFilter.setClickable(true);
                Pair range = (Pair) datePicker.getSelection();
                // Each bound first takes the picker's raw UTC value. Example for a zone at UTC-5:
                // the offset is -18,000,000 ms, the raw value is 19:00 local the day before, and
                // subtracting the negative offset adds five hours to reach local midnight of the
                // picked day.
                startDate.setTimeInMillis((long) range.first);
                endDate.setTimeInMillis((long) range.second);

                // The picker gives UTC midnights: both ends lose the time-zone offset to be local days.
                startDate.add(Calendar.MILLISECOND, -TimeZone.getDefault().getOffset((long) range.first));
                endDate.add(Calendar.MILLISECOND, -TimeZone.getDefault().getOffset((long) range.second));
                // Both bounds move by the same offset, so a single-day pick keeps equal bounds and
                // still gets the one-day header.
                reloadSales();
            }
        });
        datePicker.addOnNegativeButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cardDateFilter.setClickable(true);
            }
        });
        datePicker.addOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                cardDateFilter.setClickable(true);
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_sale_history, container, false);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getActivity() instanceof SaleActivity) {
            ((SaleActivity) getActivity()).hideSystemUiDelayed();
        }
    }

    public void reloadSales() {
        sales.clear();
        // Calendar.equals needs the same instant and the same calendar settings, so only bounds
        // holding one instant get the day-name header; any other pair shows "start au end".
        if (startDate.equals(endDate)) {
            dateFormat = new SimpleDateFormat("EEEE, d MMM yyyy", Locale.FRANCE);
            tvReportDate.setText(dateFormat.format(startDate.getTime()));
        } else {
            dateFormat = new SimpleDateFormat("dd MMM yyyy", Locale.FRANCE);
            tvReportDate.setText(dateFormat.format(startDate.getTime()) + " au " + dateFormat.format(endDate.getTime()));
        }

        // Keeps selectedRange and the builder's selection in step with the bounds being queried.
        selectedRange = new Pair<Long, Long>(startDate.getTimeInMillis(), endDate.getTimeInMillis());
        datePickerBuilder.setSelection(selectedRange);
        // First page: sales whose created value lies between DeviceUtils.startOfDay(startDate) and
        // DeviceUtils.endOfDay(endDate), ordered by created in the chosen direction. find(0, 20)
        // takes an offset and a limit.
        if (reverseOrder)
            sales.addAll(BoxProvider.getSaleBox().query().between(SaleEntityInfo.createdProperty, DeviceUtils.startOfDay(startDate), DeviceUtils.endOfDay(endDate)).orderDesc(SaleEntityInfo.createdProperty).build().find(0, 20));
        else
            sales.addAll(BoxProvider.getSaleBox().query().between(SaleEntityInfo.createdProperty, DeviceUtils.startOfDay(startDate), DeviceUtils.endOfDay(endDate)).order(SaleEntityInfo.createdProperty).build().find(0, 20));
        saleAdapter.notifyDataSetChanged();
        // A new scroll listener is made on every reload; its onLoadMore fetches the next page
        // through loadMoreSales.
        scrollListener = new EndlessScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                loadMoreSales();
            }
        };
        recyclerTickets.addOnScrollListener(scrollListener);
    }

    public void loadMoreSales() {
        // Uses the adapter's item count as the offset, so with 20 rows listed the call is find(20,
        // 20) and the new rows follow those shown. The filter and order repeat those of
        // reloadSales so later pages continue the same sequence.
        if (reverseOrder)
            sales.addAll(BoxProvider.getSaleBox().query().between(SaleEntityInfo.createdProperty, DeviceUtils.startOfDay(startDate), DeviceUtils.endOfDay(endDate)).orderDesc(SaleEntityInfo.createdProperty).build().find(saleAdapter.getItemCount(), 20));
        else
            sales.addAll(BoxProvider.getSaleBox().query().between(SaleEntityInfo.createdProperty, DeviceUtils.startOfDay(startDate), DeviceUtils.endOfDay(endDate)).order(SaleEntityInfo.createdProperty).build().find(saleAdapter.getItemCount(), 20));
        saleAdapter.notifyDataSetChanged();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come first, because the views used below are null until ButterKnife fills
        // them.
        ButterKnife.bind(this, view);
        // The adapter wraps the fragment's own sales list, which is why reloads edit that list
        // rather than replace it.
        saleAdapter = new SaleAdapter(getActivity(), sales);
        layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerTickets.setLayoutManager(layoutManager);
        recyclerTickets.setAdapter(saleAdapter);
        saleAdapter.setOnSaleClickListener(this::onSaleClick);
        saleAdapter.notifyDataSetChanged();
        ((SaleActivity) getActivity()).setBackTarget(new ReportsFragment(), "REPORTS");

        cardDateFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The card stays locked until the picker reports confirm, cancel or dismiss, so
                // repeated taps can't show it twice.
                cardDateFilter.setClickable(false);
                datePicker.show(getParentFragmentManager(), "DATE_RANGE_PICKER");
            }
        });

        btnReorder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reverseOrder = !reverseOrder;
                reloadSales();
            }
        });
        // Runs last, after the adapter and layout manager exist, because reloadSales uses both.
        reloadSales();
    }

    @Override
    public void onSaleClick(Sale sale, int position) {
        // The option dialog can't be cancelled by back or an outside tap; it targets this fragment
        // with request code 220.
        SaleOptionFragment saleOptionFragment = SaleOptionFragment.newInstance(sale, position);
        saleOptionFragment.setCancelable(false);
        saleOptionFragment.setTargetFragment(this, 220);
        saleOptionFragment.show(getParentFragmentManager(), "TICKET_OPTION");
    }

    @Override
    public void onSearchQuery(String searchText) {
        // Non-empty text ignores the date range and order: up to 10 sales whose sale number
        // contains it, case-insensitive, replace the adapter's list. Empty text restores the first
        // 20 sales of the range, using QueryBuilder.DESCENDING when reverseOrder is set and no
        // flags otherwise.
        if (!TextUtils.isEmpty(searchText)) {
            List<Sale> salesList = BoxProvider.getSaleBox().query()
                    .contains(SaleEntityInfo.saleNumberProperty, searchText, QueryBuilder.StringOrder.CASE_INSENSITIVE)
                    .build()
                    .find(0, 10);
            saleAdapter.setSales(salesList);
        } else
            saleAdapter.setSales(BoxProvider.getSaleBox().query().between(SaleEntityInfo.createdProperty, DeviceUtils.startOfDay(startDate), DeviceUtils.endOfDay(endDate)).order(SaleEntityInfo.createdProperty, reverseOrder ? QueryBuilder.DESCENDING : 0).build().find(0, 20));
    }
}
