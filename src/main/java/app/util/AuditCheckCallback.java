/*
 * Handles the server timestamp result by fetching remote params with that timestamp. If the
 * timestamp request failed, it uses the device clock in seconds instead. Either way, once the
 * params return, the splash listener proceeds, and in audit mode the isAudit preference is set to
 * false. The params result itself is ignored.
 */
package app.util;

import android.util.Log;

import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bafenyi.zh.bafenyilib.request.BFYRequest;
import com.bafenyi.zh.bafenyilib.request.BFYRequestListener;
import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;

public final class AuditCheckCallback implements BFYRequestListener.TimeStampResult {
    public final AppUtils.ProceedListener splashCallback;
    public final boolean auditMode;

    @Override
    public void onResult(boolean success, String timeStamp) {
        if (success) {
            BFYRequest.getParams(timeStamp, BFYConfig.getLastUpdateTime(), new BFYRequestListener.GetParamsResult() {

                @Override
                public void onResult(boolean result) {
                    Log.e("asfafa0", "asd= " + BFYConfig.getOtherParamsForKey("isNeedAmend", ""));
                    // onProceed runs before the preference write, so the next step starts before
                    // isAudit is cleared.
                    splashCallback.onProceed();
                    if (auditMode) {
                        PreferenceUtil.put("isAudit", false);
                    }

                }
            });
        } else {
            // Device time cut down to whole seconds, e.g. 12345 ms becomes 12.
            long ts = System.currentTimeMillis()/1000;
            BFYRequest.getParams(String.valueOf(ts), BFYConfig.getLastUpdateTime(), new BFYRequestListener.GetParamsResult() {

                @Override
                public void onResult(boolean result) {
                    splashCallback.onProceed();
                    if (auditMode) {
                        PreferenceUtil.put("isAudit", false);
                    }

                }
            });
        }

    }

    public AuditCheckCallback(AppUtils.ProceedListener proceedListener, boolean auditMode) {
        this.splashCallback = proceedListener;
        this.auditMode = auditMode;
    }
}
