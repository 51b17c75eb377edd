/*
 * Feeds a list view with one row per name, showing the name next to a gender icon on alternating
 * backgrounds. It reads two parallel lists at the same position. The size of the name list sets
 * the row count, so the gender list must be at least as long.
 */
package com.tornelor.kannadaname.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tornelor.kannadaname.R;

import java.util.ArrayList;

public class NameListAdapter extends BaseAdapter {
    private ArrayList<String> arrayListName = null;
    private ArrayList<String> arrayListGender = null;
    private Context context = null;
    private LayoutInflater mInflater = null;
    private ViewHolder holder = null;

    public NameListAdapter(Context context, ArrayList<String> arrayListName, ArrayList<String> arrayListGender) {
        this.context = context;
        this.arrayListName = arrayListName;
        this.arrayListGender = arrayListGender;
        mInflater = LayoutInflater.from(context);
    }

    public int getCount() {
        return arrayListName.size();
    }

    /**
     * Returns the position itself rather than the name, so callers look the data up in their own
     * lists.
     */
    public Object getItem(int position) {
        return position;
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.list_with_image, null);
        }

        // Even and odd positions get different colors so neighbouring rows stand apart. The color
        // is set on every call because a recycled row may come from the other parity.
        if (position % 2 == 0) {
            convertView.setBackgroundColor(Color.parseColor("#88c8d5d6"));
        } else {
            convertView.setBackgroundColor(Color.parseColor("#88e7fafc"));
        }

        holder.tv_name = convertView.findViewById(R.id.tv_name);
        holder.iv_gender = convertView.findViewById(R.id.iv_gender);
        convertView.setTag(holder);
        holder = (ViewHolder) convertView.getTag();


        holder.tv_name.setText(arrayListName.get(position));

        holder.iv_gender.setImageResource(R.drawable.ic_boy_small);
        String strGender = arrayListGender.get(position);
        // The comparison ignores case. Any value other than Male or Female, such as UNISEX, gets
        // the unisex icon.
        if (strGender.equalsIgnoreCase("Male")) {
            holder.iv_gender.setImageResource(R.drawable.ic_boy_small);
        } else if (strGender.equalsIgnoreCase("Female")) {
            holder.iv_gender.setImageResource(R.drawable.ic_girl_small);
        } else {
            holder.iv_gender.setImageResource(R.drawable.ic_unisex);
        }

        return convertView;
    }

    static class ViewHolder {
        private TextView tv_name;
        private ImageView iv_gender;
    }
}
