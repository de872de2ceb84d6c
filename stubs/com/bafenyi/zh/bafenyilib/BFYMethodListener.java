package com.bafenyi.zh.bafenyilib;

import com.bafenyi.zh.bafenyilib.util.Enum;

/**
 * Stand-in for the Bafenyi SDK's callback holder (outside SDK, not served by any registry): the
 * callbacks of BFYMethod.getTenseCity and BFYMethod.getUpdateType.
 */
public final class BFYMethodListener {

    private BFYMethodListener() {
    }

    /** Answer of the restricted-region check. */
    public interface ITenseCityCallback {
        void onShowResult(boolean showFlag, boolean tenseFlag, String info, String extra);
    }

    /** Answer of the update check. */
    public interface GetUpdateResult {
        void onResult(Enum.ShowUpdateType type);
    }
}
