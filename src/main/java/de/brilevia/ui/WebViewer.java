package de.brilevia.ui;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import de.brilevia.core.F;
import de.brilevia.teccat.core.R;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * A web page screen for the address in EXTRA_URL; with several addresses in EXTRA_URLS a choice above
 * the page switches between them (EXTRA_URL, or else the first, is shown first). With POST_DATA the data
 * is posted to the address (a web order's form). The result is RESULT_OK once the page has loaded,
 * RESULT_FAILED while it has not or when it failed.
 */
public class WebViewer extends BaseActivity
{
    public static final String EXTRA_URL = "de.brilevia.url";
    public static final String EXTRA_URLS = "de.brilevia.urls";
    public static final String POST_DATA = "de.brilevia.postdata";
    public static final int RESULT_FAILED = 1;

    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.web_viewer);
        setTitle(F.defaultIfNullOrEmpty(getIntent().getStringExtra("title"), getString(R.string.app_name)));
        // Failed until a page finishes, so leaving before any load reports failure.
        setResult(RESULT_FAILED);
        webView = findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        // Links open inside the viewer, not in the browser.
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
                // Errors of images or scripts inside the page leave the result as it is.
                if (request.isForMainFrame())
                    setResult(RESULT_FAILED);
            }
        });

        final List<String> urls = new ArrayList<>();
        F.addAll(getIntent().getStringArrayListExtra(EXTRA_URLS), urls);
        String url = getIntent().getStringExtra(EXTRA_URL);
        String postData = getIntent().getStringExtra(POST_DATA);
        // A POST shows only the posted address; EXTRA_URLS and the choice are ignored then.
        if (url != null && postData != null)
        {
            // The form data is sent as UTF-8 bytes.
            webView.postUrl(url, postData.getBytes(StandardCharsets.UTF_8));
            return;
        }
        // EXTRA_URL goes first unless it is already listed, so it appears once and indexOf below
        // always finds it.
        if (url != null && !urls.contains(url))
            urls.add(0, url);
        // Without any address the page stays empty and the result stays failed.
        if (urls.isEmpty())
            return;
        if (urls.size() > 1)
        {
            Spinner choice = findViewById(R.id.urlChoice);
            choice.setVisibility(View.VISIBLE);
            choice.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, urls));
            choice.setSelection(url != null ? urls.indexOf(url) : 0);
            choice.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
            {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
                {
                    // Skips a reload when the chosen address is already the page shown, as with
                    // the selection the spinner reports on first layout.
                    if (!urls.get(position).equals(webView.getUrl()))
                        webView.loadUrl(urls.get(position));
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent)
                {
                }
            });
        }
        // The first page loads here; the choice only switches pages later.
        webView.loadUrl(url != null ? url : urls.get(0));
    }
}
