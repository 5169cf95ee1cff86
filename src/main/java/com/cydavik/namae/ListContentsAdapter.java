package com.cydavik.namae;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * Shows each ListContents as one row_list row: its KANA followed by its OTHER01 marker.
 * The list is the caller's own, so rows added after setAdapter show too.
 */
public class ListContentsAdapter extends ArrayAdapter<ListContents> {
	private int mResource;

	public ListContentsAdapter(Context context, int resource, int textViewResourceId, List<ListContents> objects) {
		super(context, resource, textViewResourceId, objects);
		mResource = resource;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		if (view == null) {
			view = LayoutInflater.from(getContext()).inflate(mResource, parent, false);
		}
		ListContents item = getItem(position);
		TextView text = (TextView) view.findViewById(R.id.listContent);
		text.setText(item.getKANA() + item.getOTHER01());
		return view;
	}
}
