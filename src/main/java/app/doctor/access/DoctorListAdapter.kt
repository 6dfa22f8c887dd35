/*
 * Binds a list of wrapped doctors to DoctorViewHolder rows. The adapter passes itself to each
 * holder as the click callbacks. It then forwards doctor and settings clicks to the callbacks
 * object held by the base adapter, if there is one.
 */
package app.doctor.access

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.widgets.HeaderFooterAdapter
import me.ondoc.data.wrappers.DoctorModelWrapper

class DoctorListAdapter(
        context: Context,
        callbacks: DoctorListCallbacks
) : HeaderFooterAdapter<DoctorModelWrapper, Long>(context, callbacks), DoctorListCallbacks {

    private val idSelector = DoctorModelWrapper::id

    /**
     * The cast allows null, so no callbacks object means the click is dropped.
     */
    override fun onDoctorSelected(doctorId: Long) {
        (getCallbacks() as DoctorListCallbacks?)?.onDoctorSelected(doctorId)
    }

    /**
     * Gives the base adapter the wrapper's id property as the key for each item.
     */
    override fun getIdSelector() = idSelector

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A wrapper with no model is not bound, so the holder keeps whatever it showed before.
        getItem(position).model?.let {
            (holder as DoctorViewHolder).bind(it, this)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = DoctorViewHolder.create(getInflater(), parent)

    override fun onSettingsRequested(doctorId: Long) {
        (getCallbacks() as DoctorListCallbacks?)?.onSettingsRequested(doctorId)
    }
}
