/*
 * Shows the details of one examination medical record by combining an MVP presenter with two Koin
 * view models, all tied to the same medicalDataId. User actions such as link taps, document and
 * signature opens, file selection and the edit menu are forwarded to the presenter's delegates,
 * which push data back through the view interfaces this fragment implements. The image-download
 * and conclusion sections are instead driven by view-model state and effect flows collected for
 * the life of the view. Details are re-requested on every resume and on refresh, and the links
 * section is rebuilt from scratch on each setLinks call.
 */
package examination.details

import analytics.Analytics
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.exam.bindEmailState as bindConclusionState
import app.exam.bindExternalLink as setDownloadImages
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.snackbar.Snackbar
import databinding.FragmentExaminationDetailsBinding
import app.bootstrap.DependencyAccess
import app.filedownload.FileDownloadView
import app.intent.viewUri
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import app.ui.appointments.LinkListener
import app.ui.appointments.LinkViewHolder
import me.ondoc.data.models.LinkModel
import me.ondoc.platform.ui.widgets.AddCommentsView
import me.ondoc.platform.ui.widgets.MedRecordConnectionsView
import app.garnezo.examination.ExaminationView
import app.medrecord.allergy.MedRecordDetailsFragment
import app.mvp.BasePresenter
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import app.widgets.SelectionCallbacks
import app.garnezo.presenter.DigitalSignatureView
import app.viewfinder.fragmentView
import app.ui.ext.isVisible
import app.ui.ext.setVisible as makeVisible
import app.ui.ext.setGone
import app.ui.ext.setTextOrHide
import app.ui.ext.setVisible
import app.examinations.conclusion.ConclusionViewModel
import app.examinations.conclusion.ConclusionViewModel as ConclusionViewModelImpl
import app.examinations.conclusion.ConclusionViewModelBase
import app.examinations.conclusion.ExamExternalDataViewModelBase as ExaminationDetailsViewModel
import app.examinations.conclusion.DownloadImageViewModelImpl as ExaminationDetailsViewModelImpl

class ExaminationDetailsFragment : MedRecordDetailsFragment(), LinkListener, ExaminationView, DigitalSignatureView,
    SelectionCallbacks<Long>, FileDownloadView {

    // Both view models are created for the medical record shown by this screen.
    private val detailsViewModel: ExaminationDetailsViewModel by viewModel<ExaminationDetailsViewModelImpl> {
        parametersOf(medicalDataId)
    }
    private val conclusionViewModel: ConclusionViewModel by viewModel<ConclusionViewModelImpl> {
        parametersOf(medicalDataId)
    }

    override val layoutId: Int get() = R.layout.fragment_examination_details
    override val titleResId: Int = R.string.examination
    override val titleView: TextView by fragmentView(R.id.fed_tv_title)
    private val subtitleLabel: TextView by fragmentView(R.id.fed_tv_subtitle)
    override val sourceView: TextView by fragmentView(R.id.fed_tv_source)
    override val dateView: TextView by fragmentView(R.id.fed_tv_date)
    override val diagnosisHeaderView: TextView by fragmentView(R.id.fed_tv_diagnosis_title)
    override val mkbView: TextView by fragmentView(R.id.fed_tv_mkb)
    override val diagnosisView: TextView by fragmentView(R.id.fed_tv_diagnosis)
    override val complaintsLabelView: TextView by fragmentView(R.id.fed_tv_complaints_title)
    override val complaintsView: TextView by fragmentView(R.id.fed_tv_complaints)
    override val caseHistoryView: TextView by fragmentView(R.id.fed_tv_case_history)
    override val caseHistoryLabelView: TextView by fragmentView(R.id.fed_tv_case_history_title)
    override val conclusionView: TextView by fragmentView(R.id.fed_tv_conclusion)
    override val conclusionLabelView: TextView by fragmentView(R.id.fed_tv_conclusion_title)
    override val recommendationsLabelView: TextView by fragmentView(R.id.fed_tv_recommendations_title)
    override val recommendationsView: TextView by fragmentView(R.id.fed_tv_recommendations)
    override val digitalSignatureContainer: FrameLayout by fragmentView(R.id.fed_digital_signature_container)
    override val connectionsView: MedRecordConnectionsView by fragmentView(R.id.fed_mrcv_connections)
    override val filesLabelView: TextView by fragmentView(R.id.fed_tv_files_title)
    override val filesRecyclerView: RecyclerView by fragmentView(R.id.fed_rv_files)
    /**
     * These two are private rather than base-class overrides; only setLinks and
     * updateFilesVisibility touch them.
     */
    private val linksTitleLabel by fragmentView<TextView>(R.id.fed_tv_links_title)
    private val linksContainer by fragmentView<ViewGroup>(R.id.fed_container_links)
    override val commentsView: AddCommentsView by fragmentView(R.id.fed_acv_comments)

    /**
     * Binding is used for the download-images and conclusion sections and as the snackbar anchor,
     * so it is only valid while the view exists.
     */
    private val viewBinding by viewBinding(FragmentExaminationDetailsBinding::bind)

    override val medRecordContainer: LinearLayout by fragmentView(R.id.fed_container_clinic_doctor)

    /**
     * Any delegate call made before initPresenter has assigned this property throws
     * UninitializedPropertyAccessException.
     */
    override lateinit var presenter: ExaminationDetailsPresenter

    fun providePresenter(): BasePresenter<*> = presenter

    override fun initPresenter() {
        // The first argument is resolved from Koin by its expected parameter type.
        presenter = ExaminationDetailsPresenter(
            get(),
            DependencyAccess.settingsStore(),
            DependencyAccess.sessionStore()
        )
    }

    /**
     * Called by each bound LinkViewHolder, since the fragment is passed to it as its LinkListener.
     */
    override fun onLinkSelected(linkId: Long) {
        presenter.examinationDetailsDelegate.openLink(linkId)
    }

    override fun openDocument(documentId: Long) {
        presenter.examinationDetailsDelegate.openDocument(documentId)
    }

    override fun openDigitalSignature(digitalSignatureId: Long) {
        presenter.digitalSignatureDelegate.loadValidateUrl(digitalSignatureId)
    }

    // Section titles are shown only while their content is visible.
    override fun updateFilesVisibility() {
        // For example, if the files list is hidden but links are shown, the files title is hidden
        // and the links title is shown.
        filesLabelView.setVisible(filesRecyclerView.isVisible)
        linksTitleLabel.setVisible(linksContainer.isVisible)
    }

    /**
     * Each collector runs in the view lifecycle scope and is cancelled when the view is destroyed;
     * calling this more than once per view would add duplicate collectors.
     */
    private fun subscribeToViewModel() {
        detailsViewModel.state.onEach {
            viewBinding.downloadImages.setDownloadImages(it, detailsViewModel)
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        detailsViewModel.effects.onEach {
            // The exhaustive when maps each details effect to one snackbar message resource.
            val resId = when (it) {
                ExaminationDetailsViewModel.Effect.DismissEffect -> R.string.text_copied_to_clipboard
                ExaminationDetailsViewModel.Effect.NavigateBackEffect -> R.string.error_general
            }
            showSnackbar(resId)
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        conclusionViewModel.state.onEach {
            viewBinding.conclusion.bindConclusionState(it, conclusionViewModel)
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        conclusionViewModel.effects.onEach {
            // Only CloseEffect produces feedback; every other conclusion effect is ignored here.
            if (it == ConclusionViewModelBase.ConclusionEffect.CloseEffect) {
                showSnackbar(R.string.error_general)
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    override fun setSubtitle(subtitle: String?) {
        subtitleLabel.setTextOrHide(subtitle)
    }

    override fun setTitle(title: String?) {
        // A null or empty title falls back to the generic examination string, so the title view
        // always receives text.
        val text = if (title.isNullOrEmpty()) getString(R.string.examination) else title
        titleView.setTextOrHide(text)
    }

    override fun onRefresh() {
        // Refresh reloads both the record details and the comment count, whereas onResume reloads
        // only the details.
        presenter.examinationDetailsDelegate.requestMedDataDetails()
        commentsView.refreshCommentsCount()
    }

    override fun onResume() {
        super.onResume()
        // Re-requesting on every resume means data edited on another screen is shown on return.
        presenter.examinationDetailsDelegate.requestMedDataDetails()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        subscribeToViewModel()
        Analytics.logEvent("Note screen view", mapOf("note type" to "Обследования"))
    }

    override fun openUrl(url: String) {
        // When the fragment is detached, context is null and the URL is silently not opened.
        context?.viewUri(Uri.parse(url))
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only the edit action is consumed here; every other menu item goes to the base
        // implementation.
        return if (item.itemId == R.id.action_edit) {
            presenter.examinationDetailsDelegate.openMedRecordDetails()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun onSelected(model: Long) {
        // The selected id is handed to the presenter, which decides which record files to show.
        presenter.examinationDetailsDelegate.showRecordFiles(model)
    }

    override fun setSelectedFiles(selectedId: Long, fileIds: LongArray) {
        presenter.fileHandlerDelegate.downloadImage(selectedId, fileIds)
    }

    override fun setLinks(links: List<LinkModel>) {
        with(linksContainer) {
            // Old link views are cleared first so repeated calls do not stack duplicates.
            removeAllViews()
            // For example, three links inflate three holders and show the container, while an
            // empty list hides the container and therefore its title.
            if (links.isNotEmpty()) {
                makeVisible()
                val inflater = requireActivity().layoutInflater
                links.forEach {
                    // The container is passed as the parent for inflation, then the holder view is
                    // added to it manually.
                    val holder = LinkViewHolder.create(inflater, this)
                    holder.bind(it, this@ExaminationDetailsFragment)
                    addView(holder.itemView)
                }
            } else {
                setGone()
            }
        }
        // Must run after the container's visibility changes so the links title matches it.
        updateFilesVisibility()
    }

    private fun showSnackbar(message: Int) {
        // The message is a string resource id, not literal text.
        Snackbar.make(viewBinding.root, message, Snackbar.LENGTH_SHORT).show()
    }
}
