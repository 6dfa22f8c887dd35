/*
 * Shows a single add button whose tap is reported to the host through DeleteCallbacks.onDismissed.
 * create inflates the row, setCallbacks wires the receiver, and destroy drops it.
 */
package app.attachments

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.core2.Destroyable2
import files.R
import app.viewfinder.holderView

class AddImageViewHolder private constructor(root: View) : RecyclerView.ViewHolder(root), Destroyable2 {

    val addView: ImageView by holderView(R.id.ifh_add_image)
    private val clickListener = View.OnClickListener(::onAddClick)

    private var callbacks: DeleteCallbacks<in Long>? = null

    init {
        addView.setOnClickListener(clickListener)
    }

    /**
     * Reports the tap as onDismissed, which LocalFileAdapter's FileAdapterCallbacks bridge turns
     * into onAddFileClicked. It does nothing before setCallbacks or after destroy, because
     * callbacks is null then.
     */
    private fun onAddClick(view: View) {
        callbacks?.onDismissed()
    }

    fun setCallbacks(callbacks: DeleteCallbacks<in Long>) {
        this.callbacks = callbacks
    }

    override fun destroy() {
        this.callbacks = null
    }

    companion object {
        fun create(inflater: LayoutInflater, parent: ViewGroup): AddImageViewHolder {
            val view = inflater.inflate(R.layout.item_file_header, parent, false)
            return AddImageViewHolder(view)
        }
    }
}
