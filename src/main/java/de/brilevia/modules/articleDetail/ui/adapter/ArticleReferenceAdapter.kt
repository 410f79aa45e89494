/*
 * Shows article references in a RecyclerView as a flat list of header rows and reference rows,
 * with header rows pinned at the top while scrolling. Each item's runtime class picks its view
 * type, and that type picks both the layout inflated in createView and the binding path in
 * setupView. isStickyHeader uses the same type check to decide which rows to pin. configure should
 * be called once to attach the sticky layout manager, the divider decoration and this adapter, and
 * clicks on reference rows go to onArticleReferenceSelected.
 */
package de.brilevia.modules.articleDetail.ui.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import com.jay.widget.StickyHeadersLinearLayoutManager
import de.brilevia.core.F
import de.brilevia.data.adapter.generic.CustomDividerItemDecoration
import de.brilevia.data.adapter.generic.TecCat_RecyclerViewAdapter
import de.brilevia.modules.articleDetail.repository.data.ArticleReference
import de.brilevia.teccat.core.R

class ArticleReferenceAdapter(context:Context) : TecCat_RecyclerViewAdapter<ArticleReferenceAdapter.Item>(context, null) {

    var onArticleReferenceSelected: F.Action<ArticleReference>? = null

    /**
     * Both types lie above maxViewType from the base adapter, so neither can equal any type up to
     * that value.
     */
    private val HEADER_TYPE = maxViewType + 1
    private val ITEM_TYPE = maxViewType + 2

    override fun createView(parent: ViewGroup, viewType: Int): View? {
        if(viewType == HEADER_TYPE)
            return inflater.inflate(R.layout.facelift_header_item, parent, false)
        if(viewType == ITEM_TYPE)
            return inflater.inflate(R.layout.article_reference_item, parent, false)
        return null
    }

    override fun setupView(viewHolder: TecCat_RecyclerViewAdapter.ViewHolder, position: Int, item: Item?) {
        if(HEADER_TYPE == getItemViewType(position)) {
            // The casts rely on getItemViewType mapping each HeaderItem to HEADER_TYPE. Any other
            // type falls into the reference branch, so an Item that is neither subclass would
            // throw ClassCastException here.
            setupHeaderView(viewHolder, item as HeaderItem)
        } else {
            setupArticleReferenceItem(viewHolder, item as ArticleReferenceItem)
        }
    }

    private fun setupHeaderView(viewHolder: TecCat_RecyclerViewAdapter.ViewHolder, header : HeaderItem) {
        val textView = viewHolder.getView(R.id.title) as TextView
        textView.text = header.text
    }

    private fun setupArticleReferenceItem(viewHolder: TecCat_RecyclerViewAdapter.ViewHolder, item : ArticleReferenceItem) {
        val textView = viewHolder.getView(R.id.title) as TextView
        textView.text = item.articleReference.RefNr

        val imsImage = viewHolder.getView(R.id.imsImage) as ImageView
        // A missing ImsState gives 0, which hides the icon. setImageResource(0) also clears any
        // image left from a recycled row.
        val imageId = item.articleReference.ImsState?.let { it.ImageResId } ?: 0
        imsImage.setImageResource(imageId)
        F.setViewVisibility(imsImage, imageId != 0)
    }

    override fun getItemViewType(position: Int, item: Item?): Int {
        if(item is HeaderItem)
            return HEADER_TYPE

        if(item is ArticleReferenceItem)
            return ITEM_TYPE

        return super.getItemViewType(position, item)
    }

    override fun onItemClick(view: View, position: Int, item: Item?): Boolean {
        if(item is ArticleReferenceItem)
            onArticleReferenceSelected?.perform(item.articleReference)

        // Returns true for every item, headers included, even though only reference rows trigger
        // the callback.
        return true
    }

    override fun isStickyHeader(position: Int): Boolean {
        return getItemViewType(position) == HEADER_TYPE
    }

    class HeaderItem(val text: String?) : Item()
    class ArticleReferenceItem(val articleReference: ArticleReference) : Item()

    /**
     * Base for all list rows; the subclass determines the view type.
     */
    open class Item {}

    fun configure(recyclerView: RecyclerView) {
        // The sticky layout manager asks this adapter's isStickyHeader which rows to pin.
        recyclerView.layoutManager = StickyHeadersLinearLayoutManager<ArticleReferenceAdapter>(context)
        recyclerView.addItemDecoration(CustomDividerItemDecoration(context, DividerItemDecoration.VERTICAL, R.dimen.facelift_list_padding))
        recyclerView.adapter = this
    }
}
