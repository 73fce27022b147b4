/*
 * Runs a full-screen back-camera preview that feeds each preview frame to a BarcodeDecoder. The
 * first decoded barcode goes back to the caller as the "barcode" extra with RESULT_OK, while
 * pressing back returns RESULT_CANCELED. The camera exists only between surfaceCreated, which
 * opens it, starts the preview and enables the orientation listener, and surfaceDestroyed, which
 * undoes those steps and releases it. While the camera is open, orientation events keep the
 * preview rotation matched to the display, a tap focuses and meters on the touched area, and the
 * flash button toggles the torch, which onPause switches off.
 */
package com.obdadex.carplates.ui.vin;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.hardware.Camera;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.view.Display;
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

import com.obdadex.carplates.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class VinScannerActivity extends AppCompatActivity implements BarcodeDecoder.Listener {
    private SurfaceView previewSurface;
    private SurfaceHolder surfaceHolder;
    private Camera camera;
    private BarcodeDecoder barcodeDecoder;
    private ImageView barcodeOutline;
    /**
     * Holds the wanted torch state. It flips even when no camera is open.
     */
    private boolean flashOn = false;
    private OrientationEventListener orientationListener;

    /**
     * Holds the last display rotation applied to the camera, with -1 meaning none yet.
     */
    private int lastRotation = -1;

    // Maps a 200px square around the touch point to the camera's -1000..1000 area coordinates
    private Rect createFocusRect(float x, float y) {
        float left = x - 100;
        float top = y - 100;
        float right = x + 100;
        float bottom = y + 100;
        Rect rect = new Rect((int)left, (int)top, (int)right, (int)bottom);
        // Multiplying before dividing keeps integer precision. On a 1000x1000 preview, a touch at
        // (500, 500) gives left 400, and 400*2000/1000-1000 = -200, so the area is (-200, -200,
        // 200, 200). Touches within 100px of an edge are cut back to ±1000.
        Rect area = new Rect(rect.left * 2000 / previewSurface.getWidth() - 1000, rect.top * 2000
                / previewSurface.getHeight() - 1000, rect.right * 2000
                / previewSurface.getWidth() - 1000, rect.bottom * 2000
                / previewSurface.getHeight() - 1000);
        area.intersect(-1000, -1000, 1000, 1000);
        return area;
    }

    /**
     * The camera lifecycle is tied to the preview surface, so the camera is held only while that
     * surface exists.
     */
    private final SurfaceHolder.Callback surfaceCallback = new SurfaceHolder.Callback() {
        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            startCameraPreview();
            // The listener is enabled only where the sensors can report orientation. Elsewhere the
            // preview keeps the fixed 90 degrees set in startCameraPreview.
            if (orientationListener.canDetectOrientation())
                orientationListener.enable();
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            orientationListener.disable();
            // The preview callback is removed before stopping and releasing, so the decoder
            // receives no further frames.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
        }
    };

    /**
     * Converts the display rotation into a camera display orientation as (sensor orientation -
     * display degrees + 360) % 360, where adding 360 keeps the result non-negative. For example, a
     * sensor at 90 with the display at ROTATION_270 gives (90 - 270 + 360) % 360 = 180, and
     * ROTATION_0 gives 90.
     */
    private void updateCameraOrientation() {
        if (camera != null) {
            Display display = getWindowManager().getDefaultDisplay();
            int rotation = display.getRotation();

            // lastRotation is -1 for each new camera, so its first call always applies.
            if (rotation == lastRotation)
                return;

            lastRotation = rotation;

            int degrees = 0;
            Camera.CameraInfo info = new Camera.CameraInfo();
            // Info is read for camera ID 0, the same ID Camera.open receives through
            // CAMERA_FACING_BACK, whose value is 0.
            Camera.getCameraInfo(0, info);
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

            int result = (info.orientation - degrees + 360) % 360;
            camera.setDisplayOrientation(result);
        }
    }

    /**
     * Only a successful focus run is cancelled; a failed one is left alone. The call goes through
     * the field, not the camera parameter.
     */
    private void onAutoFocusDone(boolean success, Camera camera) {
        if (success) {
            this.camera.cancelAutoFocus();
        }
    }

    private void onBackButtonClicked(View v) {
        onBackPressed();
    }

    private void onFlashlightClicked(View v) {
        toggleFlash();
    }

    /**
     * Only ACTION_DOWN starts focusing. Returning true consumes the whole gesture, so its later
     * events keep arriving here and go no further.
     */
    private boolean onPreviewTouched(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            focusOnArea(createFocusRect(event.getX(), event.getY()));
        }
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This fires on every sensor orientation change. updateCameraOrientation filters those
        // events down to actual display rotation changes.
        orientationListener = new OrientationEventListener(this, SensorManager.SENSOR_DELAY_NORMAL) {
            @Override
            public void onOrientationChanged(int i) {
                updateCameraOrientation();
            }
        };

        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }

        setContentView(R.layout.activity_vin_scanner);

        // The decoder is attached later as the camera's preview callback and reports results back
        // through onBarcodeDetected.
        barcodeDecoder = new BarcodeDecoder(this);
        barcodeDecoder.setListener(this);
        barcodeOutline = findViewById(R.id.barcode_outline);

        previewSurface = findViewById(R.id.camera_preview);
        surfaceHolder = previewSurface.getHolder();
        surfaceHolder.addCallback(surfaceCallback);

        findViewById(R.id.back_button).setOnClickListener(this::onBackButtonClicked);
        View flashLightButton = findViewById(R.id.flashlight);
        // camera is still null here, since it opens in surfaceCreated. So hasFlash() returns false
        // and only the system feature check can hide the button; startCameraPreview checks again.
        if (!getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)
                || hasFlash())
            flashLightButton.setVisibility(View.GONE);
        flashLightButton.setOnClickListener(this::onFlashlightClicked);

        previewSurface.setOnTouchListener(this::onPreviewTouched);
    }

    private void startCameraPreview() {
        // Camera.open is given CAMERA_FACING_BACK as a camera ID.
        camera = Camera.open(Camera.CameraInfo.CAMERA_FACING_BACK);
        try {
            camera.setPreviewDisplay(surfaceHolder);
        } catch (IOException e) {
            // A failed setPreviewDisplay is only printed; the preview callback and preview still
            // start.
            e.printStackTrace();
        }
        camera.setPreviewCallback(barcodeDecoder);
        camera.startPreview();
        // Orientation starts at 90 and is then adjusted by the orientation listener; a new camera
        // counts as not yet turned, so its next event applies in any rotation.
        camera.setDisplayOrientation(90);
        lastRotation = -1;
        // Only an open camera tells whether it has a usable flash.
        if (!hasFlash())
            findViewById(R.id.flashlight).setVisibility(View.GONE);
    }

    /**
     * Sets a single area with the maximum weight of 1000 as both the focus and the metering
     * target, then runs auto-focus, which reports to onAutoFocusDone. Any exception, such as a
     * camera that rejects these parameters or no open camera, is printed and the tap is ignored.
     */
    public void focusOnArea(Rect rect) {
        Camera.AutoFocusCallback callback = this::onAutoFocusDone;
        try {
            List<Camera.Area> focusList = new ArrayList<>();
            Camera.Area focusArea = new Camera.Area(rect, 1000);
            focusList.add(focusArea);

            Camera.Parameters parameters = camera.getParameters();
            parameters.setFocusAreas(focusList);
            parameters.setMeteringAreas(focusList);
            camera.setParameters(parameters);
            camera.autoFocus(callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void toggleFlash() {
        // The flag flips first, so a toggle without a camera still changes the state that later
        // toggles build on.
        flashOn = !flashOn;
        if (camera != null) {
            Camera.Parameters parameters = camera.getParameters();
            // Torch mode keeps the light on continuously rather than firing per shot.
            parameters.setFlashMode(flashOn ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
            camera.setParameters(parameters);
        }
    }

    /**
     * Needs an open camera. It reports a flash only when a flash mode is current and the supported
     * modes contain something besides off. For example, ["off"] gives false, ["off", "torch"]
     * gives true, and a null or empty list gives false.
     */
    public boolean hasFlash() {
        if(camera == null) return false;
        Camera.Parameters parameters = camera.getParameters();
        if (parameters.getFlashMode() == null) {
            return false;
        }
        List<String> supportedFlashModes = parameters.getSupportedFlashModes();
        return supportedFlashModes != null && !supportedFlashModes.isEmpty() && (supportedFlashModes.size() != 1 || !supportedFlashModes.get(0).equals(Camera.Parameters.FLASH_MODE_OFF));
    }

    @Override
    public void onBarcodeDetected(String s) {
        Drawable wrapperDrawable = barcodeOutline.getDrawable();
        // The outline is tinted green just before the activity finishes with the result.
        DrawableCompat.setTint(wrapperDrawable, getResources().getColor(R.color.highlightGreen));
        barcodeOutline.setImageDrawable(wrapperDrawable);
        Intent returnIntent = new Intent();
        // The caller reads the scanned text back under the "barcode" key.
        returnIntent.putExtra("barcode", s);
        setResult(Activity.RESULT_OK, returnIntent);
        finish();
    }

    @Override
    public void onBackPressed() {
        setResult(Activity.RESULT_CANCELED);
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        // Toggling from on leaves flashOn false and the torch off, so a resumed scanner starts
        // with the light off.
        if (flashOn)
            toggleFlash();
        super.onPause();
    }
}
