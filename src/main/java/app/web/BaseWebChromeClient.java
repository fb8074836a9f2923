/*
 * Empty WebChromeClient subclass that inherits all platform default behaviour.
 */
package app.web;

import android.webkit.WebChromeClient;

public class BaseWebChromeClient extends WebChromeClient {
}
