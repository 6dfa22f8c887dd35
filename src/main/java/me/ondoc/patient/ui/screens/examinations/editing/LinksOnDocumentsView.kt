/*
 * Custom view that holds a growing list of link rows. The add button appends an empty
 * LinkViewHolder row, and each row's delete button calls bind, which removes that row. holders
 * stays in the same order as the rows in linksContainer, so getUrls and setLinksErrors match rows
 * by position. setLinks replaces every row, while destroy only drops the holder references.
 */
package me.ondoc.patient.ui.screens.examinations.editing

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.LayoutRes
import app.core2.Destroyable2
import app.examination.delegates.ExaminationHolderBinder
import app.extensions.getLayoutInflater
import me.ondoc.data.models.local.LocalLinkModel
import app.resources2.LayoutIds
import app.resources2.ResourceIds
import app.viewfinder.viewView

class LinksOnDocumentsView(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs),
    View.OnClickListener,
    ExaminationHolderBinder,
    Destroyable2 {

    private val linksContainer: LinearLayout by viewView(ResourceIds.lod_container_reference_add)
    private val addLinkView: TextView by viewView(ResourceIds.lod_tv_add_link)
    private val holders: ArrayList<LinkViewHolder> = arrayListOf()

    init {
        initView()
    }

    private fun initView() {
        context
            .getLayoutInflater()
            .inflate(getLayoutResId(), this, true)

        addLinkView.setOnClickListener(this)
    }

    /**
     * Removes the row from both the list and the container so the two stay aligned.
     */
    override fun bind(holder: LinkViewHolder) {
        holders.remove(holder)
        linksContainer.removeView(holder.itemView)
    }

    fun addLink(link: LocalLinkModel?) {
        val holder = LinkViewHolder.create(context.getLayoutInflater(), linksContainer)
        holder.bind(link, this)
        holders.add(holder)
        linksContainer.addView(holder.itemView)
    }

    // Every holder is validated so that each invalid one shows its error.
    fun areLinksValid(): Boolean {
        // isLinkValid() is placed before && so it still runs after acc turns false. With no rows,
        // the result is true.
        return holders.fold(true) { acc, holder -> holder.isLinkValid() && acc }
    }

    override fun destroy() {
        holders.clear()
    }

    @LayoutRes
    fun getLayoutResId(): Int = LayoutIds.layout_links_on_documents

    fun getUrls(): List<String> {
        val links = mutableListOf<String>()
        if (holders.isEmpty()) return emptyList()

        holders.forEach { holder ->
            links += holder.getUrl()
        }

        return links
    }

    override fun onClick(v: View?) {
        addLink(null)
    }

    fun setLinks(links: List<LocalLinkModel>?) {
        holders.clear()
        linksContainer.removeAllViews()
        links?.forEach { link ->
            addLink(link)
        }
    }

    /**
     * Errors are matched to rows by index. Empty strings are skipped, and entries past the row
     * count are ignored; for example, three errors for two rows show only the first two.
     */
    fun setLinksErrors(linksErrors: List<String>) {
        linksErrors.forEachIndexed { index, error ->
            if (error.isNotEmpty()) {
                if (index < holders.size) {
                    holders[index].showError(error)
                }
            }
        }
    }

}
