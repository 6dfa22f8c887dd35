/*
 * Shows a feed of WelsaFenViewModel rows in a RecyclerView, where each item's viewType code picks
 * one of five view holders. onCreateViewHolder and onBindViewHolder switch on the same codes, 1300
 * to 1304, and any other code throws IllegalArgumentException, so a new row type needs a branch in
 * both. Items are identified by their id through getIdSelector.
 */
package clinic.overview

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.feed2.AddFavoriteCallbacks
import app.feed2.AddFavoriteViewHolder
import app.feed2.ClinicCallbacks
import app.feed2.EmptyFeedViewHolder
import app.feed2.FindClinicCallbacks
import app.feed2.FindClinicViewHolder
import app.feed2.MoreClinicsCallbacks
import app.feed2.MoreClinicsViewHolder
import app.feed2.MoreInfoCallbacks
import app.widgets.HeaderFooterAdapter
import feed.ClinicViewHolder
import me.ondoc.patient.data.models.vm.WelsaFenViewModel

/**
 * Acts as its own WelsaFenCallbacks, handed to every view holder, and relays each event to the
 * callbacks given to the constructor.
 */
class WelsaFenAdapter(
    private val userId: Long,
    context: Context,
    callbacks: WelsaFenCallbacks
) : HeaderFooterAdapter<WelsaFenViewModel, Long>(context, callbacks), WelsaFenCallbacks {

    override fun getIdSelector(): (WelsaFenViewModel) -> Long = {
        it.id
    }

    /**
     * The code stored on the item becomes the RecyclerView view type, so an item with viewType
     * 1302 is later created and bound as a FindClinicViewHolder.
     */
    override fun getItemType(position: Int): Int {
        return getItem(position).viewType
    }

    /**
     * If callbacks is null, the nullable cast yields null and the safe call skips the event; the
     * same pattern is used by the relays below except onFindClinic.
     */
    override fun openClinic(clinicId: Long) {
        (callbacks as ClinicCallbacks?)?.openClinic(clinicId)
    }

    override fun openClinicDetails(clinicId: Long) {
        (callbacks as ClinicCallbacks?)?.openClinicDetails(clinicId)
    }

    override fun callClinic(clinicId: Long, phone: String) {
        (callbacks as ClinicCallbacks?)?.callClinic(clinicId, phone)
    }

    override fun bookClinic(clinicId: Long) {
        (callbacks as ClinicCallbacks?)?.bookClinic(clinicId)
    }

    override fun openRenmeRix(clinicId: Long) {
        (callbacks as ClinicCallbacks?)?.openRenmeRix(clinicId)
    }

    override fun onAddToFavorite() {
        (callbacks as AddFavoriteCallbacks?)?.onAddToFavorite()
    }

    override fun onMoreInfo() {
        (callbacks as MoreInfoCallbacks?)?.onMoreInfo()
    }

    override fun onMoreClinics() {
        (callbacks as MoreClinicsCallbacks?)?.onMoreClinics()
    }

    /**
     * This cast is to a non-null type, so a null callbacks throws here instead of being skipped.
     */
    override fun onFindClinic() {
        (callbacks as FindClinicCallbacks).onFindClinic()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        when (item.viewType) {
            // Only clinic rows pass item data to their holder; the other holders receive just this
            // adapter as their callbacks.
            1300 -> (holder as ClinicViewHolder).bind(item.clinic, this)
            1301 -> (holder as AddFavoriteViewHolder).bind(this)
            1302 -> (holder as FindClinicViewHolder).bind(this)
            1303 -> (holder as MoreClinicsViewHolder).bind(this)
            1304 -> (holder as EmptyFeedViewHolder).bind(this)
            else -> {
                throw IllegalArgumentException("Unexpected view type: ${item.viewType}")
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            // Only the clinic holder receives userId; the others need only the inflater and
            // parent.
            1300 -> ClinicViewHolder.create(inflater, parent, userId)
            1301 -> AddFavoriteViewHolder.inflate(inflater, parent)
            1302 -> FindClinicViewHolder.inflate(inflater, parent)
            1303 -> MoreClinicsViewHolder.create(inflater, parent)
            1304 -> EmptyFeedViewHolder.inflate(inflater, parent)
            else -> {
                throw IllegalArgumentException("Unexpected view type: $viewType")
            }
        }
    }

}
