/*
 * Builds an in-memory SQLite database and fills it with fixed lookup tables held as string arrays
 * in the helper. The tables are two lists of kana rows, two per-character lists that point back to
 * those rows, and lists of lead-in sounds, voice types, name suffixes and spoken phrases with a
 * storage category. Android calls onCreate the first time the database is opened through this
 * helper. It creates eight tables in one transaction and copies every array row into its table
 * with a reused compiled insert. Because no file name is given, the data exists only while the
 * database is open, and each newly opened database is rebuilt from these arrays.
 */
package com.cydavik.namae;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;

/**
 * The arrays below are read only by onCreate, so editing them changes the stored data only when a
 * database is next created.
 */
class DatabaseHelper extends SQLiteOpenHelper {
	/**
	 * Ten rows of {NO, CD, KANA}, one per kana row. CD becomes the primary key of FGYOU_TBL, and
	 * these are the same codes FMOJI_TBL stores in its fourth column. Removing a row here leaves
	 * characters whose group has no entry.
	 */
	private String[][] FGYOU_TBL = new String[][] { //
	// NO,CD,KANA
			{ "1", "a", "あ" }, //
			{ "2", "ka", "か" }, //
			{ "3", "sa", "さ" }, //
			{ "4", "ta", "た" }, //
			{ "5", "na", "な" }, //
			{ "6", "ha", "は" }, //
			{ "7", "ma", "ま" }, //
			{ "8", "ya", "や" }, //
			{ "9", "ra", "ら" }, //
			{ "10", "wa", "わ" }, //
	};
	/**
	 * The same ten rows as FGYOU_TBL, plus NO 11 and 12 for the その他 and 無 groups. SMOJI_TBL uses
	 * exactly these twelve CD values as its group codes, so the two arrays must be edited
	 * together.
	 */
	private String[][] SGYOU_TBL = new String[][] { //
	// NO,CD,KANA
			{ "1", "a", "あ" }, //
			{ "2", "ka", "か" }, //
			{ "3", "sa", "さ" }, //
			{ "4", "ta", "た" }, //
			{ "5", "na", "な" }, //
			{ "6", "ha", "は" }, //
			{ "7", "ma", "ま" }, //
			{ "8", "ya", "や" }, //
			{ "9", "ra", "ら" }, //
			{ "10", "wa", "わ" }, //
			{ "11", "sonota", "その他" }, //
			{ "12", "nashi", "無" }, //
	};
	/**
	 * 118 rows of {NO, CD, KANA, GYOUCD, GYOUKANA}, covering each kana including voiced and
	 * small-kana combinations, each tagged with its row. For example, NO 19 "kya" きゃ falls under
	 * "ka" か. CD must stay unique across the whole array because it is the table's primary key; a
	 * repeated code such as a second "ka" makes the insert fail and the whole creation roll back.
	 */
	private String[][] FMOJI_TBL = new String[][] { //
	// NO,CD,KANA,GYOUCD,GYOUKANA
			{ "1", "a", "あ", "a", "あ" }, //
			{ "2", "i", "い", "a", "あ" }, //
			{ "3", "u", "う", "a", "あ" }, //
			{ "4", "e", "え", "a", "あ" }, //
			{ "5", "o", "お", "a", "あ" }, //
			{ "6", "wi", "うぃ", "a", "あ" }, //
			{ "7", "we", "うぇ", "a", "あ" }, //
			{ "8", "ulo", "うぉ", "a", "あ" }, //
			{ "9", "ka", "か", "ka", "か" }, //
			{ "10", "ki", "き", "ka", "か" }, //
			{ "11", "ku", "く", "ka", "か" }, //
			{ "12", "ke", "け", "ka", "か" }, //
			{ "13", "ko", "こ", "ka", "か" }, //
			{ "14", "ga", "が", "ka", "か" }, //
			{ "15", "gi", "ぎ", "ka", "か" }, //
			{ "16", "gu", "ぐ", "ka", "か" }, //
			{ "17", "ge", "げ", "ka", "か" }, //
			{ "18", "go", "ご", "ka", "か" }, //
			{ "19", "kya", "きゃ", "ka", "か" }, //
			{ "20", "kyu", "きゅ", "ka", "か" }, //
			{ "21", "kyo", "きょ", "ka", "か" }, //
			{ "22", "gya", "ぎゃ", "ka", "か" }, //
			{ "23", "gyu", "ぎゅ", "ka", "か" }, //
			{ "24", "gyo", "ぎょ", "ka", "か" }, //
			{ "25", "sa", "さ", "sa", "さ" }, //
			{ "26", "shi", "し", "sa", "さ" }, //
			{ "27", "su", "す", "sa", "さ" }, //
			{ "28", "se", "せ", "sa", "さ" }, //
			{ "29", "so", "そ", "sa", "さ" }, //
			{ "30", "za", "ざ", "sa", "さ" }, //
			{ "31", "ji", "じ", "sa", "さ" }, //
			{ "32", "zu", "ず", "sa", "さ" }, //
			{ "33", "ze", "ぜ", "sa", "さ" }, //
			{ "34", "zo", "ぞ", "sa", "さ" }, //
			{ "35", "sya", "しゃ", "sa", "さ" }, //
			{ "36", "syu", "しゅ", "sa", "さ" }, //
			{ "37", "syo", "しょ", "sa", "さ" }, //
			{ "38", "she", "しぇ", "sa", "さ" }, //
			{ "39", "ja", "じゃ", "sa", "さ" }, //
			{ "40", "ju", "じゅ", "sa", "さ" }, //
			{ "41", "jo", "じょ", "sa", "さ" }, //
			{ "42", "je", "じぇ", "sa", "さ" }, //
			{ "43", "ta", "た", "ta", "た" }, //
			{ "44", "ti", "ち", "ta", "た" }, //
			{ "45", "tu", "つ", "ta", "た" }, //
			{ "46", "te", "て", "ta", "た" }, //
			{ "47", "to", "と", "ta", "た" }, //
			{ "48", "da", "だ", "ta", "た" }, //
			{ "49", "di", "ぢ", "ta", "た" }, //
			{ "50", "du", "づ", "ta", "た" }, //
			{ "51", "de", "で", "ta", "た" }, //
			{ "52", "do", "ど", "ta", "た" }, //
			{ "53", "cha", "ちゃ", "ta", "た" }, //
			{ "54", "chu", "ちゅ", "ta", "た" }, //
			{ "55", "cho", "ちょ", "ta", "た" }, //
			{ "56", "che", "ちぇ", "ta", "た" }, //
			{ "57", "teli", "てぃ", "ta", "た" }, //
			{ "58", "tolu", "とぅ", "ta", "た" }, //
			{ "59", "telyu", "てゅ", "ta", "た" }, //
			{ "60", "deli", "でぃ", "ta", "た" }, //
			{ "61", "dolu", "どぅ", "ta", "た" }, //
			{ "62", "delyu", "でゅ", "ta", "た" }, //
			{ "63", "na", "な", "na", "な" }, //
			{ "64", "ni", "に", "na", "な" }, //
			{ "65", "nu", "ぬ", "na", "な" }, //
			{ "66", "ne", "ね", "na", "な" }, //
			{ "67", "no", "の", "na", "な" }, //
			{ "68", "nya", "にゃ", "na", "な" }, //
			{ "69", "nyu", "にゅ", "na", "な" }, //
			{ "70", "nyo", "にょ", "na", "な" }, //
			{ "71", "ha", "は", "ha", "は" }, //
			{ "72", "hi", "ひ", "ha", "は" }, //
			{ "73", "fu", "ふ", "ha", "は" }, //
			{ "74", "he", "へ", "ha", "は" }, //
			{ "75", "ho", "ほ", "ha", "は" }, //
			{ "76", "ba", "ば", "ha", "は" }, //
			{ "77", "bi", "び", "ha", "は" }, //
			{ "78", "bu", "ぶ", "ha", "は" }, //
			{ "79", "be", "べ", "ha", "は" }, //
			{ "80", "bo", "ぼ", "ha", "は" }, //
			{ "81", "hya", "ひゃ", "ha", "は" }, //
			{ "82", "hyu", "ひゅ", "ha", "は" }, //
			{ "83", "hyo", "ひょ", "ha", "は" }, //
			{ "84", "bya", "びゃ", "ha", "は" }, //
			{ "85", "byu", "びゅ", "ha", "は" }, //
			{ "86", "byo", "びょ", "ha", "は" }, //
			{ "87", "pa", "ぱ", "ha", "は" }, //
			{ "88", "pi", "ぴ", "ha", "は" }, //
			{ "89", "pu", "ぷ", "ha", "は" }, //
			{ "90", "pe", "ぺ", "ha", "は" }, //
			{ "91", "po", "ぽ", "ha", "は" }, //
			{ "92", "pya", "ぴゃ", "ha", "は" }, //
			{ "93", "pyu", "ぴゅ", "ha", "は" }, //
			{ "94", "pyo", "ぴょ", "ha", "は" }, //
			{ "95", "fa", "ふぁ", "ha", "は" }, //
			{ "96", "fi", "ふぃ", "ha", "は" }, //
			{ "97", "fe", "ふぇ", "ha", "は" }, //
			{ "98", "fo", "ふぉ", "ha", "は" }, //
			{ "99", "ma", "ま", "ma", "ま" }, //
			{ "100", "mi", "み", "ma", "ま" }, //
			{ "101", "mu", "む", "ma", "ま" }, //
			{ "102", "me", "め", "ma", "ま" }, //
			{ "103", "mo", "も", "ma", "ま" }, //
			{ "104", "mya", "みゃ", "ma", "ま" }, //
			{ "105", "myu", "みゅ", "ma", "ま" }, //
			{ "106", "myo", "みょ", "ma", "ま" }, //
			{ "107", "ya", "や", "ya", "や" }, //
			{ "108", "yu", "ゆ", "ya", "や" }, //
			{ "109", "yo", "よ", "ya", "や" }, //
			{ "110", "ra", "ら", "ra", "ら" }, //
			{ "111", "ri", "り", "ra", "ら" }, //
			{ "112", "ru", "る", "ra", "ら" }, //
			{ "113", "re", "れ", "ra", "ら" }, //
			{ "114", "ro", "ろ", "ra", "ら" }, //
			{ "115", "rya", "りゃ", "ra", "ら" }, //
			{ "116", "ryu", "りゅ", "ra", "ら" }, //
			{ "117", "ryo", "りょ", "ra", "ら" }, //
			{ "118", "wa", "わ", "wa", "わ" }, //
	};

	/**
	 * The first 118 rows match FMOJI_TBL. NO 119 to 121 add ん, っ and ー under the その他 group, and NO
	 * 122 adds a 無 entry under the 無 group; these are the two groups found only in SGYOU_TBL.
	 */
	private String[][] SMOJI_TBL = new String[][] { //
	// NO,CD,KANA,GYOUCD,GYOUKANA
			{ "1", "a", "あ", "a", "あ" }, //
			{ "2", "i", "い", "a", "あ" }, //
			{ "3", "u", "う", "a", "あ" }, //
			{ "4", "e", "え", "a", "あ" }, //
			{ "5", "o", "お", "a", "あ" }, //
			{ "6", "wi", "うぃ", "a", "あ" }, //
			{ "7", "we", "うぇ", "a", "あ" }, //
			{ "8", "ulo", "うぉ", "a", "あ" }, //
			{ "9", "ka", "か", "ka", "か" }, //
			{ "10", "ki", "き", "ka", "か" }, //
			{ "11", "ku", "く", "ka", "か" }, //
			{ "12", "ke", "け", "ka", "か" }, //
			{ "13", "ko", "こ", "ka", "か" }, //
			{ "14", "ga", "が", "ka", "か" }, //
			{ "15", "gi", "ぎ", "ka", "か" }, //
			{ "16", "gu", "ぐ", "ka", "か" }, //
			{ "17", "ge", "げ", "ka", "か" }, //
			{ "18", "go", "ご", "ka", "か" }, //
			{ "19", "kya", "きゃ", "ka", "か" }, //
			{ "20", "kyu", "きゅ", "ka", "か" }, //
			{ "21", "kyo", "きょ", "ka", "か" }, //
			{ "22", "gya", "ぎゃ", "ka", "か" }, //
			{ "23", "gyu", "ぎゅ", "ka", "か" }, //
			{ "24", "gyo", "ぎょ", "ka", "か" }, //
			{ "25", "sa", "さ", "sa", "さ" }, //
			{ "26", "shi", "し", "sa", "さ" }, //
			{ "27", "su", "す", "sa", "さ" }, //
			{ "28", "se", "せ", "sa", "さ" }, //
			{ "29", "so", "そ", "sa", "さ" }, //
			{ "30", "za", "ざ", "sa", "さ" }, //
			{ "31", "ji", "じ", "sa", "さ" }, //
			{ "32", "zu", "ず", "sa", "さ" }, //
			{ "33", "ze", "ぜ", "sa", "さ" }, //
			{ "34", "zo", "ぞ", "sa", "さ" }, //
			{ "35", "sya", "しゃ", "sa", "さ" }, //
			{ "36", "syu", "しゅ", "sa", "さ" }, //
			{ "37", "syo", "しょ", "sa", "さ" }, //
			{ "38", "she", "しぇ", "sa", "さ" }, //
			{ "39", "ja", "じゃ", "sa", "さ" }, //
			{ "40", "ju", "じゅ", "sa", "さ" }, //
			{ "41", "jo", "じょ", "sa", "さ" }, //
			{ "42", "je", "じぇ", "sa", "さ" }, //
			{ "43", "ta", "た", "ta", "た" }, //
			{ "44", "ti", "ち", "ta", "た" }, //
			{ "45", "tu", "つ", "ta", "た" }, //
			{ "46", "te", "て", "ta", "た" }, //
			{ "47", "to", "と", "ta", "た" }, //
			{ "48", "da", "だ", "ta", "た" }, //
			{ "49", "di", "ぢ", "ta", "た" }, //
			{ "50", "du", "づ", "ta", "た" }, //
			{ "51", "de", "で", "ta", "た" }, //
			{ "52", "do", "ど", "ta", "た" }, //
			{ "53", "cha", "ちゃ", "ta", "た" }, //
			{ "54", "chu", "ちゅ", "ta", "た" }, //
			{ "55", "cho", "ちょ", "ta", "た" }, //
			{ "56", "che", "ちぇ", "ta", "た" }, //
			{ "57", "teli", "てぃ", "ta", "た" }, //
			{ "58", "tolu", "とぅ", "ta", "た" }, //
			{ "59", "telyu", "てゅ", "ta", "た" }, //
			{ "60", "deli", "でぃ", "ta", "た" }, //
			{ "61", "dolu", "どぅ", "ta", "た" }, //
			{ "62", "delyu", "でゅ", "ta", "た" }, //
			{ "63", "na", "な", "na", "な" }, //
			{ "64", "ni", "に", "na", "な" }, //
			{ "65", "nu", "ぬ", "na", "な" }, //
			{ "66", "ne", "ね", "na", "な" }, //
			{ "67", "no", "の", "na", "な" }, //
			{ "68", "nya", "にゃ", "na", "な" }, //
			{ "69", "nyu", "にゅ", "na", "な" }, //
			{ "70", "nyo", "にょ", "na", "な" }, //
			{ "71", "ha", "は", "ha", "は" }, //
			{ "72", "hi", "ひ", "ha", "は" }, //
			{ "73", "fu", "ふ", "ha", "は" }, //
			{ "74", "he", "へ", "ha", "は" }, //
			{ "75", "ho", "ほ", "ha", "は" }, //
			{ "76", "ba", "ば", "ha", "は" }, //
			{ "77", "bi", "び", "ha", "は" }, //
			{ "78", "bu", "ぶ", "ha", "は" }, //
			{ "79", "be", "べ", "ha", "は" }, //
			{ "80", "bo", "ぼ", "ha", "は" }, //
			{ "81", "hya", "ひゃ", "ha", "は" }, //
			{ "82", "hyu", "ひゅ", "ha", "は" }, //
			{ "83", "hyo", "ひょ", "ha", "は" }, //
			{ "84", "bya", "びゃ", "ha", "は" }, //
			{ "85", "byu", "びゅ", "ha", "は" }, //
			{ "86", "byo", "びょ", "ha", "は" }, //
			{ "87", "pa", "ぱ", "ha", "は" }, //
			{ "88", "pi", "ぴ", "ha", "は" }, //
			{ "89", "pu", "ぷ", "ha", "は" }, //
			{ "90", "pe", "ぺ", "ha", "は" }, //
			{ "91", "po", "ぽ", "ha", "は" }, //
			{ "92", "pya", "ぴゃ", "ha", "は" }, //
			{ "93", "pyu", "ぴゅ", "ha", "は" }, //
			{ "94", "pyo", "ぴょ", "ha", "は" }, //
			{ "95", "fa", "ふぁ", "ha", "は" }, //
			{ "96", "fi", "ふぃ", "ha", "は" }, //
			{ "97", "fe", "ふぇ", "ha", "は" }, //
			{ "98", "fo", "ふぉ", "ha", "は" }, //
			{ "99", "ma", "ま", "ma", "ま" }, //
			{ "100", "mi", "み", "ma", "ま" }, //
			{ "101", "mu", "む", "ma", "ま" }, //
			{ "102", "me", "め", "ma", "ま" }, //
			{ "103", "mo", "も", "ma", "ま" }, //
			{ "104", "mya", "みゃ", "ma", "ま" }, //
			{ "105", "myu", "みゅ", "ma", "ま" }, //
			{ "106", "myo", "みょ", "ma", "ま" }, //
			{ "107", "ya", "や", "ya", "や" }, //
			{ "108", "yu", "ゆ", "ya", "や" }, //
			{ "109", "yo", "よ", "ya", "や" }, //
			{ "110", "ra", "ら", "ra", "ら" }, //
			{ "111", "ri", "り", "ra", "ら" }, //
			{ "112", "ru", "る", "ra", "ら" }, //
			{ "113", "re", "れ", "ra", "ら" }, //
			{ "114", "ro", "ろ", "ra", "ら" }, //
			{ "115", "rya", "りゃ", "ra", "ら" }, //
			{ "116", "ryu", "りゅ", "ra", "ら" }, //
			{ "117", "ryo", "りょ", "ra", "ら" }, //
			{ "118", "wa", "わ", "wa", "わ" }, //
			{ "119", "nn", "ん", "sonota", "その他" }, //
			{ "120", "ltu", "っ", "sonota", "その他" }, //
			{ "121", "-", "ー", "sonota", "その他" }, //
			{ "122", "nashi", "無", "nashi", "無" }, //
	};
	/**
	 * Five {NO, CD, KANA} rows. NO steps by ten, with 99 for the 前音なし entry, so an ascending sort
	 * on NO puts that entry last.
	 */
	private String[][] MAEOTO_TBL = new String[][] { //
	// NO,CD,KANA
			{ "10", "BIRD", "鳥のさえずり" }, //
			{ "20", "ORGO", "オルゴール" }, //
			{ "30", "HOSI", "流れ星" }, //
			{ "40", "BELL", "電話のベル" }, //
			{ "99", "NASI", "前音なし" }, //
	};
	/**
	 * Holds a single row. KOESITU_TBL is still created and filled like the other tables, so adding
	 * rows here needs no other change.
	 */
	private String[][] KOESITU_TBL = new String[][] { //
	// NO,CD,KANA
			{ "10", "JOS", "女子" }, //
	};
	/**
	 * Name suffixes keyed by three-letter CD codes, with "nas" and NO 99 standing for the
	 * no-suffix choice 無.
	 */
	private String[][] ADANA_TBL = new String[][] { //
	// NO,CD,KANA
			{ "10", "cha", "ちゃん" }, //
			{ "20", "san", "さん" }, //
			{ "30", "kun", "くん" }, //
			{ "40", "sam", "さま" }, //
			{ "99", "nas", "無" }, //
	};
	/**
	 * Phrase rows of {NO, CD, KANA, HOZON}. The fourth value is "ringtones" for the call phrases
	 * (NO 1010 to 4020) and "notifications" for the mail phrases (NO 5010 and 5020). It fills the
	 * HOZON column, which only SERIFU_TBL has.
	 */
	private String[][] SERIFU_TBL = new String[][] { //
	// NO,CD,KANA,HOZON
			{ "1010", "karadenwadayo", "からでんわだよー。", "ringtones" }, //
			{ "1020", "karadenwadayo_hayaku", "からでんわだよー。はやくでないときれちゃうよー。", "ringtones" }, //
			{ "2010", "karaodenwadesu", "からおでんわです。", "ringtones" }, //
			{ "2020", "karaodenwadesu_hayaku", "からおでんわです。はやくでないときれちゃいますよ。", "ringtones" }, //
			{ "3010", "nidenwadayo", "にでんわだよー。", "ringtones" }, //
			{ "3020", "nidenwadayo_hayaku", "にでんわだよー。はやくでないときれちゃうよー。", "ringtones" }, //
			{ "4010", "niodenwadesu", "におでんわです。", "ringtones" }, //
			{ "4020", "niodenwadesu_hayaku", "におでんわです。はやくでないときれちゃいますよ。", "ringtones" }, //
			{ "5010", "nimaildayo", "にメールだよー。", "notifications" }, //
			{ "5020", "nimailegakimasita", "にメールがきました。", "notifications" }, //
	};

	// データベースファイル名(nullでメモリ上のデータベース)
	private static final String DB_NAME = null;

	// バージョン
	private static final int DB_VERSION = 1;

	/* コンストラクタ */
	public DatabaseHelper(Context context) {
		// A null name makes SQLiteOpenHelper open a fresh in-memory database whose version starts
		// at zero. Opening it therefore always goes through onCreate rather than onUpgrade.
		super(context, DB_NAME, null, DB_VERSION);
	}

	/**
	 * テーブルの作成
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
		// トランザクション開始
		db.beginTransaction();
		// Every table and row below is written inside this one transaction. If any statement
		// throws, setTransactionSuccessful is skipped, endTransaction in the finally block rolls
		// the work back, and the exception leaves onCreate, so no half-filled set of tables is
		// kept.
		try {
			// NO is declared INT while the arrays hold strings. SQLite integer affinity stores
			// text such as "10" as the integer 10, so comparisons and sorting on NO behave
			// numerically.
			String sql = "create table FGYOU_TBL (NO INT, CD text primary key, KANA text);";
			db.execSQL(sql);
			// One compiled insert per table is reused for every row. Each loop binds all of its
			// parameters on every pass, so values from the previous row never carry over.
			SQLiteStatement stmt = db.compileStatement("insert into FGYOU_TBL values (?, ?, ?);");
			for (String[] CD : FGYOU_TBL) {
				// Parameter indexes are 1-based. CD[0] fills NO, CD[1] fills CD and CD[2] fills
				// KANA, following the column order of the create statement.
				stmt.bindString(1, CD[0]);
				stmt.bindString(2, CD[1]);
				stmt.bindString(3, CD[2]);
				stmt.executeInsert();
			}

			// The same pattern for the twelve-row group list. Its extra その他 and 無 rows are what
			// SMOJI_TBL rows 119 to 122 name as their group.
			sql = "create table SGYOU_TBL (NO INT, CD text primary key, KANA text);";
			db.execSQL(sql);
			stmt = db.compileStatement("insert into SGYOU_TBL values (?, ?, ?);");
			for (String[] CD : SGYOU_TBL) {
				stmt.bindString(1, CD[0]);
				stmt.bindString(2, CD[1]);
				stmt.bindString(3, CD[2]);
				stmt.executeInsert();
			}

			// GYOUCD and GYOUKANA repeat the group's code and kana on each character row, so a
			// query can read a character's group without joining FGYOU_TBL. The stored GYOUCD
			// values are exactly the CD values of FGYOU_TBL.
			sql = "create table FMOJI_TBL (NO INT, CD text primary key, KANA text, GYOUCD test, GYOUKANA text);";
			db.execSQL(sql);
			stmt = db.compileStatement("insert into FMOJI_TBL values (?, ?, ?, ?, ?);");
			// Binds all five array entries. A row shorter than five would throw
			// ArrayIndexOutOfBoundsException and roll back the transaction.
			for (String[] CD : FMOJI_TBL) {
				stmt.bindString(1, CD[0]);
				stmt.bindString(2, CD[1]);
				stmt.bindString(3, CD[2]);
				stmt.bindString(4, CD[3]);
				stmt.bindString(5, CD[4]);
				stmt.executeInsert();
			}

			// Same layout as FMOJI_TBL, filled from the 122-row array, whose group codes match
			// SGYOU_TBL instead.
			sql = "create table SMOJI_TBL (NO INT, CD text primary key, KANA text, GYOUCD test, GYOUKANA text);";
			db.execSQL(sql);
			stmt = db.compileStatement("insert into SMOJI_TBL values (?, ?, ?, ?, ?);");
			for (String[] CD : SMOJI_TBL) {
				stmt.bindString(1, CD[0]);
				stmt.bindString(2, CD[1]);
				stmt.bindString(3, CD[2]);
				stmt.bindString(4, CD[3]);
				stmt.bindString(5, CD[4]);
				stmt.executeInsert();
			}

			// The lead-in sound, voice type and suffix tables share the three-column insert shape
			// of FGYOU_TBL. Their NO values are the spaced 10, 20, ... numbers from the arrays.
			sql = "create table MAEOTO_TBL (NO INT, CD text primary key, KANA text);";
			db.execSQL(sql);
			stmt = db.compileStatement("insert into MAEOTO_TBL values (?, ?, ?);");
			for (String[] CD : MAEOTO_TBL) {
				stmt.bindString(1, CD[0]);
				stmt.bindString(2, CD[1]);
				stmt.bindString(3, CD[2]);
				stmt.executeInsert();
			}

			sql = "create table KOESITU_TBL (NO INT, CD text primary key, KANA text);";
			db.execSQL(sql);
			stmt = db.compileStatement("insert into KOESITU_TBL values (?, ?, ?);");
			for (String[] CD : KOESITU_TBL) {
				stmt.bindString(1, CD[0]);
				stmt.bindString(2, CD[1]);
				stmt.bindString(3, CD[2]);
				stmt.executeInsert();
			}

			sql = "create table ADANA_TBL (NO INT, CD text primary key, KANA text);";
			db.execSQL(sql);
			stmt = db.compileStatement("insert into ADANA_TBL values (?, ?, ?);");
			for (String[] CD : ADANA_TBL) {
				stmt.bindString(1, CD[0]);
				stmt.bindString(2, CD[1]);
				stmt.bindString(3, CD[2]);
				stmt.executeInsert();
			}

			// SERIFU_TBL is the only table with a HOZON column, so its insert takes four
			// parameters.
			sql = "create table SERIFU_TBL (NO INT, CD text primary key, KANA text, HOZON text);";
			db.execSQL(sql);
			stmt = db.compileStatement("insert into SERIFU_TBL values (?, ?, ?, ?);");
			for (String[] CD : SERIFU_TBL) {
				stmt.bindString(1, CD[0]);
				stmt.bindString(2, CD[1]);
				stmt.bindString(3, CD[2]);
				stmt.bindString(4, CD[3]);
				stmt.executeInsert();
			}

			// トランザクション成功
			db.setTransactionSuccessful();
		} finally {
			// トランザクション終了
			db.endTransaction();
		}
	}

	/**
	 * バージョンアップ時の処理(何もしない)
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Nothing to migrate: the database lives only in memory and is always built fresh by
		// onCreate at version 1, so no older schema exists to upgrade.
		return;
	}
}
