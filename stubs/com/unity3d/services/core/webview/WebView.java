// Stand-in for the Unity Ads SDK (not served by any registry here): the app only calls the
// platform's static setWebContentsDebuggingEnabled through it.
package com.unity3d.services.core.webview;

import android.content.Context;

public class WebView extends android.webkit.WebView {
    public WebView(Context context) {
        super(context);
    }
}
