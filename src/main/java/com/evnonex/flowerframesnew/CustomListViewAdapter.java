/*
 * Adapts a list of RowItem objects for an AdapterView, filling each row's icon and title from the
 * item at its position.
 */
package com.evnonex.flowerframesnew;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

/**
 * Shows each RowItem of the effects strip as its icon above its title.
 */
public class CustomListViewAdapter extends ArrayAdapter<RowItem> {

	private int layoutId;

	public CustomListViewAdapter(Context context, int layoutId, List<RowItem> items) {
		super(context, layoutId, items);
		this.layoutId = layoutId;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is reused as it is, so only a null convertView is inflated. The layout
		// must hold views with the ids icon and title, or the lookups below give null.
		if (convertView == null)
			convertView = LayoutInflater.from(getContext()).inflate(layoutId, parent, false);
		RowItem rowItem = getItem(position);
		((ImageView) convertView.findViewById(R.id.icon)).setImageResource(rowItem.getImageId());
		((TextView) convertView.findViewById(R.id.title)).setText(rowItem.getTitle());
		return convertView;
	}
}
