package com.drarano.keslakay.UI.Fragments.Sale;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drarano.keslakay.Models.SaleEntityInfo;
import com.drarano.keslakay.UI.Activities.SaleActivity;

import d8.a_2;

import k3.b_2;

import app.device.BoxProvider;

import w4.q_2;

/**
 * Reads codes and opens the matching sale's option dialog, or passes the code to the main search.
 */
public class Scanner extends b_2 implements a_2.b_2 {

    private a_2 scannerView;

    @Override
    public View I0(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        scannerView = new a_2(x());
        return scannerView;
    }

    @Override
    public void U0() {
        super.U0();
        scannerView.g();
    }

    @Override
    public void Z0() {
        super.Z0();
        scannerView.setResultHandler(this);
        scannerView.e();
    }

    @Override
    public void d1(View view, Bundle savedInstanceState) {
        super.d1(view, savedInstanceState);
    }

    @Override
    public void j(q_2 result) {
        try {
            if (!TextUtils.isEmpty(result.f())) {
                // A code matching a sale number opens that sale with position -1, since there is
                // no list row to update. The query is run twice, once to count and once to fetch.
                if (BoxProvider.getSaleBox().o().D(SaleEntityInfo.saleNumberProperty, result.f()).e().G() > 0) {
                    SaleOptionFragment saleOptionFragment = SaleOptionFragment.newInstance(BoxProvider.getSaleBox()
                            .o()
                            .D(SaleEntityInfo.saleNumberProperty, result.f())
                            .e().S(), -1);
                    saleOptionFragment.l2(false);
                    saleOptionFragment.o2(T(), "TICKET_OPTION");
                }
                else {
                    // Codes with no matching sale go to the search field, but only when the host
                    // is a SaleActivity.
                    if (x() instanceof SaleActivity) {
                        ((SaleActivity) x()).mainSearch.setText(result.f());
                    }
                }
            }
        }catch (Exception ignored){}
        // Runs after every result, including empty codes and failed lookups.
        b2();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if(x() instanceof SaleActivity) {
            ((SaleActivity) x()).hideSystemUiDelayed();
        }
    }
}
