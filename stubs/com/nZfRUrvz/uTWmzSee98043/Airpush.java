// Stand-in for the ad SDK, an ad service that is not rebuilt here: it shows and sends nothing.
package com.nZfRUrvz.uTWmzSee98043;

import android.content.Context;

public class Airpush {
	public Airpush(Context context) {
	}

	public void startPushNotification(boolean testMode) {
	}
}
