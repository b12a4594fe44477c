/*
 * Shows a list of HistoryItem objects as rows of the history_row layout, each row holding one
 * item's calculation, final value and last-modified date. getCount and getItem read the list
 * passed to the constructor rather than the base adapter's storage. getView fills each row and
 * reuses recycled rows through a ViewHolder kept in the view tag.
 */
package com.welvovan.android.calculator;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.welvovan.android.vcalc.R;

import java.util.List;

public class HistoryAdapter extends ArrayAdapter  {

    private static class ViewHolder{
        TextView calculationView;
        TextView finalValueView;
        TextView lastModifiedView;
    }
    private List<HistoryItem> items;
    public HistoryAdapter(Context context, int resource,List<HistoryItem> list) {
        // The base adapter gets no objects, so its own count would be zero; the overrides below
        // serve the items from this list instead.
        super(context, resource);
        this.items = list ;
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row caches its three text views in its tag, and a recycled row gets them back
        // without further lookups.
        if (convertView == null){
            LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.history_row,parent,false);
            holder = new ViewHolder();
            holder.calculationView = (TextView) convertView.findViewById(R.id.history_calculation);
            holder.finalValueView = (TextView) convertView.findViewById(R.id.history_finalValue);
            holder.lastModifiedView = (TextView) convertView.findViewById(R.id.history_lastModifiedDate);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }
        HistoryItem item = (HistoryItem) getItem(position);
        holder.calculationView.setText(item.getCalculation());
        holder.finalValueView.setText(item.getFinalValue());
        holder.lastModifiedView.setText(item.getLastModifiedDate());

        return convertView;

    }
}
