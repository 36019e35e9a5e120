package com.brinelia.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * Base of the app's list adapters: holds the list shown (the caller's own list object, so changes
 * to it show after notifyDataSetChanged), the context and its inflater. Subclasses write getView.
 */
public abstract class BaseListAdapter extends BaseAdapter {

    protected Context context;

    protected LayoutInflater inflater;

    private List<?> list;

    public BaseListAdapter(Context context, List<?> list) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.list = list;
    }

    public List<?> getList() {
        return list;
    }

    public List<?> getData() {
        return list;
    }

    public List<?> getDataList() {
        return list;
    }

    /**
     * Shows the given list from now on and refreshes the view.
     */
    public void setData(List<?> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
