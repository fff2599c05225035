/*
 * An ArrayAdapter that draws each title from the given array into a singlerow_cours row, using the
 * font1 typeface.
 */
package bac.hostbiliki.phisique.chimies;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

class MyCoursAdapter extends ArrayAdapter<String> {
	Context context;
	String[] titleArray;
	/**
	 * Field initializers run after the super constructor, so getContext() is already set here. The
	 * typeface is loaded once per adapter, not once per row.
	 */
	Typeface tf = Typeface.createFromAsset(getContext().getAssets(), "fonts/font1.ttf");

	MyCoursAdapter(Context c,String [] titles) {
		super(c, R.layout.singlerow, R.id.title, titles);
		this.context=c;
		this.titleArray=titles;

	}

	@Override
	public View getView(final int position, View convertView, final ViewGroup parent) {
		LayoutInflater layoutInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View row = layoutInflater.inflate(R.layout.singlerow_cours, parent,false);
		ImageView im = row.findViewById(R.id.icon);

		TextView title = row.findViewById(R.id.title);

		title.setTypeface(tf);

		// position indexes the array passed to the constructor, so the list length must match that
		// array.
		title.setText(titleArray[position]);		

		return row;
	}

}
