/*
 * Barcode scanner screen that returns the decoded text to the activity that started it. The camera
 * opens only once the activity is resumed and the preview surface exists, whichever happens last:
 * onResume opens it directly if the surface is ready, otherwise surfaceCreated does. onPause stops
 * the CaptureActivityHandler and closes the camera, so each resume builds a fresh handler.
 * handleDecode puts the text in a result Intent under "result" and finishes the activity.
 */
package com.fenletro.app.zxing.camera;

import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.fenletro.app.zxing.view.ViewfinderView;
import com.drarano.keslakay.R;

import camera.CameraManager;

import decoding.CaptureActivityHandler;
import decoding.InactivityTimer;

import java.io.IOException;
import java.util.Vector;

import com.google.zxing.Result;

public class MipcaActivityCapture extends Activity implements SurfaceHolder.Callback {

    /**
     * Null until initCamera succeeds, and set back to null in onPause. getHandler returns it as it
     * is, so callers can receive null.
     */
    private CaptureActivityHandler captureHandler;
    private ViewfinderView viewfinderView;
    /**
     * Tells onResume whether the preview surface is alive, so it either opens the camera at once
     * or waits for surfaceCreated; it also stops surfaceCreated from opening the camera twice.
     */
    private boolean hasSurface;
    private Vector<com.google.zxing.BarcodeFormat> decodeFormats;
    private String characterSet;
    private InactivityTimer inactivityTimer;
    private MediaPlayer mediaPlayer;
    private boolean playBeep;

    /**
     * Called when the activity is first created.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_capture);

        Log.e("MipcaActivityCapture lyl123", "enter MipcaActivityCapture");

        CameraManager.init(getApplication());

        viewfinderView = (ViewfinderView) findViewById(R.id.viewfinder_view);

        Button btnBack = (Button) findViewById(R.id.button_back);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MipcaActivityCapture.this.finish();
            }
        });


        hasSurface = false;
        inactivityTimer = new InactivityTimer(this);
    }


    @Override
    protected void onDestroy() {
        try {
            inactivityTimer.shutdown();
            // mediaPlayer may be null if the beep sound was never prepared
            mediaPlayer.stop();

        } catch (Exception e) {
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.e("MipcaActivityCapture lyl123", "enter onPause()");
        // The handler is stopped and dropped before the camera is closed. Nulling it lets
        // initCamera create a new handler on the next resume.
        if (captureHandler != null) {
            captureHandler.quitSynchronously();
            captureHandler = null;
        }
        CameraManager.get().closeDriver();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.e("MipcaActivityCapture lyl123", "enter onResume()");
        SurfaceView surfaceView = (SurfaceView) findViewById(R.id.preview_view);
        SurfaceHolder surfaceHolder = surfaceView.getHolder();
        // If the surface survived the pause, the camera reopens immediately; otherwise registering
        // the callback defers that to surfaceCreated. SURFACE_TYPE_PUSH_BUFFERS is required for
        // camera preview on old Android versions and ignored on newer ones.
        if (hasSurface) {
            initCamera(surfaceHolder);
        } else {
            surfaceHolder.addCallback(this);
            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        }
        decodeFormats = null;
        characterSet = null;

        // The beep is prepared only when the ringer is in normal mode; in silent or vibrate mode
        // playBeep stays false and no MediaPlayer is created.
        playBeep = true;
        AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        if (audioManager.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
            playBeep = false;
        }
        initBeepSound();

    }

    /**
     * If opening the camera throws, the method returns before any handler exists, so decoding does
     * not start and getHandler keeps returning null.
     */
    private void initCamera(SurfaceHolder surfaceHolder) {
        try {
            CameraManager.get().openDriver(surfaceHolder);
        } catch (IOException ioe) {
            return;
        } catch (RuntimeException e) {
            return;
        }
        if (captureHandler == null) {
            captureHandler = new CaptureActivityHandler(this, decodeFormats,
                    characterSet);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width,
                               int height) {

    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (!hasSurface) {
            hasSurface = true;
            initCamera(holder);
        }

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        hasSurface = false;

    }

    public ViewfinderView getViewfinderView() {
        return viewfinderView;
    }

    public Handler getHandler() {
        return captureHandler;
    }

    public void drawViewfinder() {
        viewfinderView.drawViewfinder();

    }

    public void handleDecode(Result obj, Bitmap barcode) {
        inactivityTimer.onActivity();
        // Empty text shows a toast and finishes without setting a result. Any other text is
        // returned with RESULT_OK. The activity finishes in both cases.
        String resultString = obj.getText();
        if (resultString.equals("")) {
            Toast.makeText(MipcaActivityCapture.this, "Scan failed!", Toast.LENGTH_SHORT).show();
        } else {
            Intent resultIntent = new Intent();
            resultIntent.putExtra("result", resultString);
            Log.e("MipcaActivityCapture lyl123", "result: " + resultString);
            this.setResult(RESULT_OK, resultIntent);
        }
        this.finish();
    }

    private void initBeepSound() {
        // The null check means the player is prepared once per activity instance. After an
        // IOException it is set back to null, so a later onResume tries again.
        if (playBeep && mediaPlayer == null) {
            // Play the beep on the music stream.
            setVolumeControlStream(AudioManager.STREAM_MUSIC);
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setOnCompletionListener(beepListener);

            AssetFileDescriptor file = getResources().openRawResourceFd(R.raw.beep);
            try {
                // openRawResourceFd gives a descriptor into the packaged file, so the start offset
                // and length select just the beep data. The descriptor is closed once the player
                // has its data source.
                mediaPlayer.setDataSource(file.getFileDescriptor(), file.getStartOffset(), file.getLength());
                file.close();
                float BEEP_VOLUME = 0.10f;
                mediaPlayer.setVolume(BEEP_VOLUME, BEEP_VOLUME);
                mediaPlayer.prepare();
            } catch (IOException e) {
                mediaPlayer = null;
            }
        }
    }

    /**
     * When the beep has finished playing, rewind to queue up another one.
     */
    private final MediaPlayer.OnCompletionListener beepListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mediaPlayer) {
            mediaPlayer.seekTo(0);
        }
    };

}
