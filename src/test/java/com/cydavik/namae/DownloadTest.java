package com.cydavik.namae;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.widget.ListView;

import com.sun.net.httpserver.HttpServer;
import example.VoiceServer;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/** Preview and save against the file server stand-in on port 80, reached through stubs/hosts. */
@RunWith(RobolectricTestRunner.class)
public class DownloadTest {
	static final String LINES = "androiddata/namae/ki/nn/cha/BIRD/BIRD_JOS_kinncha";
	static final String SERVER_ERROR = "サーバーでエラーが発生している可能性があります。申し訳ございません。m(_ _)m。";
	static File root;
	static HttpServer server;

	File sdcard;
	Set<Thread> threadsBeforeTest;
	byte[] played;
	ShadowMediaPlayer player;

	/** A short 8 kHz, 8-bit mono wav whose samples start from the given value. */
	static byte[] wav(int first) {
		ByteBuffer b = ByteBuffer.allocate(44 + 800).order(ByteOrder.LITTLE_ENDIAN);
		b.put("RIFF".getBytes()).putInt(36 + 800).put("WAVEfmt ".getBytes()).putInt(16)
				.putShort((short) 1).putShort((short) 1).putInt(8000).putInt(8000)
				.putShort((short) 1).putShort((short) 8).put("data".getBytes()).putInt(800);
		while (b.hasRemaining()) {
			b.put((byte) first++);
		}
		return b.array();
	}

	static void serve(String path, byte[] data) throws IOException {
		File file = new File(root, path);
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), data);
	}

	@BeforeClass
	public static void startServer() throws IOException {
		root = Files.createTempDirectory("voice").toFile();
		serve("androiddata/adana/BIRD.wav", wav(1));
		serve(LINES + "karadenwadayo.wav", wav(2));
		serve(LINES + "nimaildayo.wav", wav(3));
		server = VoiceServer.start(root, 80);
	}

	@AfterClass
	public static void stopServer() {
		server.stop(0);
	}

	@Before
	public void watchPlayer() {
		sdcard = Environment.getExternalStorageDirectory();
		threadsBeforeTest = Thread.getAllStackTraces().keySet();
		ShadowMediaPlayer.setCreateListener((mediaPlayer, shadow) -> player = shadow);
		ShadowMediaPlayer.setMediaInfoProvider(source -> {
			File[] temp = new File(sdcard, "temp").listFiles();
			for (File file : temp == null ? new File[0] : temp) {
				try {
					// like a real decoder, the player takes only a wav
					byte[] data = Files.readAllBytes(file.toPath());
					if (source.equals(DataSource.toDataSource(file.getPath())) && new String(data).startsWith("RIFF")) {
						played = data;
						return new ShadowMediaPlayer.MediaInfo(1000, 0);
					}
				} catch (IOException e) {
					throw new RuntimeException(e);
				}
			}
			return null;
		});
	}

	/** Taps the row, checks the dialog's message and presses one of its buttons. */
	void tap(Activity activity, int row, String message, int button) {
		ListView list = activity.findViewById(R.id.lstContents);
		list.performItemClick(null, row, row);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(message, shadowOf(dialog).getMessage().toString());
		dialog.getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Waits for the download threads that the taps started, then runs what they posted to the main thread. */
	void awaitDownload() throws InterruptedException {
		for (Thread thread : Thread.getAllStackTraces().keySet()) {
			if (!threadsBeforeTest.contains(thread) && thread.getName().startsWith("Thread-")) {
				thread.join();
			}
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	void press(Activity activity, int row, String message, int button) throws InterruptedException {
		tap(activity, row, message, button);
		awaitDownload();
	}

	static AdanaActivity0000 tunes() {
		return Robolectric.buildActivity(AdanaActivity0000.class).setup().get();
	}

	static AdanaActivity0070 lines() {
		return Robolectric.buildActivity(AdanaActivity0070.class, NameFlowTest.lineIntent("cha")).setup().get();
	}

	void assertPlayedAndDeleted(byte[] expected, String tempName) {
		assertArrayEquals(expected, played);
		assertEquals(ShadowMediaPlayer.State.STARTED, player.getState());
		assertFalse(new File(sdcard, "temp/" + tempName).exists());
	}

	/** Checks that Save asked for a rescan of the saved file with a broadcast that an app may send. */
	static void assertRescanAsked(File saved) {
		Intent scan = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
		assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
		assertEquals(Uri.fromFile(saved), scan.getData());
	}

	/** Sends the scanner's broadcast and checks that the receiver registered by Save answers it. */
	static void assertScanReceiverRegistered(Activity activity) {
		activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_FINISHED, Uri.parse("file:///sdcard")));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Scan complete.", ShadowToast.getTextOfLatestToast());
	}

	// The four tunes; 試聴 downloads, plays and deletes; a missing file gives the server
	// error and nothing plays.
	@Test
	public void tunePreviewDownloadsPlaysAndDeletes() throws InterruptedException {
		AdanaActivity0000 activity = tunes();
		assertEquals(4, ((ListView) activity.findViewById(R.id.lstContents)).getCount());
		press(activity, 0, "鳥のさえずり", DialogInterface.BUTTON_POSITIVE);
		assertPlayedAndDeleted(wav(1), "BIRD.wav");

		played = null;
		press(activity, 1, "オルゴール", DialogInterface.BUTTON_POSITIVE);
		assertTrue(ShadowToast.showedToast(SERVER_ERROR));
		assertNull(played);
	}

	// 保存 writes the tune to ringtones with the saved toast, asks for its rescan and registers
	// the scan receiver; a 404 gives the failure toast.
	@Test
	public void tuneSaveWritesRingtone() throws IOException, InterruptedException {
		AdanaActivity0000 activity = tunes();
		press(activity, 0, "鳥のさえずり", DialogInterface.BUTTON_NEUTRAL);
		File saved = new File(sdcard, "media/audio/ringtones/鳥のさえずり.wav");
		assertArrayEquals(wav(1), Files.readAllBytes(saved.toPath()));
		assertEquals("保存しました。　電話帳を編集して着信音設定をして下さい。", ShadowToast.getTextOfLatestToast());
		assertRescanAsked(saved);
		assertScanReceiverRegistered(activity);

		press(activity, 3, "電話のベル", DialogInterface.BUTTON_NEUTRAL);
		assertTrue(ShadowToast.showedToast("保存に失敗しました。　" + SERVER_ERROR));
	}

	// キャンセル deletes the temporary preview file, on both dialogs.
	@Test
	public void cancelDeletesTempFile() throws IOException, InterruptedException {
		Activity[] screens = { tunes(), lines() };
		String[] messages = { "鳥のさえずり", "ファイル名：BIRD_JOS_きんちゃんからでんわだよー。" };
		String[] names = { "BIRD.wav", "karadenwadayo.wav" };
		for (int i = 0; i < screens.length; i++) {
			press(screens[i], 0, messages[i], DialogInterface.BUTTON_POSITIVE);
			File left = new File(sdcard, "temp/" + names[i]);
			Files.write(left.toPath(), wav(9));
			press(screens[i], 0, messages[i], DialogInterface.BUTTON_NEGATIVE);
			assertFalse(left.exists());
		}
	}

	// 試聴 on a line downloads its voice file to sdcard/temp, plays it and deletes it.
	@Test
	public void linePreviewDownloadsPlaysAndDeletes() throws InterruptedException {
		press(lines(), 0, "ファイル名：BIRD_JOS_きんちゃんからでんわだよー。", DialogInterface.BUTTON_POSITIVE);
		assertPlayedAndDeleted(wav(2), "karadenwadayo.wav");
	}

	// 保存 writes a ringtones line and a notifications line into their folders with their
	// toasts, asks for the rescan, registers the scan receiver; a 404 gives the failure toast.
	@Test
	public void lineSaveWritesIntoItsFolder() throws IOException, InterruptedException {
		AdanaActivity0070 activity = lines();
		String name = "BIRD_JOS_きんちゃんからでんわだよー。";
		press(activity, 0, "ファイル名：" + name, DialogInterface.BUTTON_NEUTRAL);
		File saved = new File(sdcard, "media/audio/ringtones/" + name + ".wav");
		assertArrayEquals(wav(2), Files.readAllBytes(saved.toPath()));
		assertRescanAsked(saved);
		assertEquals("ファイル名：" + name + "で保存しました。　電話帳を編集して着信音設定をして下さい。",
				ShadowToast.getTextOfLatestToast());
		assertScanReceiverRegistered(activity);

		name = "BIRD_JOS_きんちゃんにメールだよー。";
		press(activity, 8, "ファイル名：" + name, DialogInterface.BUTTON_NEUTRAL);
		assertArrayEquals(wav(3), Files.readAllBytes(new File(sdcard, "media/audio/notifications/" + name + ".wav").toPath()));
		assertTrue(ShadowToast.showedToast("ファイル名：" + name + "で保存しました。　メールソフトで着信音設定をして下さい。"));

		press(activity, 1, "ファイル名：BIRD_JOS_きんちゃんからでんわだよー。はやくでないときれちゃうよー。",
				DialogInterface.BUTTON_NEUTRAL);
		assertTrue(ShadowToast.showedToast("保存に失敗しました。　" + SERVER_ERROR));
	}

	// The downloads leave the main thread free, where the platform refuses network calls: a tap on
	// 保存 (tunes) or 試聴 (lines) returns while the server has not answered, and the download ends
	// once it has.
	@Test
	public void downloadsRunOffTheMainThread() throws IOException, InterruptedException {
		CountDownLatch answer = new CountDownLatch(1);
		for (String path : new String[] { "/androiddata/adana/HOSI.wav", "/" + LINES + "karaodenwadesu.wav" }) {
			server.createContext(path, exchange -> {
				try {
					answer.await(3, TimeUnit.SECONDS);
				} catch (InterruptedException e) {
					throw new IOException(e);
				}
				byte[] body = wav(4);
				exchange.sendResponseHeaders(200, body.length);
				exchange.getResponseBody().write(body);
				exchange.close();
			});
		}
		tap(tunes(), 2, "流れ星", DialogInterface.BUTTON_NEUTRAL);
		File saved = new File(sdcard, "media/audio/ringtones/流れ星.wav");
		assertFalse(saved.exists());
		tap(lines(), 2, "ファイル名：BIRD_JOS_きんちゃんからおでんわです。", DialogInterface.BUTTON_POSITIVE);
		assertNull(played);
		answer.countDown();
		awaitDownload();
		assertArrayEquals(wav(4), Files.readAllBytes(saved.toPath()));
		assertPlayedAndDeleted(wav(4), "karaodenwadesu.wav");
	}
}
