package com.ixlevex.routeefinder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

/**
 * One row of the country and place lists: the name and the view that takes the tap.
 */
public class MyViewHolder extends RecyclerView.ViewHolder {

    TextView nameTxt;
    /**
     * This is the view the tests tap, not the row's item view.
     */
    View cv;

    /**
     * The context argument is not used here.
     */
    public MyViewHolder(View itemView, Context c) {
        super(itemView);
        nameTxt = (TextView) itemView.findViewById(R.id.nameTxt);
        cv = itemView.findViewById(R.id.cv);
    }
}
