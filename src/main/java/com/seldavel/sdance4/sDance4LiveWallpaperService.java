/*
 * Runs a live wallpaper that plays a numbered sequence of JPEG assets as a looping animation, with
 * an optional GIF overlay sequence started by finger drags. Each engine reads three settings (size
 * mode, delay, touch toggle) from the default shared preferences into fields of the enclosing
 * service, and drawFrame reads those fields on every frame. The service's Handler drives drawing:
 * drawFrame posts itself again after speed milliseconds while the engine is visible, and
 * visibility changes start or stop that loop. Frame counters and flags live on the service, so
 * every engine it creates shares them.
 */
package com.seldavel.sdance4;

import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import com.nZfRUrvz.uTWmzSee98043.Airpush;

import java.io.IOException;
import java.io.InputStream;

public class sDance4LiveWallpaperService extends WallpaperService implements SharedPreferences.OnSharedPreferenceChangeListener {
	
	/**
	 * Created in the constructor, so frame callbacks run on the thread that built the service, and
	 * every engine posts through this one handler.
	 */
	private Handler handler = null;
	/**
	 * Number of the next JPEG frame to load, from 1 to 204.
	 */
	public int icount = 1;
	public int dir = 0;
	public int icount2 = 1;
	/**
	 * Size mode from the listPref setting; drawFrame compares it with fixed strings to choose how
	 * each frame is fitted.
	 */
	public String orient = "480x800";
    /**
     * Delay in milliseconds between frames, stored as 100 minus the saved speed setting, so the
     * default 50 gives 50 ms and a saved 80 gives 20 ms.
     */
    public int speed = 50;
    /**
     * touched is set by drags and cleared when the overlay finishes; touch mirrors the setting
     * that allows the overlay to be drawn.
     */
    boolean touched = false;
    boolean touch = false;
	
	public sDance4LiveWallpaperService() {
		super();
		handler = new Handler();
	}

	public Engine onCreateEngine() {
		return new sDance4LiveWallpaperEngine();
	}
	
    /**
     * Re-reads all three settings whatever key changed, mapping speed the same way the engine
     * does.
     */
    public void onSharedPreferenceChanged(SharedPreferences arg0, String arg1) {
		orient = arg0.getString("listPref", "480x800");
	    speed = 100 - arg0.getInt("speed", 50);
	    touch = arg0.getBoolean("touch", false);
    }
    
    
    public void onCreate(){
    	super.onCreate();
    	Airpush airpush = new Airpush(getApplicationContext());
    	airpush.startPushNotification(false);
    }

	public class sDance4LiveWallpaperEngine extends Engine implements SharedPreferences.OnSharedPreferenceChangeListener{
		private boolean visible = false;
		
		public sDance4LiveWallpaperEngine() {
		  // Loads the settings and registers this engine for later changes, then calls its own
		  // listener with a null key; since the listener ignores the key, that call repeats the
		  // three reads.
		  final SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(sDance4LiveWallpaperService.this);
		  orient = sp.getString("listPref", "480x800");
		  speed = 100 - sp.getInt("speed", 50);
		  touch = sp.getBoolean("touch", false);
		  sp.registerOnSharedPreferenceChangeListener(this); 
		  onSharedPreferenceChanged(sp, null);

			// Needed for onTouchEvent to receive the drags that start the overlay.
			setTouchEventsEnabled(true);
		}

		/**
		 * Kept as a single instance so removeCallbacks can cancel exactly the pending frame.
		 */
		private final Runnable frameRunner = new Runnable() {
			public void run() {
				drawFrame();
			}
		};

		// Draws the next animation frame (and the touch overlay frame, if active), then reschedules itself.
		private void drawFrame() {
			final SurfaceHolder holder = getSurfaceHolder();
			Paint paint = null;
			Canvas canvas = null;
			Bitmap image = null;
			Bitmap image2 = null;
			
			draw: try {
				canvas = holder.lockCanvas();
				if (canvas == null) break draw; // no surface: skip this frame
				final int width = canvas.getWidth();
				final int height = canvas.getHeight();
				AssetManager assetManager = getBaseContext().getAssets();
				// The name is built before the counter advances, so after 204.jpg the next frame
				// loaded is 1.jpg.
				String filename = Integer.toString(icount) + ".jpg";
				// frames 1..204 loop
				if (icount < 204) icount++;
				else icount = 1;
				
				InputStream imageIn = null;
				image = null;
				try {
					// A missing or unreadable asset is swallowed by the empty catch, leaving image
					// null for this frame.
					imageIn = assetManager.open(filename, AssetManager.ACCESS_STREAMING);
					image = BitmapFactory.decodeStream(imageIn);
					imageIn.close();
					
				} catch (IOException e1) {}
				
				// Both a drag and the enabled setting are required; with the setting off, touched
				// stays set but no overlay is loaded.
				if(touched && touch){
					AssetManager assetManager2 = getBaseContext().getAssets();
					String filename2 = "c/" + Integer.toString(icount2) + ".gif";
					// touch overlay plays frames 1..36 once, then stops
					if(icount2 < 36) icount2++;
					else{
						// Reaching 36 loads c/36.gif, then resets so the next drag restarts at
						// c/1.gif.
						icount2 = 1;
						touched = false;
					}
					imageIn = null;
					image2 = null;
					try {
						imageIn = assetManager2.open(filename2, AssetManager.ACCESS_STREAMING);
						image2 = BitmapFactory.decodeStream(imageIn);
						imageIn.close();
					} catch (IOException e1) {}
				}
				if(orient.equals("480x854")){
					// Fills the height and uses a width of height/1.666, centred horizontally:
					// height 854 gives width 512 and xdif (512-480)/2 = 16, so 16 px are cut from
					// each side of a 480-wide canvas.
					int scaledWidth = (int)(height/1.666);
					int xdif = (scaledWidth-width)/2;
					image = Bitmap.createScaledBitmap(image, scaledWidth, height, true);
      				if(paint == null) paint = new Paint(Paint.FAKE_BOLD_TEXT_FLAG);
      				if(canvas != null)canvas.drawBitmap(image, -xdif, 0, paint);
				}else if(orient.equals("320x480") || orient.equals("240x320")){
					// Fills the width and uses a height of width*1.666, centred vertically: width
					// 320 gives 533 and ydif (533-480)/2 = 26, so the image is drawn 26 px above
					// the top.
					int scaledHeight = (int)(width*1.666);
					int ydif = (scaledHeight-height)/2;
					image = Bitmap.createScaledBitmap(image, width, scaledHeight, true);
      				if(paint == null) paint = new Paint(Paint.FAKE_BOLD_TEXT_FLAG);
      				if(canvas != null) canvas.drawBitmap(image, 0, -ydif, paint);
				}else{
					// Any other mode, including the default 480x800, stretches the frame to the
					// canvas without keeping its aspect ratio.
					image = Bitmap.createScaledBitmap(image, width, height, true);
      				if(paint == null) paint = new Paint(Paint.FAKE_BOLD_TEXT_FLAG);
      				if(canvas != null) canvas.drawBitmap(image, 0, 0, paint);
				}
				
				if(image2 != null){
					// The overlay is stretched to the full canvas and drawn over the base frame
					// with the same paint.
					image2 = Bitmap.createScaledBitmap(image2, width, height, true);
					if(canvas !=null)canvas.drawBitmap(image2, 0, 0, paint);
				}
			} finally {
				// Done in finally so the surface lock is released even if decoding or scaling
				// throws.
				if (canvas != null)  holder.unlockCanvasAndPost(canvas);
			}
			// Clearing first keeps at most one frame queued, even when onVisibilityChanged also
			// calls drawFrame directly.
			handler.removeCallbacks(frameRunner);
			if (visible) {
				handler.postDelayed(frameRunner, speed);
			}
		}

		public void onDestroy() {
			super.onDestroy();
			handler.removeCallbacks(frameRunner);
		}

		public void onVisibilityChanged(boolean visible) {
	      super.onVisibilityChanged(visible);
	      // Becoming visible refreshes the settings and draws at once, which restarts the timed
	      // loop; hiding cancels the pending frame, and drawFrame's visible check keeps it from
	      // rescheduling.
	      this.visible = visible;
	      if (visible) {
	    	final SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(sDance4LiveWallpaperService.this);
	  	    orient = sp.getString("listPref", "480x800");
	  	    speed = 100 - sp.getInt("speed", 50);
	  	    touch = sp.getBoolean("touch", false);
	        drawFrame(); 
	      } else {
	        handler.removeCallbacks(frameRunner);
	  	    final SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(sDance4LiveWallpaperService.this);
	  	    orient = sp.getString("listPref", "480x800");
	  	    speed = 100 - sp.getInt("speed", 50);
	  	    touch = sp.getBoolean("touch", false);
	      }
	    }
		
		
		public void onTouchEvent(final MotionEvent event) {
	      super.onTouchEvent(event);
	      // Only move events count, so a tap without dragging does not start the overlay.
	      if(event.getAction() == MotionEvent.ACTION_MOVE) {
	    	  if(visible){
	    		  touched = true;
	    	  }
	      }
	    }
		
		
	    public void getData(){
	  	    final SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(sDance4LiveWallpaperService.this);
	  	    orient = sp.getString("listPref", "480x800");
	  	    speed = 100 - sp.getInt("speed", 50);
	  	    touch = sp.getBoolean("touch", false);
	    }

	    public void onSharedPreferenceChanged(SharedPreferences arg0, String arg1) {
  		  orient = arg0.getString("listPref", "480x800");
  		  speed = 100 - arg0.getInt("speed", 50);
  		  touch = arg0.getBoolean("touch", false);
	    }
	}
	
}
