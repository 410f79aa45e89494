package de.brilevia.ui;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import de.brilevia.core.F;
import de.brilevia.teccat.core.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A web page screen for the address in EXTRA_URL; with several addresses in EXTRA_URLS a choice above
 * the page switches between them (EXTRA_URL, or else the first, is shown first).
 */
public class WebViewer extends BaseActivity
{
    public static final String EXTRA_URL = "de.brilevia.url";
    public static final String EXTRA_URLS = "de.brilevia.urls";

    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.web_viewer);
        setTitle(F.defaultIfNullOrEmpty(getIntent().getStringExtra("title"), getString(R.string.app_name)));
        webView = findViewById(R.id.webView);
        // Links open inside the viewer, not in the browser.
        webView.setWebViewClient(new WebViewClient());

        final List<String> urls = new ArrayList<>();
        F.addAll(getIntent().getStringArrayListExtra(EXTRA_URLS), urls);
        String url = getIntent().getStringExtra(EXTRA_URL);
        if (url != null && !urls.contains(url))
            urls.add(0, url);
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
                    if (!urls.get(position).equals(webView.getUrl()))
                        webView.loadUrl(urls.get(position));
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent)
                {
                }
            });
        }
        webView.loadUrl(url != null ? url : urls.get(0));
    }
}
