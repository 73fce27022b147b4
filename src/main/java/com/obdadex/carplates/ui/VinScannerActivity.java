/*
 * Full-screen camera screen that feeds preview frames to a BarcodeScanner and returns the first
 * scanned code to its caller as the "barcode" extra with RESULT_OK, or RESULT_CANCELED on back.
 * The camera opens when the preview surface is created and is released when the surface is
 * destroyed. Between those two points an orientation listener keeps the preview turned with the
 * display. A touch on the preview sets the focus and metering area at that point. A flash button
 * switches torch mode, and the torch is turned off on pause.
 */
package com.obdadex.carplates.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.hardware.Camera;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.drawable.DrawableCompat;

import com.obdadex.carplates.BarcodeScanner;
import com.obdadex.carplates.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class VinScannerActivity extends AppCompatActivity implements BarcodeScanner.Listener {
    private BarcodeScanner scanner;
    private Camera camera;
    private SurfaceView cameraPreview;
    private ImageView barcodeOutline;
    private SurfaceHolder surfaceHolder;
    private OrientationEventListener orientationListener;
    private boolean flashOn = false;
    private int lastRotation = -1;

    // Maps a touch point to a 200px square in the camera's -1000..1000 area coordinates.
    private Rect toFocusRect(float x, float y) {
        Rect touchRect = new Rect((int) (x - 100), (int) (y - 100),
                (int) (x + 100), (int) (y + 100));

        // Scales the preview pixels to -1000..1000. For example, with width 1080 and x=540, left =
        // 440*2000/1080-1000 = -186 and right = 640*2000/1080-1000 = 185, using integer division.
        // A square past an edge of the preview is cut back to it.
        Rect area = new Rect(
                touchRect.left * 2000 / cameraPreview.getWidth() - 1000,
                touchRect.top * 2000 / cameraPreview.getHeight() - 1000,
                touchRect.right * 2000 / cameraPreview.getWidth() - 1000,
                touchRect.bottom * 2000 / cameraPreview.getHeight() - 1000);
        area.intersect(-1000, -1000, 1000, 1000);
        return area;
    }

    private void updateDisplayOrientation() {
        if (camera != null) {
            int rotation = getWindowManager().getDefaultDisplay().getRotation();
            // Orientation events arrive often, so the camera is only touched when the display
            // rotation actually changes. The -1 of each new camera lets its first event through.
            if (rotation == lastRotation) return;
            lastRotation = rotation;
            Camera.CameraInfo info = new Camera.CameraInfo();
            android.hardware.Camera.getCameraInfo(0, info);
            int degrees = 0;
            // Turns the display rotation constant into degrees so it can be subtracted from the
            // sensor's mounting angle.
            switch (rotation) {
                case Surface.ROTATION_0:
                    degrees = 0;
                    break;
                case Surface.ROTATION_90:
                    degrees = 90;
                    break;
                case Surface.ROTATION_180:
                    degrees = 180;
                    break;
                case Surface.ROTATION_270:
                    degrees = 270;
                    break;
            }

            // Adding 360 keeps the value non-negative before the modulo. For example, sensor 90
            // with display at 270 gives (90-270+360)%360 = 180, and sensor 90 with display at 90
            // gives 0.
            int result = (info.orientation - degrees + 360) % 360;
            camera.setDisplayOrientation(result);
        }
    }

    private void openCamera() {
        // Camera 0 is used throughout, matching the getCameraInfo(0) lookup in
        // updateDisplayOrientation.
        camera = Camera.open(0);

        try {
            // A failure to attach the surface is only printed, and the preview is still started.
            camera.setPreviewDisplay(surfaceHolder);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The scanner gets every preview frame through this callback, and it reports a code
        // through onBarcodeScanned.
        camera.setPreviewCallback(scanner);
        camera.startPreview();
        // A fixed 90 applies until the next orientation event triggers updateDisplayOrientation;
        // a new camera counts as not yet turned, so that event applies in any rotation.
        camera.setDisplayOrientation(90);
        lastRotation = -1;
        // Only an open camera tells whether it has a usable flash.
        if (!hasFlash())
            findViewById(R.id.flashlight).setVisibility(View.GONE);
    }

    private void toggleFlash() {
        // The flag flips even with no open camera. The torch mode is sent only to an open camera.
        flashOn = !flashOn;
        if (camera != null) {
            Camera.Parameters params = camera.getParameters();
            params.setFlashMode(flashOn ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
            camera.setParameters(params);
        }
    }

    public void focusOnArea(Rect area) {
        // Once focus succeeds, the autofocus run is cancelled through the camera field.
        Camera.AutoFocusCallback autoFocusCallback = (success, cam) -> {
            if (success)
                camera.cancelAutoFocus();

        };

        try {
            List<Camera.Area> focusArea = new ArrayList<>();
            // The touch area gets weight 1000, the top of the Camera.Area weight range. The same
            // list serves both focus and metering.
            focusArea.add(new Camera.Area(area, 1000));
            Camera.Parameters params = camera.getParameters();
            params.setFocusAreas(focusArea);
            params.setMeteringAreas(focusArea);

            camera.setParameters(params);
            camera.autoFocus(autoFocusCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBarcodeScanned(String code) {
        // The outline is tinted green as a visible sign of success just before the result is set
        // and the screen closes.
        Drawable drawable = barcodeOutline.getDrawable();
        DrawableCompat.setTint(drawable, getResources().getColor(R.color.highlightGreen));
        barcodeOutline.setImageDrawable(drawable);
        Intent intent = new Intent();
        intent.putExtra("barcode", code);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        // The result is set before the default back handling finishes the activity, so the caller
        // sees a cancel.
        setResult(Activity.RESULT_CANCELED);
        super.onBackPressed();
    }

    /**
     * Ties the camera's life to the preview surface: it opens on creation and is released on
     * destruction.
     */
    private final SurfaceHolder.Callback surfaceCallback = new SurfaceHolder.Callback() {
        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            openCamera();
            // The listener is enabled only when the sensor can report orientation; without it the
            // preview keeps its fixed 90 degrees.
            if (orientationListener.canDetectOrientation()) {
                orientationListener.enable();
            }
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            // Events and frames are cut off first, so neither the orientation listener nor the
            // scanner reaches the camera while it is being released.
            orientationListener.disable();
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each orientation event calls updateDisplayOrientation, which ignores events that do not
        // change the display rotation.
        orientationListener = new OrientationEventListener(this, SensorManager.SENSOR_DELAY_NORMAL) {
            @Override
            public void onOrientationChanged(int orientation) {
                updateDisplayOrientation();
            }
        };
        getWindow().getDecorView()
                .setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
        ActionBar ab = getSupportActionBar();
        if (ab != null) ab.hide();
        setContentView(R.layout.activity_vin_scanner);

        scanner = new BarcodeScanner(this);
        scanner.setListener(this);
        barcodeOutline = findViewById(R.id.barcode_outline);
        cameraPreview = findViewById(R.id.camera_preview);
        surfaceHolder = cameraPreview.getHolder();
        surfaceHolder.addCallback(surfaceCallback);

        findViewById(R.id.back_button).setOnClickListener(view -> onBackPressed());

        View flashBtn = findViewById(R.id.flashlight);
        // No camera is open yet, so hasFlash() returns false here and only the system feature
        // check decides. openCamera hides the button again if the opened camera lacks a usable
        // flash.
        if (!getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH) || hasFlash())
            flashBtn.setVisibility(View.GONE);
        flashBtn.setOnClickListener(view -> toggleFlash());

        // Only ACTION_DOWN starts focusing. Returning true consumes every touch on the preview.
        cameraPreview.setOnTouchListener((view, motionEvent) -> {
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                Rect touchRect = toFocusRect(motionEvent.getX(), motionEvent.getY());
                focusOnArea(touchRect);
            }
            return true;
        });
    }

    @Override
    protected void onPause() {
        // Toggling back both turns the torch off and clears the flag, so the flag matches the
        // camera when the screen returns.
        if (flashOn)
            toggleFlash();
        super.onPause();
    }

    /**
     * Returns false when no camera is open, when there is no current flash mode, or when the
     * supported modes are empty or just "off". For example, ["off"] gives false and
     * ["off","torch"] gives true.
     */
    public boolean hasFlash() {
        if (camera == null) return false;

        Camera.Parameters parameters = camera.getParameters();
        if (parameters.getFlashMode() == null)
            return false;

        List<String> supportedFlashModes = parameters.getSupportedFlashModes();
        if (supportedFlashModes == null || supportedFlashModes.isEmpty()
                || supportedFlashModes.size() == 1 && supportedFlashModes.get(0).equals(Camera.Parameters.FLASH_MODE_OFF))
            return false;
        return true;
    }
}
