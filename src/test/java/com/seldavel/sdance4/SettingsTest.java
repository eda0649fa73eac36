package com.seldavel.sdance4;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.preference.PreferenceActivity;
import android.preference.PreferenceScreen;
import android.service.wallpaper.WallpaperService;
import android.view.ViewGroup;
import android.widget.SeekBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import static com.seldavel.sdance4.WallpaperStart.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

	@Test
	public void changesReachTheRunningEngine() throws Exception {
		sDance4LiveWallpaperService service = service();
		// held, as the host holds it: the preferences keep only a weak reference to its listener
		WallpaperService.Engine engine = engine(service, Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888));
		PreferenceActivity settings = openSettings();
		PreferenceScreen screen = settings.getPreferenceScreen();
		assertEquals(5, screen.getPreferenceCount());

		screen.onItemClick(null, null, 0, 0);
		AlertDialog sizes = ShadowAlertDialog.getLatestAlertDialog();
		sizes.getListView().performItemClick(null, 1, 1);
		sizes.dismiss(); // the list posts this to its window, which Robolectric does not attach
		idle(0);
		assertEquals("480x854", service.orient);

		ViewGroup slider = screen.findPreference("speed").getView(null, settings.getListView())
				.findViewById(R.id.seekBarPrefBarContainer);
		((SeekBar) slider.getChildAt(0)).setProgress(80);
		assertEquals(20, service.speed);

		screen.onItemClick(null, null, 2, 0);
		assertTrue(service.touch);
	}

	@Test
	public void moreAndRateOpenTheStore() throws Exception {
		PreferenceActivity settings = openSettings();
		settings.getPreferenceScreen().onItemClick(null, null, 3, 0);
		Intent more = shadowOf(settings).getNextStartedActivity();
		settings.getPreferenceScreen().onItemClick(null, null, 4, 0);
		Intent rate = shadowOf(settings).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, more.getAction());
		assertEquals("market://search?q=pub:Sample Publisher", more.getDataString());
		assertEquals(Intent.ACTION_VIEW, rate.getAction());
		assertEquals("https://play.google.com/store/apps/details?id=com.seldavel.sdance4", rate.getDataString());
	}
}
