/*
 * Shows legal entries in a vertical RecyclerView, backed by a local box store filled from the API.
 * onViewCreated sets up an adapter over an initially empty list, shows a loading dialog whose
 * target is this fragment, and calls loadLegals. loadLegals enqueues the request from a background
 * task. On success it replaces the stored rows on the UI thread; then, on success or failure, it
 * reads the stored rows ordered by position into the adapter and dismisses the dialog. When the
 * dialog is dismissed it calls onRefresh, which does nothing here.
 */
package com.drarano.keslakay.UI.Fragments.Settings;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarano.keslakay.Models.CustomerLog;
import com.drarano.keslakay.Models.LegalEntityInfo;
import com.drarano.keslakay.Models.Legal;
import com.drarano.keslakay.R;
import com.drarano.keslakay.UI.Activities.SaleActivity;
import com.drarano.keslakay.UI.Adapters.LegalAdapter;

import app.device.ApiClientFactory;
import app.device.BoxProvider;

import api.ApiService;
import interfaces.RefreshListener;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Lists legal entries. Stored rows are always re-read after the request, so the list shows local
 * data even when the network fails.
 * An answer that arrives once the screen has been left shows nothing.
 */
public 	class LegalFragment extends Fragment implements RefreshListener{

    LoadingFragment loadingFragment;
    List<Legal> legals = new ArrayList<>();

    @BindView(R.id.main_container)
    LinearLayout mainContainer;
    @BindView(R.id.recycler_legals)
    RecyclerView recyclerLegals;

    LinearLayoutManager layoutManager;
    LegalAdapter adapter;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_legal, container, false);
        return view;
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

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);

        ((SaleActivity) getActivity()).setBackTarget(new SettingsFragment(), "SETTING");

        // The delay of -1 is raised to 5000 in the dialog's onResume, so the dialog also closes
        // itself after 5 s if the request is still running.
        loadingFragment = LoadingFragment.newInstance("Chargement en cours", -1);
        // Makes this fragment the dialog's RefreshListener, so the dialog's dismissal calls
        // onRefresh(true) here.
        loadingFragment.setTargetFragment(this, 292);
        loadingFragment.setCancelable(false);

        // The adapter starts on the empty legals list; rows reach it only through updateLegals.
        adapter = new LegalAdapter(getActivity(), legals);

        layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerLegals.setLayoutManager(layoutManager);
        recyclerLegals.setAdapter(adapter);

        adapter.notifyDataSetChanged();

        // The dialog is shown before the request starts, so it covers the list while the request
        // is running.
        loadingFragment.show(getParentFragmentManager(), "LOADING_FRAGMENT");
        loadLegals();


    }


    /**
     * Empty, so dismissing the loading dialog triggers no reload.
     */
    @Override
    public void onRefresh(boolean result) {
    }


    public void loadLegals() {

        // The background task only builds the client and enqueues the call; the response callbacks
        // arrive separately.
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                ApiClientFactory.createClient().create(ApiService.class).getLegals().enqueue(new Callback<List<Legal>>() {
                    @Override
                    public void onResponse(Call<List<Legal>> call, Response<List<Legal>> response) {

                        // A failed HTTP status leaves the stored rows untouched, so the list below
                        // shows the previous data.
                        if (response.isSuccessful()) {
                            try {
                                // If the fragment has already left its activity, getActivity() is
                                // null and the call throws; the catch logs it and the stored rows
                                // stay unchanged.
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // removeAll then put replaces the whole table, so rows the
                                        // server no longer returns disappear. This runnable is
                                        // posted before the read below, so the read sees the new
                                        // rows.
                                        BoxProvider.getLegalBox().removeAll();
                                        BoxProvider.getLegalBox().put(response.body());
                                    }
                                });

                            } catch (Exception exception) {
                                CustomerLog.logException(exception);
                            }
                        }

                        // A fragment that has left its activity shows nothing.
                        if (getActivity() == null) return;
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                adapter.updateLegals(BoxProvider.getLegalBox().query().order(LegalEntityInfo.positionProperty).build().find());
                                loadingFragment.dismiss();

                            }
                        });

                    }

                    @Override
                    public void onFailure(Call<List<Legal>> call, final Throwable t) {
                        // The throwable is logged before the activity check, so failures are
                        // recorded even after the screen has been left.
                        CustomerLog.logThrowable(t);
                        if (getActivity() == null) return;
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                adapter.updateLegals(BoxProvider.getLegalBox().query().order(LegalEntityInfo.positionProperty).build().find());

                                loadingFragment.dismiss();
                            }
                        });

                    }
                });
            }
        });

    }
}
