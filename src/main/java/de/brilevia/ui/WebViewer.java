package de.brilevia.ui;

import android.os.Bundle;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.nio.charset.StandardCharsets;

/**
 * Shows a web page: the address of the extra "de.brilevia.url"; with "de.brilevia.postdata" the data is posted there
 * (a web order's form). The result is RESULT_OK once the page has loaded, 1 while it has not or when it failed.
 */
public class WebViewer extends BaseActivity
{
    public static final String URL = "de.brilevia.url", POST_DATA = "de.brilevia.postdata";
    public static final int RESULT_FAILED = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        setContentView(webView);
        setResult(RESULT_FAILED);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient()
        {
            @Override
            public void onPageFinished(WebView view, String url)
            {
                setResult(RESULT_OK);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error)
            {
                if (request.isForMainFrame())
                    setResult(RESULT_FAILED);
            }
        });
        String url = getIntent().getStringExtra(URL), postData = getIntent().getStringExtra(POST_DATA);
        if (postData != null)
            webView.postUrl(url, postData.getBytes(StandardCharsets.UTF_8));
        else
            webView.loadUrl(url);
    }
}
