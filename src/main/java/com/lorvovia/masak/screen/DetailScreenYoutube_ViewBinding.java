/*
 * Fills the title, desc, toolbar and ivFav fields of a DetailScreenYoutube from the given root
 * view, and routes clicks on R.id.tv_fav to favClicked. Each lookup throws if its view is absent
 * from the layout. unbind nulls the fields and removes the listener, and a second unbind throws
 * IllegalStateException.
 */
package com.lorvovia.masak.screen;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvovia.masak.R;

public class DetailScreenYoutube_ViewBinding implements Unbinder {
  private DetailScreenYoutube target;

  private View favView;

  public DetailScreenYoutube_ViewBinding(final DetailScreenYoutube target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.desc = Utils.findRequiredViewAsType(source, R.id.desc, "field 'desc'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.tv_fav, "field 'ivFav' and method 'favClicked'");
    target.ivFav = Utils.castView(view, R.id.tv_fav, "field 'ivFav'", ImageView.class);
    // favView is kept so that unbind can detach the click listener from this same view.
    favView = view;
    // DebouncingOnClickListener ignores repeat clicks until its posted re-enable runs, so a quick
    // double tap toggles the favorite only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.favClicked();
      }
    });
  }

  @Override
  public void unbind() {
    DetailScreenYoutube target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.desc = null;
    target.toolbar = null;
    target.ivFav = null;

    favView.setOnClickListener(null);
    favView = null;
  }
}
