package de.brilevia.modules.basket.repository.data;

import android.net.Uri;

/** The ERP's order page: its address and the form data to post there (none: open the address); External opens the browser. */
public class WebOrder
{
    public boolean External;
    public Uri Url;
    public String Data;
}
