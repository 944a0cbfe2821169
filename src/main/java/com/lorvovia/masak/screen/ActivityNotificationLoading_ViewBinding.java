/*
 * Links the activity's textView field to the R.id.tv_loading view and clears it again on unbind.
 * The lookup throws if the layout has no such view, and a second unbind throws
 * IllegalStateException because target is already null.
 */
package com.lorvovia.masak.screen;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvovia.masak.R;

public class ActivityNotificationLoading_ViewBinding implements Unbinder {
  private ActivityNotificationLoading target;

  public ActivityNotificationLoading_ViewBinding(ActivityNotificationLoading target, View source) {
    this.target = target;

    target.textView = Utils.findRequiredViewAsType(source, R.id.tv_loading, "field 'textView'", TextView.class);
  }

  @Override
  public void unbind() {
    ActivityNotificationLoading target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView = null;
  }
}
