package com.seldavel.sdance4;

import android.graphics.Bitmap;
import android.service.wallpaper.WallpaperService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.seldavel.sdance4.WallpaperStart.*;
import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class WallpaperTest {
	private final sDance4LiveWallpaperService service = service();
	private final Bitmap screen = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);

	@Test
	public void animationAdvancesWhileVisibleWrapsAndStopsWhenHiddenOrDestroyed() {
		service.onCreateEngine().onVisibilityChanged(true); // no surface: skipped
		idle(50);
		WallpaperService.Engine engine = engine(service, screen);
		engine.onVisibilityChanged(true);
		int first = screen.getPixel(240, 400);
		idle(50);
		assertEquals(3, service.icount);
		assertNotEquals(first, screen.getPixel(240, 400));
		service.icount = 204;
		idle(50);
		assertEquals(1, service.icount);
		engine.onVisibilityChanged(false);
		idle(500);
		assertEquals(1, service.icount);
		engine.onVisibilityChanged(true);
		engine.onDestroy();
		idle(500);
		assertEquals(2, service.icount);
	}

	@Test
	public void delayIsHundredLessSpeed() {
		prefs().edit().putInt("speed", 80).commit();
		engine(service, screen).onVisibilityChanged(true);
		idle(19);
		assertEquals(2, service.icount);
		idle(1);
		assertEquals(3, service.icount);
	}

	// The corner stays blank where the scaled frame leaves a margin: 480x854 scales to the height,
	// 320x480 and 240x320 to the width, the default to the whole screen.
	@Test
	public void screenSizeChoosesScaling() {
		assertEquals(0, corner("480x854", 600));
		assertNotEquals(0, corner("480x854", 400));
		assertNotEquals(0, corner("320x480", 600));
		assertEquals(0, corner("320x480", 400));
		assertEquals(0, corner("240x320", 400));
		assertNotEquals(0, corner("480x800", 600));
		assertNotEquals(0, corner("480x800", 400));
	}

	private int corner(String size, int width) {
		prefs().edit().putString("listPref", size).commit();
		Bitmap screen = Bitmap.createBitmap(width, 800, Bitmap.Config.ARGB_8888);
		engine(service(), screen).onVisibilityChanged(true);
		return screen.getPixel(2, 2);
	}

	// The overlay is white at the centre; it needs "touch" on and a move while visible, and ends after c/36.gif.
	@Test
	public void touchOverlayPlaysOnceWhenOn() {
		WallpaperService.Engine engine = engine(service(), screen);
		engine.onVisibilityChanged(true);
		move(engine);
		idle(50);
		assertNotEquals(-1, screen.getPixel(240, 400));
		engine.onVisibilityChanged(false);

		prefs().edit().putBoolean("touch", true).commit();
		engine = engine(service, screen);
		move(engine);
		engine.onVisibilityChanged(true);
		idle(50);
		assertNotEquals(-1, screen.getPixel(240, 400));
		move(engine);
		for (int i = 1; i <= 36; i++) {
			idle(50);
			assertEquals("overlay " + i, -1, screen.getPixel(240, 400));
		}
		idle(50);
		assertNotEquals(-1, screen.getPixel(240, 400));
	}
}
