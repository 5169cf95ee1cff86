/*
 * Lists the rows of ADANA_TBL for the user to pick one, above a line showing the kana already
 * chosen for the first and second characters. onCreate stores the eight codes passed in the
 * intent, reads those kana and the list rows from the database, then closes it. Tapping a row
 * sends all eight codes on to AdanaActivity0050, with ADANA_CD replaced by the tapped row's CD.
 * One Timer, held in a field, drives a looping symbol animation on two text views. A row tap, the
 * back button, a left-to-right fling and onDestroy all cancel that timer.
 */
package com.cydavik.namae;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class AdanaActivity0040 extends Activity {

	/**
	 * onCreate overwrites each of these with the intent extra of the same name, so a field becomes
	 * null when the caller did not send that extra.
	 */
	private String FGYOU_CD = "";
	private String SGYOU_CD = "";
	private String FMOJI_CD = "";
	private String SMOJI_CD = "";
	private String MAEOTO_CD = "";
	private String KOESITU_CD = "";
	private String ADANA_CD = "";
	private String SERIFU_CD = "";
	
	TextView textView100;
	TextView textView200;
	
	/**
	 * Created in onCreate as a daemon timer, so its thread does not keep the process alive.
	 */
	Timer timer = null;
	/**
	 * count is how many symbols the next tick draws (1 to 15), and gara picks one of four symbols;
	 * both are read and changed only on the main thread.
	 */
	int count = 1;
	int gara = 1;
 	
    private DatabaseHelper helper;
    /**
     * Rows shown in the list, added once in onCreate from ADANA_TBL.
     */
    private ArrayList<ListContents> mList = new ArrayList<ListContents>();
    private ListView mLstContents;
    
    // スワイプイベント取得用
    private GestureDetector mGestureDetector;

    /**
     * Distances are in pixels and the velocity threshold is in pixels per second, the units
     * GestureDetector reports.
     */
    private static final int SWIPE_MIN_DISTANCE = 120;   // スワイプを検知する最小距離
    private static final int SWIPE_MAX_OFF_PATH = 250;   // スワイプを検知する指の動作範囲
    private static final int SWIPE_THRESHOLD_VELOCITY = 200;   // スワイプのスピードの閾値
	
    // オーバーライドしたonTouchEventでタッチイベントを取得して、
    // GestureDetectorにイベントを伝えるようにする
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Passes each touch the activity itself receives to the detector, which calls
        // mOnGestureListener.onFling when it sees a fling; the detector's result says whether the
        // event was consumed.
        return mGestureDetector.onTouchEvent(event);
    }
    
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The TimerTask runs on the timer's own thread, so it posts its work through a Handler
		// built here on the main thread, where views may be changed. The first tick comes after
		// 1000 ms, then one every 700 ms.
		timer = new Timer(true);
		final Handler h = new Handler();
		timer.schedule( new TimerTask() {

		  public void run() {
		    h.post(new Runnable() {
	
		      public void run() {
		        
		    	String str = ""; 

		    	// These views are looked up on every tick; the posted Runnable cannot run until
		    	// onCreate has returned, so setContentView has already run.
		    	textView100 = findViewById(R.id.TextView100);
		    	textView200 = findViewById(R.id.TextView200);
		          
		    	String garatext = "";
		    	if(gara == 1)garatext = "★";
		    	if(gara == 2)garatext = "●";
		    	if(gara == 3)garatext = "＊";
		    	if(gara == 4)garatext = "◆";

		    	// Builds a run of count symbols; for example, count 3 with gara 2 gives three ●.
		    	for(int a=0;a<count;a++){
		    		str = str+garatext;
		    	}
		    	textView100.setText(str);
		    	textView200.setText(str);
		    	
		    	// After the 15-symbol frame, move on to the next symbol. count is set to 0 so that
		    	// the increment below makes it 1, and gara wraps from 5 back to 1. One full cycle
		    	// is 4 × 15 = 60 ticks.
		    	if(count == 15){
	    			gara++;
	    			if(gara == 5)gara = 1;
	    			count = 0;
		    	}
		    	count++;
		      }
		    });
		  }
		}, 1000, 700 ); 


		// GestureDetectorに対するジェスチャーイベントのリスナーを設定
       mGestureDetector = new GestureDetector(this, mOnGestureListener);
		
		//引継ぎ値の取得
		Intent intent = getIntent();
		FGYOU_CD = intent.getStringExtra("FGYOU_CD");
		SGYOU_CD = intent.getStringExtra("SGYOU_CD");
		FMOJI_CD = intent.getStringExtra("FMOJI_CD");
		SMOJI_CD = intent.getStringExtra("SMOJI_CD");
		MAEOTO_CD = intent.getStringExtra("MAEOTO_CD");
		KOESITU_CD = intent.getStringExtra("KOESITU_CD");
		ADANA_CD = intent.getStringExtra("ADANA_CD");
		SERIFU_CD = intent.getStringExtra("SERIFU_CD");
		
		setContentView(R.layout.adanaactivity0040);
		mLstContents = findViewById(R.id.lstContents);
		
		//DBオープン
		helper = new DatabaseHelper(this);
		// Each cursor is moved to its first row so that getString(0) reads its KANA column.
		SQLiteDatabase db = helper.getReadableDatabase();	
		String sql ="";
		String sql01 ="";
		Cursor c1;
		//1文字目取得
		sql="select KANA from FMOJI_TBL WHERE CD = ?;";
		c1 = db.rawQuery(sql,new String[]{FMOJI_CD});
		c1.moveToFirst();
		//2文字目取得
		sql01="select KANA from SMOJI_TBL WHERE CD = ?;";
		Cursor c101 = db.rawQuery(sql01,new String[]{SMOJI_CD});
		c101.moveToFirst();
		//選択済みの文字を表示
		TextView textView1 = findViewById(R.id.TextView01);
		textView1.setText("1文字目："+c1.getString(0)+"\n2文字目："+c101.getString(0));
		TextView textView2 = findViewById(R.id.TextView02);
		textView2.setText("あだ名を選んでください。");
		
		//リスト作成の準備
        mLstContents = findViewById(R.id.lstContents);
        ListContentsAdapter listadapter = new ListContentsAdapter(this, R.layout.row_list, 0, mList);
        mLstContents.setAdapter(listadapter);
                
        //あだ名選択リスト表示
        sql="select CD, KANA from ADANA_TBL ORDER BY NO;";
        // The first cursor is closed before c1 is reused for the list query.
        c1.close();
        c1 = db.rawQuery(sql,null);
        c1.moveToFirst();
		for (int i = 0; i < c1.getCount(); i++) {
			mList.add(new ListContents(c1.getString(0), c1.getString(1),"　＞","",""));
			c1.moveToNext();
		}
		//DBクローズ
		c1.close();
		c101.close();
		db.close();
		
		//あだ名選択リスト選択後のイベント
        mLstContents.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            // Builds the next screen's intent from the stored codes, changing only ADANA_CD.
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
      	
            	// クリックされたアイテムを取得します
                ListContents item = (ListContents) parent.getItemAtPosition(position);

            	//Intentの作成
        		Intent intent = new Intent();
        		//選択値引継ぎ
        		intent.putExtra("FGYOU_CD", FGYOU_CD);
        		intent.putExtra("SGYOU_CD", SGYOU_CD);
        		intent.putExtra("FMOJI_CD", FMOJI_CD);
        		intent.putExtra("SMOJI_CD", SMOJI_CD);
        		intent.putExtra("MAEOTO_CD", MAEOTO_CD);
        		intent.putExtra("KOESITU_CD", KOESITU_CD);
        		intent.putExtra("ADANA_CD", item.getCD());
        		intent.putExtra("SERIFU_CD", SERIFU_CD);
        		
    			// Stops the animation before the next screen opens, because this activity is not
    			// finished here and would keep updating its hidden views.
    			timer.cancel();
        		// Intentを使って遷移する先のActivityを呼び出します
        		intent.setClassName("com.cydavik.namae", "com.cydavik.namae.AdanaActivity0050");
        		startActivity(intent);
            }
        });
		
        //戻るボタンの処理
        Button button = findViewById(R.id.button);
        // Cancels the timer and finishes, so the user returns to the screen that started this one.
        button.setOnClickListener(new View.OnClickListener(){
        	public void onClick(View v){
    			timer.cancel();
        		AdanaActivity0040.this.finish();
        	}
        });

	}
	
    private final GestureDetector.SimpleOnGestureListener mOnGestureListener = new GestureDetector.SimpleOnGestureListener() {
        // A fling counts only when its vertical travel is at most 250 px. A leftward swipe does
        // nothing. A rightward one of more than 120 px at more than 200 px/s acts like the back
        // button; for example, x going from 100 to 300 with a y drift of 40 and velocityX 900
        // finishes the screen. Any exception is dropped, and false is always returned.
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            try {
                if (Math.abs(e1.getY() - e2.getY()) > SWIPE_MAX_OFF_PATH) {
                } else if (e1.getX() - e2.getX() > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
                    // 右→左
                } else if (e2.getX() - e1.getX() > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
                    // 左→右
        			timer.cancel();
            		AdanaActivity0040.this.finish();
                }
            } catch (Exception e) {
            }
            return false;
        }
    };	

	@Override
	protected void onDestroy() {
		// Timer.cancel has no effect on a timer that is already cancelled, so calling it again
		// here after a tap or swipe does no harm.
		timer.cancel();
		super.onDestroy();
	}
}
