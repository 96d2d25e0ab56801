/*
 * Shows a short-lived status dialog with a Lottie animation and an optional message, closes it
 * after a delay, and on dismissal calls onRefresh(true) on a RefreshListener. onCreate reads
 * "message", "delay" and "dialog_type" from the arguments. onViewCreated picks the animation,
 * shows the message, may schedule dismissal, and resolves the listener, falling back to the
 * context stored in onAttach. onResume resolves the listener again and posts another dismissal.
 * onDismiss re-hides the SaleActivity system UI before notifying the listener.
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

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.drarano.keslakay.R;
import com.drarano.keslakay.UI.Activities.SaleActivity;

import interfaces.RefreshListener;

public class SolgcDialogFragment extends DialogFragment {

    @BindView(R.id.lottie_animation)
    LottieAnimationView loader;
    @BindView(R.id.tv_message)
    TextView tvMessage;
    private String message;
    /**
     * Dismiss delay in milliseconds, where -1 means no "delay" argument was given. Values up to
     * 1000 are replaced by 5000 before a dismissal is scheduled.
     */
    private Integer delay = -1;
    private RefreshListener listener;
    /**
     * Selects the animation: 2 gives success and 0, the default, gives error. Any other value
     * keeps the animation defined in the layout.
     */
    private Integer dialogType = 0;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        if (context instanceof RefreshListener) {
            this.listener = (RefreshListener) context;
        }
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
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
            if (getArguments().containsKey("dialog_type")) this.dialogType = getArguments().getInt("dialog_type");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The transparent window background leaves only the layout's content visible, and the
        // title bar is removed before inflation.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setStyle(STYLE_NO_FRAME, android.R.style.Theme);
        return inflater.inflate(R.layout.fragment_loading, container, false);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        if(this.getTargetFragment() instanceof RefreshListener){
            this.listener = (RefreshListener) this.getTargetFragment();
        }else if(this.getParentFragment() instanceof RefreshListener){
            this.listener = (RefreshListener) this.getParentFragment();
        }

        // Here any delay of 1000 or less, including the -1 default, becomes 5000, and a dismissal
        // is posted on every resume. With no argument, onViewCreated schedules nothing and the
        // dialog closes 5000 ms after resuming. With 3000, both methods post a 3000 ms dismissal.
        // Each runnable checks getDialog() for null and swallows exceptions, so a late run does
        // not throw.
        if (delay <= 1000) delay = 5000;

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    if (getDialog() != null)
                        getDialog().dismiss();
                } catch (Exception ignore) {
                }

            }
        }, delay);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ButterKnife.bind(this, view);

        if (this.dialogType.equals(2)) {
            this.loader.setAnimation(R.raw.success_three);
        } else if (this.dialogType.equals(0)) {
            this.loader.setAnimation(R.raw.error_two);
        }
        this.loader.playAnimation();

        if (!TextUtils.isEmpty(this.message)) {
            try {
                this.tvMessage.setText(this.message);
            } catch (Exception ignore) {
            }
        }

        // Only positive delays up to 1000 are raised here. The -1 default is left alone, so this
        // path schedules nothing and onResume handles the dismissal.
        if (this.delay > 0 && this.delay <= 1000) this.delay = 5000;

        // Listener lookup prefers the target fragment, then the parent fragment, then the
        // activity. If none of them qualifies, the listener set in onAttach stays.
        if(this.getTargetFragment() instanceof RefreshListener){
            this.listener = (RefreshListener) this.getTargetFragment();
        }else if(this.getParentFragment() instanceof RefreshListener){
            this.listener = (RefreshListener) this.getParentFragment();
        }else if(this.getActivity() instanceof RefreshListener){
            this.listener = (RefreshListener) this.getActivity();
        }

        if (this.delay > 1000) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (getDialog() != null)
                            getDialog().dismiss();
                    } catch (Exception ignore) {
                    }

                }
            }, this.delay);
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (this.getActivity() instanceof SaleActivity) ((SaleActivity) this.getActivity()).hideSystemUiDelayed();
        try {
            // This runs for every dismissal, whether automatic or by the user, and an exception
            // from the listener is swallowed.
            if (this.listener != null) this.listener.onRefresh(true);
        }catch (Exception ignored){}

    }
}
