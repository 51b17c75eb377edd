/*
 * Feeds a list view with one plain text row per origin name, alternating two background colors by
 * position. The row count is the size of the given list. getItem and getItemId both return the
 * position, leaving callers to index the list themselves.
 */
package com.tornelor.kannadaname.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tornelor.kannadaname.R;

import java.util.ArrayList;

public class OriginListAdapter extends BaseAdapter {
    private ArrayList<String> arrayListOriginName = null;
    private Context context = null;
    private LayoutInflater mInflater = null;
    private ViewHolder holder = null;

    public OriginListAdapter(Context context, ArrayList<String> arrayListOriginName) {
        this.context = context;
        this.arrayListOriginName = arrayListOriginName;
        mInflater = LayoutInflater.from(context);
    }

    public int getCount() {
        return arrayListOriginName.size();
    }

    public Object getItem(int position) {
        return position;
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.list_with_text, null);
        }

        // The color is reset on every call because a recycled row may have been drawn at a
        // position of the other parity.
        if (position % 2 == 0) {
            convertView.setBackgroundColor(Color.parseColor("#88c8d5d6"));
        } else {
            convertView.setBackgroundColor(Color.parseColor("#88e7fafc"));
        }

        holder.tv_origin = convertView.findViewById(R.id.tv_origin);
        convertView.setTag(holder);
        holder = (ViewHolder) convertView.getTag();
        // The text is set whether or not the row was recycled, so a reused row never keeps an
        // earlier origin.
        holder.tv_origin.setText(arrayListOriginName.get(position));

        return convertView;
    }

    static class ViewHolder {
        private TextView tv_origin;
    }
}
