/*
 * Shows the reports menu of four tiles and opens the matching report screen in the host
 * SaleActivity. On resume it sets the activity's title text and clears its search hint. When the
 * view is created it binds the tiles, sends all four clicks to one handler and sets back
 * navigation to the sale screen. Every tile click first checks the device's next renewal date and
 * opens a report only when that check passes.
 */
package com.drarano.keslakay.UI.Fragments.Reports;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarano.keslakay.App;
import com.drarano.keslakay.R;
import com.drarano.keslakay.UI.Activities.SaleActivity;

import java.text.SimpleDateFormat;
import java.util.Date;

import app.device.DeviceUtils;

public class ReportsFragment extends Fragment  implements View.OnClickListener {
    @BindView(R.id.layout_stock_report)
    RelativeLayout stockReport;
    @BindView(R.id.layout_cash_report)
    RelativeLayout cashReport;
    @BindView(R.id.layout_sale_history)
    RelativeLayout saleHistory;
    @BindView(R.id.layout_product_report)
    RelativeLayout productReport;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_report, container, false);
    }

    @Override
    public void onPause() {
        super.onPause();
    }
    @Override
    public void onResume() {
        super.onResume();
        // The instanceof check lets this step run under another host without a cast failure.
        // onViewCreated does not check and assumes a SaleActivity.
        if(getActivity() instanceof SaleActivity){
            ((SaleActivity)getActivity()).hideSystemUiDelayed();
            ((SaleActivity)getActivity()).setCartTotal("Rapports");
            ((SaleActivity)getActivity()).setSearchHint("");
        }
    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        cashReport.setOnClickListener(this::onClick);
        stockReport.setOnClickListener(this::onClick);
        saleHistory.setOnClickListener(this::onClick);
        productReport.setOnClickListener(this::onClick);
        ((SaleActivity)getActivity()).setBackTarget(((SaleActivity)getActivity()).getSaleFragment(), "SALE");
        // Roles with an id below 3 see the product report tile. Other roles keep the visibility
        // set in the layout.
        if(App.getCurrentUser().roleId < 3){
            productReport.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        try {
            // The renewal date is read as yyyy-MM-dd. A null or unparsable value throws, the
            // exception is printed and no screen opens.
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
            Date renewalDate = dateFormat.parse(App.getDevice().nextRenewalDate);
            Date today = new Date();
            long daysBetween = DeviceUtils.daysBetween(renewalDate, today);
            // The report opens while the day count from DeviceUtils.daysBetween is above -3, and
            // each click creates a new fragment instance. Otherwise an expiry message is shown.
            if (daysBetween > -3) {
                switch (v.getId()) {
                    case R.id.layout_cash_report:
                        ((SaleActivity) getActivity()).showFragment(new CashReportFragment(), "CASH_REPORT");
                        break;
                    case R.id.layout_stock_report:
                        ((SaleActivity) getActivity()).showFragment(new StockReportFragment(), "STOCK_HISTORY");
                        break;
                    case R.id.layout_sale_history:
                        ((SaleActivity) getActivity()).showFragment(new SaleHistoryFragment(), "SALE_HISTORY");
                        break;
                    case R.id.layout_product_report:
                        ((SaleActivity) getActivity()).showFragment(new ProductReportFragment(), "PRODUCT_REPORT");
                        break;
                }
            } else {
                ((SaleActivity) getActivity()).showMessage("Votre abonnement est arrivé à expiration !", Toast.LENGTH_SHORT);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
