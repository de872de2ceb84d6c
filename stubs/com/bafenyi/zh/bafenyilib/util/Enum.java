package com.bafenyi.zh.bafenyilib.util;

/**
 * Stand-in for the Bafenyi SDK's enum holder (outside SDK, not served by any registry): the page
 * kinds that BFYMethod.openUrl opens and the update kinds that BFYMethod.getUpdateType reports.
 */
public final class Enum {

    private Enum() {
    }

    /** Pages that BFYMethod.openUrl opens. */
    public enum UrlType {
        UrlTypeMoreApp,
        UrlTypeFeedBack,
        UrlTypePrivacy,
        UrlTypeUserAgreement
    }

    /** Result of BFYMethod.getUpdateType. */
    public enum ShowUpdateType {
        ShowUpdateTypeNone,
        ShowUpdateTypeNormal
    }
}
