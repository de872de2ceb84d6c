/*
 * Camera screen. initView opens a CameraView and attaches a listener, and the click registered for
 * bt takes a picture. onPictureTaken decodes the JPEG and hides the preview. It turns landscape
 * pictures into portrait and shows the result in the image view. The other listener callbacks only
 * log and defer to the defaults, and onDestroy destroys the camera.
 */
package com.belnorex.dictionaries.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kb81e.bo5cm.g268.R;
import com.otaliastudios.cameraview.CameraException;
import com.otaliastudios.cameraview.CameraListener;
import com.otaliastudios.cameraview.CameraOptions;
import com.otaliastudios.cameraview.CameraView;
import com.otaliastudios.cameraview.PictureResult;
import com.otaliastudios.cameraview.VideoResult;

import app.base.SwipeBackActivity;

public class TextActivity extends SwipeBackActivity {

    public ImageView resultImage;
    public CameraView cameraView;

    @Override
    public void onNoDoubleClick(View v) {
        super.onNoDoubleClick(v);
        // The picture arrives later, asynchronously, in the listener's onPictureTaken.
        cameraView.takePicture();
    }

    /**
     * Returns null for null or empty data without calling BitmapFactory. Otherwise it returns
     * decodeByteArray's result, which is null for data that cannot be decoded.
     */
    public static Bitmap decodeBytes(byte[] jpeg) {
        if (jpeg == null || jpeg.length == 0) return null;
        return BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_text;
    }


    @Override
    public void initView() {
        super.initView();
        setOnClick(R.id.bt);
        resultImage = findViewById(R.id.iv_ssss);

        cameraView = findViewById(R.id.camera_view1);
        // The camera is opened right after lookup, and onDestroy is where it is destroyed.
        cameraView.open();
        cameraView.addCameraListener(new CameraListener() {

            @Override
            public void onPictureTaken(@NonNull PictureResult result) {
                Log("----------------------------------1111");
                Bitmap bitmap = decodeBytes(result.getData());
                // Undecodable data leaves the preview visible and the image view unchanged.
                if (bitmap == null) return;
                cameraView.setVisibility(View.GONE);
                resultImage.setVisibility(View.VISIBLE);
                if (bitmap.getWidth() > bitmap.getHeight()) {
                    // rotate a landscape picture by 90 degrees into portrait
                    Matrix matrix = new Matrix();
                    matrix.setRotate(90.0F, bitmap.getWidth() / 2.0F, bitmap.getHeight() / 2.0F);
                    float height = bitmap.getHeight();
                    float[] values = new float[9];
                    matrix.getValues(values);
                    // Replaces the pivot translation so the rotated picture starts at the origin.
                    // For a 400×300 picture, the pivot rotation gives translation (350, −50), and
                    // this step adds (300−350, 50). The final map is x' = 300 − y, y' = x, which
                    // fills the new 300×400 bitmap exactly.
                    matrix.postTranslate(height - values[2], 0.0F - values[5]);
                    // Width and height are swapped to make the portrait canvas.
                    Bitmap rotated = Bitmap.createBitmap(bitmap.getHeight(), bitmap.getWidth(), Bitmap.Config.ARGB_8888);
                    Paint paint = new Paint();
                    new Canvas(rotated).drawBitmap(bitmap, matrix, paint);
                    bitmap = rotated;
                }
                resultImage.setImageBitmap(bitmap);
                super.onPictureTaken(result);
            }

            @Override
            public void onCameraClosed() {
                Log("----------------------------------3333");
                super.onCameraClosed();
            }

            @Override
            public void onCameraError(@NonNull CameraException exception) {
                Log("----------------------------------22222222222" + exception);
                super.onCameraError(exception);
            }

            @Override
            public void onCameraOpened(CameraOptions options) {
                Log("----------------------------------4444 +" + options);
                super.onCameraOpened(options);
            }

            @Override
            public void onExposureCorrectionChanged(float newValue, @NonNull float[] bounds, @Nullable PointF fingers[]) {
                super.onExposureCorrectionChanged(newValue, bounds, fingers);
            }

            @Override
            public void onAutoFocusEnd(boolean successful, @NonNull PointF point) {
                Log("----------------------------------66666 " + successful);
                super.onAutoFocusEnd(successful, point);
            }

            @Override
            public void onAutoFocusStart(@NonNull PointF point) {
                super.onAutoFocusStart(point);
            }

            @Override
            public void onOrientationChanged(int orientation) {
                Log("----------------------------------66666 " + orientation);
                super.onOrientationChanged(orientation);
            }

            @Override
            public void onVideoTaken(@NonNull VideoResult video) {
                Log("----------------------------------5555");
                super.onVideoTaken(video);
            }

            @Override
            public void onZoomChanged(float newValue, @NonNull float[] bounds, @Nullable PointF fingers[]) {
                super.onZoomChanged(newValue, bounds, fingers);
            }


        });
    }

    /**
     * The 2.x camera keeps its engine threads until destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy. cameraView is assigned in initView, so this relies on
        // initView having run.
        cameraView.destroy();
    }
}
