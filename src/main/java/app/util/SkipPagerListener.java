/*
 * Single-method hook that SplashAdAdapter forwards its skipNextPager calls to.
 */
package app.util;

public interface SkipPagerListener {

    void skipNextPager();
}
