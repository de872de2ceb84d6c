/*
 * Minimal view holder type taking no view, serving as the StorkesAdapter binding target.
 */
package com.belnorex.dictionaries.adapter;

import androidx.recyclerview.widget.RecyclerView;

public class StorkesAdapter$ViewHolder extends RecyclerView.ViewHolder {

    protected StorkesAdapter$ViewHolder() {
        super(null);
    }

}
