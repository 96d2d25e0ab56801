/*
 * Shows a cash report for one day or a range of days: counts of completed and canceled sales, and
 * one amount per payment method and rate. Picking a range sets startCalendar and endCalendar and
 * calls loadReport. loadReport runs on a background scheduler: it rebuilds CashReport rows in the
 * object store, adds the payments of completed sales to them and subtracts the change given back.
 * It then posts the rows and counts to the views through the activity's UI executor. The host must
 * be a SaleActivity, because several methods cast to it. The print button passes the range and
 * counts to the application's printer calls.
 */
package com.drarano.keslakay.UI.Fragments.Reports;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.device.BoxProvider;
import app.device.DeviceUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.datepicker.CalendarConstraints;
import com.google.android.material.datepicker.MaterialDatePicker;
import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener;
import com.drarano.keslakay.App;
import com.drarano.keslakay.R;
import com.drarano.keslakay.Models.CashReport;
import com.drarano.keslakay.Models.CashReportInfo;
import com.drarano.keslakay.Models.Method;
import com.drarano.keslakay.Models.Payment;
import com.drarano.keslakay.Models.PaymentEntityInfo;
import com.drarano.keslakay.Models.Rate;
import com.drarano.keslakay.Models.Sale;
import com.drarano.keslakay.Models.SaleEntityInfo;
import com.drarano.keslakay.UI.Activities.SaleActivity;
import com.drarano.keslakay.UI.Adapters.CashReportAdapter;

import hardware.PrinterHelper;

import androidx.core.util.Pair;

import io.objectbox.query.Query;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class CashReportFragment extends Fragment {

    @BindView(R.id.tv_report_date)
    TextView tvReportDate;
    @BindView(R.id.tv_successfull_sales)
    TextView tvSuccessFullSales;
    @BindView(R.id.tv_failed_sales)
    TextView tvCanceledSales;
    @BindView(R.id.tv_total_sales)
    TextView tvTotalSales;
    @BindView(R.id.card_date_filter)
    CardView cardDateFilter;
    @BindView(R.id.recyler_cash_report)
    RecyclerView recyclerReport;
    @BindView(R.id.btn_print_report)
    ImageButton reportPrint;

    SimpleDateFormat dateFormat;
    /**
     * Bounds of the report range. Queries only ever use startOfDay(startCalendar) and
     * endOfDay(endCalendar), and equal instances switch the heading to the single-day format.
     */
    Calendar startCalendar, endCalendar;
    /**
     * Written on the scheduler thread and read by UI tasks and the print handler; they are boxed,
     * so the comparison successCount > 0 unboxes the value.
     */
    Long canceledCount = 0l, successCount = 0l, totalCount = 0l;

    MaterialDatePicker datePicker;
    MaterialDatePicker.Builder datePickerBuilder;
    List<CashReport> reports = new ArrayList<CashReport>();

    Query<Sale> successSalesQuery;
    Query<Sale> canceledSalesQuery;
    /**
     * The last range loaded, stored as the selection of the picker builder.
     */
    Pair<Long,Long> selectedRange = null;
    CashReportAdapter adapter;
    private Executor uiExecutor;


    CalendarConstraints.Builder constraintsBuilder;

    /**
     * Filled in onViewCreated; loadReport creates one row for each method and rate pair, so 3
     * methods and 2 rates give 6 rows.
     */
    List<Method> methods = new ArrayList<>();
    List<Rate> rates = new ArrayList<>();

    private ScheduledExecutorService scheduler;
    /**
     * Static, so every instance shares it; loadReport raises it to 1500, 3000 or 4500 depending on
     * the number of completed sales, while the scheduled delay stays a fixed 600 ms.
     */
    public static int refreshDelay = 600;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_cash_report, container, false);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A DATE argument in milliseconds sets both ends to that instant; without it both ends are
        // set to now, so the first load covers today.
        if (getArguments() != null){
            if (getArguments().containsKey("DATE")){
                try {
                    startCalendar = Calendar.getInstance();
                    endCalendar = Calendar.getInstance();
                    startCalendar.setTimeInMillis(getArguments().getLong("DATE"));
                    endCalendar.setTimeInMillis(getArguments().getLong("DATE"));
                }catch (Exception ex){}
            }else {
                startCalendar = Calendar.getInstance();
                endCalendar = Calendar.getInstance();
            }
        }else {
            startCalendar = Calendar.getInstance();
            endCalendar = Calendar.getInstance();
        }

        constraintsBuilder = new CalendarConstraints.Builder();
        // Days after the moment the fragment is created cannot be picked.
        constraintsBuilder.setEnd(Calendar.getInstance().getTimeInMillis());

        datePickerBuilder = MaterialDatePicker.Builder.dateRangePicker();
        datePickerBuilder.setCalendarConstraints(constraintsBuilder.build());
        datePicker = datePickerBuilder.build();

        // On confirm, the selected pair becomes the new range and the report reloads; this
        // listener and the other two re-enable the filter card, which the click handler disabled.
        datePicker.addOnPositiveButtonClickListener(new MaterialPickerOnPositiveButtonClickListener() {
            @Override
            public void onPositiveButtonClick(Object selection) {
                cardDateFilter.setClickable(true);
                Pair<Long, Long> range = (Pair<Long, Long>) datePicker.getSelection();
                startCalendar.setTimeInMillis(range.first);
                endCalendar.setTimeInMillis(range.second);
                // The picker gives UTC midnights: both ends lose the time-zone offset to be local days.
                startCalendar.add(Calendar.MILLISECOND, -TimeZone.getDefault().getOffset(range.first));
                endCalendar.add(Calendar.MILLISECOND, -TimeZone.getDefault().getOffset(range.second));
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
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getActivity() instanceof SaleActivity) {
            ((SaleActivity)getActivity()).hideSystemUiDelayed();
            ((SaleActivity)getActivity()).setCartTotal("Caisse");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (scheduler != null) scheduler.shutdown();
    }

    public void loadReport(){
        // One single-thread scheduler runs the loads one after another; it is shut down with the
        // fragment.
        if (scheduler == null) scheduler = Executors.newSingleThreadScheduledExecutor();
        // This cast requires the host to be a SaleActivity; every view update below goes through
        // its executor.
        uiExecutor = ((SaleActivity)getActivity()).getUiExecutor();

        scheduler.schedule(new Runnable() {
            @Override
            public void run() {
                try {
                    // Every stored CashReport is deleted first, so the lookup below finds a row
                    // only if the same method and rate pair was already stored during this run.
                    BoxProvider.getCashReportBox().removeAll();
                    uiExecutor.execute(new Runnable() {
                        @Override
                        public void run() {

                            // Calendar.equals compares the instant and the calendar settings, so
                            // the single-day heading needs identical ends, as set from a DATE
                            // argument or a one-day picker selection.
                            if (startCalendar.equals(endCalendar)){
                                dateFormat = new SimpleDateFormat("EEEE, d MMM yyyy", Locale.FRANCE);
                                tvReportDate.setText(dateFormat.format(startCalendar.getTime()));
                            }else {
                                dateFormat = new SimpleDateFormat("dd MMM yyyy", Locale.FRANCE);
                                tvReportDate.setText(dateFormat.format(startCalendar.getTime()) + " au " + dateFormat.format(endCalendar.getTime()));
                            }
                            selectedRange = new Pair<Long, Long>(startCalendar.getTimeInMillis(), endCalendar.getTimeInMillis());
                            datePickerBuilder.setSelection(selectedRange);
                        }
                    });
                    // Each method and rate pair gets a zeroed row keyed by the day bounds, so
                    // every pair appears even when it has no payments.
                    for (Method method: methods) {
                        for (Rate rate:rates) {
                            CashReport report = BoxProvider.getCashReportBox().query()
                                    .equal(CashReportInfo.methodIdProperty, method.id)
                                    .equal(CashReportInfo.rateIdProperty, rate.id)
                                    .equal(CashReportInfo.fromDateProperty, DeviceUtils.startOfDay(startCalendar))
                                    .equal(CashReportInfo.toDateProperty, DeviceUtils.endOfDay(endCalendar)).build().findFirst();
                            if (report == null){
                                report = new CashReport();
                                report.methodId = method.id;
                                report.rateId = rate.id;
                                report.fromDate = DeviceUtils.startOfDay(startCalendar);
                                report.toDate = DeviceUtils.endOfDay(endCalendar);
                            }
                            // Reset so the sums below start from zero even when a row is reused.
                            report.amount = 0d;
                            report.created = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.FRANCE).format(new Date());

                            BoxProvider.getCashReportBox().put(report);

                        }
                    }
                    // Canceled sales have status false and were created within the day bounds; a
                    // failing query counts as zero.
                    try {
                        canceledSalesQuery = BoxProvider.getSaleBox().query()
                                .equal(SaleEntityInfo.statusProperty, false)
                                .between(SaleEntityInfo.createdProperty,
                                        DeviceUtils.startOfDay(startCalendar),
                                        DeviceUtils.endOfDay(endCalendar)).build();
                        canceledCount = canceledSalesQuery.count();
                    }catch (Exception ex){
                        canceledCount = 0l;
                    }

                    try {
                        successSalesQuery = BoxProvider.getSaleBox().query()
                                .equal(SaleEntityInfo.statusProperty, true)
                                .between(SaleEntityInfo.createdProperty,
                                        DeviceUtils.startOfDay(startCalendar),
                                        DeviceUtils.endOfDay(endCalendar)).build();
                        successCount = successSalesQuery.count();
                    }catch (Exception ex){
                        successCount = 0l;
                    }

                    // For example, 12 completed sales and 3 canceled ones give a total of 15.
                    totalCount = successCount + canceledCount;
                    // Views are touched on the UI thread only.
                    uiExecutor.execute(() -> {
                        tvCanceledSales.setText(String.valueOf(canceledCount));
                        tvSuccessFullSales.setText(String.valueOf(successCount));
                        tvTotalSales.setText(String.valueOf(totalCount));
                    });

                    // Only completed sales feed the amounts. Above 800 of them the loading
                    // indicator is shown, and the final UI task dismisses it; for example, 1000
                    // sales set refreshDelay to 3000 and show it.
                    List<Sale> results = successSalesQuery.find();
                    if (results.size() > 2000){
                        refreshDelay = 4500;
                        uiExecutor.execute(new Runnable() {
                            @Override
                            public void run() {
                                ((SaleActivity)getActivity()).showLoading("");
                            }
                        });
                    }else if (results.size() > 800){
                        refreshDelay = 3000;
                        uiExecutor.execute(new Runnable() {
                            @Override
                            public void run() {
                                ((SaleActivity)getActivity()).showLoading("");
                            }
                        });
                    }else if (results.size() > 200){
                        refreshDelay = 1500;
                    }

                    for (Sale result:results) {
                        // Set all payments
                        result.payments = BoxProvider.getPaymentBox().query().equal(PaymentEntityInfo.saleIdProperty, result.id).build().find();

                        // Each payment adds its amount to the row for its method and rate; a
                        // payment whose pair has no row is skipped.
                        for (Payment payment: result.payments){
                            CashReport report = BoxProvider.getCashReportBox().query()
                                    .equal(CashReportInfo.methodIdProperty, payment.methodId)
                                    .equal(CashReportInfo.rateIdProperty, payment.rateId)
                                    .equal(CashReportInfo.fromDateProperty, DeviceUtils.startOfDay(startCalendar))
                                    .equal(CashReportInfo.toDateProperty, DeviceUtils.endOfDay(endCalendar)).build().findFirst();
                            if (report != null){
                                report.amount += payment.amount;
                                BoxProvider.getCashReportBox().put(report);
                            }
                        }

                        // Change given back is subtracted from the row with method id 1 and the
                        // sale's change rate id after dividing by changeRate: change 500 at rate
                        // 100 subtracts 5.
                        CashReport cashReport = BoxProvider.getCashReportBox().query()
                                .equal(CashReportInfo.methodIdProperty, 1l)
                                .equal(CashReportInfo.rateIdProperty, result.changeRateId)
                                .equal(CashReportInfo.fromDateProperty, DeviceUtils.startOfDay(startCalendar))
                                .equal(CashReportInfo.toDateProperty, DeviceUtils.endOfDay(endCalendar)).build().findFirst();

                        if (cashReport != null){
                            cashReport.amount -= result.change / result.changeRate;
                            BoxProvider.getCashReportBox().put(cashReport);
                        }
                    }


                    uiExecutor.execute(new Runnable() {
                        @Override
                        public void run() {

                            // Only rows with a method id below 4 are shown; the adapter gets a new
                            // list read from the store, not the reports field.
                            adapter.setReports(BoxProvider.getCashReportBox().query()
                                    .less(CashReportInfo.methodIdProperty, 4l)
                                    .equal(CashReportInfo.fromDateProperty, DeviceUtils.startOfDay(startCalendar))
                                    .equal(CashReportInfo.toDateProperty, DeviceUtils.endOfDay(endCalendar)).build().find());

                            // Called even when no loading indicator was shown; failures such as a
                            // detached fragment are ignored.
                            try {
                                ((SaleActivity) getActivity()).dismissLoading();
                            }catch (Exception ex){}

                        }
                    });

                }catch (Exception ex){

                }

            }
        }, 600, TimeUnit.MILLISECONDS);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        // Loaded before the loadReport call at the end of this method, so its row loop has methods
        // and rates to walk.
        this.methods = BoxProvider.getMethodBox().getAll();
        this.rates = BoxProvider.getRateBox().getAll();

        // The adapter starts with the empty reports list; loadReport later replaces its contents
        // through setReports.
        adapter = new CashReportAdapter(getActivity(), reports);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerReport.setLayoutManager(layoutManager);
        recyclerReport.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        ((SaleActivity)getActivity()).setBackTarget(new ReportsFragment(), "REPORTS");
        cardDateFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stays disabled until a picker listener fires, so repeated taps cannot open
                // several pickers.
                cardDateFilter.setClickable(false);
                datePicker.show(getParentFragmentManager(), "DATE_RANGE_PICKER");
            }
        });

        reportPrint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Printing requires at least one completed sale; the printer service, the
                // SrPrinter and the PrinterHelper are checked in that order.
                if (successCount > 0){
                    // The button stays disabled for 4000 ms after a print request; errors while
                    // re-enabling it are ignored.
                    reportPrint.setEnabled(false);
                    if (App.getInstance().getPrinterService() != null){
                        App.getInstance().printCashReportStub(startCalendar, endCalendar, reports, successCount, canceledCount, totalCount);
                    }else if (App.getInstance().getSrPrinter() != null){

                    }else if (PrinterHelper.getInstance() != null){
                        App.getInstance().printCashReport(startCalendar, endCalendar, reports, successCount, canceledCount, totalCount);
                    }
                    try {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    reportPrint.setEnabled(true);
                                }catch (Exception ex){

                                }
                            }
                        }, 4000);
                    }catch (Exception ex){}
                }else {
                    ((SaleActivity)getActivity()).showMessage("Pas de donnée disponible pour cette période!", 3);
                }
            }
        });

        // The first load uses the range set in onCreate.
        loadReport();

    }
}
