/*
 * Shows one consultation record: the views below are bound by id for the MedRecordDetailsFragment
 * base to fill, and user actions are routed to delegates on a MedicalDataDelegator presenter.
 * Edit, refresh, document, file and signature actions each call a matching delegate. The presenter
 * is lateinit, so initPresenter must run before any of these handlers. A separate medicaments list
 * gets its own callbacks, which open MedicineDetailsActivity.
 */
package app.consultation.details

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import analytics.Analytics
import app.bootstrap.DependencyAccess
import app.filedownload.FileDownloadView
import app.koin2.getKoinScope
import app.garnezo.presenter.DigitalSignatureView
import app.medrecord.allergy.MedRecordDetailsFragment
import app.mvp.MvpPresenter
import app.resources2.LayoutIds
import app.resources2.ResourceIds
import app.ui.ext.setTextOrHide
import app.ui.ext.setVisible
import app.user.UserIdSource
import app.viewfinder.fragmentView
import auth.presenter.LogoutAware
import garnezo.ConsultationView
import me.ondoc.data.models.MedRecordType
import me.ondoc.data.models.local.LocalGarneZoRecordModel
import me.ondoc.patient.ui.screens.medicine.details.MedicineDetailsActivity
import me.ondoc.platform.ui.widgets.AddCommentsView
import me.ondoc.platform.ui.widgets.MedRecordConnectionsView
import medrecord.ui.MedRecordAdapterCallbacks
import resources.StringRes

class ConsultationDetailsFragment : MedRecordDetailsFragment(), ConsultationView, DigitalSignatureView, FileDownloadView,
    LogoutAware {
    override val titleView: TextView by fragmentView(ResourceIds.fcd_tv_title)
    override val mkbView: TextView by fragmentView(ResourceIds.fcd_tv_mkb)
    override val sourceView: TextView by fragmentView(ResourceIds.fcd_tv_consultation_source)
    override val dateView: TextView by fragmentView(ResourceIds.fcd_tv_clinic_date)
    override val diagnosisHeaderView: TextView by fragmentView(ResourceIds.fcd_tv_diagnosis_title)
    override val diagnosisView: TextView by fragmentView(ResourceIds.fcd_tv_diagnosis)
    override val recommendationsView: TextView by fragmentView(ResourceIds.fcd_tv_recommendations)
    override val recommendationsLabelView: TextView by fragmentView(ResourceIds.fcd_tv_recommendations_title)
    override val filesRecyclerView: RecyclerView by fragmentView(ResourceIds.fcd_rv_images)
    override val filesLabelView: TextView by fragmentView(ResourceIds.fcd_tv_documents_title)
    override val medRecordContainer: LinearLayout by fragmentView(ResourceIds.fcd_container_clinic_doctor)
    override val digitalSignatureContainer: FrameLayout by fragmentView(ResourceIds.fcd_digital_signature_container)
    override val commentsView: AddCommentsView by fragmentView(ResourceIds.fcd_acv_comments)
    override val connectionsView: MedRecordConnectionsView by fragmentView(ResourceIds.fcd_mrcv_treatment_plans)
    /**
     * Not part of the base contract: it is filled only by showConnections2, and its click
     * callbacks are set in onViewCreated.
     */
    val medicamentsView: MedRecordConnectionsView by fragmentView(ResourceIds.fcd_mrcv_medicaments)
    override val conclusionLabelView: TextView by fragmentView(ResourceIds.fcd_tv_conclusion_title)
    override val conclusionView: TextView by fragmentView(ResourceIds.fcd_tv_conclusion)
    override val complaintsLabelView: TextView by fragmentView(ResourceIds.fcd_tv_complaints_title)
    override val complaintsView: TextView by fragmentView(ResourceIds.fcd_tv_complaints)
    override val caseHistoryLabelView: TextView by fragmentView(ResourceIds.fcd_tv_case_history_title)
    override val caseHistoryView: TextView by fragmentView(ResourceIds.fcd_tv_case_history)

    override val titleRes: Int = StringRes.consultation

    override val layoutId: Int = LayoutIds.fragment_consultation_details

    /**
     * Returns the same lateinit presenter typed as MvpPresenter<*>, so reading it before
     * initPresenter throws just as presenter does.
     */
    val presenterContract: MvpPresenter<*>
        get() = presenter

    /**
     * Left unset until initPresenter; any handler below that runs earlier throws
     * UninitializedPropertyAccessException.
     */
    override lateinit var presenter: MedicalDataDelegator

    /**
     * The user id source comes from this fragment's Koin scope, while the settings and session
     * stores come from DependencyAccess.
     */
    override fun initPresenter() {
        presenter = MedicalDataDelegator(
            getKoinScope(this).get<UserIdSource>(),
            DependencyAccess.settingsStore(),
            DependencyAccess.sessionStore()
        )
    }

    override fun openDigitalSignature(digitalSignatureId: Long) =
        presenter.digitalSignatureDelegate.loadValidateUrl(digitalSignatureId)

    override fun showConnections2(isAvailable: Boolean, connections: List<LocalGarneZoRecordModel>) {
        // Items are set even when the view is about to be hidden, so the list stays current if it
        // is shown again.
        medicamentsView.setItems(connections)
        // Visible only when both conditions hold: for example, isAvailable true with an empty list
        // hides the view, and so does a non-empty list with isAvailable false.
        medicamentsView.setVisible(isAvailable && connections.isNotEmpty())
    }

    fun openConsultationDetails(model: Long) =
        presenter.consultationDetailsDelegate.openConsultationDetails(model)

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The edit action is consumed here by returning true; any other id falls through to
            // the base handling.
            ResourceIds.action_edit -> {
                presenter.consultationDetailsDelegate.openMedRecordDetails()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * A refresh reloads the record details and also recounts comments, which are not part of that
     * reload.
     */
    override fun onRefresh() {
        presenter.consultationDetailsDelegate.requestMedDataDetails()
        commentsView.refreshCommentsCount()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        medicamentsView.setCallbacks(object : MedRecordAdapterCallbacks {
            fun openMedicineDetails(medicalRecordId: Long) {
                // activity!! throws if the callback fires after the fragment has been detached
                // from its activity.
                MedicineDetailsActivity.start(activity!!, medicalRecordId)
            }

            override fun onSelected(model: Long) {
                // The id is already a Long, so the Number cast and toLong pass the same value
                // through unchanged.
                openMedicineDetails((model as Number).toLong())
            }

            override fun onRecordSelected(medicalDataId: Long, medicalRecordId: Long, medRecordType: MedRecordType) {
                // The record type argument is ignored; the screen is opened from both ids.
                MedicineDetailsActivity.start(activity!!, medicalDataId, medRecordId = medicalRecordId)
            }
        })

        // Runs on every view creation, so each recreation of the view logs another screen-view
        // event with the note-type label.
        Analytics.logEvent(
            "Note screen view",
            mapOf("note type" to "\u041a\u043e\u043d\u0441\u0443\u043b\u044c\u0442\u0430\u0446\u0438\u044f")
        )
    }

    override fun openDocument(documentId: Long) {
        presenter.consultationDetailsDelegate.openDocument(documentId)
    }

    override fun setSelectedFiles(selectedId: Long, fileIds: LongArray) {
        // Choosing one file passes the full id list along with the chosen id to the download
        // handler.
        presenter.fileHandlerDelegate.downloadImage(selectedId, fileIds)
    }

    override fun setTitle(title: String?) {
        // A null or empty title falls back to the default consultation string; for example, ""
        // shows that fallback and never an empty label.
        val realTitle = if (title.isNullOrEmpty()) getString(StringRes.empty_list_title_med_record_type_consultations) else title
        titleView.setTextOrHide(realTitle)
    }

    /**
     * Adapter selections open the consultation with that id through the same delegate path as
     * openConsultationDetails.
     */
    override fun onSelected(o: Long) {
        openConsultationDetails((o as Number).toLong())
    }
}
