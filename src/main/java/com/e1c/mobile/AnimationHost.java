/*
 * Contract for starting an animation set, seeking to a timestamp and querying playback state and
 * position.
 */
package com.e1c.mobile;

import com.e1c.mobile.anim.AnimationSet;

public interface AnimationHost {

	void startAnimation(AnimationSet event, boolean once);

	void seek(long timestamp);

	boolean isAnimating();

	int getPosition();
}
