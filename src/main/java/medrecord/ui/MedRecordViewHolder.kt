/*
 * RecyclerView row for one medical record, shown with a view or edit layout chosen by isEditing.
 * In view mode a row click reports the record's ids and parsed type through onRecordSelected; in
 * edit mode only the delete button is wired, and it reports the whole model through
 * onRecordClicked.
 */
package medrecord.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.core2.Destroyable2
import app.resources2.R
import app.ui.ext.context
import app.ui.ext.setVisible
import app.viewfinder.holderView
import app.viewfinder.lazyHolderView
import me.ondoc.data.models.MedRecordType
import me.ondoc.data.models.local.LocalGarneZoRecordModel
import me.ondoc.patient.data.models.getUiTitle

internal class MedRecordViewHolder private constructor(root: View, private val isEditing: Boolean) : RecyclerView.ViewHolder(root),
    Destroyable2 {

    private val titleLabel by holderView<TextView>(R.id.imrc_tv_title)
    /**
     * Nullable, so every use goes through a safe call.
     */
    private val deleteButton: View? by lazyHolderView<View>(R.id.imrc_iv_delete)

    var callbacks: MedRecordAdapterCallbacks? = null

    var model: LocalGarneZoRecordModel? = null

    // Opens the record, only when it has a type
    private var itemClickListener: View.OnClickListener = View.OnClickListener {
        val model = this.model ?: return@OnClickListener
        val type = model.type
        // Null or empty types are skipped before parsing with fromServerSideType.
        if (type.isNullOrEmpty()) {
            return@OnClickListener
        }
        callbacks?.onRecordSelected(model.medicalDataId, model.id, MedRecordType.fromServerSideType(model.type))
    }

    private var deleteClickListener: View.OnClickListener = View.OnClickListener {
        val model = this.model ?: return@OnClickListener
        callbacks?.onRecordClicked(model)
    }

    init {
        // Listeners are set once here; bind only swaps the model and callbacks they read at click
        // time.
        if (isEditing) {
            deleteButton?.setOnClickListener(deleteClickListener)
        } else {
            itemView.setOnClickListener(itemClickListener)
        }
    }


    fun bind(model: LocalGarneZoRecordModel, callbacks: MedRecordAdapterCallbacks) {
        this.model = model
        this.callbacks = callbacks
        titleLabel.text = model.getUiTitle(context)
        // Also hides the delete button in view mode when the layout has one.
        deleteButton?.setVisible(isEditing)
    }

    override fun destroy() {
        // Clicks after this reach no callbacks until the next bind.
        callbacks = null
    }

    companion object {
        fun create(inflater: LayoutInflater, parent: ViewGroup, isEditing: Boolean): RecyclerView.ViewHolder {
            // The same flag goes to the holder, so listener wiring matches the inflated layout.
            val layoutId = if (isEditing) {
                R.layout.item_med_record_connection
            } else {
                R.layout.item_med_record_connection_view
            }
            val view = inflater.inflate(layoutId, parent, false)
            return MedRecordViewHolder(view, isEditing)
        }
    }
}
