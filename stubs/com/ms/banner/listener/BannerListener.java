// Stand-in for the banner view library's com.ms.banner.listener.BannerListener (not served by any
// registry here).
package com.ms.banner.listener;

/**
 * Listener slot of a {@link com.ms.banner.Banner}; it has no callbacks to implement.
 */
public interface BannerListener {
}
