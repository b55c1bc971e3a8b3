// Stand-in for the camera barcode scanner (the device's camera with the ML Kit barcode detector): there is no camera here; the run shows it a QR code with scan(text).
package com.cymeren.kkiosk;

import android.app.Activity;

import java.util.Collections;

/**
 * The scanner of the QR code screen. {@link #scan(String)} stands for the camera seeing a QR code
 * with that text: it reaches the scanner that is started and not paused.
 */
public class CameraScannerManager implements ScannerManager {

    private static CameraScannerManager running;

    private final ScannerBinding binding;
    private ScanResultCallback callback;
    private boolean paused;
    private boolean torchOn;

    public CameraScannerManager(ScannerBinding binding, Activity activity) {
        this.binding = binding;
    }

    /** The camera sees a QR code with this text; nothing happens when no scanner is running. */
    public static void scan(String text) {
        CameraScannerManager scanner = running;
        if (scanner != null && !scanner.paused && scanner.callback != null) {
            scanner.callback.invoke(Collections.singletonList(new ScanResult(new ScanResult.Barcode(text))));
        }
    }

    @Override
    public void init() {
        running = this;
    }

    @Override
    public void start(ScanResultCallback callback) {
        this.callback = callback;
        paused = false;
    }

    @Override
    public void pause() {
        paused = true;
    }

    @Override
    public void resume() {
        paused = false;
    }

    @Override
    public void release() {
        callback = null;
        if (running == this) {
            running = null;
        }
    }

    @Override
    public boolean isTorchOn() {
        return torchOn;
    }

    @Override
    public void toggleTorch() {
        torchOn = !torchOn;
    }
}
