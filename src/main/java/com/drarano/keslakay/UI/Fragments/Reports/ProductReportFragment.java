/*
 * Builds and shows a per-product sales report for a chosen date range. onCreate sets the range
 * from an optional DATE argument or from now, picks the display currency and prepares a range
 * picker whose confirm button resets the range and calls loadReport. loadReport works on a
 * background scheduler: it rewrites the ProductReport rows from the product and sale boxes,
 * converts each sale line to the store's rate, then hands the first 100 rows to the adapter on the
 * activity's UI executor. Scrolling pages in more rows through loadMoreReports, and updateTotals
 * sums the shown list into the two total labels.
 */
package com.drarano.keslakay.UI.Fragments.Reports;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.datepicker.CalendarConstraints;
import com.google.android.material.datepicker.MaterialDatePicker;
import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener;
import com.drarano.keslakay.App;
import com.drarano.keslakay.R;
import com.drarano.keslakay.Models.Product;
import com.drarano.keslakay.Models.ProductReport;
import com.drarano.keslakay.Models.ProductReportEntityInfo;
import com.drarano.keslakay.Models.ProductEntityInfo;
import com.drarano.keslakay.Models.Sale;
import com.drarano.keslakay.Models.SaleProduct;
import com.drarano.keslakay.Models.SaleProductEntityInfo;
import com.drarano.keslakay.Models.SaleEntityInfo;
import com.drarano.keslakay.UI.Activities.SaleActivity;
import com.drarano.keslakay.UI.Adapters.ProductReportAdapter;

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
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import app.device.BoxProvider;
import app.device.DeviceUtils;
import app.device.EndlessScrollListener;
import hardware.PrinterHelper;
import interfaces.SearchQueryListener;

/**
 * Expects a SaleActivity host: most callbacks cast getActivity() to it for the UI executor, the
 * loading dialog and back navigation. Search text arrives through onSearchQuery.
 */
public class ProductReportFragment extends  Fragment implements SearchQueryListener{
    /**
     * The last range as start and end millis, written on the UI thread by each loadReport and
     * passed to the picker builder as its selection.
     */
    Pair<Long, Long> dateRange = null;
    /**
     * The ends of the report range. Only their day matters to the queries, which pass them through
     * DeviceUtils.startOfDay and endOfDay.
     */
    Calendar startDate;
    Calendar endDate;
    /**
     * The list the adapter was built on. loadMoreReports appends pages to it, updateTotals sums it
     * and the print button sends it to the printer.
     */
    List<ProductReport> reports = new ArrayList<>();
    List<Product> products = new ArrayList<>();
    private Executor uiExecutor;
    SimpleDateFormat dateFormat;
    /**
     * saleQuery, reportQuery and reportQueryBuilder are rebuilt by each loadReport. reportQuery
     * stays in use afterwards for paging.
     */
    Query<Sale> saleQuery;
    Query<ProductReport> reportQuery;
    QueryBuilder<ProductReport> reportQueryBuilder;
    MaterialDatePicker.Builder datePickerBuilder;
    MaterialDatePicker datePicker;
    CalendarConstraints.Builder constraintsBuilder;
    ProductReportAdapter adapter;
    LinearLayoutManager layoutManager;
    private EndlessScrollListener scrollListener;
    @BindView(R.id.recycler_product_report)
    RecyclerView recyclerReport;
    @BindView(R.id.card_date_filter)
    CardView cardDateFilter;
    @BindView(R.id.tv_report_date)
    TextView tvReportDate;
    @BindView(R.id.btn_print_report)
    ImageButton btnPrintReport;
    @BindView(R.id.tv_total_qty)
    TextView tvTotalQuantity;
    @BindView(R.id.tv_total_amount)
    TextView tvTotalAmount;
    /**
     * loadReport raises this as the sale count grows: more than 200 sales sets 1000, more than 800
     * sets 3000 and more than 2000 sets 4000. A range with 200 or fewer sales leaves the earlier
     * value, and being static it is shared by every instance.
     */
    public static int refreshDelay = 500;
    private NumberFormat currencyFormat;
    /**
     * Created by the first loadReport and shut down in onDestroy. Because it has one thread, the
     * delayed report builds run one at a time.
     */
    private ScheduledExecutorService scheduler;
    public ProductReportFragment() {
        // Required empty public constructor
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A DATE argument holds millis. Both ends get the same instant, so the report covers that
        // one day. If reading it fails, the ends stay null and the block below falls back to now.
        if (getArguments() != null) {
            if (getArguments().containsKey("DATE")) {
                try {
                    startDate = Calendar.getInstance();
                    endDate = Calendar.getInstance();
                    startDate.setTimeInMillis(getArguments().getLong("DATE"));
                    endDate.setTimeInMillis(getArguments().getLong("DATE"));
                } catch (Exception ignored) {}

            }
        }
        if(startDate == null){
            startDate = Calendar.getInstance();
            endDate = Calendar.getInstance();
        }
        // Amounts use French number formatting. The currency code is the name of the store's rate
        // in the rate box. If any step throws, for example with no device, store or rate, HTG is
        // used.
        currencyFormat =
                NumberFormat.getCurrencyInstance(Locale.FRANCE);
        try {
            currencyFormat.setCurrency(Currency.getInstance(BoxProvider.getRateBox().get(App.getDevice().store.rateId.intValue()).name));
        }catch (Exception e){
            currencyFormat.setCurrency(Currency.getInstance("HTG"));
        }
        DecimalFormat df = new DecimalFormat("0");
        //date picker
        MaterialDatePicker.Builder builder = MaterialDatePicker.Builder.dateRangePicker();
        constraintsBuilder = new CalendarConstraints.Builder();
        // Because the constraints end at the current time, days after now can't be picked.
        constraintsBuilder.setEnd(Calendar.getInstance().getTimeInMillis());
        builder.setCalendarConstraints(constraintsBuilder.build());
        datePickerBuilder = builder;
        datePicker = builder.build();
        datePicker.addOnPositiveButtonClickListener(new MaterialPickerOnPositiveButtonClickListener() {
            @Override
            public void onPositiveButtonClick(Object selection) {
                // Each of the three picker listeners makes the filter card clickable again. It was
                // made unclickable when the picker opened, so the picker can't be shown twice.
                cardDateFilter.setClickable(true);
                // The selection pair holds the UTC-midnight millis of the first and last picked
                // days.
                Pair<Long, Long> range = (Pair) datePicker.getSelection();
                startDate.setTimeInMillis(range.first);
                endDate.setTimeInMillis(range.second);
                // The picker gives UTC midnights: both ends lose the time-zone offset to be local days.
                startDate.add(Calendar.MILLISECOND, -TimeZone.getDefault().getOffset(range.first));
                // Example: at UTC-5 the offset is -18000000 ms, so a 00:00 UTC pick gains five
                // hours and becomes 00:00 local on the same date.
                endDate.add(Calendar.MILLISECOND, -TimeZone.getDefault().getOffset(range.second));
                loadReport();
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_product_report, container, false);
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
    public void onDestroy() {
        super.onDestroy();
        if (scheduler != null) scheduler.shutdown();
    }

    /**
     * Rebuilds the whole report after a 600 ms delay. It zeroes a row for every product, adds
     * every completed sale in the range, then queries the rows to show. Calls run one after another
     * on the fragment's one scheduler, which is shut down with the fragment.
     */
    public void loadReport(){
        // Created lazily so every build in the fragment's life goes through the same single
        // thread.
        if (scheduler == null) scheduler = Executors.newSingleThreadScheduledExecutor();
        // This is read on each call. A host other than SaleActivity fails on this cast before
        // anything is scheduled.
        uiExecutor = ((SaleActivity)getActivity()).getUiExecutor();
        // Everything in this task runs on the scheduler thread. View updates are posted to
        // uiExecutor, while database reads and writes stay on the scheduler thread. The label post
        // is not waited on.
        scheduler.schedule(new Runnable() {
            @Override
            public void run() {
                try {
                    uiExecutor.execute(new Runnable() {
                        @Override
                        public void run() {
                            // Calendar.equals compares the exact instant. The long one-day label
                            // shows when both ends hold the same millis, as after a DATE argument
                            // or a one-day pick. Otherwise the label reads start "au" end.
                            if(startDate.equals(endDate)){
                                dateFormat = new SimpleDateFormat("EEEE, d MMM yyyy", Locale.FRANCE);
                                tvReportDate.setText(dateFormat.format(startDate.getTime()));
                            }else{
                                dateFormat = new SimpleDateFormat("dd MMM yyyy", Locale.FRANCE);
                                tvReportDate.setText(dateFormat.format(startDate.getTime())+" au "+dateFormat.format(endDate.getTime()));
                            }

                            dateRange = new Pair<>(startDate.getTimeInMillis(), endDate.getTimeInMillis());
                            datePickerBuilder.setSelection(dateRange);
                        }
                    });
                    // The store's rate id. Every sale amount below is converted to it.
                    Long rateId = App.getDevice().store.rateId.longValue();
                    //reset
                    BoxProvider.getProductReportBox().removeAll();
                    products = BoxProvider.getProductBox().getAll();
                    try {
                        // More than 100 products shows the activity's loading dialog. The final UI
                        // post and updateTotals dismiss it.
                        if(products.size() > 100){
                            uiExecutor.execute(new Runnable() {
                                @Override
                                public void run() {
                                    ((SaleActivity)getActivity()).showLoading("");
                                }
                            });
                        }
                    }catch (Exception ex){
                        ex.printStackTrace();
                    }
                    ProductReport report;
                    // A zero row for each product lets the sale pass below only add to existing
                    // rows. The lookup uses the same product id and day bounds as the sale pass,
                    // so both find the same row for a product.
                    for(Product product: products) {
                        report = BoxProvider.getProductReportBox().query()
                                .equal(ProductReportEntityInfo.productIdProperty, product.id)
                                .equal(ProductReportEntityInfo.fromDateProperty, DeviceUtils.startOfDay(startDate))
                                .equal(ProductReportEntityInfo.toDateProperty, DeviceUtils.endOfDay(endDate)).build().findFirst();
                        if(report == null){
                            report = new ProductReport();
                            report.productId = product.id;
                            report.rateId = rateId;
                            report.fromDate = DeviceUtils.startOfDay(startDate);
                            report.toDate = DeviceUtils.endOfDay(endDate);
                        }
                        // Each run sets the row's creation stamp to now.
                        report.created = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.FRANCE).format(new Date());
                        report.quantity = 0.00;
                        report.total = 0.00;
                        BoxProvider.getProductReportBox().put(report);
                    }
                    try {
                        saleQuery = BoxProvider.getSaleBox().query()
                                .equal(SaleEntityInfo.statusProperty, true)
                                .between(SaleEntityInfo.createdProperty, DeviceUtils.startOfDay(startDate), DeviceUtils.endOfDay(endDate))
                                .build();

                    }catch (Exception ignored){}
                    try {
                        // Past 800 sales the thresholds below also show the loading dialog.
                        List<Sale> sales = saleQuery.find();
                        if(sales.size() > 2000){
                            refreshDelay = 4000;
                            uiExecutor.execute(new Runnable() {
                                @Override
                                public void run() {
                                    ((SaleActivity)getActivity()).showLoading("");
                                }
                            });
                        }else if(sales.size() > 800){
                            refreshDelay = 3000;
                            uiExecutor.execute(new Runnable() {
                                @Override
                                public void run() {
                                    ((SaleActivity)getActivity()).showLoading("");
                                }
                            });
                        }else if(sales.size() > 200){
                            refreshDelay = 1000;
                        }
                        // Each sale's lines are loaded by sale id. Each line adds its quantity and
                        // converted total to its product's row, which is written back at once so
                        // the next line for that product finds it.
                        for (Sale sale : sales) {
                            sale.saleProducts = BoxProvider.getSaleProductBox().query()
                                    .equal(SaleProductEntityInfo.saleIdProperty, sale.id)
                                    .build().find();
                            if (sale.saleProducts != null) {
                                for (SaleProduct saleProduct : sale.saleProducts) {
                                    report = BoxProvider.getProductReportBox().query()
                                            .equal(ProductReportEntityInfo.productIdProperty, saleProduct.productId)
                                            .equal(ProductReportEntityInfo.fromDateProperty, DeviceUtils.startOfDay(startDate))
                                            .equal(ProductReportEntityInfo.toDateProperty, DeviceUtils.endOfDay(endDate))
                                            .build().findFirst();
                                    // Conversion depends only on the order of the two rate ids. A
                                    // store id below the sale's multiplies by the sale's
                                    // dailyRate, a higher one divides by it, and an equal one
                                    // keeps 1. Example: a line of 50 with dailyRate 130 becomes
                                    // 6500, or about 0.38.
                                    Double rateFactor = 1.00;
                                    if (!sale.rateId.equals(rateId)) {
                                        if(rateId < sale.rateId) {
                                            rateFactor = sale.dailyRate;
                                        }else if(rateId > sale.rateId) {
                                            rateFactor = (1 / sale.dailyRate);
                                        }
                                    }
                                    // A product that was sold but is absent from the product box
                                    // has no zero row yet, so a row is created here from this line
                                    // alone.
                                    if (report == null) {
                                        report = new ProductReport();
                                        report.productId = saleProduct.productId.longValue();
                                        report.rateId = App.getDevice().store.rateId.longValue();
                                        report.fromDate = DeviceUtils.startOfDay(startDate);
                                        report.toDate = DeviceUtils.endOfDay(endDate);
                                        report.quantity = saleProduct.quantity;
                                        report.total = saleProduct.total * rateFactor;
                                        report.created = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.FRANCE).format(new Date());
                                    } else {
                                        report.quantity += saleProduct.quantity;
                                        report.total += (saleProduct.total * rateFactor);
                                    }
                                    BoxProvider.getProductReportBox().put(report);
                                }
                            }
                        }

                        // Reads back this range's rows, highest total first. The or() joins only
                        // the two quantity tests. Rows still at zero, products with no sales in
                        // range, are dropped, and rows with a negative quantity stay.
                        reportQueryBuilder = BoxProvider.getProductReportBox().query()
                                .equal(ProductReportEntityInfo.fromDateProperty, DeviceUtils.startOfDay(startDate))
                                .equal(ProductReportEntityInfo.toDateProperty, DeviceUtils.endOfDay(endDate))
                                .less(ProductReportEntityInfo.quantityProperty, 0.0)
                                .or()
                                .greater(ProductReportEntityInfo.quantityProperty, 0.0)
                                .orderDesc(ProductReportEntityInfo.totalProperty);
                        // A search narrows the rows to the ids of the first 10 products whose name
                        // contains the text, ignoring case. An empty query keeps every row.
                        if (!TextUtils.isEmpty(searchQuery)) {
                            long[] productIds = BoxProvider.getProductBox().query().contains(ProductEntityInfo.nameProperty, searchQuery, QueryBuilder.StringOrder.CASE_INSENSITIVE).build().findIds(0, 10);
                            reportQueryBuilder.in(ProductReportEntityInfo.productIdProperty, productIds);
                        }
                        reportQuery = reportQueryBuilder.build();
                        // Only the first 100 rows are loaded. resetState lets the endless listener
                        // page again from this new list.
                        uiExecutor.execute(new Runnable() {
                            @Override
                            public void run() {
                                adapter.setReports(reportQuery.find(0, 100));
                                scrollListener.resetState();
                                updateTotals();
                                try {
                                    ((SaleActivity)getActivity()).dismissLoading();
                                }catch (Exception ignored){}
                            }
                        });
                    }catch (Exception ex){
                        ex.printStackTrace();
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        },600, TimeUnit.MILLISECONDS);
    }
    /**
     * Appends the next page of up to 100 rows from the last built reportQuery, using the adapter's
     * item count as the offset, then refreshes the list and totals. It reads the database on the
     * thread of the scroll callback. reportQuery is null until a first build gets that far.
     */
    public void loadMoreReports(){
        reports.addAll(reportQuery.find(adapter.getItemCount(), 100));
        adapter.notifyDataSetChanged();
        updateTotals();
    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        // Built on the reports list, so rows appended in loadMoreReports appear after
        // notifyDataSetChanged.
        adapter = new ProductReportAdapter(getActivity(), reports);
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerReport.setLayoutManager(layoutManager);
        recyclerReport.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // Reaching the end of the list asks for the next page.
        scrollListener = new EndlessScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                loadMoreReports();
            }
        };
        // Adds the scroll listener to RecyclerView
        recyclerReport.addOnScrollListener(scrollListener);
        ((SaleActivity)getActivity()).setBackTarget(new ReportsFragment(), "REPORTS");
        cardDateFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cardDateFilter.setClickable(false);
                datePicker.show(getParentFragmentManager(), "DATE_RANGE_PICKER");
            }
        });
        btnPrintReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After a tap the button stays disabled for 4 seconds (1000 * 4 ms). Printing
                // happens only when a printer helper exists, and it uses the current range and the
                // rows loaded so far.
                btnPrintReport.setEnabled(false);
                if(PrinterHelper.getInstance() != null) {
                    App.getInstance().printProductReport(startDate, endDate, reports);
                }
                try {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                btnPrintReport.setEnabled(true);
                            } catch (Exception ignored) {}
                        }
                    }, (1000 * 4));
                }catch (Exception ignored){}
            }
        });
        // The first build is scheduled as soon as the views are bound.
        loadReport();
    }
    /**
     * Sums quantity and total over the rows now in the reports list, so rows not yet paged in are
     * left out. Any exception, for example when the view or activity is gone, is ignored.
     */
    public void updateTotals(){
        try {
            Double quantity = 0.00;
            Double total = 0.00;
            for (ProductReport report : reports) {
                quantity += report.quantity;
                total += report.total;
            }
            tvTotalAmount.setText(currencyFormat.format(total));
            tvTotalQuantity.setText(DeviceUtils.formatDecimal(quantity));
            ((SaleActivity)getActivity()).dismissLoading();
        }catch (Exception ignored){}
    }
    /**
     * Empty means no name filter. onSearchQuery sets it.
     */
    String searchQuery = "";
    @Override
    public void onSearchQuery(String query) {

        // Every search change reruns the full rebuild, not just the final query.
        searchQuery = query;
        loadReport();
    }
}
