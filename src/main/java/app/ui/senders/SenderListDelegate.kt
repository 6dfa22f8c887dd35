/*
 * Loads the sender list in pages, reading doctor sender pages first and then clinic sender pages,
 * and appends each page to one shared items list. Separate doctor and clinic offsets track how far
 * each source has been read, and the removeDoctors flag picks the source for the next request.
 * Once the doctor source returns a short page, onLoadFinished pushes the items to the view and
 * starts the first clinic load itself.
 */
package app.ui.senders

import app.bootstrap.DependencyAccess
import app.mvp.FlowablePagedPresenter
import app.mvp.Loadable
import app.realm.cache.withIoSchedulers
import app.rx.SubscriptionManager
import io.reactivex.Flowable
import me.ondoc.data.models.SenderModel
import me.ondoc.patient.data.PatientEndpoints

class SenderListDelegate<View : SenderListView>(processor: SubscriptionManager) : FlowablePagedPresenter<SenderModel, View>(processor), Loadable<SenderModel, View> {

    private var items: List<SenderModel> = emptyList()

    override fun getItems(): List<SenderModel> = items

    private var clinicOffset = 0
    private var doctorOffset = 0

    override var hasMore = true
    private var removeDoctors = true

    /**
     * Without an offset, all paging state is reset, so the load starts again from the first doctor
     * page.
     */
    override fun buildLoadRequest(withOffset: Boolean): Flowable<Int> {
        if (!withOffset) {
            hasMore = true
            removeDoctors = true

            clinicOffset = 0
            doctorOffset = 0
        }

        // Doctor senders are paged first, clinic senders after them
        return if (removeDoctors) {
            endpoints.getDoctorSenders(doctorOffset)
                .map { page ->
                    if (withOffset) {
                        items = items + page
                        doctorOffset += page.size
                    } else {
                        items = page
                        doctorOffset = page.size
                    }

                    if (page.size < pageSize) {
                        removeDoctors = false
                    }

                    // The doctor branch reports pageSize whatever the page held, while the clinic
                    // branch reports the real count.
                    pageSize
                }
                .withIoSchedulers()
        } else {
            endpoints.getClinicSenders(clinicOffset)
                .map { page ->
                    if (withOffset) {
                        items = items + page
                        clinicOffset += page.size
                    } else {
                        items = page
                        clinicOffset = page.size
                    }

                    // Only a short clinic page ends paging; a short doctor page just switches the
                    // source.
                    if (page.size < pageSize) {
                        hasMore = false
                    }

                    page.size
                }
                .withIoSchedulers()
        }
    }

    override fun onLoadFinished() {
        super.onLoadFinished()

        view?.setItems(items)
        view?.showEmptyView(items.isEmpty())

        // Doctors are exhausted and no clinics loaded yet: start on the clinics
        if (!removeDoctors && hasMore && clinicOffset == 0) {
            loadData(true)
        }
    }

    fun setClinicSenderEnabled(clinicId: Long, checked: Boolean) {
        endpoints
            .setClinicSenderEnabled(clinicId, checked)
            .withIoSchedulers()
            .subscribe()
    }

    fun setDoctorSenderEnabled(doctorId: Long, checked: Boolean) {
        endpoints
            .setDoctorSenderEnabled(doctorId, checked)
            .withIoSchedulers()
            .subscribe()
    }

    private val endpoints: PatientEndpoints by lazy { DependencyAccess.patientEndpoints }
}
