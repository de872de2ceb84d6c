package com.bafenyi.zh.bafenyilib.request;

/**
 * Stand-in for the Bafenyi SDK's request callbacks (outside SDK, not served by any registry).
 */
public final class BFYRequestListener {

    private BFYRequestListener() {
    }

    /** Answer of BFYRequest.getTimeStamp: the time in seconds as a String. */
    public interface TimeStampResult {
        void onResult(boolean success, String timeStamp);
    }

    /** Answer of BFYRequest.getParams. */
    public interface GetParamsResult {
        void onResult(boolean success);
    }
}
