package com.seldavel.sdance4;

import android.app.Activity;
import android.app.WallpaperInfo;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

// The start: does the wallpaper picker's part, so that the wallpaper runs in Robolectric as its host.
@RunWith(RobolectricTestRunner.class)
public class WallpaperStart {

	static SharedPreferences prefs() {
		return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
	}

	static sDance4LiveWallpaperService service() {
		return Robolectric.setupService(sDance4LiveWallpaperService.class);
	}

	// Takes the service's engine and gives it a surface that draws into screen.
	static WallpaperService.Engine engine(sDance4LiveWallpaperService service, Bitmap screen) {
		WallpaperService.Engine engine = service.onCreateEngine();
		ReflectionHelpers.setField(engine, "mDrawingAllowed", true);
		Canvas canvas = engine.getSurfaceHolder().lockCanvas();
		canvas.setBitmap(screen);
		engine.getSurfaceHolder().unlockCanvasAndPost(canvas);
		return engine;
	}

	static void move(WallpaperService.Engine engine) {
		engine.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 240, 400, 0));
	}

	static void idle(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	// Starts the activity that the wallpaper's xml names, as the picker's Settings button does.
	static PreferenceActivity openSettings() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		Intent intent = new Intent(WallpaperService.SERVICE_INTERFACE).setPackage(context.getPackageName());
		WallpaperInfo info = new WallpaperInfo(context,
				context.getPackageManager().queryIntentServices(intent, PackageManager.GET_META_DATA).get(0));
		Class<? extends Activity> settings = Class.forName(info.getSettingsActivity()).asSubclass(Activity.class);
		return (PreferenceActivity) Robolectric.buildActivity(settings).setup().get();
	}

	@Test
	public void run() throws Exception {
		prefs().edit().putBoolean("touch", true).commit();
		Bitmap screen = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
		sDance4LiveWallpaperService service = service();
		WallpaperService.Engine engine = engine(service, screen);
		engine.onVisibilityChanged(true);
		for (int i = 0; i < 45; i++) {
			if (i == 3) move(engine);
			System.out.printf("centre #%08x; next frame %d.jpg, overlay %s%n", screen.getPixel(240, 400),
					service.icount, service.touched ? "c/" + service.icount2 + ".gif" : "none");
			idle(service.speed);
		}
		engine.onVisibilityChanged(false);
		PreferenceScreen settings = openSettings().getPreferenceScreen();
		for (int i = 0; i < settings.getPreferenceCount(); i++) {
			System.out.println("setting: " + settings.getPreference(i).getTitle());
		}
	}
}
