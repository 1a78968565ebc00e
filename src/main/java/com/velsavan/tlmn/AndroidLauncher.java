/*
 * Runs the game as an Android activity by creating the platform object, passing it to the game
 * controller, and wrapping that controller in a libGDX view that is then handed back to the
 * platform. Lifecycle events and activity results are all forwarded to the platform.
 */
package com.velsavan.tlmn;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;

public class AndroidLauncher extends AndroidApplication {
	private AndroidPlatform platform;
	/**
	 * Static, so it is replaced with a new controller each time onCreate runs.
	 */
	public static ads.manager.GameController gameListener;
	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
		// The game takes the platform, so the platform must exist first.
		platform = new AndroidPlatform(this);
		gameListener = new ads.manager.GameController(platform);
		View gameView = initializeForView(gameListener, config);
		// The view exists only after initializeForView, so the platform receives it last.
		platform.setGameView(gameView);
	}
	@Override protected void onPause() {
		// The platform pauses before the activity does and resumes after it, mirroring the order
		// of the calls.
		platform.onPause();
		super.onPause();
	}
	@Override protected void onResume() {
		super.onResume();
		platform.onResume();
	}
	@Override protected void onDestroy() {
		platform.onDestroy();
		super.onDestroy();
	}
    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data){
        super.onActivityResult(requestCode, resultCode, data);
        // Results from activities started elsewhere reach the platform only through this call.
        platform.onActivityResult(requestCode, resultCode, data);
    }
}
