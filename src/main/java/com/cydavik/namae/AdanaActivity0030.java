/*
 * Third step of the selection chain. It shows the first character chosen earlier (FMOJI_TBL by
 * FMOJI_CD) and the chosen SGYOU_TBL row, then lists the SMOJI_TBL entries whose GYOUCD equals
 * SGYOU_CD. Tapping an entry starts AdanaActivity0040 with SMOJI_CD set to its code and the other
 * codes passed through. A Timer posting to a main-thread Handler animates the symbol lines, and
 * the fling, button and tap exits each cancel that timer.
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

public class AdanaActivity0030 extends Activity {
    private ListView mLstContents;
    private DatabaseHelper helper;
    /**
     * The codes come from the starting intent in onCreate; only SMOJI_CD is replaced on the way
     * forward.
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
    Timer timer = null;
    /**
     * Animation state kept between ticks. As the drawing code sees them, count runs from 1 to 15
     * and gara from 1 to 4.
     */
    int count = 1;
    int gara = 1;
    
    private ArrayList<ListContents> mList = new ArrayList<ListContents>();
    
    private static final int SWIPE_MIN_DISTANCE = 120;
    private static final int SWIPE_MAX_OFF_PATH = 250;
    private static final int SWIPE_THRESHOLD_VELOCITY = 200;
    private GestureDetector mGestureDetector;
    
    //タッチイベント
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Routes activity-level touches to the detector so that mOnGestureListener can see flings.
        return mGestureDetector.onTouchEvent(event);
    }

    //フリックイベント
    private final GestureDetector.SimpleOnGestureListener mOnGestureListener = new GestureDetector.SimpleOnGestureListener() {
        //フリックイベント
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2,
                final float velocityX, final float velocityY) {

            try {
                // Mostly vertical swipes, over 250 px up or down, are ignored.
                if (Math.abs(e1.getY() - e2.getY()) > SWIPE_MAX_OFF_PATH) {
                    return false;
                }
                // right to left swipe
                if (e1.getX() - e2.getX() > SWIPE_MIN_DISTANCE
                        && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
                } else if (e2.getX() - e1.getX() > SWIPE_MIN_DISTANCE
                        && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
                	// Closes the screen on a left-to-right fling beyond 120 px and 200 px/s. The
                	// timer is cancelled first so that no update is posted for a finished
                	// activity.
                	timer.cancel();
                	finish();
                }
            } catch (Exception e) {
            }
            return false;

        }
    };

	
	/* (非 Javadoc)
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
		
	    // Timer(true) runs on a daemon thread. The Handler is bound to the main thread because it
	    // is created in onCreate, so the runnables it receives may touch views.
	    timer = new Timer(true);
	    final Handler handler = new Handler();
	    timer.schedule(new TimerTask() {
	        public void run() {
	        handler.post(new Runnable() {
	        public void run() {
	        	//TextViewの表示
	            textView100 = findViewById(R.id.TextView100);
	            textView200 = findViewById(R.id.TextView200);
	            
	        	//表示文字を設定
	        	String text = "";
	        	String garatext = "";
	    		if(gara == 1){garatext = "\u2605";}
	    		if(gara == 2){garatext = "\u25CF";}
	    		if(gara == 3){garatext = "\uFF0A";}
	    		if(gara == 4){garatext = "\u25C6";}
	        	// String concatenation builds count copies; e.g. count 3 with gara 2 draws the
	        	// second symbol three times in both views.
	        	for(int i = 0; i < count; i++){
	        		text += garatext;
	        	}
		        textView100.setText(text);
		        textView200.setText(text);
		        
		        // After a 15-copy line, the next symbol starts over at one copy; the whole
		        // four-symbol cycle takes 60 ticks.
		        if(count == 15){gara += 1;count = 0;}
		        if(gara == 5){gara = 1;}
		        count++;
	        }
	        });
	        }
	        }, 1000, 700);
	    
	    //フリックイベントを取得
        mGestureDetector = new GestureDetector(this, mOnGestureListener);

	    //Intentの値を取得する
        Intent intent = getIntent();
        FGYOU_CD = intent.getStringExtra("FGYOU_CD");
        SGYOU_CD = intent.getStringExtra("SGYOU_CD");
        FMOJI_CD = intent.getStringExtra("FMOJI_CD");
        SMOJI_CD = intent.getStringExtra("SMOJI_CD");
        MAEOTO_CD = intent.getStringExtra("MAEOTO_CD");
        KOESITU_CD = intent.getStringExtra("KOESITU_CD");
        ADANA_CD = intent.getStringExtra("ADANA_CD");
        SERIFU_CD = intent.getStringExtra("SERIFU_CD");

		//画面を設定
		setContentView(R.layout.adanaactivity0030);

		mLstContents = findViewById(R.id.lstContents);
		
		helper = new DatabaseHelper(this);
		
        SQLiteDatabase db = helper.getReadableDatabase();
        //クエリを発行する
        //・・・・1文字目の名前を表示
        String sql =
                "select " +
                    "KANA " +
                "from " +
                    "FMOJI_TBL " +
                "WHERE " +
                	"CD = ?;";
                // Each of the two lookups binds one code and reads the first row with
                // getString(0), so FMOJI_CD and SGYOU_CD must each match a row.
                Cursor c = db.rawQuery(sql, new String[]{FMOJI_CD});
                c.moveToFirst();
                
                //2文字目の行の名前を表示
                String sql02 =
                        "select " +
                            "KANA " +
                        "from " +
                            "SGYOU_TBL " +
                        "WHERE " +
                        	"CD = ?;";
                        // c02 is a second cursor opened alongside c. It stays open until after the
                        // list is built and is closed with the others near the end.
                        Cursor c02 = db.rawQuery(sql02, new String[]{SGYOU_CD});
                        c02.moveToFirst();
                
                //結果の文字列を表示する
                TextView textView1 = findViewById(R.id.TextView01);
                // Both KANA values go into one label on two lines, joined with a newline.
                textView1.setText("1文字目：" + c.getString(0)+"\n2文字目の行：" + c02.getString(0));
                
                //説明文
                TextView textView2 = findViewById(R.id.TextView02);
                textView2.setText("2文字目を選んでください。");

        mLstContents = findViewById(R.id.lstContents);
		ListContentsAdapter listadapter = new ListContentsAdapter(this, R.layout.row_list, 0, mList);
        mLstContents.setAdapter(listadapter);

        //2文字目、・・・・表示する配列を作成、CD値を設定
		sql =
            "select " +
                "CD, KANA " +
            "from " +
                "SMOJI_TBL " +
            "WHERE " +
                "GYOUCD" + " = ? " +
            "ORDER BY " +
                "NO;";
		c.close();
		// c is closed and reused for the list query, which filters SMOJI_TBL by the same SGYOU_CD
		// used for the label above and orders by NO.
		c = db.rawQuery(sql, new String[]{SGYOU_CD});
        c.moveToFirst();
        
        //アダプターを利用して、表示する配列を設定
        for(int i = 0; i < c.getCount(); i++){
        	// One item per row, built from CD and KANA plus an arrow label; zero matching rows
        	// give an empty list.
        	ListContents item = new ListContents(c.getString(0),c.getString(1),"　＞","","");
        	mList.add(item);
        	c.moveToNext();
        }
        
        c.close();
        c02.close();
        db.close();

        //タッチ時
        mLstContents.setOnItemClickListener(new AdapterView.OnItemClickListener(){
        	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        		ListContents lstContents = (ListContents)parent.getItemAtPosition(position);
        		
        		Intent intent = new Intent();
        		intent.putExtra("FGYOU_CD", FGYOU_CD);
        		intent.putExtra("SGYOU_CD", SGYOU_CD);
        		intent.putExtra("FMOJI_CD", FMOJI_CD);
        		// Only SMOJI_CD changes, to the tapped item's getCD(); FGYOU_CD, SGYOU_CD and
        		// FMOJI_CD carry the earlier choices onward.
        		intent.putExtra("SMOJI_CD", lstContents.getCD());
        		intent.putExtra("MAEOTO_CD", MAEOTO_CD);
        		intent.putExtra("KOESITU_CD", KOESITU_CD);
        		intent.putExtra("ADANA_CD", ADANA_CD);
        		intent.putExtra("SERIFU_CD", SERIFU_CD);
        		
        		// Stops the animation before AdanaActivity0040 opens; this screen is not finished
        		// and stays underneath.
        		timer.cancel();
        		intent.setClassName("com.cydavik.namae", "com.cydavik.namae.AdanaActivity0040");
    			startActivity(intent);
        	}
        });
        
        //戻るボタンの処理
        Button button = findViewById(R.id.button);
        //イベント登録
        button.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Finishing drops this screen and returns to the activity below it in the task.
				timer.cancel();
				finish();
			}
        });
	}

	@Override
	protected void onDestroy() {
		// Cancels once more when the activity is destroyed by any route; cancelling an already
		// cancelled Timer has no effect.
		timer.cancel();
		super.onDestroy();
	}
}
