/*
 * Adapts ItemTouchHelper for swipe-to-act rows. A swipe is passed to the SwipeListener along with
 * the row's adapter position. Selection, drawing and clearing apply only to the viewForeground
 * layout of ItemAdapter and PaymentAdapter holders. Only that layer slides, so the rest of the row
 * stays in place beneath it. For any other holder type viewForeground stays null, and that null is
 * handed to the default UI util.
 */
package app.device;

import android.graphics.Canvas;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.drarano.keslakay.UI.Adapters.ItemAdapter;
import com.drarano.keslakay.UI.Adapters.PaymentAdapter;

public class SwipeCallback extends ItemTouchHelper.SimpleCallback {

    /**
     * Receives each completed swipe from onSwiped.
     */
    private SwipeListener listener;

    /**
     * dragDirs and swipeDirs are ItemTouchHelper direction flags passed straight to
     * SimpleCallback.
     */
    public SwipeCallback(int dragDirs, int swipeDirs, SwipeListener listener) {
        super(dragDirs, swipeDirs);
        this.listener = listener;
    }

    public interface SwipeListener {
        void onSwiped(RecyclerView.ViewHolder viewHolder, int direction, int position);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        return true;
    }


    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // ItemTouchHelper passes a null holder when the interaction ends, so the check skips that
        // case.
        if (viewHolder != null) {
            RelativeLayout viewForeground = null;
            if (viewHolder instanceof ItemAdapter.ItemViewHolder) {
                viewForeground = ((ItemAdapter.ItemViewHolder) viewHolder).viewForeground;
            } else if (viewHolder instanceof PaymentAdapter.PaymentViewHolder) {
                viewForeground = ((PaymentAdapter.PaymentViewHolder) viewHolder).viewForeground;
            }

            ItemTouchHelper.Callback.getDefaultUIUtil().onSelected(viewForeground);
        }
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        // The position is read at swipe time and can be RecyclerView.NO_POSITION if the item is no
        // longer in the adapter.
        listener.onSwiped(viewHolder, direction, viewHolder.getAdapterPosition());

    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Resets the translation applied to the foreground once the swipe or drag ends.
        RelativeLayout viewForeground = null;
        if (viewHolder instanceof ItemAdapter.ItemViewHolder) {
            viewForeground = ((ItemAdapter.ItemViewHolder) viewHolder).viewForeground;
        } else if (viewHolder instanceof PaymentAdapter.PaymentViewHolder) {
            viewForeground = ((PaymentAdapter.PaymentViewHolder) viewHolder).viewForeground;
        }
        ItemTouchHelper.Callback.getDefaultUIUtil().clearView(viewForeground);
    }

    @Override
    public int convertToAbsoluteDirection(int flags, int layoutDirection) {
        return super.convertToAbsoluteDirection(flags, layoutDirection);
    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        RelativeLayout viewForeground = null;
        if (viewHolder instanceof ItemAdapter.ItemViewHolder) {
            viewForeground = ((ItemAdapter.ItemViewHolder) viewHolder).viewForeground;
        } else if (viewHolder instanceof PaymentAdapter.PaymentViewHolder) {
            viewForeground = ((PaymentAdapter.PaymentViewHolder) viewHolder).viewForeground;
        }
        // Translates only the foreground by dX and dY while the row is swiped, leaving the
        // holder's other views in place.
        ItemTouchHelper.Callback.getDefaultUIUtil().onDraw(c, recyclerView, viewForeground, dX, dY, actionState, isCurrentlyActive);
    }

    @Override
    public void onChildDrawOver(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
                                float dX, float dY, int actionState, boolean isCurrentlyActive) {
        RelativeLayout viewForeground = null;
        if (viewHolder instanceof ItemAdapter.ItemViewHolder) {
            viewForeground = ((ItemAdapter.ItemViewHolder) viewHolder).viewForeground;
        } else if (viewHolder instanceof PaymentAdapter.PaymentViewHolder) {
            viewForeground = ((PaymentAdapter.PaymentViewHolder) viewHolder).viewForeground;
        }

        // Uses the same foreground routing as onChildDraw, for the pass drawn over the items.
        ItemTouchHelper.Callback.getDefaultUIUtil().onDrawOver(c, recyclerView, viewForeground, dX, dY, actionState, isCurrentlyActive);
    }
}
