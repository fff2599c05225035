/*
 * Shows the course names from WeCanHelper in a ListView with a custom title font, along with a
 * banner ad and an interstitial ad. Tapping a row turns the row position into a raw resource name,
 * resolves it to an id and starts OpenFile with that id under "id_cours". The interstitial is
 * loaded in onCreate and shown from onPause when ready. Each time it is closed, a new one is
 * requested. The list order from getCoursNames must match the raw files m0, m1 and so on, because
 * position is the only link between them.
 */
package bac.hostbiliki.phisique.chimies;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class Cours extends Activity implements AdapterView.OnItemClickListener{

	ListView list;
	WeCanHelper bd;
	String [] listCours;
	MyCoursAdapter adapter;
	private InterstitialAd interstitial;
	Boolean status ;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cours);
		AdView mAdView = findViewById(R.id.adView);
		AdRequest bannerRequest = new AdRequest.Builder().build();
		mAdView.loadAd(bannerRequest);
		
		Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/font1.ttf");
		TextView tv = findViewById(R.id.coursTitle) ;
		tv.setTypeface(tf);


		
		bd = new WeCanHelper(this);
		listCours = bd.getCoursNames();
		list = findViewById(R.id.listCours) ;

		adapter = new MyCoursAdapter(this, listCours);
		list.setAdapter(adapter);
		list.setOnItemClickListener(this);


		// The device id is only upper-cased and logged under the tag "deb"; nothing else in this
		// class reads it.
		String android_id = Settings.Secure.getString(getContentResolver(),
				Settings.Secure.ANDROID_ID);
		String deviceId = android_id.toUpperCase();
		Log.d("deb", "Device ID : " + deviceId);

		interstitial = new InterstitialAd(Cours.this);
		interstitial.setAdUnitId("YOUR_AD_UNIT_ID");

		AdRequest adRequest = new AdRequest.Builder()
		.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
		.addTestDevice("YOUR_TEST_DEVICE_ID") 
		.build();
		interstitial.loadAd(adRequest);

		interstitial.setAdListener(new AdListener() {
			public void onAdLoaded() {
				status = true;
			};
		});

		// Replaces the listener above; reloads a new ad whenever one is closed
		interstitial.setAdListener(new AdListener() {
			public void onAdClosed() {
				super.onAdClosed();

				// The request is built on a worker thread, but loadAd is passed back to the UI
				// thread through runOnUiThread.
				new Thread(new Runnable() {


					@Override
					public void run() {
						AdRequest adRequest = new AdRequest.Builder()
						.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
						.addTestDevice("YOUR_TEST_DEVICE_ID") 
						.build();
						runOnUiThread(new Runnable() {

							@Override
							public void run() {
								interstitial.loadAd(adRequest);


							}
						});


					}
				}).start();
			}
		});



	}



	public void displayInterstitial() {

		// Before the first load finishes, or after an ad is shown and before the reload completes,
		// a pause shows nothing.
		if (interstitial.isLoaded()) {
			interstitial.show();
		}
	}


	@Override
	protected void onPause() {
		super.onPause();
		// Any pause shows the ad, including the one caused by starting OpenFile from a row tap.
		displayInterstitial();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view,
			final int position, long id) {
		Toast.makeText(Cours.this, "المرجوا الإنتظار قليلا ...", Toast.LENGTH_LONG).show();

		new Thread(new Runnable() {
			
			@Override
			public void run() {
				Intent pdf_viewer = new Intent(Cours.this,OpenFile.class); 
				// For example, position 2 resolves "raw/m2". If no such resource exists,
				// getIdentifier returns 0, and OpenFile only logs that id.
				int notre_id =getResources().getIdentifier("bac.hostbiliki.phisique.chimies:raw/m"+position,null,null);

				pdf_viewer.putExtra("id_cours",notre_id); 
				Log.d("test_pdf", "id = "+notre_id);

				startActivity(pdf_viewer); 	
				
			}
		}).start();

	}

}
