package com.cydavik.namae;

import android.content.Context;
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
	public ListContentsAdapter(Context context, int resource, int textViewResourceId, List<ListContents> objects) {
		super(context, resource, textViewResourceId, objects);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// ArrayAdapter inflates (or reuses) the row; the text is set here.
		View view = super.getView(position, convertView, parent);
		ListContents item = getItem(position);
		TextView text = view.findViewById(R.id.listContent);
		text.setText(item.getKANA() + item.getOTHER01());
		return view;
	}
}
