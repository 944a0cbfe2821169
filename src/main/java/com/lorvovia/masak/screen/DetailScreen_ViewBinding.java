/*
 * Fills the youTubePlayerView, title, desc and ivFav fields of a DetailScreen from the given root
 * view, and sends clicks on R.id.tv_fav to favClicked. Each lookup throws if its view is absent,
 * so the layout must contain all four views. unbind clears the fields and the listener, and
 * calling it twice throws IllegalStateException.
 */
package com.lorvovia.masak.screen;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvovia.masak.R;
import com.pierfrancescosoffritti.youtubeplayer.YouTubePlayerView;

public class DetailScreen_ViewBinding implements Unbinder {
  private DetailScreen target;

  private View favView;

  public DetailScreen_ViewBinding(final DetailScreen target, View source) {
    this.target = target;

    View view;
    target.youTubePlayerView = Utils.findRequiredViewAsType(source, R.id.youtube_player_view, "field 'youTubePlayerView'", YouTubePlayerView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.desc = Utils.findRequiredViewAsType(source, R.id.desc, "field 'desc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_fav, "field 'ivFav' and method 'favClicked'");
    target.ivFav = Utils.castView(view, R.id.tv_fav, "field 'ivFav'", ImageView.class);
    // Held only so that unbind can remove the click listener later.
    favView = view;
    // Repeat clicks are ignored until the debouncing listener re-enables itself, so a quick double
    // tap toggles the favorite only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.favClicked();
      }
    });
  }

  @Override
  public void unbind() {
    DetailScreen target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.youTubePlayerView = null;
    target.title = null;
    target.desc = null;
    target.ivFav = null;

    favView.setOnClickListener(null);
    favView = null;
  }
}
