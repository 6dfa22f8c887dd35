/*
 * RecyclerView adapter for the doctor search list, which holds doctor rows and the "no doctors"
 * and "no clinics" placeholder rows. Each item's viewType picks the holder in onCreateViewHolder()
 * and the cast in onBindViewHolder(), so both must use the same codes. The adapter passes itself
 * to every holder as the callback target and forwards each event to the callbacks it was built
 * with.
 */
package feed

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.feed2.AddClinicCallbacks
import app.feed2.DoctorActionCallbacks
import app.feed2.DoctorClinicCallbacks
import app.feed2.FindDoctorCallbacks
import app.user.UserIdSource
import app.widgets.HeaderFooterAdapter
import me.ondoc.patient.data.models.vm.DoctorFeedViewModel

class FeedAdapter(
    context: Context,
    callbacks: DoctorClinicCallbacks,
    private val userLoggedIdProvider: UserIdSource
) : HeaderFooterAdapter<DoctorFeedViewModel, Long>(context, callbacks), DoctorClinicCallbacks {
    /**
     * Items are identified by their id field.
     */
    override fun getIdSelector(): (DoctorFeedViewModel) -> Long = { it.id }

    override fun openDoctorProfile(doctorId: Long) {
        (callbacks as DoctorActionCallbacks?)?.openDoctorProfile(doctorId)
    }

    override fun onAddClinicClick() {
        (callbacks as AddClinicCallbacks?)?.onAddClinicClick()
    }

    override fun bookDoctor(doctorId: Long) {
        (callbacks as DoctorActionCallbacks?)?.bookDoctor(doctorId)
    }

    override fun onFindDoctor() {
        (callbacks as FindDoctorCallbacks?)?.onFindDoctor()
    }

    override fun getItemType(position: Int): Int {
        // The item's own viewType is reused here, so creation and binding always agree for a given
        // position.
        return getItem(position).viewType
    }

    override fun onHowToAddClick() {
        (callbacks as AddClinicCallbacks?)?.onHowToAddClick()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        when (item.viewType) {
            1400 ->
                (holder as DoctorViewHolder).bind(item.doctor, this)

            1401 ->
                (holder as NoDoctorsViewHolder).setCallbacks(this)

            1402 ->
                (holder as NoClinicsViewHolder).setCallbacks(this)

            else -> throw IllegalArgumentException("Unexpected view type: ${item.viewType}")
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            1400 ->
                DoctorViewHolder.FACTORY.create(inflater, parent, userLoggedIdProvider.userIdValue)

            1401 ->
                NoDoctorsViewHolder.create(inflater, parent)

            1402 ->
                NoClinicsViewHolder.create(inflater, parent)

            else -> throw IllegalArgumentException("Unexpected view type: $viewType")
        }
    }
}
