/*
 * Fills the autofitRecyclerView field of a FragmentPlaylist from R.id.recyclerview, throwing if
 * that view is absent. unbind nulls the field, and a second unbind throws IllegalStateException.
 * onCreateView relies on this binding before it reads the view's layout manager.
 */
package com.lorvovia.masak.screen;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvovia.masak.R;
import com.lorvovia.masak.view.AutofitRecyclerView;

public class FragmentPlaylist_ViewBinding implements Unbinder {
  private FragmentPlaylist target;

  public FragmentPlaylist_ViewBinding(FragmentPlaylist target, View source) {
    this.target = target;

    target.autofitRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'autofitRecyclerView'", AutofitRecyclerView.class);
  }

  @Override
  public void unbind() {
    FragmentPlaylist target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.autofitRecyclerView = null;
  }
}
