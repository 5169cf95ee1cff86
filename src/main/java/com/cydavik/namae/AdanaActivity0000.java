/*
 * Shows a list of four downloadable sound clips under an animated banner, and lets the user
 * preview a clip or save it into the shared ringtones folder. onCreate starts a timer whose ticks
 * are posted to the main thread to redraw two text views. It also fills the list and opens a
 * dialog per item, whose preview and save buttons each download over HTTP on a new worker thread.
 * The workers and the cancel button share the sPath and filename_wav fields, so each reads
 * whatever value was written last. The timer is cancelled by the finish button, by a rightward
 * fling and in onDestroy.
 */
package com.cydavik.namae;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.auth.AuthScope;
import org.apache.http.auth.UsernamePasswordCredentials;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class AdanaActivity0000 extends Activity {
    
    TextView textView100;
	TextView textView200;


	/**
	 * Created in onCreate and cancelled on every exit path: the finish button, a rightward fling
	 * and onDestroy.
	 */
	Timer timer = null;
	/**
	 * Number of marks drawn on the next tick, kept within 1..15 by the wrap at the end of each
	 * tick.
	 */
	int count = 1;
	/**
	 * Selects which of the four symbols the banner uses, cycling 1, 2, 3, 4, then back to 1.
	 */
	int gara = 1;

	
	private ArrayList<ListContents> mList = new ArrayList<ListContents>();
	/**
	 * Read once when the activity object is constructed; every save and temp path below is built
	 * from it.
	 */
	String sdcard = Environment.getExternalStorageDirectory().getPath();
	/**
	 * Rewritten by the download workers before each use, so its starting value only matters until
	 * the first button press.
	 */
	String sPath = sdcard + "/media";
	/**
	 * Set by the preview and save workers, then read by playback, by the media scan and by the
	 * cancel button's delete.
	 */
	String filename_wav = "";  
    

	private GestureDetector mGestureDetector;
	private ListView mLstContents;
	/**
	 * Pixel distance and pixel-per-second thresholds that onFling uses to decide whether a gesture
	 * counts as a horizontal swipe.
	 */
	private static final int SWIPE_MIN_DISTANCE = 120;
	private static final int SWIPE_MAX_OFF_PATH = 250;
	private static final int SWIPE_THRESHOLD_VELOCITY = 200;	
	private final GestureDetector.SimpleOnGestureListener mOnGestureListener = new GestureDetector.SimpleOnGestureListener() {
	
		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
			try {
				// Example: a gesture from x=100 to x=300 with 50px vertical drift and velocityX
				// 500 passes every check and closes the screen, while 300px of vertical drift ends
				// the test here.
				if (Math.abs(e1.getY() - e2.getY()) > SWIPE_MAX_OFF_PATH) {
  					// too much vertical movement: not a horizontal swipe
				} else if (e1.getX() - e2.getX() > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
					// swipe to the left: ignored
				}  else if (e2.getX() - e1.getX() > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
			   // Stops the banner timer first, so no further ticks are posted to views that are
			   // going away.
			   timer.cancel();
			   finish();
				}

			} catch (Exception e) {          
			 
			}
			// Always returns false, so the fling is never reported as consumed.
			return false;
		}
		
	};
	
	
	
	

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.adanaactivity0000);

   		//タイマークラス化
   		timer = new Timer(true);

   		//メイン画面のUIスレッドを利用するためのハンドラ
   		final Handler handler = new Handler();   		
   		//タイマーの設定
   		timer.schedule(new  TimerTask(){
   		public void run() {
   		// The handler was created on the main thread in onCreate, so posting through it runs these
   		// view updates there rather than on the timer's daemon thread.
   		handler.post(new Runnable() {
   		public void run() {

   		//初期化
			textView100 = findViewById(R.id.TextView100);
			textView200 = findViewById(R.id.TextView200);

   			// Maps gara to its symbol; a value outside 1..4 would leave the text empty.
   			String garatext = "";
   			if (gara == 1) { garatext = "★"; }
   			if (gara == 2) { garatext = "●"; }
   			if (gara == 3) { garatext = "＊"; }
   			if (gara == 4) { garatext = "◆"; }

   			String text = "";
   			// Builds a string of count copies of the symbol, so the banner grows by one mark every
   			// 700ms tick, after the first 1000ms delay.
   			for (int i = 0; i < count; i++) {
   				text = text + garatext;
   			}

   			textView100.setText(text);
   			textView200.setText(text);

   	   		// Example: on the tick that draws 15 stars, gara moves to 2 and count drops to 0, then
   	   		// the increment below makes it 1, so the next tick shows a single dot.
   	   		if (count == 15) {
   	   			gara = gara + 1;
   	   			if (gara == 5) { gara = 1; } 
   	   			count = 0;
   	   		}

   	   			
   			// Runs after the wrap check, which is why the reset above uses 0 rather than 1.
   			count = count + 1;   			

   		}
   		});

   		}
   		}, 1000, 700);	

		// The detector only receives events passed on by onTouchEvent at the bottom of the class.
		mGestureDetector = new GestureDetector(this, mOnGestureListener);
		mLstContents = findViewById(R.id.lstContents);
		
		
		final TextView TextView01 = findViewById(R.id.TextView01);
		TextView01.setText("あえて名前を呼ばない定番着メロ");
		final TextView TextView02 = findViewById(R.id.TextView02);
		TextView02.setText("曲を選択してください。");
		
        // The adapter is attached before the four entries are added to mList.
        ListContentsAdapter listadapter = new ListContentsAdapter(this, R.layout.row_list, 0, mList);
        mLstContents.setAdapter(listadapter);

		// Each entry's last argument differs per clip, and the preview code takes its file name
		// from getOTHER03.
		mList.add(new ListContents("http://audio.example/androiddata/adana/BIRD.wav", "鳥のさえずり", "　＞", "", "BIRD"));
		mList.add(new ListContents("http://audio.example/androiddata/adana/ORGO.wav", "オルゴール", "　＞", "", "ORGO"));
		mList.add(new ListContents("http://audio.example/androiddata/adana/HOSI.wav", "流れ星", "　＞", "", "HOSI"));
		mList.add(new ListContents("http://audio.example/androiddata/adana/BELL.wav", "電話のベル", "　＞", "", "BELL"));

		

		
		
        mLstContents.setOnItemClickListener( new AdapterView.OnItemClickListener() { 
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) { 
                // Declared final so the dialog buttons' anonymous classes and their worker threads
                // can read the chosen entry.
                final ListContents lstContents = (ListContents) parent.getItemAtPosition(position); 
                
				AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(AdanaActivity0000.this);
				
				// The dialog's message is the entry's getKANA value, which the save path also uses
				// as its file name.
				alertDialogBuilder.setMessage(lstContents.getKANA());
				
				// Preview: download into a temp folder, then play the file with MediaPlayer.
				alertDialogBuilder.setPositiveButton("試聴", new DialogInterface.OnClickListener(){
					public void onClick(DialogInterface dialog,int which) {
						// The download runs on its own thread, as the platform refuses network calls on the main thread.
						new Thread(new Runnable(){
						// Everything in this run method executes on the new worker thread,
						// including playback setup and the file delete.
						public void run() {
						
						
						//セーブ先のディレクトリ作成
						sPath = sdcard + "/temp";
						// mkdir creates a single level, so this relies on the storage root already
						// existing.
						File dir = new File(sPath);
						try{
							if(dir.exists() == false){
								dir.mkdir();
								Log.i("info", "dir.mkdir:Success");
							}
						}
						catch (SecurityException e){
							Log.i("Error", "dir.mkdir:Failed");
						}
						
						
						
						
						
				//HTTPのGETメソッドクライアントオブジェクトを作成
				DefaultHttpClient httpClient = new DefaultHttpClient();
				// The credentials are bound to one host on port 80, so the client supplies them
				// only for that host and port.
				UsernamePasswordCredentials creds = new UsernamePasswordCredentials("YOUR_USERNAME", "YOUR_PASSWORD"); 
				AuthScope as = new AuthScope("audio.example", 80); 
				httpClient.getCredentialsProvider().setCredentials(as, creds);	

				//URLを指定
				HttpGet httpGet = new HttpGet(lstContents.getCD());

				// The outer try catches a failed request; the inner one catches failures while
				// writing the file.
				try{
					//HTTPのGETメソッドを空けて、レスポンスを取得
					HttpResponse httpResponse = httpClient.execute(httpGet);

					try {		    		
						sPath = sdcard + "/temp";
						String dirName = sPath;
						// The temp file name comes from getOTHER03, and the field is stored so
						// that playback and the cancel button can rebuild the path.
						filename_wav = lstContents.getOTHER03() + ".wav";              
						
						
						File saveDir = new File(dirName);
						saveDir.mkdir();
						File fp = new File(dirName, filename_wav);
						Log.d("保存", dirName + filename_wav);

						
						byte[] buf_wav = new byte[10 * 1024];
						int len_wav = 0;
						
				       // 読み込んだものを出力
			            InputStream input  = httpResponse.getEntity().getContent();
			            BufferedInputStream is= new BufferedInputStream( input, 10 * 1024);
			           
						
			            BufferedOutputStream bos;
			            // Passing false to FileOutputStream truncates any existing file of the
			            // same name instead of appending to it.
			            bos = new BufferedOutputStream(new FileOutputStream(fp, false), (10 * 1024));

			            // Copies in 10 KB chunks until read returns -1 at the end of the stream,
			            // writing only len_wav bytes each time so a short final read adds no stale
			            // data.
			            while (true) {
			            	if((len_wav = is.read(buf_wav)) == -1) {
			                    break;
							}
							bos.write(buf_wav, 0, len_wav);
			            }
						
						
							// The status is checked only after the body has been written, so a
							// non-OK reply still leaves its body in the file; here it only
							// triggers a toast.
							if (
									httpResponse.getStatusLine().getStatusCode()
									!= HttpStatus.SC_OK
									) {
							MainThreadToast.show(AdanaActivity0000.this,
    	  							"サーバーでエラーが発生している可能性があります。申し訳ございません。m(_ _)m。",
									Toast.LENGTH_LONG);
				    	  	}
							Log.d("httpResponseのステータス",
									String.valueOf(httpResponse.getStatusLine().getStatusCode()));	
	
						// Flushing before closing pushes the last buffered chunk to disk.
						bos.flush();
						bos.close();
						is.close();
					
					}
					
					catch (Exception e) {
	
						 // The same long toast covers any I/O failure, such as missing storage.
						 MainThreadToast.show(AdanaActivity0000.this,
							  	"試聴に失敗しました。　サーバーがダウンしているか、インターネットに接続できないか、SDカードを使用できませんでした。申し訳ございません。m(_ _)m。",
							  	Toast.LENGTH_LONG);
						 
						Log.d("HttpSampleActivity", "ダウンロード失敗"+e.getCause());
					}
				}
				catch (Exception e) {
					Log.d("TAG","Error Execute");
					 MainThreadToast.show(AdanaActivity0000.this,
	  							"試聴に失敗しました。　サーバーがダウンしているか、インターネットに接続できないか、SDカードを使用できませんでした。申し訳ございません。m(_ _)m。",
								Toast.LENGTH_LONG);
	
					   Log.d("ERROR",e.getMessage()+" "+e.getCause()+" "+e.toString());
				}

				
				// Playback is attempted after both the success and failure branches above, using
				// the path built from the filename_wav field.
				String tempDir = sdcard + "/temp";
				String filePass = tempDir + "/" + filename_wav;
				Log.d("再生", filePass);					
				MediaPlayer mp = new MediaPlayer();
				// The player releases itself once the clip ends, so no reference is kept after
				// start.
				mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
					public void onCompletion(MediaPlayer player) {
						player.release();
					}
				});
				
				try {
                    mp.setDataSource(filePass);
                    mp.prepare();
					mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
					mp.start();
				} catch (Exception e1) {
					   // On a failed setDataSource, prepare or start, the player is released here,
					   // because the completion listener will never fire.
					   MainThreadToast.show(AdanaActivity0000.this,
		  							"音声を再生できませんでした。",
									Toast.LENGTH_LONG);
					   mp.release();
				}
				
				File file_wav = new File(filePass);

				// The temp file is removed once start has returned.
				file_wav.delete();
				
					}
					}).start();
					}
				});
				
				// Save: build the ringtones folder tree, download into it, then ask the media
				// scanner to index the file.
				alertDialogBuilder.setNeutralButton("保存", new DialogInterface.OnClickListener(){
					public void onClick(DialogInterface dialog,int which) {
						// The download runs on its own thread, as the platform refuses network calls on the main thread.
						new Thread(new Runnable(){
						public void run() {
										
						//セーブ先のディレクトリ作成
						sPath = sdcard + "/media";
						File dir = new File(sPath);
						try{
							if(dir.exists() == false){
								dir.mkdir();
								Log.i("info", "dir.mkdir:Success");
							}
						}
						catch (SecurityException e){
							Log.i("Error", "dir.mkdir:Failed");
						}
						
						//セーブ先のディレクトリ作成
						sPath = sdcard + "/media/audio";
						File dir1 = new File(sPath);
						try{
							if(dir1.exists() == false){
								dir1.mkdir();
								Log.i("info", "dir.mkdir:Success");
							}
						}
						catch (SecurityException e){
							Log.i("Error", "dir.mkdir:Failed");
						}
						
						//セーブ先のディレクトリ作成
						sPath = sdcard + "/media/audio/notifications";
						File dir2 = new File(sPath);
						try{
							if(dir2.exists() == false){
								dir2.mkdir();
								Log.i("info", "dir.mkdir:Success");
							}
						}
						catch (SecurityException e){
							Log.i("Error", "dir.mkdir:Failed");
						}
						
						//セーブ先のディレクトリ作成
						sPath = sdcard + "/media/audio/ringtones";
						File dir3 = new File(sPath);
						try{
							if(dir3.exists() == false){
								dir3.mkdir();
								Log.i("info", "dir.mkdir:Success");
							}
						}
						catch (SecurityException e){
							Log.i("Error", "dir.mkdir:Failed");
						}
						
						
						
						
						//HTTPのGETメソッドクライアントオブジェクトを作成
						DefaultHttpClient httpClient = new DefaultHttpClient();
						// Same host-and-port-scoped credentials as the preview path.
						UsernamePasswordCredentials creds = new UsernamePasswordCredentials("YOUR_USERNAME", "YOUR_PASSWORD"); 
						AuthScope as = new AuthScope("audio.example", 80); 
						httpClient.getCredentialsProvider().setCredentials(as, creds);	

						//URLを指定
						HttpGet httpGet = new HttpGet(lstContents.getCD());

						try{
							//HTTPのGETメソッドを空けて、レスポンスを取得
							HttpResponse httpResponse = httpClient.execute(httpGet);

							try {		    		
								sPath = sdcard + "/media/audio/ringtones";
								String dirName = sPath;
								// The saved file is named after getKANA, the text shown in the
								// dialog, so saving the same clip again overwrites the earlier
								// file.
								filename_wav = lstContents.getKANA() + ".wav";              
								
								
								File saveDir = new File(dirName);
								saveDir.mkdir();
								File fp = new File(dirName, filename_wav);
								Log.d("保存", dirName + filename_wav);

								
								byte[] buf_wav = new byte[10 * 1024];
								int len_wav = 0;
								
						       // 読み込んだものを出力
					            InputStream input  = httpResponse.getEntity().getContent();
					            BufferedInputStream is= new BufferedInputStream( input, 10 * 1024);
					           
								
					            BufferedOutputStream bos;
					            bos = new BufferedOutputStream(new FileOutputStream(fp, false), (10 * 1024));

					            while (true) {
					            	if((len_wav = is.read(buf_wav)) == -1) {
					                    break;
									}
									bos.write(buf_wav, 0, len_wav);
					            }
								
								
									if (
											httpResponse.getStatusLine().getStatusCode()
											!= HttpStatus.SC_OK
											) {
										MainThreadToast.show(AdanaActivity0000.this,
					   	  							"サーバーでエラーが発生している可能性があります。申し訳ございません。m(_ _)m。",
													Toast.LENGTH_LONG);
									}
									Log.d("httpResponseのステータス",
											String.valueOf(httpResponse.getStatusLine().getStatusCode()));	
			
								bos.flush();
								bos.close();
								is.close();

								// Decides the outcome: an OK status keeps the file and shows the
								// success toast, while any other status removes the file just
								// written.
								if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {							
								
								 MainThreadToast.show(AdanaActivity0000.this,
								 "保存しました。　電話帳を編集して着信音設定をして下さい。",
								 Toast.LENGTH_LONG);	
								}
								 else {
									 MainThreadToast.show(AdanaActivity0000.this,
			   	  							"保存に失敗しました。　サーバーでエラーが発生している可能性があります。申し訳ございません。m(_ _)m。",
											Toast.LENGTH_LONG);
									 fp.delete();
								 }
							}
							
							catch (Exception e) {
			
								 MainThreadToast.show(AdanaActivity0000.this,
									  	"保存に失敗しました。　サーバーがダウンしているか、インターネットに接続できないか、SDカードを使用できませんでした。申し訳ございません。m(_ _)m。",
									  	Toast.LENGTH_LONG);
								 
								Log.d("HttpSampleActivity", "ダウンロード失敗"+e.getCause());
							}
						}
						catch (Exception e) {
							Log.d("TAG","Error Execute");
							 MainThreadToast.show(AdanaActivity0000.this,
			  							"保存に失敗しました。　サーバーがダウンしているか、インターネットに接続できないか、SDカードを使用できませんでした。申し訳ございません。m(_ _)m。",
										Toast.LENGTH_LONG);
			
							   Log.d("ERROR",e.getMessage()+" "+e.getCause()+" "+e.toString());
						}
						
						//////ファイル再スキャンスタート
						IntentFilter mIntentFilter = new IntentFilter(Intent.ACTION_MEDIA_SCANNER_STARTED);
						// The filter matches scanner start and finish broadcasts on file URIs,
						// which is what the receiver below reacts to.
						mIntentFilter.addAction(Intent.ACTION_MEDIA_SCANNER_FINISHED);
						mIntentFilter.addDataScheme("file");

						// By this point sPath holds the ringtones folder on both the success and
						// failure paths, and filename_wav holds the getKANA-based name.
						Uri scanFileUri = Uri.fromFile(new File(sPath, filename_wav));
						Intent scanFileIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,scanFileUri);
						// Asks the media scanner to index the single saved file so that it appears
						// among the device's sounds.
						sendBroadcast(scanFileIntent);

						// Shows a short toast for each scanner start and finish broadcast that
						// matches the filter.
						BroadcastReceiver mScanFileReceiver = new BroadcastReceiver(){
						@Override
						public void onReceive(Context context, Intent intent) {
							if(intent.getAction().equals(Intent.ACTION_MEDIA_SCANNER_STARTED)){
								Toast.makeText(AdanaActivity0000.this, "Scan start.", Toast.LENGTH_SHORT).show();
								}
								else if(intent.getAction().equals(Intent.ACTION_MEDIA_SCANNER_FINISHED)){
								Toast.makeText(AdanaActivity0000.this, "Scan complete.", Toast.LENGTH_SHORT).show();
								}
								}
								};
						// Registered from the worker thread after the scan request has already
						// been sent.
						registerReceiver(mScanFileReceiver, mIntentFilter);

						//////ファイル再スキャンエンド

					
						
					}
					}).start();
					}
				});
				
				// Removes temp/<filename_wav>, using whichever name a preview or save wrote to the
				// field last.
				alertDialogBuilder.setNegativeButton("キャンセル",new DialogInterface.OnClickListener(){
					public void onClick(DialogInterface dialog,int which) {
						// delete the temporary preview file
						String tempDir = sdcard + "/temp";
						String filePass = tempDir + "/" + filename_wav;
						
						File file_wav = new File(filePass);

						file_wav.delete();
					}
				});
				
				// Also lets the dialog be closed with the back button, which skips the cancel
				// handler's delete.
				alertDialogBuilder.setCancelable(true);
				AlertDialog alertDialog = alertDialogBuilder.create();
				alertDialog.show();
                
                
            } 
        }); 
        // Both selection callbacks are empty, so only item clicks have any effect.
        mLstContents.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() { 
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) { 
            } 
            public void onNothingSelected(AdapterView<?> parent) { 
            } 
        });
        
          


		//終了ボタン
		Button btn1 = findViewById(R.id.button);
		// Stops the banner timer and then closes the screen, the same steps as a rightward fling.
		btn1.setOnClickListener(new Button.OnClickListener() {
			@Override
			public void onClick(View v) {

			   timer.cancel();
			   finish();
			}
		});

    }
    
    
    /////フリック
    @Override
    public boolean onTouchEvent(MotionEvent event) {
    	// Passes every touch to the gesture detector and returns its result as this method's
    	// result.
    	return mGestureDetector.onTouchEvent(event);
    }


    @Override
    protected void onDestroy() {
    	// Stops the timer even if the screen closed some other way; calling cancel again after an
    	// earlier cancel has no effect.
    	timer.cancel();
    	super.onDestroy();
    }
}
