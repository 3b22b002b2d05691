package com.qw.ddnote.splash;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.qw.ddnote.R;
import com.qw.ddnote.databinding.LayoutCountdownBinding;

/**
 * The splash countdown: once started it shows the seconds left, then reports onFinish; a tap on it
 * skips the rest and reports onSkip.
 */
public class SplashCountdownLayout extends FrameLayout {
    // Longer than the splash ad's 3.5 s load timeout, so the ad's outcome (the login check) decides first.
    private static final int SECONDS = 5;

    public interface Listener {
        void onFinish();

        void onSkip();
    }

    private final LayoutCountdownBinding binding;
    private Listener mCountdownListener;
    private int secondsLeft;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            secondsLeft--;
            if (secondsLeft > 0) {
                showSeconds();
                postDelayed(this, 1000);
            } else if (mCountdownListener != null) {
                mCountdownListener.onFinish();
            }
        }
    };

    public SplashCountdownLayout(Context context) {
        this(context, null);
    }

    public SplashCountdownLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = LayoutCountdownBinding.inflate(LayoutInflater.from(context), this);
        setVisibility(GONE);
        setOnClickListener(v -> {
            removeCallbacks(tick);
            if (mCountdownListener != null) {
                mCountdownListener.onSkip();
            }
        });
    }

    public void setMCountdownListener(Listener listener) {
        mCountdownListener = listener;
    }

    /** Shows the countdown and starts it. */
    public void start() {
        removeCallbacks(tick);
        secondsLeft = SECONDS;
        showSeconds();
        setVisibility(VISIBLE);
        postDelayed(tick, 1000);
    }

    private void showSeconds() {
        binding.countdownText.setText(getContext().getString(R.string.splash_skip, secondsLeft));
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(tick);
        super.onDetachedFromWindow();
    }
}
