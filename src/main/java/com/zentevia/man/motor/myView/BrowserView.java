package com.zentevia.man.motor.myView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * The WebView of the web-page screens: JavaScript, DOM storage and page zoom-to-fit on, with
 * lifecycle forwarders for the screen's onResume, onPause and onDestroy.
 */
public class BrowserView extends WebView {

    /**
     * Only the layout constructor exists, so this view is meant to be inflated from XML.
     */
    public BrowserView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initSettings();
    }

    private void initSettings() {
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // With these two settings the page is laid out at its own viewport width and scaled down
        // to fit the screen.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // Pinch zoom is off, so the fitted scale cannot be changed by the user.
        settings.setSupportZoom(false);
        // Scripts may call window.open without a user gesture.
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
    }

    public void setBrowserViewClient(BrowserViewClient client) {
        setWebViewClient(client);
    }

    public void setBrowserChromeClient(BrowserChromeClient client) {
        setWebChromeClient(client);
    }

    /**
     * Stops loading and frees the page; the view is taken out of its parent first so that
     * destroying it does not leave a dead view in the layout.
     */
    public void onDestroy() {
        // Call this once from the screen's onDestroy; the view cannot be used after destroy.
        stopLoading();
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        removeAllViews();
        destroy();
    }

    /**
     * Page events of a BrowserView; screens extend it.
     */
    public static class BrowserViewClient extends WebViewClient {
    }

    /**
     * Progress and title events of a BrowserView; screens extend it.
     */
    public static class BrowserChromeClient extends WebChromeClient {

        /**
         * The browserView argument is not kept.
         */
        public BrowserChromeClient(BrowserView browserView) {
        }
    }
}
