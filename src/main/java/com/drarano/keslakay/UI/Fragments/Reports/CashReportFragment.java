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

import printer.PrinterHelper;

import util.ImageDecoderResourceDecoder;

import io.objectbox.query.Query;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Cash report screen for a date range. It shows counts of successful and canceled sales and
 * per-method, per-rate amounts kept as CashReport rows, and can print them.
 */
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
    Calendar startCalendar, endCalendar;
    /**
     * Written by the background load and read by the print button. Printing is allowed only while
     * successCount is above zero.
     */
    Long canceledCount = 0l, successCount = 0l, totalCount = 0l;

    MaterialDatePicker datePicker;
    MaterialDatePicker.Builder datePickerBuilder;
    List<CashReport> reports = new ArrayList<CashReport>();

    Query<Sale> successSalesQuery;
    Query<Sale> canceledSalesQuery;
    ImageDecoderResourceDecoder<Long,Long> selectedRange = null;
    CashReportAdapter adapter;
    private Executor uiExecutor;


    CalendarConstraints.Builder constraintsBuilder;

    List<Method> methods = new ArrayList<>();
    List<Rate> rates = new ArrayList<>();

    private ScheduledExecutorService scheduler;
    /**
     * Raised by loadReport from the number of successful sales: over 200 gives 1500, over 800
     * gives 3000, over 2000 gives 4500. It is static, so the value carries over to later instances
     * and is never lowered here.
     */
    public static int refreshDelay = 600;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_cash_report, container, false);
    }


    @Override
    public void E0(Bundle savedInstanceState) {
        super.E0(savedInstanceState);
        // A "DATE" argument makes a single-day report, with both ends on that instant. Without it
        // both ends start at the current time.
        if (C() != null){
            if (C().containsKey("DATE")){
                try {
                    startCalendar = Calendar.getInstance();
                    endCalendar = Calendar.getInstance();
                    startCalendar.setTimeInMillis(C().getLong("DATE"));
                    endCalendar.setTimeInMillis(C().getLong("DATE"));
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
        constraintsBuilder.b(Calendar.getInstance().getTimeInMillis());

        datePickerBuilder = MaterialDatePicker.Builder.c();
        datePickerBuilder.setCalendarConstraints(constraintsBuilder.build());
        datePicker = datePickerBuilder.build();

        datePicker.z2(new MaterialPickerOnPositiveButtonClickListener() {
            @Override
            public void onPositiveButtonClick(Object selection) {
                // The card is made unclickable when the picker opens. Every picker exit (positive
                // button, the click listener below, dismiss) turns it back on so the filter cannot
                // stay locked.
                cardDateFilter.setClickable(true);
                ImageDecoderResourceDecoder<Long, Long> range = (ImageDecoderResourceDecoder<Long, Long>) datePicker.E2();
                startCalendar.setTimeInMillis(range.a);
                endCalendar.setTimeInMillis(range.b);
                // Both picked ends move forward one calendar day before loading. Dropping this
                // shifts the report back a day.
                startCalendar.add(Calendar.DATE, 1);
                endCalendar.add(Calendar.DATE, 1);
                loadReport();
            }
        });

        datePicker.y2(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cardDateFilter.setClickable(true);
            }
        });

        datePicker.x2(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                cardDateFilter.setClickable(true);
            }
        });
    }

    @Override
    public void U0() {
        super.U0();
    }

    @Override
    public void Z0() {
        super.Z0();
        if (x() instanceof SaleActivity) {
            ((SaleActivity)x()).hideSystemUiDelayed();
            ((SaleActivity)x()).setCartTotal("Caisse");
        }
    }

    public void loadReport(){
        // A new single-thread scheduler is made per load and shut down at the end of its own run.
        scheduler = Executors.newSingleThreadScheduledExecutor();
        uiExecutor = ((SaleActivity)x()).getUiExecutor();

        // The work runs 600 ms later off the calling thread. Header text and the adapter update go
        // through uiExecutor.
        scheduler.schedule(new Runnable() {
            @Override
            public void run() {
                try {
                    BoxProvider.getCashReportBox().t();
                    uiExecutor.execute(new Runnable() {
                        @Override
                        public void run() {

                            // Same instant on both ends gives a single date with the weekday.
                            // Otherwise it gives "dd MMM yyyy au dd MMM yyyy", in French.
                            if (startCalendar.equals(endCalendar)){
                                dateFormat = new SimpleDateFormat("EEEE, d MMM yyyy", Locale.FRANCE);
                                tvReportDate.setText(dateFormat.format(startCalendar.getTime()));
                            }else {
                                dateFormat = new SimpleDateFormat("dd MMM yyyy", Locale.FRANCE);
                                tvReportDate.setText(dateFormat.format(startCalendar.getTime()) + " au " + dateFormat.format(endCalendar.getTime()));
                            }
                            selectedRange = new ImageDecoderResourceDecoder<Long, Long>(startCalendar.getTimeInMillis(), endCalendar.getTimeInMillis());
                            datePickerBuilder.setSelection(selectedRange);
                        }
                    });
                    // Reset pass: every method × rate pair gets one row for this range, with its
                    // amount set to 0 before re-summing. For example, 3 methods × 2 rates gives 6
                    // rows. Without the reset, each reload would add the sales again.
                    for (Method method: methods) {
                        for (Rate rate:rates) {
                            // Rows are matched on method id, rate id, start of the first day and
                            // end of the last day. Every lookup below must build the same key.
                            CashReport report = BoxProvider.getCashReportBox().o()
                                    .A(CashReportInfo.methodIdProperty, method.id)
                                    .A(CashReportInfo.rateIdProperty, rate.id)
                                    .G(CashReportInfo.fromDateProperty, DeviceUtils.startOfDay(startCalendar))
                                    .G(CashReportInfo.toDateProperty, DeviceUtils.endOfDay(endCalendar)).e().S();
                            if (report == null){
                                report = new CashReport();
                                report.methodId = method.id;
                                report.rateId = rate.id;
                                report.fromDate = DeviceUtils.startOfDay(startCalendar);
                                report.toDate = DeviceUtils.endOfDay(endCalendar);
                            }
                            report.amount = 0d;
                            // The created stamp is refreshed on every reload, not only when the
                            // row is new.
                            report.created = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.FRANCE).format(new Date());

                            BoxProvider.getCashReportBox().m(report);

                        }
                    }
                    try {
                        // Sales with status false count as canceled, bounded by the start of the
                        // first day and the end of the last day. Any query failure shows 0.
                        canceledSalesQuery = BoxProvider.getSaleBox().o()
                                .H(SaleEntityInfo.statusProperty, false)
                                .a(SaleEntityInfo.createdProperty,
                                        DeviceUtils.startOfDay(startCalendar),
                                        DeviceUtils.endOfDay(endCalendar)).e();
                        canceledCount = canceledSalesQuery.G();
                    }catch (Exception ex){
                        canceledCount = 0l;
                    }

                    try {
                        successSalesQuery = BoxProvider.getSaleBox().o()
                                .H(SaleEntityInfo.statusProperty, true)
                                .a(SaleEntityInfo.createdProperty,
                                        DeviceUtils.startOfDay(startCalendar),
                                        DeviceUtils.endOfDay(endCalendar)).e();
                        successCount = successSalesQuery.G();
                    }catch (Exception ex){
                        successCount = 0l;
                    }

                    // The total is only successful plus canceled.
                    totalCount = successCount + canceledCount;
                    tvCanceledSales.setText(String.valueOf(canceledCount));
                    tvSuccessFullSales.setText(String.valueOf(successCount));
                    tvTotalSales.setText(String.valueOf(totalCount));

                    // Only successful sales feed the amounts. A loading indicator is shown above
                    // 800 results.
                    List<Sale> results = successSalesQuery.Q();
                    if (results.size() > 2000){
                        refreshDelay = 4500;
                        uiExecutor.execute(new Runnable() {
                            @Override
                            public void run() {
                                ((SaleActivity)x()).showLoading("");
                            }
                        });
                    }else if (results.size() > 800){
                        refreshDelay = 3000;
                        uiExecutor.execute(new Runnable() {
                            @Override
                            public void run() {
                                ((SaleActivity)x()).showLoading("");
                            }
                        });
                    }else if (results.size() > 200){
                        refreshDelay = 1500;
                    }

                    for (Sale result:results) {
                        // Set all payments
                        result.payments = BoxProvider.getPaymentBox().o().A(PaymentEntityInfo.saleIdProperty, result.id).e().Q();

                        for (Payment payment: result.payments){
                            // Each payment adds to the row for its own method and rate. If no row
                            // exists, because the pair was not in methods × rates, the amount is
                            // dropped.
                            CashReport report = BoxProvider.getCashReportBox().o()
                                    .A(CashReportInfo.methodIdProperty, payment.methodId)
                                    .A(CashReportInfo.rateIdProperty, payment.rateId)
                                    .G(CashReportInfo.fromDateProperty, DeviceUtils.startOfDay(startCalendar))
                                    .G(CashReportInfo.toDateProperty, DeviceUtils.endOfDay(endCalendar)).e().S();
                            if (report != null){
                                report.amount += payment.amount;
                                BoxProvider.getCashReportBox().m(report);
                            }
                        }

                        // Change handed back is removed from the method id 1 row at the sale's
                        // change rate, after dividing by changeRate. For example, change 500 at
                        // changeRate 100 subtracts 5.
                        CashReport cashReport = BoxProvider.getCashReportBox().o()
                                .A(CashReportInfo.methodIdProperty, 1l)
                                .A(CashReportInfo.rateIdProperty, result.changeRateId)
                                .G(CashReportInfo.fromDateProperty, DeviceUtils.startOfDay(startCalendar))
                                .G(CashReportInfo.toDateProperty, DeviceUtils.endOfDay(endCalendar)).e().S();

                        if (cashReport != null){
                            cashReport.amount -= result.change / result.changeRate;
                            BoxProvider.getCashReportBox().m(cashReport);
                        }
                    }


                    uiExecutor.execute(new Runnable() {
                        @Override
                        public void run() {

                            // The adapter is refilled from stored rows for this range, filtered on
                            // method id 4.
                            adapter.setReports(BoxProvider.getCashReportBox().o()
                                    .Q(CashReportInfo.methodIdProperty, 4l)
                                    .G(CashReportInfo.fromDateProperty, DeviceUtils.startOfDay(startCalendar))
                                    .G(CashReportInfo.toDateProperty, DeviceUtils.endOfDay(endCalendar)).e().Q());

                            // Dismiss is attempted whether or not loading was shown, and failures
                            // are ignored.
                            try {
                                ((SaleActivity) x()).dismissLoading();
                            }catch (Exception ex){}

                        }
                    });

                }catch (Exception ex){

                }
                // This is reached even after an error, since the outer catch swallows it, so the
                // scheduler always stops.
                scheduler.shutdown();

            }
        }, 600, TimeUnit.MILLISECONDS);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come before any view field is used below.
        ButterKnife.bind(this, view);
        // Methods and rates must be loaded before loadReport, because its reset pass iterates
        // them. They are read once per view creation.
        this.methods = BoxProvider.getMethodBox().g();
        this.rates = BoxProvider.getRateBox().g();

        adapter = new CashReportAdapter(x(), reports);
        LinearLayoutManager layoutManager = new LinearLayoutManager(x());
        recyclerReport.setLayoutManager(layoutManager);
        recyclerReport.setAdapter(adapter);
        adapter.j();
        ((SaleActivity)x()).setBackButton(new ReportsFragment(), "REPORTS");
        cardDateFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cardDateFilter.setClickable(false);
                datePicker.o2(T(), "DATE_RANGE_PICKER");
            }
        });

        reportPrint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no successful sales nothing prints and a message is shown instead.
                if (successCount > 0){
                    // The button stays disabled for 4000 ms to block repeated prints. Re-enabling
                    // is guarded because the view may be gone by then.
                    reportPrint.setEnabled(false);
                    // The first available printer in this order wins: printer service, SrPrinter,
                    // then PrinterHelper.
                    if (App.getInstance().getPrinterService() != null){
                        App.getInstance().printCashReportStub(startCalendar, endCalendar, reports, successCount, canceledCount, totalCount);
                    }else if (App.getInstance().getSrPrinter() != null){

                    }else if (PrinterHelper.getPrinter() != null){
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
                    ((SaleActivity)x()).showMessage("Pas de donnée disponible pour cette période!", 3);
                }
            }
        });

        loadReport();

    }
}
