/*
 * Edits one vaccine intake row in place. Typing in the title and series fields writes straight
 * into the bound model, while date and delete clicks report the holder's adapter position to the
 * callbacks. bind swaps in the model and callbacks and fills the fields, and destroy detaches the
 * callbacks and both text watchers.
 */
package ui.vaccination

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.appcompat.widget.AppCompatEditText
import androidx.recyclerview.widget.RecyclerView
import app.common.addBlockTextWatcher
import app.core2.Destroyable2
import app.datetime.formatDotDate
import app.resources2.LayoutIds
import app.resources2.ResourceIds
import app.viewfinder.holderView
import me.ondoc.data.models.local.LocalVaccineIntakeModel
import java.util.Date

class VaccineIntakeViewHolder private constructor(root: View) : RecyclerView.ViewHolder(root), Destroyable2 {
    private val deleteView by holderView<View>(ResourceIds.ivi_iv_delete)
    val titleEdit by holderView<AppCompatEditText>(ResourceIds.ivi_et_title)
    val seriesEdit by holderView<AppCompatEditText>(ResourceIds.ivi_et_series)
    private val dateView by holderView<Button>(ResourceIds.ivi_btn_date)

    var model: LocalVaccineIntakeModel? = null
        private set
    private var callbacks: VaccinationCallbacks? = null

    init {
        deleteView.setOnClickListener(::onDeleteClicked)
        dateView.setOnClickListener(::onDateClicked)
    }

    private fun onDateClicked(view: View) {
        val pos = adapterPosition
        // adapterPosition can be RecyclerView.NO_POSITION when the holder is detached. It is
        // passed on unchecked, along with the model's time, which is null when none is set.
        callbacks?.onDateSelected(pos, model?.intakeTime)
    }

    private fun onDeleteClicked(view: View) {
        callbacks?.onDeleteItem(adapterPosition)
    }

    /**
     * Property initializers and init blocks run in source order, so both watchers already exist
     * when the second init block registers them.
     */
    private val titleWatcher = titleEdit.addBlockTextWatcher {
        model?.title = it.toString()
    }

    private val serialWatcher = seriesEdit.addBlockTextWatcher {
        model?.serialNumber = it.toString()
    }

    init {
        titleEdit.addTextChangedListener(titleWatcher)
        seriesEdit.addTextChangedListener(serialWatcher)
    }

    fun bind(model: LocalVaccineIntakeModel?, callbacks: VaccinationCallbacks) {
        this.callbacks = callbacks
        // The model is assigned before setText, so any text the watchers echo back goes into this
        // model rather than the previous one.
        this.model = model
        // A missing model or intake time leaves the date button blank.
        val text = model?.intakeTime?.let { Date(it).formatDotDate() } ?: ""
        titleEdit.setText(model?.title)
        seriesEdit.setText(model?.serialNumber)
        dateView.setText(text)
    }

    override fun destroy() {
        callbacks = null
        titleEdit.removeTextChangedListener(titleWatcher)
        seriesEdit.removeTextChangedListener(serialWatcher)
    }

    companion object Factory {
        fun create(inflater: LayoutInflater, container: ViewGroup): VaccineIntakeViewHolder {
            val inflated = inflater.inflate(LayoutIds.item_vaccine_intake, container, false)
            return VaccineIntakeViewHolder(inflated)
        }
    }
}
