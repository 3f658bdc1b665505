package com.e1c.mobile;

import android.graphics.Bitmap;
import android.media.MediaRecorder;
import android.widget.FrameLayout;

/**
 * Recording contract driven by CaptureActivity. initCamera takes the screen, its root layout, the
 * camera type, mode, quality, photo size, monochrome flag, flash mode, stamp and auto-rotate flag.
 */
public interface VideoCapture {

    void start();
    void stop();
    void takePicture();
    void setRecorder(MediaRecorder recorder);
    void initCamera(CaptureActivity activity, FrameLayout root, int cameraType, int mode, int quality,
                          int width, int height, boolean isMonochrome, int flashMode,
                           String photoStamp, boolean autoRotate);
    boolean isPreviewRunning();
    boolean isReady();
    String savePhoto(Bitmap image, FrameEncoder encoder, byte [] output);
    void setOrientation(int orientation);
    void startRecording(MediaRecorder recorder);
    void onPause();
    void onResume();
}
