/*
 * Fills the recyclerView, progressLoading, srollbar and container_screen fields of a
 * FragmentFavList from the fragment's inflated view, and each lookup throws if its id is absent
 * from the layout. unbind sets all four back to null and throws IllegalStateException if called a
 * second time. onCreateView binds before touching any of these fields, and container_screen later
 * serves as the anchor view for the undo snackbar.
 */
package com.lorvovia.masak.screen;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvovia.masak.R;
import com.pluscubed.recyclerfastscroll.RecyclerFastScroller;

public class FragmentFavList_ViewBinding implements Unbinder {
  private FragmentFavList target;

  public FragmentFavList_ViewBinding(FragmentFavList target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.progressLoading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'progressLoading'", ProgressBar.class);
    target.srollbar = Utils.findRequiredViewAsType(source, R.id.fast_scroller, "field 'srollbar'", RecyclerFastScroller.class);
    target.container_screen = Utils.findRequiredViewAsType(source, R.id.container_screen, "field 'container_screen'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    FragmentFavList target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.progressLoading = null;
    target.srollbar = null;
    target.container_screen = null;
  }
}
