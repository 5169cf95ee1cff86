package com.cydavik.namae;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NameFlowTest {
	static final String[] CODES = { "FGYOU_CD", "SGYOU_CD", "FMOJI_CD", "SMOJI_CD", "MAEOTO_CD",
			"KOESITU_CD", "ADANA_CD", "SERIFU_CD" };

	/** The intent that AdanaActivity0060 sends for き, ん, the given nickname, 鳥のさえずり and 女子. */
	static Intent lineIntent(String adana) {
		return new Intent().putExtra("FGYOU_CD", "ka").putExtra("SGYOU_CD", "sonota")
				.putExtra("FMOJI_CD", "ki").putExtra("SMOJI_CD", "nn").putExtra("MAEOTO_CD", "BIRD")
				.putExtra("KOESITU_CD", "JOS").putExtra("ADANA_CD", adana).putExtra("SERIFU_CD", "");
	}

	/**
	 * Starts the screen that the intent names, checks its title and row count, taps the row and
	 * checks that the next intent passes every code on with its own code set to the row's CD.
	 */
	static Intent step(Intent intent, String title, int rows, int tap, String code, String value,
			String next) throws Exception {
		Class<?> screen = Class.forName(intent.getComponent().getClassName());
		Activity activity = Robolectric.buildActivity(screen.asSubclass(Activity.class), intent).setup().get();
		assertEquals(title, ((TextView) activity.findViewById(R.id.TextView01)).getText().toString());
		ListView list = activity.findViewById(R.id.lstContents);
		assertEquals(rows, list.getCount());
		list.performItemClick(null, tap, tap);
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals("com.cydavik.namae." + next, started.getComponent().getClassName());
		for (String name : CODES) {
			assertEquals(name, name.equals(code) ? value : intent.getStringExtra(name), started.getStringExtra(name));
		}
		return started;
	}

	// き, ん, ちゃん, 鳥のさえずり, 女子, from row か as the first screen sends it.
	@Test
	public void buildsTheNameStepByStep() throws Exception {
		Intent intent = new Intent().setClassName("com.cydavik.namae", "com.cydavik.namae.AdanaActivity0010");
		for (String name : CODES) {
			intent.putExtra(name, "");
		}
		intent.putExtra("FGYOU_CD", "ka");
		intent = step(intent, "1文字目：か行", 16, 1, "FMOJI_CD", "ki", "AdanaActivity0020");
		intent = step(intent, "1文字目：き", 12, 10, "SGYOU_CD", "sonota", "AdanaActivity0030");
		intent = step(intent, "1文字目：き\n2文字目の行：その他", 3, 0, "SMOJI_CD", "nn", "AdanaActivity0040");
		intent = step(intent, "1文字目：き\n2文字目：ん", 5, 0, "ADANA_CD", "cha", "AdanaActivity0050");
		intent = step(intent, "きんちゃん", 5, 0, "MAEOTO_CD", "BIRD", "AdanaActivity0060");
		intent = step(intent, "鳥のさえずり きんちゃん", 1, 0, "KOESITU_CD", "JOS", "AdanaActivity0070");
	}

	static ListView lines(String adana, String title) {
		Activity activity = Robolectric.buildActivity(AdanaActivity0070.class, lineIntent(adana)).setup().get();
		assertEquals(title, ((TextView) activity.findViewById(R.id.TextView01)).getText().toString());
		ListView list = activity.findViewById(R.id.lstContents);
		assertEquals(10, list.getCount());
		return list;
	}

	// The title and the ten lines, each with its voice file's address; the nickname nas
	// takes the folder adana.
	@Test
	public void listsTheLinesWithTheirVoiceAddresses() {
		ListView list = lines("cha", "鳥のさえずり 女子\nきんちゃん");
		ListContents first = (ListContents) list.getItemAtPosition(0);
		assertEquals("からでんわだよー。", first.getKANA());
		assertEquals("http://voice-data.example/androiddata/namae/ki/nn/cha/BIRD/BIRD_JOS_kinncha"
				+ "karadenwadayo.wav", first.getCD());
		ListContents last = (ListContents) list.getItemAtPosition(9);
		assertEquals("notifications", last.getOTHER02());
		assertEquals("http://voice-data.example/androiddata/namae/ki/nn/cha/BIRD/BIRD_JOS_kinncha"
				+ "nimailegakimasita.wav", last.getCD());

		list = lines("nas", "鳥のさえずり 女子\nきん無");
		assertEquals("http://voice-data.example/androiddata/adana/ki/nn/nas/BIRD/BIRD_JOS_kinnnas"
				+ "karadenwadayo.wav", ((ListContents) list.getItemAtPosition(0)).getCD());
	}
}
