/*
 * Shows the stored favorite videos newest first, lets a left swipe remove one with a snackbar
 * undo, and opens a detail screen on tap. items is the list the adapter was built on.
 * reloadFavorites refills it from storage in reversed order on every onResume, so changes made in
 * a detail screen show on return. Each removal or undo writes back through saveFavorites, which
 * reverses items again so that storage keeps its own order. The hosting activity must be a
 * MyMainActivity, since onResume casts to it.
 */
package com.lorvovia.masak.screen;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorvovia.masak.MyMainActivity;
import com.lorvovia.masak.R;
import com.lorvovia.masak.adapter.FavListAdapter;
import com.lorvovia.masak.model.Video;
import com.lorvovia.masak.util.AppUtils;
import com.lorvovia.masak.util.Logger;
import com.lorvovia.masak.view.DividerItemDecoration;
import com.lorvovia.masak.view.SwipeCallback;
import com.pluscubed.recyclerfastscroll.RecyclerFastScroller;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FragmentFavList extends Fragment implements FavListAdapter.FavItemClickListener, SwipeCallback.ItemSwipeListener {

    private String tag = "FragmentFavList";
    @BindView(R.id.container_screen)
    RelativeLayout container_screen;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.loading)
    ProgressBar progressLoading;
    @BindView(R.id.fast_scroller)
    RecyclerFastScroller srollbar;

    /**
     * Backing list handed to the adapter, kept newest first, which is the reverse of the stored
     * order.
     */
    private ArrayList<Video> items = new ArrayList<>();
    private FavListAdapter adapter;
    private LinearLayoutManager layoutManager;
    private SwipeCallback swipeCallback;
    private List<Video> favorites;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Logger.info(tag, "onCreateView");
        View view = inflater.inflate(R.layout.fragment_video_list, container, false);
        ButterKnife.bind(this, view);

        // The list layout includes a progress bar, hidden here because reloadFavorites reads
        // favorites directly with nothing to wait for.
        progressLoading.setVisibility(View.GONE);

        //create adapter
        adapter = new FavListAdapter(getActivity(), items);

        //add dividers
        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity()));

        //create layout manager
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);

        //set item click
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);

        //init fast scroller
        srollbar.attachRecyclerView(recyclerView);

        //init swipe behavior for recyclerview
        swipeCallback = new SwipeCallback(0, ItemTouchHelper.LEFT, this);
        // SwipeCallback gets ItemTouchHelper.LEFT as its swipe direction, and this fragment as the
        // listener that receives onItemSwiped.
        new ItemTouchHelper(swipeCallback).attachToRecyclerView(recyclerView);

        return view;
    }

    private void reloadFavorites() {

        favorites = AppUtils.loadVideoList(getActivity());

        Logger.info(tag, "total fav: " + favorites.size());

        // Clearing first keeps repeated onResume calls from stacking copies of the list.
        items.clear();

        items.addAll(new ArrayList(favorites));

        //reverse the items, so the latest video is at top
        Collections.reverse(items);

        Logger.info(tag, "total fav youtubeObjects: " + items.size());

        //reload recyclerview
        adapter.notifyDataSetChanged();
    }

    // items is shown newest first, so it is stored reversed to keep the stored order
    private void saveFavorites() {
        // Example: stored [A, B, C] shows as [C, B, A]. After B is swiped away, items is [C, A]
        // and is saved as [A, C].
        List<Video> stored = new ArrayList<>(items);
        Collections.reverse(stored);
        AppUtils.saveVideoList(getActivity(), stored);
    }

    @Override
    public void onItemSwiped(RecyclerView.ViewHolder viewHolder, int direction, int position) {

        if (viewHolder instanceof FavListAdapter.FavViewHolder) {

            //hapus dari favorite
            String name = items.get(viewHolder.getAdapterPosition()).getTitle();

            Logger.info(tag, "before: " + items.size());

            // The video and its position are read before removeItem, since once the video is
            // removed the holder's adapter position no longer points at it. Undo reinserts at that
            // index: in the example [C, A], undoing B at position 1 gives [C, B, A] again.
            final Video deletedObject = items.get(viewHolder.getAdapterPosition());
            final int deletedPosition = viewHolder.getAdapterPosition();

            adapter.removeItem(viewHolder.getAdapterPosition());

            //save the new list too
            saveFavorites();

            Logger.info(tag, "after: " + items.size());

            // showing snack bar with Undo option
            Snackbar snackbar = Snackbar
                    .make(container_screen, name + " dihaput dari favorit!", Snackbar.LENGTH_LONG);
            // The undo action reuses the captured video and index, then saves again. If the
            // snackbar times out, the removal already saved above stands.
            snackbar.setAction("BATAL", new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // undo is selected, restore the deleted item
                    adapter.insertItem(deletedObject, deletedPosition);

                    //save the new list too
                    saveFavorites();
                }
            });
            snackbar.setActionTextColor(Color.YELLOW);
            snackbar.show();

        }
    }

    /**
     * position indexes items, so it counts from the newest favorite. Both detail screens get the
     * video as "obj" and its title as "title". DetailScreenYoutube is used when AppUtils reports
     * the YouTube app installed, and DetailScreen otherwise.
     */
    @Override
    public void onItemClick(View v, int position) {
        //get the selected item
        Video video = items.get(position);

        //open detail screen
        if (AppUtils.isYoutubeInstalled(getActivity())) {

            //by default we open detail screen YOUTUBE
            Intent intent = new Intent(getActivity(), DetailScreenYoutube.class);
            intent.putExtra("obj", video);
            intent.putExtra("title", video.getTitle());
            startActivity(intent);


        } else {

            Logger.info(tag, "Youtube tidak ada");
            //youtube app not installed, we open detail screen normally
            Intent intent = new Intent(getActivity(), DetailScreen.class);
            intent.putExtra("obj", video);
            intent.putExtra("title", video.getTitle());
            startActivity(intent);
        }
    }

    /**
     * Runs on first show and on each return to this screen, so the list reflects current storage.
     */
    @Override
    public void onResume() {
        Logger.info(tag, "onResume");
        super.onResume();

        //hide menu group
        ((MyMainActivity) getActivity()).setMenuGroupVisible(false);

        //reload favorites
        reloadFavorites();
    }
}
