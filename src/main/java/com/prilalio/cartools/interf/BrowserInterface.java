/*
 * Declares browser hooks for loading URLs, back navigation, progress and title updates.
 */
package com.prilalio.cartools.interf;

public interface BrowserInterface {
    void loadUrl(String url);

    boolean webCanGoBack();

    void setWebProgress(int newProgress);

    void setTitleAndUrl(String title, String url);
}
