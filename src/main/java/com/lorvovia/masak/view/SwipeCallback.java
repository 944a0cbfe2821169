/*
 * ItemTouchHelper callback that lets rows of a FavListAdapter list be swiped and passes each swipe
 * to an ItemSwipeListener. Drag and swipe directions come from the constructor. The drawing,
 * selection and clear hooks hand the holder's rootLayout, not its whole item view, to the default
 * UI util, so only that layout is moved while swiping and reset afterwards.
 */
package com.lorvovia.masak.view;

import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.widget.RelativeLayout;

import com.lorvovia.masak.adapter.FavListAdapter;

public class SwipeCallback extends android.support.v7.widget.helper.ItemTouchHelper.SimpleCallback {

    private ItemSwipeListener listener;

    public SwipeCallback(int dragDirs, int swipeDirs, ItemSwipeListener listener) {
        super(dragDirs, swipeDirs);
        this.listener = listener;
    }


    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        // The cast requires holders of type FavListAdapter.FavViewHolder; any other holder throws
        // ClassCastException.
        RelativeLayout relativeLayout = ((FavListAdapter.FavViewHolder) viewHolder).rootLayout;
        getDefaultUIUtil().onDraw(c, recyclerView, relativeLayout, dX, dY, actionState, isCurrentlyActive);
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int swipeDir) {
        // getAdapterPosition is RecyclerView.NO_POSITION (-1) while the adapter has changes not
        // yet laid out, and the listener then receives -1.
        listener.onItemSwiped(viewHolder, swipeDir, viewHolder.getAdapterPosition());
    }

    @Override
    public void onChildDrawOver(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        RelativeLayout relativeLayout = ((FavListAdapter.FavViewHolder) viewHolder).rootLayout;
        getDefaultUIUtil().onDrawOver(c, recyclerView, relativeLayout, dX, dY, actionState, isCurrentlyActive);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder current, RecyclerView.ViewHolder target) {
        // Reports every move as accepted without changing adapter data; moves only happen if
        // dragDirs allows dragging.
        return true;
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // viewHolder is null when an interaction ends; clearView handles the reset then.
        if (viewHolder != null) {
            RelativeLayout relativeLayout = ((FavListAdapter.FavViewHolder) viewHolder).rootLayout;
            getDefaultUIUtil().onSelected(relativeLayout);
        }
    }


    @Override
    public int convertToAbsoluteDirection(int flags, int layoutDirection) {
        // Defers to the base conversion of relative start and end flags into left and right.
        return super.convertToAbsoluteDirection(flags, layoutDirection);
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        RelativeLayout relativeLayout = ((FavListAdapter.FavViewHolder) viewHolder).rootLayout;
        // Resets the translation left on rootLayout once a swipe or drag is over.
        getDefaultUIUtil().clearView(relativeLayout);
    }

    /*
       To Listen for Swipe action for a particular Item
     */
    public interface ItemSwipeListener {
        /**
         * direction is the swipe direction reported by ItemTouchHelper and pos the adapter
         * position at that moment.
         */
        void onItemSwiped(RecyclerView.ViewHolder viewHolder, int direction, int pos);
    }
}
