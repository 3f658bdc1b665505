package com.e1c.mobile;

/** Receives the lifecycle calls of {@link App}. */
public interface ActivityListener {

	void onPause();

	void onResume();

	void onStart();

	void onStop();

	void onDestroy();

	void onRotate();
}
