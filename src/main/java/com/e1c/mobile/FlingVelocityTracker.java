/*
 * Accumulates per-axis movement deltas into decaying running sums. On each new timestamp it halves
 * every sum and moves each sum's start time halfway toward the last event. An axis restarts when
 * its direction reverses.
 */
package com.e1c.mobile;

import android.view.ViewConfiguration;

public final class FlingVelocityTracker {

    /**
     * Scaled limits read from the view configuration. addMovement does not apply them.
     */
    public final int maxFlingVelocity;
    public final int minFlingVelocity;

    public float velocityY;
    public float velocityX;

    public long lastTime;
    public long timeY;
    public long timeX;

    public boolean started;

    public FlingVelocityTracker(ViewConfiguration configuration) {
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
    }

    public final void addMovement(float dx, float dy, long time) {

        if (!started) {
            // The first call seeds all three times with this event and zeroes both sums.
            lastTime = timeX = timeY = time;
            velocityX = velocityY = 0f;
            started = true;
        } else if (time != lastTime) {
            // Example: timeX 0 and lastTime 20 give timeX 10, and the old sum is halved, so recent
            // deltas weigh more.
            timeX = (timeX + lastTime) / 2;
            velocityX /= 2;
            timeY = (lastTime + timeY) / 2;
            velocityY /= 2;
        }

        // A delta against the current sign restarts that axis at this delta, timed from the
        // previous event. A zero delta never triggers a restart.
        if (velocityX < 0f && dx > 0f || velocityX > 0f && dx < 0f) {
            timeX = lastTime;
            velocityX = dx;
        } else velocityX += dx;

        if (velocityY < 0f && dy > 0f || velocityY > 0f && dy < 0f) {
            timeY = lastTime;
            velocityY = dy;
        } else velocityY += dy;

        lastTime = time;
    }
}
