/*
 * A frameless, transparent dialog that shows an optional message over an animation, closes itself
 * on a timer and tells a RefreshListener when it is dismissed. newInstance stores the message and
 * delay in the arguments, and onCreate reads them back. onViewCreated sets the text, picks the
 * listener and starts a timer only when the delay is above 1000 ms. onResume always starts a
 * timer, first raising any delay of 1000 or less to 5000 ms, so a dialog may get two timers.
 * onDismiss hides the SaleActivity system UI again and calls onRefresh(true).
 */
package com.drarano.keslakay.UI.Fragments.Settings;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.drarano.keslakay.R;
import com.drarano.keslakay.UI.Activities.SaleActivity;

import interfaces.RefreshListener;

public 	class LoadingFragment extends DialogFragment {

    private String message;
    /**
     * Stays -1 when the dialog is built without arguments, as HelpFragment does.
     */
    private Integer delay = -1;

    @BindView(R.id.tv_message)
    TextView tvMessage;
    @BindView(R.id.lottie_animation)
    LottieAnimationView loader;

    /**
     * Set first in onAttach from the activity. onViewCreated then prefers the target fragment,
     * then the parent fragment, then the activity; onResume replaces it only with a target or
     * parent fragment.
     */
    private RefreshListener listener;


    /**
     * delay must be non-null, because putInt unboxes it.
     */
    public static LoadingFragment newInstance(String message, Integer delay) {
        LoadingFragment fragment = new LoadingFragment();
        Bundle args = new Bundle();
        args.putString("message", message);
        args.putInt("delay", delay);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        if (context instanceof RefreshListener) {
            listener = (RefreshListener) context;
        }
    }


    @Override
    public void onAttachFragment(Fragment childFragment) {
        super.onAttachFragment(childFragment);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {

            if (getArguments().containsKey("message")) {
                message = getArguments().getString("message");
            }

            if (getArguments().containsKey("delay")) {
                delay = getArguments().getInt("delay");
            }

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Removes the title bar and clears the window background, so only the inflated layout is
        // visible.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setStyle(STYLE_NO_FRAME, android.R.style.Theme);

        View view = inflater.inflate(R.layout.fragment_loading, container, false);


        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
    }


    @Override
    public void onResume() {
        super.onResume();

        if (getTargetFragment() instanceof RefreshListener) {
            listener = (RefreshListener) getTargetFragment();
        } else if(getParentFragment() instanceof RefreshListener){
            listener = (RefreshListener) getParentFragment();
        }

        // Every value up to 1000 becomes 5000: -1 or 800 both give a 5 s auto-dismiss. Values
        // above 1000, such as 3000, are kept.
        if (delay <= 1000) {
            delay = 5000;
        }

        // Posted on every resume, so each return to the foreground adds another dismiss timer.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                try {
                    // getDialog() can be null once the dialog is gone; the resulting exception is
                    // swallowed, so extra timers do nothing.
                    getDialog().dismiss();
                } catch (Exception ignored) {
                }

            }
        }, delay);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);

        // A null or empty message keeps the text the layout already has.
        if (!TextUtils.isEmpty(message)) {
            try {
                tvMessage.setText(message);
            } catch (Exception ignored) {
            }
        }

        // For example 500 becomes 5000 here, while -1 stays -1 because only positive delays are
        // raised.
        if (delay > 0) {
            if (delay <= 1000) {
                delay = 5000;
            }
        }

        if (getTargetFragment() instanceof RefreshListener) {
            listener = (RefreshListener) getTargetFragment();
        } else if(getParentFragment() instanceof RefreshListener){
            listener = (RefreshListener) getParentFragment();
        } else if(getActivity() instanceof RefreshListener){
            listener = (RefreshListener) getActivity();
        }

        // With -1 no timer starts here, and the onResume timer closes the dialog instead. With
        // 3000 both timers fire, and the later dismiss is swallowed.
        if (delay > 1000) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {

                    try {
                        getDialog().dismiss();
                    } catch (Exception ignored) {
                    }

                }
            }, delay);
        }
    }


    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);

        if (getActivity() instanceof SaleActivity) {
            ((SaleActivity) getActivity()).hideSystemUiDelayed();
        }

        // Always reports true. Any exception from the listener is swallowed, so the dismissal
        // itself still completes.
        try {
            if (listener != null) {
                listener.onRefresh(true);
            }
        } catch (Exception ignored) {
        }
    }


}
