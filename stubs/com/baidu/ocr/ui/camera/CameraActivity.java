// Stand-in for the OCR SDK's camera activity com.baidu.ocr.ui.camera.CameraActivity (not served by any
// registry here; its camera and text recognition need the device): a plain screen with no result.
package com.baidu.ocr.ui.camera;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Says that camera text recognition is not available and ends with RESULT_CANCELED when tapped
 * or on back; it never returns a "DATA" result.
 */
public class CameraActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        TextView text = new TextView(this);
        text.setGravity(Gravity.CENTER);
        text.setText("此设备上无法使用拍照识字\n点击返回");
        text.setOnClickListener(v -> finish());
        setContentView(text);
    }
}
