/*
 * Builds the app's first screen: a banner ad, an animated strip of symbols, and a list of
 * first-row choices read from FGYOU_TBL, with a fixed NONAME entry at the top. Picking a database
 * row starts AdanaActivity0010 with that row's CD as FGYOU_CD and seven other codes. Picking
 * NONAME starts AdanaActivity0000 instead. A daemon Timer drives the animation through a
 * main-thread Handler. The timer is cancelled on any pick and again in onDestroy, which also
 * destroys the ad, stops the analytics session and closes the database helper.
 */
package com.cydavik.namae;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.google.android.apps.analytics.GoogleAnalyticsTracker;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class AdanaActivity extends Activity {
	private AdView adView;
	private ListView mLstContents;
	private DatabaseHelper helper;
	/**
	 * These eight codes are never reassigned here, so every extra except FGYOU_CD goes out as an
	 * empty string.
	 */
	private String FGYOU_CD ="";
	private String SGYOU_CD ="";
	private String FMOJI_CD ="";
	private String SMOJI_CD = "";
	private String MAEOTO_CD = "";
	private String KOESITU_CD = "";
	private String ADANA_CD = "";
	private String SERIFU_CD = "";
	Timer timer =null;
	/**
	 * count is how many symbols the next tick draws (1 to 15). gara picks which symbol to draw (1
	 * to 4).
	 */
	int count=1;
	int gara=1;
	/**
	 * This list backs the adapter. Rows are added after setAdapter, but before the first layout
	 * pass, so they still appear.
	 */
	private ArrayList<ListContents> mList = new ArrayList<ListContents>();
	TextView textView100;
	TextView textView200;
	GoogleAnalyticsTracker tracker;
   /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        
        // Tracker を呼び出す
        tracker = GoogleAnalyticsTracker.getInstance();
        // シングルトンのオブジェクトに Google Analytics のクライアント ID をセットする
        tracker.startNewSession("UA-00000000-0", this);
        
        // ページビューを送信する
        tracker.trackPageView("/NamaeActivity_haisin_01");
        
        // アクセスデータを今すぐ送信する
        tracker.dispatch();
        
        String MY_AD_UNIT_ID = "YOUR_AD_UNIT_ID";
        
        // The banner goes into the linearLayout container and requests its ad immediately.
        adView = new AdView(this, AdSize.BANNER, MY_AD_UNIT_ID);
        LinearLayout layout = findViewById(R.id.linearLayout);
        layout.addView(adView);
        adView.loadAd(new AdRequest());        
        // Timer(true) runs on a daemon thread. The schedule call below fires first after 1000 ms
        // and then every 700 ms.
        timer = new Timer(true);
        // The Handler is created on the main thread, so runnables posted to it can touch views,
        // which the timer thread cannot.
        final Handler handler = new Handler();
        // 記号の帯を一定間隔で伸ばし、15個に達したら記号を切り替える
        timer.schedule(new TimerTask(){
        	@Override
        	public void run() {
        		handler.post(new Runnable(){
        			@Override
        			public void run() {
        				textView100 = findViewById(R.id.TextView100);
        				textView200 = findViewById(R.id.TextView200);
					
        				String text ="";
        				String garatext ="";
        				if(gara==1){
        					garatext ="★";
        				}
        				if(gara==2){
        					garatext ="●";
        				}
                    if(gara==3){
        					garatext ="＊";
        				}
        				if(gara==4){
        					garatext ="◆";
        				}
        				// This builds a string of count copies of the current symbol, for example
        				// five stars when gara is 1 and count is 5.
        				for(int i=0;i<count;i++){
        					text = text + garatext;
        				}
        				textView100.setText(text);
        				textView200.setText(text);
        				// At count 15, gara advances, wrapping from 4 back to 1. count is reset to
        				// 0, and the increment below makes it 1, so the next tick shows a single
        				// symbol of the new kind.
        				if(count==15){
        					gara++;
        					if(gara==5){
        						gara =1;
        					}
        					count=0;
        				}
        				count++;
        			}
        		});
        	}
        }, 1000, 700);
        
        mLstContents = findViewById(R.id.lstContents);
 
        // ヘルパーを生成し、読み込み可能な形でオープン
        helper = new DatabaseHelper(this);
        // The readable database is used only to fill the list and is closed again below, once
        // every row has been copied.
        SQLiteDatabase db = helper.getReadableDatabase();
        
        // タイトルにメッセージを表示
        TextView mText = findViewById(R.id.TextView01);
        mText.setText("1文字目の行を選んでください。");
        String sql = "select CD, KANA from FGYOU_TBL ORDER BY NO;";
        // Column 0 is CD and column 1 is KANA, in NO order. With zero rows, only the NONAME entry
        // is listed.
        Cursor c  = db.rawQuery(sql, null);
 
        // カーソルを一番先頭に変更
        c.moveToFirst();
        // ListContentsAdapter を生成
        ListContentsAdapter listadapter = new ListContentsAdapter(this, R.layout.row_list, 0, mList);
        // レイアウトに ListContentsAdapter を登録
        mLstContents.setAdapter(listadapter);        
        //NONAMEがリストの先頭
        mList.add(new ListContents("NONAME", "あえて名前を呼ばない定番着メロ", "　＞", "", ""));
        
   	    for (int i = 0; i < c.getCount(); i++) {
   	    // リストに項目を加える
   	    mList.add(new ListContents(c.getString(0), c.getString(1) , "行　＞", "", ""));
   	    c.moveToNext();
   	    }
   	    // データベースを閉じる
   	    c.close();
   	    db.close();

        // リストの項目選択
        mLstContents.setOnItemClickListener(new AdapterView.OnItemClickListener(){
            @Override
            public void onItemClick(AdapterView<?> parent,
            View view,
            int position,
            long id){
                    // クリックされた項目
                    ListContents lstContents = (ListContents)parent.getItemAtPosition(position);
                    Intent intent = new Intent();
                    
                    // The NONAME row goes to its own activity with no extras.
                    if(lstContents.getCD() == "NONAME"){
                    	timer.cancel();
                    	Log.d("★★★★lstContents.getCD()", lstContents.getCD());
                    	intent.setClassName("com.cydavik.namae","com.cydavik.namae.AdanaActivity0000");
                    	startActivity(intent);    	
                    }else{
                    	intent.putExtra("FGYOU_CD", lstContents.getCD());
                    	intent.putExtra("SGYOU_CD", SGYOU_CD);
                    	intent.putExtra("FMOJI_CD", FMOJI_CD);
                    	intent.putExtra("SMOJI_CD", SMOJI_CD);
                    	intent.putExtra("MAEOTO_CD", MAEOTO_CD);
                    	intent.putExtra("KOESITU_CD", KOESITU_CD);
                    	intent.putExtra("ADANA_CD", ADANA_CD);
                    	intent.putExtra("SERIFU_CD", SERIFU_CD);
                    	// A cancelled Timer cannot be rescheduled, and scheduling happens only in
                    	// onCreate, so the animation stays stopped when the user returns here.
                    	timer.cancel();
                    	intent.setClassName("com.cydavik.namae","com.cydavik.namae.AdanaActivity0010");
                    	startActivity(intent);
                    }
            }
});
        // リストの選択状態
        mLstContents.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {}
 
            @Override
            public void onNothingSelected(AdapterView<?> parent) {}
});

   
}

@Override
protected void onDestroy() {
	// 最後に adView を破棄する。
    adView.destroy();
    // Calling cancel again after an item pick has no further effect on a Timer.
    timer.cancel();
    // Ends the tracker's session, which holds this activity as its context.
    tracker.stopSession();
	// ヘルパーを閉じる
    helper.close();

    // The superclass call comes last, after this activity's own resources are released.
    super.onDestroy();
}
}
