package app.listeners;

import android.Manifest;
import android.content.pm.PackageManager;
import android.view.View;

import androidx.core.app.ActivityCompat;

import com.belnorex.dictionaries.activity.SearchActivity;

import widgets.layer.core.DialogBuilder;
import widgets.layer.core.DialogListener;

public class CameraPermissionClickListener implements DialogListener.DialogClickListener {

    public final SearchActivity activity;

    public CameraPermissionClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogBuilder dialog, View v) {
        // A result other than PERMISSION_GRANTED means the camera permission has not been granted,
        // so it is requested with request code 1.
        if (activity.cameraPermissionResult != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity,
                    new String[]{Manifest.permission.CAMERA}, 1);
        }
    }
}
