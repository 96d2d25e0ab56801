/*
 * Builds a per-product stock report for a chosen day range, stores it in the StockReport box and
 * lists it sorted by final stock. reloadReport clears the box and writes one row per product,
 * seeded from that product's Stock record. It then walks each sale with status true in the range
 * and adds every sold quantity to the matching row. After a delay scaled to the number of sales, a
 * posted task reads the rows for the range back, optionally limited to products whose name matches
 * the search text, and hands the first 100 to the adapter. The scroll listener pages further rows
 * through loadMoreReports, and the date picker and search both end in reloadReport.
 */
package com.drarano.keslakay.UI.Fragments.Reports;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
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
import com.drarano.keslakay.App;
import com.drarano.keslakay.R;
import com.drarano.keslakay.Models.Product;
import com.drarano.keslakay.Models.ProductEntityInfo;
import com.drarano.keslakay.Models.Rate;
import com.drarano.keslakay.Models.Sale;
import com.drarano.keslakay.Models.SaleEntityInfo;
import com.drarano.keslakay.Models.SaleProduct;
import com.drarano.keslakay.Models.SaleProductEntityInfo;
import com.drarano.keslakay.Models.Stock;
import com.drarano.keslakay.Models.StockInfo;
import com.drarano.keslakay.Models.StockReport;
import com.drarano.keslakay.Models.StockReportInfo;
import com.drarano.keslakay.UI.Activities.SaleActivity;
import com.drarano.keslakay.UI.Adapters.StockReportAdapter;

import androidx.core.util.Pair;

import io.objectbox.query.Query;
import io.objectbox.query.QueryBuilder;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Currency;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import interfaces.SearchQueryListener;

public class StockReportFragment extends Fragment implements SearchQueryListener {

    Calendar startDate;
    Calendar endDate;
    SimpleDateFormat dateFormat;
    LinearLayoutManager layoutManager;
    @BindView(R.id.recycler_stock_report)
    RecyclerView recyclerReport;
    MaterialDatePicker.Builder datePickerBuilder;
    MaterialDatePicker datePicker;
    CalendarConstraints.Builder constraintsBuilder;
    @BindView(R.id.tv_report_date)
    TextView tvReportDate;
    Pair<Long, Long> selectedRange = null;
    @BindView(R.id.card_date_filter)
    CardView cardDateFilter;

    StockReportAdapter reportAdapter;
    /**
     * Currency formatter for the store's rate, set in onCreate.
     */
    private NumberFormat currencyFormat;
    private EndlessScrollListener scrollListener;
    List<StockReport> reports = new ArrayList<>();
    List<Product> products = new ArrayList<>();
    /**
     * Query kept from the last display task so loadMoreReports pages through the same filter and
     * order.
     */
    Query<StockReport> reportQuery;
    Query<Sale> salesQuery;
    QueryBuilder<StockReport> reportQueryBuilder;
    /**
     * Milliseconds before the rows are read back; being static, a larger value set for one range
     * carries over to later reloads and instances.
     */
    public static int refreshDelay = 500;
    /**
     * Last search text; empty means no product filter.
     */
    String searchText = "";

    public StockReportFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // DATE holds one instant in epoch milliseconds, used for both bounds, so the report opens
        // on that single day.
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

        // The currency code comes from the rate linked to the device's store; any failure in that
        // lookup, such as a missing rate, falls back to HTG.
        currencyFormat = NumberFormat.getCurrencyInstance(Locale.FRANCE);
        try {
            Rate rate = BoxProvider.getRateBox().get(App.getDevice().store.rateId.intValue());
            this.currencyFormat.setCurrency(Currency.getInstance(rate.name));
        } catch (Exception e) {
            this.currencyFormat.setCurrency(Currency.getInstance("HTG"));
        }
        DecimalFormat decimalFormat = new DecimalFormat("0");

        constraintsBuilder = new CalendarConstraints.Builder();
        // Days after the moment the fragment is created can't be picked.
        constraintsBuilder.setEnd(Calendar.getInstance().getTimeInMillis());
        datePickerBuilder = MaterialDatePicker.Builder.dateRangePicker();
        datePickerBuilder.setCalendarConstraints(constraintsBuilder.build());
        datePicker = datePickerBuilder.build();
        datePicker.addOnPositiveButtonClickListener(new MaterialPickerOnPositiveButtonClickListener() {
            @Override
            public void onPositiveButtonClick(Object selection) {
                // Unlocks the filter card locked by its click handler; the cancel and dismiss
                // listeners do the same.
                cardDateFilter.setClickable(true);
                Pair range = (Pair) datePicker.getSelection();
                // Example for a zone at UTC+2: the offset is 7,200,000 ms, the raw value is 02:00
                // local on the picked day, and subtracting two hours gives local midnight.
                startDate.setTimeInMillis((long) range.first);
                endDate.setTimeInMillis((long) range.second);

                // The picker gives UTC midnights: both ends lose the time-zone offset to be local days.
                startDate.add(Calendar.MILLISECOND, -TimeZone.getDefault().getOffset((long) range.first));
                endDate.add(Calendar.MILLISECOND, -TimeZone.getDefault().getOffset((long) range.second));
                reloadReport();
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
        return inflater.inflate(R.layout.fragment_stock_report, container, false);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void reloadReport() {
        // The header shows one day only when both Calendars are equal in instant and settings;
        // otherwise it shows "start au end".
        if (startDate.equals(endDate)) {
            dateFormat = new SimpleDateFormat("EEEE, d MMM yyyy", Locale.FRANCE);
            tvReportDate.setText(dateFormat.format(startDate.getTime()));
        } else {
            dateFormat = new SimpleDateFormat("dd MMM yyyy", Locale.FRANCE);
            tvReportDate.setText(dateFormat.format(startDate.getTime()) + " au " + dateFormat.format(endDate.getTime()));
        }

        // Every stored report row is deleted, for all stores and ranges, so each reload starts
        // from an empty box.
        BoxProvider.getStockReportBox().removeAll();

        //CHECK IF REPORT EXIST
        selectedRange = new Pair<Long, Long>(startDate.getTimeInMillis(), endDate.getTimeInMillis());
        datePickerBuilder.setSelection(selectedRange);

        // One row per product, keyed by store id, product id and the two day bounds; the sales
        // loop and the display query use the same key.
        products = BoxProvider.getProductBox().getAll();
        for (Product product : products) {
            StockReport report = BoxProvider.getStockReportBox().query()
                    .equal(StockReportInfo.storeIdProperty, App.getDevice().storeId)
                    .equal(StockReportInfo.productIdProperty, product.id)
                    .equal(StockReportInfo.fromDateProperty, DeviceUtils.startOfDay(startDate))
                    .equal(StockReportInfo.toDateProperty, DeviceUtils.endOfDay(endDate))
                    .build()
                    .findFirst();
            // New rows start from the product's downloaded stock, else at zero. Sold quantities are
            // added by the sales loop below.
            if (report == null) {
                report = new StockReport();
                report.storeId = new Long(App.getDevice().storeId);
                report.productId = product.id;
                report.initial = 0.0;
                report.receivings = 0.0;
                report.adjustements = 0.0;
                report.sales = 0.0;
                report.fromDate = DeviceUtils.startOfDay(startDate);
                report.toDate = DeviceUtils.endOfDay(endDate);
                Stock stock = BoxProvider.getStockBox().query().equal(StockInfo.storeId, App.getDevice().storeId)
                        .equal(StockInfo.productId, product.id).build().findFirst();
                if (stock != null) {
                    report.initial = stock.initial;
                    report.receivings = stock.receivings;
                    report.adjustements = stock.adjustements;
                }
            }
            // Example: initial 10, receivings 5, adjustements -2 and sales 0 give finalStock 13.
            report.finalStock = report.initial + report.receivings + report.adjustements - report.sales;
            report.created = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.FRANCE).format(new Date());
            BoxProvider.getStockReportBox().put(report);
        }

        //GET SALES IN RANGE
        try {
            // Sales with status true whose created value falls between the start of the first day
            // and the end of the last.
            salesQuery = BoxProvider.getSaleBox().query()
                    .equal(SaleEntityInfo.statusProperty, true)
                    .between(SaleEntityInfo.createdProperty, DeviceUtils.startOfDay(startDate), DeviceUtils.endOfDay(endDate)).build();
        } catch (Exception ignore) {
        }
        List<Sale> sales = salesQuery.find();
        // Delay for the display task: over 2000 sales gives 4000 ms, over 800 gives 3000 and over
        // 200 gives 1000, so 900 sales wait 3000 ms. At 200 or fewer the current value stays, 500
        // unless raised earlier.
        if (sales.size() > 2000)
            refreshDelay = 4000;
        else if (sales.size() > 800)
            refreshDelay = 3000;
        else if (sales.size() > 200)
            refreshDelay = 1000;
        for (Sale sale : sales) {
            // Loads the sale's line items by sale id; each line adds its quantity to its product's
            // row.
            sale.saleProducts = BoxProvider.getSaleProductBox().query()
                    .equal(SaleProductEntityInfo.saleIdProperty, sale.id).build().find();
            if (sale.saleProducts != null)
                for (SaleProduct sp : sale.saleProducts) {
                    StockReport report = BoxProvider.getStockReportBox().query()
                            .equal(StockReportInfo.storeIdProperty, App.getDevice().storeId)
                            .equal(StockReportInfo.productIdProperty, sp.productId.longValue())
                            .equal(StockReportInfo.fromDateProperty, DeviceUtils.startOfDay(startDate))
                            .equal(StockReportInfo.toDateProperty, DeviceUtils.endOfDay(endDate))
                            .build()
                            .findFirst();
                    // A sold product without a row, such as one no longer in the product box, gets
                    // zero stock, so its final stock is negative: selling 4 gives -4.
                    if (report == null) {
                        report = new StockReport();
                        report.storeId = new Long(App.getDevice().storeId);
                        report.productId = sp.productId.longValue();
                        report.fromDate = DeviceUtils.startOfDay(startDate);
                        report.toDate = DeviceUtils.endOfDay(endDate);
                        report.initial = 0.0;
                        report.receivings = 0.0;
                        report.adjustements = 0.0;
                        report.sales = sp.quantity;
                    } else
                        report.sales += sp.quantity;
                    report.created = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.FRANCE).format(new Date());
                    // Recomputed after every line, so once all sales are walked finalStock counts
                    // them all; with the seed example above and 3 sold, 13 becomes 10.
                    report.finalStock = report.initial + report.receivings + report.adjustements - report.sales;
                    BoxProvider.getStockReportBox().put(report);
                }
        }
        // Show the stored reports after a delay that depends on the number of sales
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Rows for this store and range, highest final stock first.
                reportQueryBuilder = BoxProvider.getStockReportBox().query()
                        .equal(StockReportInfo.storeIdProperty, App.getDevice().storeId)
                        .equal(StockReportInfo.fromDateProperty, DeviceUtils.startOfDay(startDate))
                        .equal(StockReportInfo.toDateProperty, DeviceUtils.endOfDay(endDate))
                        .orderDesc(StockReportInfo.finalStockProperty);
                if (!TextUtils.isEmpty(searchText)) {
                    // Search limits rows to the first 10 products whose name contains the text,
                    // case-insensitive; with no match the in-filter gets an empty id list.
                    long[] productsList = BoxProvider.getProductBox().query()
                            .contains(ProductEntityInfo.nameProperty, searchText, QueryBuilder.StringOrder.CASE_INSENSITIVE)
                            .build()
                            .findIds(0, 10); // Get 10 first products that match searchText
                    reportQueryBuilder.in(StockReportInfo.productIdProperty, productsList);
                }

                reportQuery = reportQueryBuilder.build();
                // The first 100 rows replace the adapter's list, and the scroll listener is reset
                // so paging starts over from that page.
                reportAdapter.setReports(reportQuery.find(0L, 100L));
                scrollListener.resetState();
            }
        }, refreshDelay);
    }

    public void loadMoreReports() {
        // Pages of 100 rows offset by the adapter's item count; reportQuery is only set by the
        // display task, so that task must have run first.
        reports.addAll(reportQuery.find(reportAdapter.getItemCount(), 100L));
        reportAdapter.notifyDataSetChanged();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come first, because the views used below are null until ButterKnife fills
        // them.
        ButterKnife.bind(this, view);
        reportAdapter = new StockReportAdapter(getActivity(), reports);
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerReport.setLayoutManager(layoutManager);

        recyclerReport.setAdapter(reportAdapter);
        reportAdapter.notifyDataSetChanged();

        // The scroll listener must exist before reloadReport, whose display task calls resetState
        // on it.
        scrollListener = new EndlessScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                loadMoreReports();
            }
        };
        recyclerReport.addOnScrollListener(scrollListener);

        // SetButtons Options
        ((SaleActivity) getActivity()).setBackTarget(new ReportsFragment(), "REPORTS");
        reloadReport();

        cardDateFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cardDateFilter.setClickable(false);
                datePicker.show(getParentFragmentManager(), "DATE_RANGE_PICKER");
            }
        });
    }

    @Override
    public void onSearchQuery(String searchText) {
        // Any search, including clearing it, rebuilds every row, not only the display query.
        this.searchText = searchText;
        reloadReport();
    }

}
