/*
 * Stand-in for io.ghyeok.stickyswitch.widget.StickySwitch (served only by JitPack), not the real
 * thing: a two-sided switch without its drawing or animation. A click flips the side; a change of
 * side, by click or by setDirection, is reported to the listener (with no side text: "").
 */
package io.ghyeok.stickyswitch.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class StickySwitch extends View {

    public enum Direction {
        LEFT, RIGHT
    }

    public interface OnSelectedChangeListener {
        void onSelectedChange(Direction direction, String text);
    }

    private Direction direction = Direction.LEFT;
    private OnSelectedChangeListener onSelectedChangeListener;

    public StickySwitch(Context context) {
        super(context);
    }

    public StickySwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Moves to the given side; the listener hears of it only when the side changes. */
    public void setDirection(Direction direction) {
        if (direction == null || direction == this.direction) {
            return;
        }
        this.direction = direction;
        if (onSelectedChangeListener != null) {
            onSelectedChangeListener.onSelectedChange(direction, "");
        }
    }

    public void setOnSelectedChangeListener(OnSelectedChangeListener listener) {
        this.onSelectedChangeListener = listener;
    }

    @Override
    public boolean performClick() {
        setDirection(direction == Direction.LEFT ? Direction.RIGHT : Direction.LEFT);
        return super.performClick();
    }
}
