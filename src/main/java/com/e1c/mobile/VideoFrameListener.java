/*
 * Receives the start, the stop and each frame of a WebRTC video stream.
 */
package com.e1c.mobile;

import org.webrtc.VideoFrame;

public interface VideoFrameListener {
    void onStart();
    void onStop();
    void onFrame(VideoFrame frame);
}
