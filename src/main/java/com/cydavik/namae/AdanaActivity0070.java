/*
 * Shows a name built from five lookup codes passed in by the previous screen, lists lines of
 * speech from SERIFU_TBL, and lets the user preview or save a WAV file for each line. onCreate
 * reads the Intent extras, queries the database once to build the title, a file-name prefix and
 * the list rows, and each row carries its own download URL. Tapping a row opens a dialog whose
 * buttons start background threads that download to external storage, then either play the file or
 * request a media scan. The fields sPath and filename_wav are shared by these threads and the
 * dialog's Cancel button, so each reads whatever value was written last. A timer animates symbol
 * strings in two text views until the button or a right fling finishes the screen.
 */
package com.cydavik.namae;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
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

/**
 * A single Activity drives the whole flow: the database lookups in onCreate, the list, the
 * download dialog and the swipe handling.
 */
public class AdanaActivity0070 extends Activity
{
	/**
	 * Both views are looked up again on every timer tick rather than once in onCreate.
	 */
	TextView textView100;
	TextView textView200;

	// 記号アニメーション用
	Timer timer = null;
	/**
	 * count is how many symbols the next tick shows (1 to 15), and gara picks the symbol (1 to 4)
	 * used on that tick.
	 */
	int count = 1;
	int gara = 1;

    // リストビュー
    private ListView mLstContents;
    
    // 前画面のコード取得用
	private String FGYOU_CD = "";
	/**
	 * Filled from Intent extras in onCreate; getStringExtra yields null for a missing extra, and a
	 * null ADANA_CD makes the equals call in onCreate throw.
	 */
	private String SGYOU_CD = "";
	private String FMOJI_CD = "";
	private String SMOJI_CD = "";
	private String MAEOTO_CD = "";
	private String KOESITU_CD = "";
	private String ADANA_CD = "";
	private String SERIFU_CD = "";
	
    // リストビュー用変数
    private ArrayList<ListContents> mList = new ArrayList<ListContents>();
    
    // データベースヘルパー
	private DatabaseHelper helper;

	// スワイプによる画面遷移用追加
	private static final int SWIPE_MIN_DISTANCE = 120;
	/**
	 * A fling counts only if vertical drift stays within 250 px, horizontal travel exceeds 120 px
	 * and horizontal speed exceeds 200 px per second.
	 */
	private static final int SWIPE_MAX_OFF_PATH = 250;
	private static final int SWIPE_THRESHOLD_VELOCITY = 200;
	private GestureDetector mGestureDetector;

	/**
	 * Resolved once when the Activity is constructed; sPath starts at media under it but is
	 * rewritten by the preview and save threads.
	 */
	String sdcard = Environment.getExternalStorageDirectory().getPath();
	String sPath = sdcard + "/media";

	//保存用
	String filename_wav = "";
	/**
	 * kana_filename_wav is the save-name prefix built once in onCreate; filename_wav is
	 * overwritten by each preview or save run.
	 */
	String kana_filename_wav = "";

/////////////////////////////////////////////////////////////////////////////////////////////

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		// A daemon Timer first fires after 1000 ms and then every 700 ms; its ticks run off the
		// main thread, so each one posts to a Handler created here on the UI thread before
		// touching views.
		timer = new Timer(true);
		final Handler handler = new Handler();
		timer.schedule( new TimerTask(){
			@Override
			public void run() {

				handler.post( new Runnable() {

					@Override
					public void run() {

						// The first tick comes 1000 ms after scheduling, after onCreate has called
						// setContentView, so these lookups find the views.
						textView100 = findViewById(R.id.TextView100);
						textView200 = findViewById(R.id.TextView200);

						String text = "";
						String garatext = "";
						if(gara == 1) {
							garatext = "★";
						}
						if(gara == 2) {
							garatext = "●";
						}
						if(gara == 3) {
							garatext = "＊";
						}
						if(gara == 4) {
							garatext = "◆";
						}

						for(int i = 0; i < count; i++) {
							text += garatext;
						}

						textView100.setText(text);
						textView200.setText(text);

						// Trace: count rises 1..15 while gara stays 1, giving one to fifteen
						// stars; at 15, gara becomes 2 and count resets to 0, then the increment
						// below makes it 1 for the next symbol; gara 4 advances to 5 and wraps to
						// 1.
						if(count == 15) {
							gara++;
							if(gara == 5) {
								gara = 1;
							}
							count = 0;
						}
						count++;
					}
				});
			}
		}, 1000, 700);

		// スワイプによる画面遷移用追加
		mGestureDetector = new GestureDetector(this, mOnGestureListener);

		//前画面データ取得(intentパラメータ取得)
		Intent intent = getIntent();
		// Every code later feeds both the SQL lookups and the download URL, so a missing extra
		// affects both.
		FGYOU_CD = intent.getStringExtra("FGYOU_CD");
		SGYOU_CD = intent.getStringExtra("SGYOU_CD");
		FMOJI_CD = intent.getStringExtra("FMOJI_CD");
		SMOJI_CD = intent.getStringExtra("SMOJI_CD");
		MAEOTO_CD = intent.getStringExtra("MAEOTO_CD");
		KOESITU_CD = intent.getStringExtra("KOESITU_CD");
		ADANA_CD = intent.getStringExtra("ADANA_CD");
		SERIFU_CD = intent.getStringExtra("SERIFU_CD");

		// The layout must be set before any findViewById below, and before the first timer tick.
		setContentView(R.layout.adanaactivity0070);
		
        mLstContents = findViewById(R.id.lstContents);

        // データーベースヘルパー
		helper = new DatabaseHelper(this);
		// Closed after all cursors. The list rows hold only strings, so nothing reads the
		// database afterwards.
		SQLiteDatabase db = helper.getReadableDatabase();
		
		//１文字目
		String sql = "select KANA from FMOJI_TBL WHERE CD = ?;";
		// Each code is a bound argument; String.valueOf turns a null code into the text null,
		// which then matches no row.
		Cursor c = db.rawQuery(sql,new String[] { String.valueOf(FMOJI_CD) });
		c.moveToFirst();
		//２文字目
		String sql02 = "select KANA from SMOJI_TBL WHERE CD = ?;";
		Cursor c02 = db.rawQuery(sql02,new String[] { String.valueOf(SMOJI_CD) });
		c02.moveToFirst();
		//３文字目名
		String sql03 = "select KANA from ADANA_TBL WHERE CD = ?;";
		Cursor c03 = db.rawQuery(sql03,new String[] { String.valueOf(ADANA_CD) });
		c03.moveToFirst();
		//前音
		String sql04 = "select KANA from MAEOTO_TBL WHERE CD = ?;";
		Cursor c04 = db.rawQuery(sql04,new String[] { String.valueOf(MAEOTO_CD) });
		c04.moveToFirst();
		//声質
		String sql05 = "select KANA from KOESITU_TBL WHERE CD = ?;";
		Cursor c05 = db.rawQuery(sql05,new String[] { String.valueOf(KOESITU_CD) });
		c05.moveToFirst();
		
		
		// タイトルTextView
		TextView textView01 = findViewById(R.id.TextView01);
		String text = "";
		// The first cursor c is read here and just below. This must stay before c is
		// reassigned to the SERIFU_TBL query. Each lookup must return at least one row, or
		// getString(0) throws on an empty cursor.
		text = c04.getString(0) + " " + c05.getString(0)
				+ "\n" + c.getString(0) + c02.getString(0) + c03.getString(0);
		textView01.setText( text );
		
		// Prefix = MAEOTO_CD, underscore, KOESITU_CD, underscore, then the three KANA values; e.g.
		// codes m1 and k1 with kana X, Y, Z give m1_k1_XYZ, to which the save step adds the line's
		// KANA and .wav.
		kana_filename_wav = MAEOTO_CD + "_" + KOESITU_CD + "_" + c.getString(0) + c02.getString(0) + c03.getString(0);
		
		// 説明TextView
		TextView textView02 = findViewById(R.id.TextView02);
		text = "せりふを選んでください。";
		textView02.setText( text );

        // リストビュー
        mLstContents = findViewById(R.id.lstContents);
        
        // The adapter is attached while mList is still empty; rows are added further down.
        ListContentsAdapter listadapter = new ListContentsAdapter(AdanaActivity0070.this, R.layout.row_list, 0, mList);

        mLstContents.setAdapter(listadapter);

        // リストの取得
        sql = "select CD, KANA, HOZON from SERIFU_TBL ORDER BY NO;";
        // The first-character cursor has been read for the title and prefix, so it is closed
        // before the variable is reused for the line list.
        c.close();
        c = db.rawQuery(sql,null);
        c.moveToFirst();
		//web
		String http_url = "";
		// Both branches build the same path shape and differ only in the folder segment:
		// F/S/A/M/M_K_FSA; each row then appends its CD and .wav, e.g. f1/s1/a1/m1/m1_k1_f1s1a1
		// plus 01.wav.
		if(ADANA_CD.equals("nas")) {
			http_url = "http://voice-data.example/androiddata/adana/";
			http_url = http_url + FMOJI_CD + "/";
			http_url = http_url + SMOJI_CD + "/";
			http_url = http_url + ADANA_CD + "/";
			http_url = http_url + MAEOTO_CD + "/";
			http_url = http_url + MAEOTO_CD + "_";
			http_url = http_url + KOESITU_CD + "_";
			http_url = http_url + FMOJI_CD;
			http_url = http_url + SMOJI_CD;
			http_url = http_url + ADANA_CD;
		} else {
			http_url = "http://voice-data.example/androiddata/namae/";
			http_url = http_url + FMOJI_CD + "/";
			http_url = http_url + SMOJI_CD + "/";
			http_url = http_url + ADANA_CD + "/";
			http_url = http_url + MAEOTO_CD + "/";
			http_url = http_url + MAEOTO_CD + "_";
			http_url = http_url + KOESITU_CD + "_";
			http_url = http_url + FMOJI_CD;
			http_url = http_url + SMOJI_CD;
			http_url = http_url + ADANA_CD;
		}
        // Each row gets the full download URL, the KANA label, a fixed arrow, HOZON and the CD;
        // the dialog below uses getCD() as the request URL, getOTHER02() as the save subfolder and
        // getOTHER03() in the preview file name.
        for(int i = 0; i < c.getCount(); i++) {
            mList.add(new ListContents(http_url + c.getString(0) + ".wav",
										c.getString(1),
										"　＞",
										c.getString(2),
										c.getString(0)));
            // Rows come out in NO order; if the table is empty the loop runs zero times and the
            // list stays empty.
            c.moveToNext();
        }
        
        //開いたカーソルは閉じる
        c.close();
        // Safe to close now because the title, prefix and list rows already hold copies of the
        // strings read.
        c02.close();
        c03.close();
        c04.close();
        c05.close();
        
        //開いたデータベースは閉じる
        db.close();        

        // Each tap builds a fresh dialog for the tapped row; the three buttons share that row and
        // the Activity fields.
        mLstContents.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row object is captured by the button handlers and read later on their
                // threads.
                ListContents lstContents = (ListContents)parent.getItemAtPosition(position);

			    // ダイアログボックス
			    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(AdanaActivity0070.this);

			    // ダイアログの設定
			    alertDialogBuilder.setMessage("ファイル名：" + kana_filename_wav + lstContents.getKANA());
	            // Preview: download to sdcard/temp, play, then delete.
	            alertDialogBuilder.setPositiveButton("試聴", new DialogInterface.OnClickListener() {
	            	public void onClick(DialogInterface dialog, int which) {
	            		// The download runs on its own thread, as the platform refuses network calls on
	            		// the main thread.
	            		new Thread(new Runnable() {
	            		public void run() {
	        			//セリフ音声試し
	                    sPath = sdcard + "/temp";
	                    File dir = new File(sPath);
	                    try {
	                        if (!dir.exists()){
	                            // mkdir creates only the last path level, so this relies on the
	                            // external storage root already existing.
	                            dir.mkdir();
	                            Log.i("info", "dir.mkdir:Success");
	                        }
	                    } catch (SecurityException e) {
	                        Log.i("Error", "dir.mkdir:Failed");
	                    }
	                    //httpリクエスト
	                    //ユーザー名＆パスワードの設定
	        			DefaultHttpClient httpClient = new DefaultHttpClient();
	        			// The credentials are scoped to one host on port 80, and the client sends
	        			// them only to that scope.
	        			UsernamePasswordCredentials credentials = new UsernamePasswordCredentials(
	        				"YOUR_USERNAME",
	        				"YOUR_PASSWORD"
	        			);
	        			AuthScope scope = new AuthScope(
	        				"voice-data.example",
	        				80
	        			);
	        			httpClient.getCredentialsProvider().setCredentials(scope, credentials);

		                // 接続
		                HttpGet request = new HttpGet( lstContents.getCD() );

			            try {
			                // リクエスト送信 とレスポンス (HttpResponse) を保存
			                HttpResponse httpResponse = httpClient.execute(request);

			                //音声をSDカードに保存
			                try {
			                    //インターネットの音声をダウンロード
			                    sPath = sdcard + "/temp";
			                    String filepath = sPath;
			                    // The preview file goes to sdcard/temp, named after the line's CD
			                    // (getOTHER03()), not the name used by Save.
			                    filename_wav = lstContents.getOTHER03() + ".wav";
			                    File saveDir = new File(filepath);
			                    File fp;
			                    saveDir.mkdir();
			                    fp = new File(filepath,filename_wav);//保存
			                    Log.d("保存",filepath + filename_wav);
			                    //バイナリ形式で取得
			                    InputStream in = httpResponse.getEntity().getContent();

			                     // Both streams use 10240-byte buffers, and the copy reads into a
			                     // buffer of the same size.
			                     BufferedInputStream inputStream = new BufferedInputStream(in, 10240); 

			                     BufferedOutputStream outStream = new BufferedOutputStream(
			                                                                                 new FileOutputStream(fp, false), 10240); 
			                     byte[] buf = new byte[10240];

			                     int size = 0;
			                     // read returns -1 at end of body; each chunk is written with its
			                     // actual length, so a short final read writes only the bytes
			                     // received.
			                     while (-1 != (size = inputStream.read(buf))) { 
			                         outStream.write(buf, 0, size);
			                     }
			                      //ステータス確認
			                    if(httpResponse.getStatusLine().getStatusCode() != HttpStatus.SC_OK){
			                        MainThreadToast.show(AdanaActivity0070.this,"サーバーでエラーが発生している可能性があります。申し訳ございません。m(_ _)m。",Toast.LENGTH_LONG);
			                    }
			                    Log.d("httpResponseのステータス",String.valueOf(httpResponse.getStatusLine().getStatusCode()));
			                     // バッファに残っているデータを、強制的に書き出す
			                    outStream.flush();
			                    outStream.close();
			                    inputStream.close();
			                }catch (Exception e) {
			                	// Covers failures while opening or writing the file or reading the
			                	// body.
			                	MainThreadToast.show(AdanaActivity0070.this,"試聴に失敗しました。　サーバーがダウンしているか、インターネットに接続できないか、SDカードを使用できませんでした。申し訳ございません。m(_ _)m。",Toast.LENGTH_LONG);
			                    Log.d("HttpSampleActivity", "ダウンロードか保存に失敗" + e.getCause());
			                }
			            } catch (Exception e) {
			                Log.d("TAG", "Error Execute");
			                // Covers failures from execute itself, such as no connection; no file
			                // is written in that case.
			                MainThreadToast.show(AdanaActivity0070.this,"試聴に失敗しました。　サーバーがダウンしているか、インターネットに接続できないか、SDカードを使用できませんでした。申し訳ございません。m(_ _)m。",Toast.LENGTH_LONG);
			                Log.d("ERROR",String.valueOf(e.getMessage())+" "+e.getCause()+" "+e.toString());
			            }

	                // Playback runs after either outcome, using the current filename_wav field.
	                String sPath_temp = sdcard + "/temp";
	                File file = new File(sPath_temp + "/" + filename_wav); //ここで指定したwavが再生されます。
	                String path = sPath_temp + "/" + filename_wav;
	                Log.d("再生",path);
	                MediaPlayer mp = new MediaPlayer();
	                // The player releases itself when playback completes, since no reference is
	                // kept outside this thread.
	                mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
	                	public void onCompletion(MediaPlayer player) {
	                		player.release();
	                	}
	                });
	                try {
	                		// prepare() is synchronous here and blocks this background thread
	                		// until the file is ready.
	                		mp.setDataSource(path);
	                        mp.prepare();
	            			mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
	                        mp.start();
	                } catch (Exception ex) {
	                	// On any playback error the player is released here, because completion
	                	// will never fire.
	                	MainThreadToast.show(AdanaActivity0070.this,"音声を再生できませんでした。",Toast.LENGTH_LONG);
	                	mp.release();
	                }
	                
	                // Runs as soon as start() returns, not after playback ends.
	                file.delete(); //■セリフ試しは再生後削除
	            	}
	            	}).start();
	            	}
	            });	            
				
	            // Save: download into sdcard/media/audio/<subfolder> under the prefix-plus-KANA
	            // name, then request a media scan.
	            alertDialogBuilder.setNeutralButton("保存", new DialogInterface.OnClickListener() {
	            	public void onClick(DialogInterface dialog, int which) {
	            		// The download runs on its own thread, as the platform refuses network calls on
	            		// the main thread.
	            		new Thread(new Runnable() {
	            		public void run() {
		                // The four mkdir steps run parent first (media, audio, then the two leaf
		                // folders), because each call creates only one level.
		                sPath = sdcard + "/media";
		                File dir = new File(sPath);
		                try {
		                    if (!dir.exists()){
		                        dir.mkdir();
		                        Log.i("info", "dir.mkdir:Success");
		                    }
		                } catch (SecurityException e) {
		                    Log.i("Error", "dir.mkdir:Failed");
		                }
		                sPath = sdcard + "/media/audio";
		                dir = new File(sPath);
		                try {
		                    if (!dir.exists()){
		                        dir.mkdir();
		                        Log.i("info", "dir.mkdir:Success");
		                    }
		                } catch (SecurityException e) {
		                    Log.i("Error", "dir.mkdir:Failed");
		                }
		                sPath = sdcard + "/media/audio/notifications";
		                dir = new File(sPath);
		                try {
		                    if (!dir.exists()){
		                        dir.mkdir();
		                        Log.i("info", "dir.mkdir:Success");
		                    }
		                } catch (SecurityException e) {
		                    Log.i("Error", "dir.mkdir:Failed");
		                }
		                sPath = sdcard + "/media/audio/ringtones";
		                dir = new File(sPath);
		                try {
		                    if (!dir.exists()){
		                        dir.mkdir();
		                        Log.i("info", "dir.mkdir:Success");
		                    }
		                } catch (SecurityException e) {
		                    Log.i("Error", "dir.mkdir:Failed");
		                }
		                //httpリクエスト
		                //ユーザー名＆パスワードの設定
		    			DefaultHttpClient httpClient = new DefaultHttpClient();
		    			UsernamePasswordCredentials credentials = new UsernamePasswordCredentials(
		    				"YOUR_USERNAME",
		    				"YOUR_PASSWORD"
		    			);
		    			AuthScope scope = new AuthScope(
		    				"voice-data.example",
		    				80
		    			);
		    			httpClient.getCredentialsProvider().setCredentials(scope, credentials);

		                // 接続
		                HttpGet request = new HttpGet( lstContents.getCD() );

			            try {
			                // リクエスト送信 とレスポンス (HttpResponse) を保存
			                HttpResponse httpResponse = httpClient.execute(request);

			                //音声をSDカードに保存
			                try {
			                    //インターネットの音声をダウンロード
			                    sPath = sdcard + "/media/audio/" + lstContents.getOTHER02();
			                    String filepath = sPath;
			                    // e.g. prefix m1_k1_XYZ and KANA Q give m1_k1_XYZQ.wav.
			                    filename_wav = kana_filename_wav + lstContents.getKANA() + ".wav";
			                    File saveDir = new File(filepath);
			                    File fp;
			                    saveDir.mkdir();
			                    fp = new File(filepath,filename_wav);//保存
			                    Log.d("保存",filepath + filename_wav);
			                    //バイナリ形式で取得
			                    InputStream in = httpResponse.getEntity().getContent();
			                     BufferedInputStream inputStream = new BufferedInputStream(in, 10240); 
			                     BufferedOutputStream outStream = new BufferedOutputStream(
			                                                                                 new FileOutputStream(fp, false), 10240); 
			                     byte[] buf = new byte[10240];

			                     int size = 0;
			                     while (-1 != (size = inputStream.read(buf))) { 
			                         outStream.write(buf, 0, size);
			                     }
			                      //ステータス確認
			                    if(httpResponse.getStatusLine().getStatusCode() != HttpStatus.SC_OK){
			                        MainThreadToast.show(AdanaActivity0070.this,"サーバーでエラーが発生している可能性があります。申し訳ございません。m(_ _)m。",Toast.LENGTH_LONG);
			                    }
			                    Log.d("httpResponseのステータス",String.valueOf(httpResponse.getStatusLine().getStatusCode()));
			                     // バッファに残っているデータを、強制的に書き出す
			                    outStream.flush();
			                    outStream.close();
			                    inputStream.close();
			                	// The status is checked after the streams close. A non-200
			                	// response's file is deleted again, and the failure toast is shown.
			                	if(httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
			                		//保存先に応じてtoast表示
			    	                String ringtones = lstContents.getOTHER02();
			    	                // Only ringtones and notifications produce a success toast;
			    	                // any other subfolder saves silently.
			    	                if(ringtones.equals("ringtones")) {
			    		                MainThreadToast.show(AdanaActivity0070.this,"ファイル名：" + kana_filename_wav + lstContents.getKANA() + "で保存しました。　電話帳を編集して着信音設定をして下さい。",Toast.LENGTH_LONG);
			    	                	}
			    	                if(ringtones.equals("notifications")) {
			    		                MainThreadToast.show(AdanaActivity0070.this,"ファイル名：" + kana_filename_wav + lstContents.getKANA() + "で保存しました。　メールソフトで着信音設定をして下さい。",Toast.LENGTH_LONG);
			    	                }
			                	} else {
			                		//toast表示
				                	MainThreadToast.show(AdanaActivity0070.this,"保存に失敗しました。　サーバーでエラーが発生している可能性があります。申し訳ございません。m(_ _)m。",Toast.LENGTH_LONG);
				                	// Removes the partial or error body written for a non-200
				                	// response.
				                	fp.delete();
			                	}
			                }catch (Exception e) {
			                	//toast表示
			                	MainThreadToast.show(AdanaActivity0070.this,"保存に失敗しました。　サーバーがダウンしているか、インターネットに接続できないか、SDカードを使用できませんでした。申し訳ございません。m(_ _)m。",Toast.LENGTH_LONG);
			                    Log.d("HttpSampleActivity", "ダウンロード失敗" + e.getCause());
			                }
			            } catch (Exception e) {
			                Log.d("TAG", "Error Execute");
		                	MainThreadToast.show(AdanaActivity0070.this,"保存に失敗しました。　サーバーがダウンしているか、インターネットに接続できないか、SDカードを使用できませんでした。申し訳ございません。m(_ _)m。",Toast.LENGTH_LONG);
			                Log.d("ERROR",String.valueOf(e.getMessage())+" "+e.getCause()+" "+e.toString());
			            }

	                /////
	                // 以下のコードは、SD カード上のファイルが追加または削除された時に、即リフレッシュされるようにスキャンを行う
	                /////

	                // MEDIA UPDATED BIT
	                IntentFilter iFilter = new IntentFilter(Intent.ACTION_MEDIA_SCANNER_STARTED);
	                iFilter.addAction(Intent.ACTION_MEDIA_SCANNER_FINISHED);
	                iFilter.addDataScheme("file");
			        // The scan is requested for the saved file, so it shows up in ringtone
			        // and notification pickers.
			        Uri uri = Uri.fromFile(new File(sPath, filename_wav));         	           
			        // sPath and filename_wav are the last values written; if execute threw, sPath
			        // is still the ringtones folder from the mkdir steps and filename_wav holds
			        // whatever an earlier run set.
			        Intent intent =  new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,uri);                                        
			        AdanaActivity0070.this.sendBroadcast(intent); 
	                // The receiver's callbacks run on the main thread, so it can call Toast
	                // directly, unlike this worker thread.
	                BroadcastReceiver mBIntentReciever = new BroadcastReceiver() {
	                    public void onReceive(Context context, Intent intent) {
	                        if (intent.getAction().equals(Intent.ACTION_MEDIA_SCANNER_STARTED)) {
	                            Toast.makeText(AdanaActivity0070.this, "Scan start.", Toast.LENGTH_SHORT).show();
	                        } else if (intent.getAction().equals(Intent.ACTION_MEDIA_SCANNER_FINISHED)) {
	                            Toast.makeText(AdanaActivity0070.this, "Scan complete.", Toast.LENGTH_SHORT).show();
	                        }
	                    }
	                };
	                // A new receiver is registered on every save.
	                registerReceiver(mBIntentReciever, iFilter);
	            	}
	            	}).start();

	            }
	        });
	        
	        // Deletes sdcard/temp plus the current filename_wav, which after a save holds the
	        // saved name rather than a preview name.
	        alertDialogBuilder.setNegativeButton("キャンセル", new DialogInterface.OnClickListener() {
	        	public void onClick(DialogInterface dialog, int which) {
	        		String sPath_temp = sdcard + "/temp";
	                String path = sPath_temp + "/" + filename_wav;
	                File file = new File(path);
                    file.delete();
            	}
        	});

	    // ダイアログの表示
	    alertDialogBuilder.setCancelable(true);
	    // setCancelable(true) lets back or an outside tap dismiss the dialog without running any
	    // button handler.
	    AlertDialog alertDialog = alertDialogBuilder.create();
	    alertDialog.show();

            }
        });

        //button
		Button button=findViewById(R.id.button);
		// Cancels the timer first so no further ticks post to this screen, then finishes.
		button.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v) {
				timer.cancel();
				finish();
			}
		});
	}
	
//////////////////////////////////////////////////////////////////////////////////////

	// スワイプによる画面遷移用追加
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Every touch on the Activity goes to the detector, and its result is returned.
		return mGestureDetector.onTouchEvent (event);
	}
   
	// スワイプによる画面遷移用追加
	private final GestureDetector.SimpleOnGestureListener mOnGestureListener
	= new GestureDetector.SimpleOnGestureListener() {
		// Trace: a fling from x=300 to x=450 with 40 px vertical drift and velocityX 800 is a
		// right fling and finishes the screen; a left fling matches but does nothing.
		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2,
				float velocityX, float velocityY) {
			// Any exception, for example a null start event, is swallowed and the fling is
			// ignored.
			try {
				// 縦軸方向のリミット以上なら無視
				if (Math.abs(e1.getY() - e2.getY()) > SWIPE_MAX_OFF_PATH)
					return false;

				// 左方向へのフリック
				if(e1.getX() - e2.getX() > SWIPE_MIN_DISTANCE &&
						Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
				// 左フリック
				} else if (e2.getX() - e1.getX() > SWIPE_MIN_DISTANCE &&
						Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
				// 右フリック
					timer.cancel();
					finish();
				} else {
				// 上下
				}
			} catch (Exception e) {
				// nothing
			}
			// Returns false on every path, including after finish().
			return false;
		}
	};

	@Override
	protected void onDestroy() {
		// Stops the animation timer when the screen is destroyed by any route; a second cancel
		// after the button or fling has no further effect.
		timer.cancel();
		super.onDestroy();
	}

}
