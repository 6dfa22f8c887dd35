/*
 * Single-title RecyclerView row; create inflates the title layout and setTitle replaces the text
 * each time the row is bound.
 */
package doctor.insurance

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.viewfinder.holderView
import app.ui.ext.setMediumFont
import app.resources2.LayoutIds
import app.resources2.ResourceIds

class TitleViewHolder(root: View) : RecyclerView.ViewHolder(root) {

    private val titleView by holderView<TextView>(ResourceIds.it_tv_title)

    /**
     * The font is set once, when the holder is built, so recycled rows keep the medium font
     * without resetting it on each bind.
     */
    init {
        titleView.setMediumFont()
    }

    fun setTitle(title: String) {
        titleView.text = title
    }

    companion object TitleFactory {

        fun create(inflater: LayoutInflater, parent: ViewGroup): TitleViewHolder {
            val view = inflater.inflate(LayoutIds.item_title, parent, false)
            return TitleViewHolder(view)
        }
    }
}
