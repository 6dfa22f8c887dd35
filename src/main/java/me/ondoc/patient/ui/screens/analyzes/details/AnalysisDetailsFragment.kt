/*
 * Shows one analysis record by giving the med-record details base class the views from this layout
 * and sending user actions to the delegates held in an AnalysisDelegateHub. The indicators button
 * and the edit menu item go to the analysis details delegate, document and file picks go to that
 * delegate or to the file handler, and signature taps go to the signature delegate. The presenter
 * is built in initPresenter and has to exist before any of these calls. A refresh reloads the
 * details and the comment count.
 */
package me.ondoc.patient.ui.screens.analyzes.details

import app.logging.logError
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.Button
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
import app.resources.StringRes
import app.resources2.LayoutIds
import app.resources2.ResourceIds
import app.ui.analysis.AnalysisDelegateHub
import app.ui.ext.setTextOrHide
import app.ui.ext.setVisible
import app.user.UserIdSource
import app.viewfinder.fragmentView
import auth.presenter.LogoutAware
import me.ondoc.platform.ui.widgets.AddCommentsView
import garnezo.analysis.AnalysisView

class AnalysisDetailsFragment : MedRecordDetailsFragment(),
        View.OnClickListener, AnalysisView, DigitalSignatureView, FileDownloadView,
        LogoutAware {

    override val layoutId: Int
        get() = LayoutIds.fragment_analysis_details
    override val titleResId = StringRes.analysis
    /**
     * Assigned only in initPresenter; because it is lateinit, reading it earlier throws.
     */
    override lateinit var presenter: AnalysisDelegateHub

    private val titleLabel by fragmentView<TextView>(ResourceIds.fad_tv_title)
    private val sourceLabel by fragmentView<TextView>(ResourceIds.fad_tv_consultation_source)
    private val creationDateLabel by fragmentView<TextView>(ResourceIds.fad_tv_clinic_date)
    private val clinicDoctorContainer by fragmentView<LinearLayout>(ResourceIds.fad_container_clinic_doctor)
    val indicatorsButton by fragmentView<Button>(ResourceIds.fad_btn_indicators)
    private val conclusionTitleLabel by fragmentView<TextView>(ResourceIds.fad_tv_conclusion_title)
    private val conclusionLabel by fragmentView<TextView>(ResourceIds.fad_tv_conclusion)
    override val digitalSignatureContainer by fragmentView<FrameLayout>(ResourceIds.fad_digital_signature_container)
    private val documentsTitleLabel by fragmentView<TextView>(ResourceIds.fad_tv_documents_title)
    private val documentsRecycler by fragmentView<RecyclerView>(ResourceIds.fad_rv_documents)
    override val commentsView by fragmentView<AddCommentsView>(ResourceIds.fad_acv_comments)

    /**
     * These overrides hand the base class its views; the conclusion title label backs
     * conclusionView, and the body label backs conclusionLabelView.
     */
    override val titleView: TextView get() = titleLabel
    override val sourceView: TextView get() = sourceLabel
    override val dateView: TextView get() = creationDateLabel
    override val medRecordContainer: LinearLayout get() = clinicDoctorContainer
    override val conclusionView: TextView get() = conclusionTitleLabel
    override val conclusionLabelView: TextView get() = conclusionLabel
    /**
     * Exposes the same container as digitalSignatureContainer under a second name.
     */
    val digitalSignatureContainer2: FrameLayout get() = digitalSignatureContainer
    override val filesLabelView: TextView get() = documentsTitleLabel
    override val filesRecyclerView: RecyclerView get() = documentsRecycler

    val detailsDelegate: MvpPresenter<*>
        get() = presenter

    /**
     * Toggles the shared progress indicator and only logs the error, without showing the user a
     * message.
     */
    override fun showDigitalSignatureProgress(isInProgress: Boolean, error: Throwable?) {
        progressListener.onToggled(isInProgress)
        if (error != null) {
            logError(error = error)
        }
    }

    /**
     * Only the indicators button follows this flag.
     */
    override fun setActionsVisible(show: Boolean) {
        setVisible(indicatorsButton, show)
    }

    override fun initPresenter() {
        // The user id source comes from the Koin scope, and the settings and session stores come
        // from DependencyAccess.
        presenter = AnalysisDelegateHub(
                getKoinScope().get<UserIdSource>(),
                DependencyAccess.settingsStore,
                DependencyAccess.sessionStore
        )
    }

    override fun openDocument(documentId: Long) {
        presenter.analysisDetailsDelegate.showSingleFile(documentId)
    }

    override fun openDigitalSignature(digitalSignatureId: Long) {
        presenter.digitalSignatureDelegate.loadValidateUrl(digitalSignatureId)
    }

    override fun openMedicalRecord(analysisId: Long) {
        // Opens the indicators screen with this id as its med-data extra.
        AnalysisIndicatorsDetailsActivity.start(requireActivity(), analysisId)
    }

    // Falls back to the default analysis title when none is given
    override fun setTitle(title: String?) {
        // For example, null and "" both become the analysis string before setTextOrHide runs.
        titleView.setTextOrHide(title.orEmpty().ifEmpty { getString(StringRes.analysis) })
    }

    override fun onClick(view: View) {
        // Only the indicators button registers this listener, so any other id does nothing.
        when (view.id) {
            ResourceIds.fad_btn_indicators ->
                presenter.analysisDetailsDelegate.onRecordClick()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Returning true marks the edit item as handled; any other item goes to the superclass.
        return when (item.itemId) {
            ResourceIds.action_edit -> {
                presenter.analysisDetailsDelegate.openMedRecordDetails()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Wires the click listener once the fragment view exists.
        setupIndicatorsButton()

        // Records a screen-view analytics event tagged with this note type.
        Analytics.logEvent("Note screen view", mapOf("note type" to "Анализы"))
    }

    override fun onRefresh() {
        // Each refresh reloads the record details and recounts the comments.
        presenter.analysisDetailsDelegate.requestMedDataDetails()
        commentsView.refreshCommentsCount()
    }

    // The selected model is a numeric id
    override fun onSelected(model: Long) {
        // Passes the id to selectModel, which asks the details delegate to show that record's
        // files.
        selectModel((model as Number).toLong())
    }

    override fun setSelectedFiles(selectedId: Long, fileIds: LongArray) {
        // Hands the chosen file id and the full id array to the file handler for download.
        presenter.fileHandlerDelegate.downloadImage(selectedId, fileIds)
    }

    fun selectModel(model: Long) {
        presenter.analysisDetailsDelegate.showRecordFiles(model)
    }

    private fun setupIndicatorsButton() {
        indicatorsButton.setOnClickListener(this)
    }
}
