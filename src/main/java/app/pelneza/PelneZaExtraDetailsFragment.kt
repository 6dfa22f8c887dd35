/*
 * A details screen for a dental checkup record, built on MedRecordDetailsFragment. It binds the
 * header, diagnosis, complaints, case history, conclusion and recommendation text views by id,
 * builds its presenter in createPresenter, and passes user events on to that presenter. Both
 * selection callbacks hand the received id to the presenter's PelneZaDetailPresenter delegate.
 * Refresh and document opening also end up in that same delegate, so the fragment keeps no record
 * state of its own.
 */
package app.pelneza

import android.widget.LinearLayout
import android.widget.TextView
import app.bootstrap.DependencyAccess
import app.koin2.getKoinScope
import app.medrecord.allergy.MedRecordDetailsFragment
import app.resources2.LayoutIds
import app.resources2.ResourceIds
import app.strings.StringRes
import app.user.UserIdSource
import app.viewfinder.fragmentView
import me.ondoc.data.models.ToothModel
import me.ondoc.data.models.local.LocalGarneZoRecordModel

class PelneZaExtraDetailsFragment : MedRecordDetailsFragment(), PelneZaExtraDetailsView {
    /**
     * Assigned only in createPresenter; reading it earlier throws
     * UninitializedPropertyAccessException, so every callback below depends on createPresenter
     * having run first.
     */
    override lateinit var presenter: PelneZaExtraDetailsPresenter

    override val titleResId: Int
        get() = StringRes.more_info

    /**
     * Each override binds an inherited view property to a widget in
     * fragment_dental_checkup_extra_details by id, resolved lazily through fragmentView.
     */
    override val sourceView: TextView by fragmentView(ResourceIds.fdced_tv_source)
    override val dateView: TextView by fragmentView(ResourceIds.fdced_tv_date)
    override val medRecordContainer: LinearLayout by fragmentView(ResourceIds.fdced_container_clinic_doctor)
    override val diagnosisHeaderView: TextView by fragmentView(ResourceIds.fdced_tv_diagnosis_title)

    /**
     * The remaining sections come in pairs, a label view followed by its body view, so a section
     * can be handled as a unit.
     */
    override val mkbView: TextView by fragmentView(ResourceIds.fdced_tv_mkb)
    override val diagnosisView: TextView by fragmentView(ResourceIds.fdced_tv_diagnosis)
    override val complaintsLabelView: TextView by fragmentView(ResourceIds.fdced_tv_complaints_title)
    override val complaintsView: TextView by fragmentView(ResourceIds.fdced_tv_complaints)
    override val caseHistoryLabelView: TextView by fragmentView(ResourceIds.fdced_tv_case_history_title)
    override val caseHistoryView: TextView by fragmentView(ResourceIds.fdced_tv_case_history)
    override val conclusionLabelView: TextView by fragmentView(ResourceIds.fdced_tv_conclusion_title)
    override val conclusionView: TextView by fragmentView(ResourceIds.fdced_tv_conclusion)
    override val recommendationsLabelView: TextView by fragmentView(ResourceIds.fdced_tv_recommendations_title)
    override val recommendationsView: TextView by fragmentView(ResourceIds.fdced_tv_recommendations)

    // This screen never shows an options menu, whatever is requested.
    override fun setHasOptionsMenu(hasMenu: Boolean) {
        super.setHasOptionsMenu(false)
    }

    fun requestExtraDetails(checkupId: Long) {

    }

    override fun openDocument(documentId: Long) {
        // Goes straight to the delegate instead of through a presenter method, the same path the
        // selection callbacks use.
        presenter.pelneZaExtraDetailsDelegate.openDocument(documentId)
    }

    override fun openDigitalSignature(digitalSignatureId: Long) {

    }

    override fun showAdditionalInfo(hasAdditionalInfo: Boolean) {

    }

    override fun setTooth(toothModel: ToothModel) {

    }

    override fun setTeeth(teeth: List<ToothModel>) {

    }

    override fun setMedRecordConnections(isAvailable: Boolean, connections: List<LocalGarneZoRecordModel>) {

    }

    override fun setSelectedFiles(selectedId: Long, fileIds: LongArray) {

    }

    /**
     * Receives a checkup id and feeds it into the same delegate call as onSelected, so both kinds
     * of selection are handled identically.
     */
    override fun onCheckupSelected(model: Long) {
        presenter.pelneZaExtraDetailsDelegate.onMedicalDataIdReceived(model)
    }

    override fun onSelected(model: Long) {
        presenter.pelneZaExtraDetailsDelegate.onMedicalDataIdReceived(model)
    }

    override fun onRefresh() {
        // Re-runs the details request, which the presenter simply forwards to its delegate.
        presenter.requestMedDataDetails()
    }

    override fun createPresenter() {
        // Looks up UserIdSource in this fragment's Koin scope with no qualifier and no parameters.
        val userIdSource: UserIdSource = getKoinScope(this).get(
            UserIdSource::class,
            null,
            null
        )
        // The second and third constructor arguments come from DependencyAccess's settings store
        // and session store.
        presenter = PelneZaExtraDetailsPresenter(
            userIdSource,
            DependencyAccess.getSettingsStore(),
            DependencyAccess.getSessionStore()
        )
    }

    override val layoutId: Int
        get() = LayoutIds.fragment_dental_checkup_extra_details
}
