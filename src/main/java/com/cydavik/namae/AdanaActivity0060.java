/*
 * Lists the rows of KOESITU_TBL for the user to pick one. Above it is a line with the MAEOTO_TBL
 * kana, a space, and then the kana for the first character, the second character and ADANA_CD.
 * onCreate stores the eight codes from the intent, runs four lookups and the list query, then
 * closes the database. Tapping a row sends all eight codes on to AdanaActivity0070, with
 * KOESITU_CD replaced by the tapped row's CD. A Timer stored in a field animates two text views
 * and is cancelled by a row tap, the back button, a left-to-right fling and onDestroy.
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

public class AdanaActivity0060 extends Activity {

	/**
	 * These fields are replaced in onCreate by the intent extras of the same names. A missing
	 * extra leaves the field null.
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
	 * Built in onCreate as a daemon timer, and cancelled on every way out of the screen.
	 */
	Timer timer = null;
	/**
	 * count gives the length of the next symbol run (1 to 15), and gara chooses its symbol (1 to
	 * 4).
	 */
	int count = 1;
	int gara = 1;
 	
    private DatabaseHelper helper;
    /**
     * The list's rows, loaded once from KOESITU_TBL.
     */
    private ArrayList<ListContents> mList = new ArrayList<ListContents>();
    private ListView mLstContents;
    
    // スワイプイベント取得用
    private GestureDetector mGestureDetector;

    /**
     * Distances are compared against pixel coordinates, and the velocity against pixels per
     * second.
     */
    private static final int SWIPE_MIN_DISTANCE = 120;   // スワイプを検知する最小距離
    private static final int SWIPE_MAX_OFF_PATH = 250;   // スワイプを検知する指の動作範囲
    private static final int SWIPE_THRESHOLD_VELOCITY = 200;   // スワイプのスピードの閾値
	
    // オーバーライドしたonTouchEventでタッチイベントを取得して、
    // GestureDetectorにイベントを伝えるようにする
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Forwards the activity's own touch events to the gesture detector, which reports flings
        // to mOnGestureListener.
        return mGestureDetector.onTouchEvent(event);
    }
    
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The timer thread must not touch views, so each tick posts to a Handler made here on the
		// main thread. The first tick is after 1000 ms, then one every 700 ms.
		timer = new Timer(true);
		final Handler h = new Handler();
		timer.schedule( new TimerTask() {

		  public void run() {
		    h.post(new Runnable() {
	
		      public void run() {
		        
		    	String str = ""; 

		    	// These views are fetched on every tick. Posted Runnables run only after onCreate
		    	// returns, so setContentView has completed by then.
		    	textView100 = findViewById(R.id.TextView100);
		    	textView200 = findViewById(R.id.TextView200);
		          
		    	String garatext = "";
		    	if(gara == 1)garatext = "★";
		    	if(gara == 2)garatext = "●";
		    	if(gara == 3)garatext = "＊";
		    	if(gara == 4)garatext = "◆";

		    	// Builds count copies of the symbol; for example, count 2 with gara 3 gives two ＊.
		    	for(int a=0;a<count;a++){
		    		str = str+garatext;
		    	}
		    	textView100.setText(str);
		    	textView200.setText(str);
		    	
		    	// Once 15 symbols have been shown, the next symbol is used and count restarts at 1
		    	// after the increment below. gara wraps from 5 to 1, so the animation repeats
		    	// every 60 ticks.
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
		
		setContentView(R.layout.adanaactivity0060);
		mLstContents = findViewById(R.id.lstContents);
		
		//DBオープン
		helper = new DatabaseHelper(this);
		// Four single-row lookups. Each cursor is moved to its first row so that getString(0)
		// returns its KANA.
		SQLiteDatabase db = helper.getReadableDatabase();	
		String sql ="";
		String sql01 ="";
		String sql02 ="";
		String sql03 ="";
		Cursor c1;
		//1文字目取得
		sql="select KANA from FMOJI_TBL WHERE CD = ?;";
		c1 = db.rawQuery(sql,new String[]{FMOJI_CD});
		c1.moveToFirst();
		//2文字目取得
		sql01="select KANA from SMOJI_TBL WHERE CD = ?;";
		Cursor c101 = db.rawQuery(sql01,new String[]{SMOJI_CD});
		c101.moveToFirst();
		//あだ名取得
		sql02="select KANA from ADANA_TBL WHERE CD = ?;";
		Cursor c102 = db.rawQuery(sql02,new String[]{ADANA_CD});
		c102.moveToFirst();
		//前に付く音取得
		sql03="select KANA from MAEOTO_TBL WHERE CD = ?;";
		Cursor c103 = db.rawQuery(sql03,new String[]{MAEOTO_CD});
		c103.moveToFirst();
		
		//選択済みの呼び名を表示
		TextView textView1 = findViewById(R.id.TextView01);
		// The MAEOTO_TBL kana comes first, then a space, then the first-character,
		// second-character and ADANA_TBL kana with no separators between them.
		textView1.setText(c103.getString(0)+" "+c1.getString(0)+c101.getString(0)+c102.getString(0));
		TextView textView2 = findViewById(R.id.TextView02);
		textView2.setText("声のタイプを選んでください。");
		
		//リスト作成の準備
        mLstContents = findViewById(R.id.lstContents);
        ListContentsAdapter listadapter = new ListContentsAdapter(this, R.layout.row_list, 0, mList);
        mLstContents.setAdapter(listadapter);
                
        //声のタイプ選択リスト表示
        sql="select CD, KANA from KOESITU_TBL ORDER BY NO;";
        // The first lookup's cursor is closed before c1 is reassigned to the list query.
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
		c102.close();
		c103.close();
		db.close();
		
		//声のタイプ選択リスト選択後のイベント
        mLstContents.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            // Forwards all stored codes, changing only KOESITU_CD to the tapped row's CD.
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
        		intent.putExtra("KOESITU_CD", item.getCD());
        		intent.putExtra("ADANA_CD", ADANA_CD);
        		intent.putExtra("SERIFU_CD", SERIFU_CD);
        		
    			// The timer is stopped because this activity is not finished when the next one
    			// starts, and it would otherwise keep redrawing hidden views.
    			timer.cancel();
        		// Intentを使って遷移する先のActivityを呼び出します
        		intent.setClassName("com.cydavik.namae", "com.cydavik.namae.AdanaActivity0070");
        		startActivity(intent);
            }
        });
		
        //戻るボタンの処理
        Button button = findViewById(R.id.button);
        // Cancels the timer and finishes, returning to the screen that launched this one.
        button.setOnClickListener(new View.OnClickListener(){
        	public void onClick(View v){
    			timer.cancel();
        		AdanaActivity0060.this.finish();
        	}
        });
        
	}
	
    private final GestureDetector.SimpleOnGestureListener mOnGestureListener = new GestureDetector.SimpleOnGestureListener() {
        // Ignores a fling whose vertical travel exceeds 250 px and any leftward swipe. A rightward
        // swipe of over 120 px at over 200 px/s finishes the screen; for example, x from 20 to 180
        // at velocityX 400 finishes it, while the same swipe with a 300 px vertical drift does
        // not. Exceptions are discarded, and false is always returned.
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            try {
                if (Math.abs(e1.getY() - e2.getY()) > SWIPE_MAX_OFF_PATH) {
                } else if (e1.getX() - e2.getX() > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
                    // 右→左
                } else if (e2.getX() - e1.getX() > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
                    // 左→右
        			timer.cancel();
            		AdanaActivity0060.this.finish();
                }
            } catch (Exception e) {
            }
            return false;
        }
    };	

	@Override
	protected void onDestroy() {
		// Timer.cancel does nothing on a timer that is already cancelled, so an earlier cancel
		// from a tap or swipe causes no problem here.
		timer.cancel();
		super.onDestroy();
	}
}
