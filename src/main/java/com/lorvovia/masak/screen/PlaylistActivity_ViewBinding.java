/*
 * Binds the activity's grid field to the recyclerview view of its layout and clears it on unbind;
 * ButterKnife.bind(this) in PlaylistActivity uses it.
 */
package com.lorvovia.masak.screen;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvovia.masak.R;
import com.lorvovia.masak.view.AutofitRecyclerView;

public class PlaylistActivity_ViewBinding implements Unbinder {
    private PlaylistActivity target;

    public PlaylistActivity_ViewBinding(PlaylistActivity target, View source) {
        this.target = target;

        // Throws if the layout has no recyclerview id or that view is not an AutofitRecyclerView.
        target.autofitRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'autofitRecyclerView'", AutofitRecyclerView.class);
    }

    @Override
    public void unbind() {
        PlaylistActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.autofitRecyclerView = null;
    }
}
