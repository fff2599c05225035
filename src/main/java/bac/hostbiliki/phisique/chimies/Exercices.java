/*
 * Shows the same course list and the same row-to-PDF mapping as Cours, with the same layout and
 * font. It has no ads and starts OpenFile directly on the UI thread.
 */
package bac.hostbiliki.phisique.chimies;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

public class Exercices extends Activity implements AdapterView.OnItemClickListener{

	ListView list;
	WeCanHelper bd;
	String [] listCours;
	MyCoursAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cours);
		Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/font1.ttf");
		TextView tv = findViewById(R.id.coursTitle) ;
		tv.setTypeface(tf);

		
		bd = new WeCanHelper(this);
		listCours = bd.getCoursNames();
		list = findViewById(R.id.listCours) ;

		adapter = new MyCoursAdapter(this, listCours);
		list.setAdapter(adapter);
		list.setOnItemClickListener(this);



	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		Toast.makeText(Exercices.this, "المرجوا الإنتظار قليلا ...", Toast.LENGTH_LONG).show();

		Intent pdf_viewer = new Intent(Exercices.this,OpenFile.class); 
		// Row position picks the raw file, so position 0 opens m0. A name that does not resolve
		// gives id 0, which OpenFile logs and then closes.
		int notre_id =getResources().getIdentifier("bac.hostbiliki.phisique.chimies:raw/m"+position,null,null);

		pdf_viewer.putExtra("id_cours",notre_id); 
		Log.d("test_pdf", "id = "+notre_id);

		startActivity(pdf_viewer); 		 

	}

}
