package com.lorvovia.masak.view;

import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.widget.RelativeLayout;

import com.lorvovia.masak.adapter.FavListAdapter;

/**
 * Swipe handling for favourites rows. Drawing and clearing act on the holder's rootLayout rather
 * than the whole item view.
 */
public class SwipeCallback extends android.support.v7.widget.a.a.d {

    private ItemSwipeListener listener;

    public SwipeCallback(int dragDirs, int swipeDirs, ItemSwipeListener listener) {
        super(dragDirs, swipeDirs);
        this.listener = listener;
    }


    @Override
    public void a(Canvas c, RecyclerView recyclerView, RecyclerView.w viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        // Every holder must be a FavListAdapter.FavViewHolder; any other holder type makes this
        // cast throw.
        RelativeLayout relativeLayout = ((FavListAdapter.FavViewHolder) viewHolder).rootLayout;
        a().a(c, recyclerView, relativeLayout, dX, dY, actionState, isCurrentlyActive);
    }

    @Override
    public void a(RecyclerView.w viewHolder, int swipeDir) {
        // The swipe is only forwarded here. Any change to the data is up to the listener.
        listener.onItemSwiped(viewHolder, swipeDir, viewHolder.e());
    }

    @Override
    public void b(Canvas c, RecyclerView recyclerView, RecyclerView.w viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        RelativeLayout relativeLayout = ((FavListAdapter.FavViewHolder) viewHolder).rootLayout;
        a().b(c, recyclerView, relativeLayout, dX, dY, actionState, isCurrentlyActive);
    }

    @Override
    public boolean b(RecyclerView recyclerView, RecyclerView.w current, RecyclerView.w target) {
        // Every move onto another holder is accepted.
        return true;
    }

    @Override
    public void b(RecyclerView.w viewHolder, int actionState) {
        // May be called with a null holder, and then nothing is done.
        if (viewHolder != null) {
            RelativeLayout relativeLayout = ((FavListAdapter.FavViewHolder) viewHolder).rootLayout;
            a().b(relativeLayout);
        }
    }


    @Override
    public int d(int flags, int layoutDirection) {
        return super.d(flags, layoutDirection);
    }

    @Override
    public void d(RecyclerView recyclerView, RecyclerView.w viewHolder) {
        RelativeLayout relativeLayout = ((FavListAdapter.FavViewHolder) viewHolder).rootLayout;
        a().a(relativeLayout);
    }

    /*
       To Listen for Swipe action for a particular Item
     */
    public interface ItemSwipeListener {
        void onItemSwiped(RecyclerView.w viewHolder, int direction, int pos);
    }
}
