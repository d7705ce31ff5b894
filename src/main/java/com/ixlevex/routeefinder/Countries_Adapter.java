/*
 * Binds an array of country names to RecyclerView rows. Each row shows one name, and tapping its
 * card opens the Places activity with that name in the "country" extra. The array is used as
 * given, so its length is the item count.
 */
package com.ixlevex.routeefinder;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Countries_Adapter extends RecyclerView.Adapter<MyViewHolder> {
    Context c;
    String[] countries;


    public Countries_Adapter(Context c, String[] countries) {
        this.c = c;
        this.countries = countries;
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //inflating country item
        View v = LayoutInflater.from(c).inflate(R.layout.country_item, parent, false);

        //returning Holder...

        return new MyViewHolder(v,c);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        //binding holders names...
        holder.nameTxt.setText(countries[position]);

        //setting on click to countries ...

        holder.cv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //start activity on click of cardviews...

                Intent i= new Intent(c,Places.class);

                // The position captured at bind time selects the name. A holder rebound for
                // another row gets a new listener, so the extra matches the row shown.
                i.putExtra("country",countries[position]);

                c.startActivity(i);
            }
        });

    }

    @Override
    public int getItemCount() {
        return countries.length;
    }
}
