/*
 * Lists HArtInfo_V1 entries as text rows that show InfoBez and treat InfoText as a link. Each row
 * stores InfoText in its R.id.url tag, and the shared onClick listener reads that tag to open the
 * URL in a viewing activity. A row is underlined only when InfoText passes F.isValidUrl, but it is
 * clickable whenever InfoText is non-empty.
 */
package de.brilevia.modules.articleDetail.ui.adapter

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Browser
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import de.brilevia.core.F
import de.brilevia.data.adapter.generic.TecCat_ListAdapter
import de.brilevia.`object`.common.hArtInfo.HArtInfo_V1
import de.brilevia.teccat.core.R
import de.brilevia.util.Utils

class HArticleInformationAdapter(context: Context,items : List<HArtInfo_V1>)
    : TecCat_ListAdapter<HArtInfo_V1>(context,
    R.layout.article_h_information_item,items) {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // A recycled row is reused. Its tag and listener are overwritten on every call, so it
        // keeps no stale URL.
        val view = convertView ?: inflater.inflate(itemResId, parent, false)
        val item = getItem(position)

        val textView = Utils.ViewHolder.get(view, R.id.text) as TextView

        textView.text = item.InfoBez
        F.setUnderline(textView, F.isValidUrl(item.InfoText))

        view.setOnClickListener(onClick)
        view.isClickable = ! item.InfoText.isNullOrEmpty()

        view.setTag(R.id.url, item.InfoText)

        return view
    }

    val onClick: (view: View) -> Unit = {
        val url = it.getTag(R.id.url) as String?
        if (!url.isNullOrEmpty()) {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            // EXTRA_APPLICATION_ID lets a browser reuse one tab for links opened from this app.
            intent.putExtra(Browser.EXTRA_APPLICATION_ID, it.context.packageName)

            try {
                it.context.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                Log.w(this@HArticleInformationAdapter.javaClass.name, "Actvity was not found for intent, $intent")
            }
        }
    }
}
