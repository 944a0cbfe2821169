/*
 * Connects the fragment's three annotated view fields to views in its inflated layout and clears
 * them again on unbind; ButterKnife.bind(this, view) in FragmentVideoList creates one of these.
 */
package com.lorvovia.masak.screen;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvovia.masak.R;
import com.pluscubed.recyclerfastscroll.RecyclerFastScroller;

public class FragmentVideoList_ViewBinding implements Unbinder {
    private FragmentVideoList target;

    public FragmentVideoList_ViewBinding(FragmentVideoList target, View source) {
        this.target = target;

        // Each lookup throws if source has no view with that id or the view is of another type.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
        target.progressLoading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'progressLoading'", ProgressBar.class);
        target.srollbar = Utils.findRequiredViewAsType(source, R.id.fast_scroller, "field 'srollbar'", RecyclerFastScroller.class);
    }

    @Override
    public void unbind() {
        FragmentVideoList target = this.target;
        // A second unbind throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.progressLoading = null;
        target.srollbar = null;
    }
}
