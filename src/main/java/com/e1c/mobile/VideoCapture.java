package com.e1c.mobile;

import android.graphics.Bitmap;
import android.media.MediaRecorder;
import android.widget.FrameLayout;

/**
 * Recording contract driven by CaptureActivity. initCamera takes the frame size, rate, bitrate,
 * duration, camera facing, orientation, output path and audio flag.
 */
public interface VideoCapture {

    void start();
    void stop();
    void release();
    void setRecorder(MediaRecorder record);
    void initCamera(CaptureActivity cameraConfig, FrameLayout flCameraID, int width, int height,
                          int FrameRate, int VideoBitrate, int Duration, boolean isFront,
                           int orientation, String path, boolean HasAudio);
    boolean isRecording();
    boolean isPaused();
    String encodeFrame(Bitmap image, FrameEncoder encoder, byte [] output);
    void setOrientation(int orientation);
    void releaseRecorder(MediaRecorder record);
    void onPause();
    void onResume();
}
