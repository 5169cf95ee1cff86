/*
 * Lists the rows of MAEOTO_TBL for the user to pick one, above a line joining the kana already
 * chosen for the first character, the second character and ADANA_CD. onCreate stores the eight
 * codes passed in the intent, runs the three lookups and the list query, then closes the database.
 * Tapping a row sends all eight codes on to AdanaActivity0060, with MAEOTO_CD replaced by the
 * tapped row's CD. One Timer, held in a field, animates a run of symbols on two text views. Every
 * exit path cancels it: a row tap, the back button, a left-to-right fling or onDestroy.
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

public class AdanaActivity0050 extends Activity {

	/**
	 * Each field is overwritten from the intent extra of the same name in onCreate, and is null
	 * when that extra is absent.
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
	 * A daemon timer, created in onCreate, that drives the animation until it is cancelled.
	 */
	Timer timer = null;
	/**
	 * count is the number of symbols the next frame shows (1 to 15), and gara selects which of
	 * four symbols is used.
	 */
	int count = 1;
	int gara = 1;
 	
    private DatabaseHelper helper;
    /**
     * Holds the MAEOTO_TBL rows, filled once in onCreate.
     */
    private ArrayList<ListContents> mList = new ArrayList<ListContents>();
    private ListView mLstContents;
    
    // スワイプイベント取得用
    private GestureDetector mGestureDetector;

    /**
     * Pixel and pixel-per-second values, matching the units of MotionEvent coordinates and fling
     * velocity.
     */
    private static final int SWIPE_MIN_DISTANCE = 120;   // スワイプを検知する最小距離
    private static final int SWIPE_MAX_OFF_PATH = 250;   // スワイプを検知する指の動作範囲
    private static final int SWIPE_THRESHOLD_VELOCITY = 200;   // スワイプのスピードの閾値
	
    // オーバーライドしたonTouchEventでタッチイベントを取得して、
    // GestureDetectorにイベントを伝えるようにする
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every touch the activity receives goes to the detector, which calls onFling on the
        // listener below when it recognises a fling.
        return mGestureDetector.onTouchEvent(event);
    }
    
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Timer tasks run off the main thread, so each tick posts a Runnable to this Handler,
		// which belongs to the main thread. Ticks start after 1000 ms and repeat every 700 ms.
		timer = new Timer(true);
		final Handler h = new Handler();
		timer.schedule( new TimerTask() {

		  public void run() {
		    h.post(new Runnable() {
	
		      public void run() {
		        
		    	String str = ""; 

		    	// These views are looked up on every tick. The Runnable runs only after onCreate
		    	// has returned, so the layout is set by then.
		    	textView100 = findViewById(R.id.TextView100);
		    	textView200 = findViewById(R.id.TextView200);
		          
		    	String garatext = "";
		    	if(gara == 1)garatext = "★";
		    	if(gara == 2)garatext = "●";
		    	if(gara == 3)garatext = "＊";
		    	if(gara == 4)garatext = "◆";

		    	// Repeats the current symbol count times; for example, count 5 with gara 4 gives
		    	// five ◆.
		    	for(int a=0;a<count;a++){
		    		str = str+garatext;
		    	}
		    	textView100.setText(str);
		    	textView200.setText(str);
		    	
		    	// When count reaches 15, the next symbol is used and count restarts at 1 after the
		    	// increment below. gara goes 1, 2, 3, 4 and then back to 1, so the whole pattern
		    	// repeats every 60 ticks.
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
		
		setContentView(R.layout.adanaactivity0050);
		mLstContents = findViewById(R.id.lstContents);
		
		//DBオープン
		helper = new DatabaseHelper(this);
		// Three single-row lookups, one per chosen code; moveToFirst puts each cursor on its row
		// so getString(0) reads its KANA.
		SQLiteDatabase db = helper.getReadableDatabase();	
		String sql ="";
		String sql01 ="";
		String sql02 ="";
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
		//選択済みの呼び名を表示
		TextView textView1 = findViewById(R.id.TextView01);
		// The three kana are joined with no separator, in the order first character, second
		// character, ADANA_TBL entry.
		textView1.setText(c1.getString(0)+c101.getString(0)+c102.getString(0));
		TextView textView2 = findViewById(R.id.TextView02);
		textView2.setText("着メロの前に付く音を選んでください。");
		
		//リスト作成の準備
        mLstContents = findViewById(R.id.lstContents);
        ListContentsAdapter listadapter = new ListContentsAdapter(this, R.layout.row_list, 0, mList);
        mLstContents.setAdapter(listadapter);
                
        //前に付く音の選択リスト表示
        sql="select CD, KANA from MAEOTO_TBL ORDER BY NO;";
        // The cursor from the first lookup is closed before c1 is reassigned to the list query.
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
		db.close();
		
		//前に付く音の選択リスト選択後のイベント
        mLstContents.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            // Copies the stored codes into a new intent, changing only MAEOTO_CD to the tapped
            // row's CD.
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
        		intent.putExtra("MAEOTO_CD", item.getCD());
        		intent.putExtra("KOESITU_CD", KOESITU_CD);
        		intent.putExtra("ADANA_CD", ADANA_CD);
        		intent.putExtra("SERIFU_CD", SERIFU_CD);
        		
    			// This activity stays open underneath the next one, so the timer is stopped here
    			// to end updates to views that are no longer shown.
    			timer.cancel();
        		// Intentを使って遷移する先のActivityを呼び出します
        		intent.setClassName("com.cydavik.namae", "com.cydavik.namae.AdanaActivity0060");
        		startActivity(intent);
            }
        });
		
        //戻るボタンの処理
        Button button = findViewById(R.id.button);
        // Stops the timer and finishes, going back to the screen that opened this one.
        button.setOnClickListener(new View.OnClickListener(){
        	public void onClick(View v){
    			timer.cancel();
        		AdanaActivity0050.this.finish();
        	}
        });

	}
	
    private final GestureDetector.SimpleOnGestureListener mOnGestureListener = new GestureDetector.SimpleOnGestureListener() {
        // Only flings that drift at most 250 px vertically are considered. A leftward swipe is
        // ignored. A rightward swipe of more than 120 px at more than 200 px/s horizontal speed
        // closes the screen; for example, x from 50 to 250 at velocityX 600 closes it. Exceptions
        // are swallowed, and false is always returned.
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            try {
                if (Math.abs(e1.getY() - e2.getY()) > SWIPE_MAX_OFF_PATH) {
                } else if (e1.getX() - e2.getX() > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
                    // 右→左
                } else if (e2.getX() - e1.getX() > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
                    // 左→右
        			timer.cancel();
            		AdanaActivity0050.this.finish();
                }
            } catch (Exception e) {
            }
            return false;
        }
    };	

	@Override
	protected void onDestroy() {
		// Cancelling an already cancelled Timer has no effect, so this is harmless after an
		// earlier cancel.
		timer.cancel();
		super.onDestroy();
	}
}
