/*
 * Shows one clinic group as a RecyclerView row. create inflates the row layout. bind stores the
 * model's id and the selection callbacks, then fills in the avatar, the name and the branch count.
 * A tap on the row passes the stored id to those callbacks. destroy removes the callbacks and the
 * row's click listener, so the row ignores taps until a listener and callbacks are set again.
 */
package ui.drabebex

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.common.DrawableRes
import app.common.PluralRes
import app.core2.Destroyable2
import app.ids.Id
import app.ids.Layout2
import app.ui.ext.resources
import app.ui.ext.setBoldFont
import app.ui.ext.setRegularFont
import app.ui.image.loadImage
import app.viewfinder.holderView
import app.widgets.SelectionCallbacks
import me.ondoc.patient.data.models.vm.ClinicGroupListViewModel

class ClinicGroupViewHolder private constructor(root: View) : RecyclerView.ViewHolder(root), Destroyable2 {

    companion object {

        fun create(inflater: LayoutInflater, parent: ViewGroup): ClinicGroupViewHolder {
            val view = inflater.inflate(Layout2.item_clinic_group, parent, false)
            return ClinicGroupViewHolder(view)
        }

        /**
         * Reads the id and callbacks when the tap happens, so a rebound holder reports its latest
         * model. If no callbacks are set, for example before bind or after destroy, the tap is
         * ignored.
         */
        private fun onItemClicked(holder: ClinicGroupViewHolder, view: View) {
            holder.callbacks?.onSelected(holder.clinicGroupId)
        }

    }

    private val avatarView by holderView<ImageView>(Id.icg_iv_avatar)
    private val nameView by holderView<TextView>(Id.icg_tv_clinic_name)
    val branchesCountView by holderView<TextView>(Id.icg_tv_clinic_branches)

    /**
     * Stays -1 until the first bind, so a tap before then would report -1 if callbacks were
     * somehow set.
     */
    var clinicGroupId: Long = -1L
        private set

    /**
     * A single listener per holder. init attaches it to the row root, and destroy detaches it.
     */
    private val clickListener = View.OnClickListener { view -> onItemClicked(this, view) }

    var callbacks: SelectionCallbacks<in Long>? = null

    init {
        root.setOnClickListener(clickListener)

        nameView.setBoldFont()
        branchesCountView.setRegularFont()
    }

    fun bind(model: ClinicGroupListViewModel, callbacks: SelectionCallbacks<in Long>) {
        clinicGroupId = model.id
        this.callbacks = callbacks
        loadAvatar(model.avatarUrl)
        setName(model.name)
        setBranchesCount(model.clinicsCount)
    }

    override fun destroy() {
        this.callbacks = null
        itemView.setOnClickListener(null)
    }

    private fun loadAvatar(uri: String?) {
        // A null or missing URL falls back to the clinic stub drawable.
        avatarView.loadImage(uri, DrawableRes.ic_stub_clinic_new)
    }

    private fun setName(name: String) {
        nameView.text = name
    }

    private fun setBranchesCount(clinicsCount: Int) {
        // The count both picks the plural form and fills the format argument. For example, 1 and 5
        // can select different wordings of the same resource.
        branchesCountView.text = resources.getQuantityString(PluralRes.branches, clinicsCount, clinicsCount)
    }

}
