/*
 * Takes a raw resource id from the "id_cours" extra and copies that resource to a fixed file on
 * external storage on a worker thread. It then asks for an ACTION_VIEW of the file with the PDF
 * MIME type. finish runs right after the thread starts, so the activity closes while the copy goes
 * on, and the viewer is started from the worker thread. Every open overwrites the same cours.pdf.
 */
package bac.hostbiliki.phisique.chimies;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class OpenFile extends Activity {

	Intent recived;
	InputStream fichier ;
	
	
	Intent intent = new Intent(Intent.ACTION_VIEW);

	File notreFichier = null ; 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		 recived= getIntent();
		int id = recived.getIntExtra("id_cours",0);
		// 0 is both the getIntExtra default and what getIdentifier returns for an unknown name, so
		// a missing extra and an unresolved name both take the else branch.
		if (id !=0){
		fichier =  getResources().openRawResource(id);

		// Copy the raw PDF to external storage, then open it in a viewer
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				try {
					notreFichier = createFileFromInputFile(fichier);
				} catch (IOException e) {
					e.printStackTrace();
					// If the copy fails, no viewer is started, but the finally block still closes
					// the input stream.
					return;
				} finally {
					try {
						fichier.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				intent.setDataAndType(Uri.fromFile(notreFichier),
						"application/pdf");
				// NO_HISTORY keeps the viewer out of the back stack once the user leaves it.
				intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);

				startActivity(intent);

			}
		}).start();
		
		}
		else 
			Log.d("deb", "Erreur dans Open File id = 0 ");

		// Runs in both branches without waiting for the copy thread.
		finish();
	}
	

	File createFileFromInputFile(InputStream inputStream) throws IOException {

		File folder = new File(Environment.getExternalStorageDirectory() + "/WECAN/Data/");
		
		
		if (!folder.exists() )
			folder.mkdirs();
		
		File myFile = new File(Environment.getExternalStorageDirectory() +"/WECAN/Data/cours.pdf");
		
			// FileOutputStream truncates an existing cours.pdf, so the last file opened replaces
			// the earlier one.
			BufferedOutputStream buffer = new  BufferedOutputStream (new FileOutputStream (myFile));
			byte[] byt = new byte[1024];   
			int i ;
			// Copies in 1024-byte chunks until read returns -1.
			try {
				while( (i = inputStream.read(byt)) != -1) {
					buffer.write(byt,0,i);
				}
			} finally {
				// Closing the buffer flushes the last partial chunk. The input stream is left for
				// the caller to close.
				buffer.close();
			}

		return myFile;
	}

}
