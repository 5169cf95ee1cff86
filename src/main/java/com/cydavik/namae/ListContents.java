/*
 * Holds five strings that are set only in the constructor and read back through matching getters,
 * with no setters, so a built object's values never change.
 */
package com.cydavik.namae;

public class ListContents {
	private String mCD;
	private String mKANA;
	private String mOTHER01;
	private String mOTHER02;
	private String mOTHER03;
	// コンストラクタ
	public ListContents(String CD, String KANA, String OTHER01, String OTHER02, String OTHER03){
		// Arguments are stored as given, in order, so null or empty strings pass through
		// unchecked.
		mCD = CD;
		mKANA = KANA;
		mOTHER01 = OTHER01;
		mOTHER02 = OTHER02;
		mOTHER03 = OTHER03;
	}
	public String getCD() {
		return mCD;
	}
	public String getKANA() {
		return mKANA;
	}
	public String getOTHER01() {
		return mOTHER01;
	}
	public String getOTHER02() {
		return mOTHER02;
	}
	public String getOTHER03() {
		return mOTHER03;
	}
}
