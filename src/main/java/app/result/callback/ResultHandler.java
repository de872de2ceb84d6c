/*
 * Forwards activity results by request and result code, and accepts a ResultTarget.
 */
package app.result.callback;

import android.content.Intent;

public interface ResultHandler {
    void dispatchActivityResult(int requestCode, int resultCode, Intent data);

    void setResultTarget(ResultTarget target);
}
