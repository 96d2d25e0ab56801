/*
 * Opens a camera barcode scanner in a bottom sheet and routes the decoded text either to a sale
 * summary or to the host's search field. The camera runs only between onResume and onPause, and
 * this sheet is registered as the result handler each time it resumes. handleResult looks the text
 * up as a sale number, ignoring case. A match opens SaleOptionFragment; otherwise the text goes
 * into SaleActivity's main search box. In every case the sheet then dismisses itself.
 */
package com.drarano.keslakay.UI.Fragments.Sale;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drarano.keslakay.Models.SaleEntityInfo;
import com.drarano.keslakay.UI.Activities.SaleActivity;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import app.device.BoxProvider;
import io.objectbox.query.QueryBuilder.StringOrder;

import com.google.zxing.Result;

public class Scanner extends BottomSheetDialogFragment implements ZXingScannerView.ResultHandler {

    private ZXingScannerView scannerView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The scanner view is the whole content of the sheet.
        scannerView = new ZXingScannerView(getActivity());
        return scannerView;
    }

    @Override
    public void onPause() {
        super.onPause();
        scannerView.stopCamera();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The handler is registered before the camera starts, so results are delivered to this
        // sheet.
        scannerView.setResultHandler(this);
        scannerView.startCamera();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void handleResult(Result result) {
        try {
            if (!TextUtils.isEmpty(result.getText())) {
                // The count runs the query once to test for a match; the lookup below repeats it
                // to fetch the first matching sale.
                if (BoxProvider.getSaleBox().query().equal(SaleEntityInfo.saleNumberProperty, result.getText(), StringOrder.CASE_INSENSITIVE).build().count() > 0) {
                    SaleOptionFragment saleOptionFragment = SaleOptionFragment.newInstance(BoxProvider.getSaleBox()
                            .query()
                            .equal(SaleEntityInfo.saleNumberProperty, result.getText(), StringOrder.CASE_INSENSITIVE)
                            .build().findFirst(), -1);
                    // Shown on the parent manager and not cancelable, since this sheet dismisses
                    // itself right after. Index -1 means there is no list row to refresh.
                    saleOptionFragment.setCancelable(false);
                    saleOptionFragment.show(getParentFragmentManager(), "TICKET_OPTION");
                }
                else {
                    if (getActivity() instanceof SaleActivity) {
                        ((SaleActivity) getActivity()).mainSearch.setText(result.getText());
                    }
                }
            }
        }catch (Exception ignored){}
        // Runs even when the text is empty or the lookup throws.
        dismiss();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Restores the host's hidden system UI when the sheet closes.
        if(getActivity() instanceof SaleActivity) {
            ((SaleActivity) getActivity()).hideSystemUiDelayed();
        }
    }
}
