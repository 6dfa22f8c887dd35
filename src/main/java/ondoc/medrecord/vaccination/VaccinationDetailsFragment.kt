/*
 * Shows the details of one vaccination record: title, source, date, clinic and doctor block, a
 * table of vaccine intakes, how many doses the course has, digital signature, attached files and
 * comments. The screen's views are looked up lazily by id and handed to the base class through the
 * overridden view properties. User actions and loading go to the delegates held by
 * VaccinationDetailsPresenter, and the data comes back through the VaccinationView callbacks such
 * as setTitle, setIntakes and setIntakesMultiplicity. initPresenter must run before any other
 * method here touches presenter, because it is lateinit.
 */
package ondoc.medrecord.vaccination

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TableLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import analytics.Analytics
import app.garnezo.presenter.DigitalSignatureView
import app.medrecord.allergy.MedRecordDetailsFragment
import app.mvp.MvpPresenter
import app.extensions.getLayoutInflater
import app.filedownload.FileDownloadView
import app.bootstrap.DependencyAccess
import app.koin2.getKoinScope
import app.resources2.R
import app.ui.ext.setTextOrHide
import app.ui.ext.setVisible
import app.viewfinder.fragmentView
import auth.presenter.LogoutAware
import me.ondoc.data.models.VaccineIntakeModel
import me.ondoc.platform.ui.widgets.AddCommentsView
import strings.StringRes
import vaccination.VaccinationView

class VaccinationDetailsFragment : MedRecordDetailsFragment(), VaccinationView, DigitalSignatureView, FileDownloadView, LogoutAware {

    override val titleRes: Int get() = StringRes.medrecord_type_vaccination

    /**
     * Assigned only in initPresenter; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    override lateinit var presenter: VaccinationDetailsPresenter

    private val titleLabel by fragmentView<TextView>(R.id.fvd_tv_title)
    private val sourceLabel by fragmentView<TextView>(R.id.fvd_tv_consultation_source)

    private val creationDateLabel by fragmentView<TextView>(R.id.fvd_tv_clinic_date)
    private val clinicDoctorContainer by fragmentView<LinearLayout>(R.id.fvd_container_clinic_doctor)

    val vaccinationsTitleLabel by fragmentView<TextView>(R.id.fvd_tv_vaccinations_title)
    val vaccinationsContainer by fragmentView<TableLayout>(R.id.fvd_container_vaccinations)

    val vaccinationMultiplicityContainer by fragmentView<ViewGroup>(R.id.fvd_vaccination_multiplicity_container)
    val vaccinationMultiplicityLabel by fragmentView<TextView>(R.id.fvd_vaccination_multiplicity_tv)

    override val digitalSignatureContainer by fragmentView<FrameLayout>(R.id.fvd_digital_signature_container)

    private val documentsTitleLabel by fragmentView<TextView>(R.id.fvd_tv_documents_title)
    private val documentsRecycler by fragmentView<RecyclerView>(R.id.fvd_rv_images)

    override val commentsView by fragmentView<AddCommentsView>(R.id.fvd_acv_comments)

    override val layoutId: Int get() = R.layout.fragment_vaccination_details

    /**
     * Returns the composite presenter, not one of its inner delegates.
     */
    fun getDelegate(): MvpPresenter<*> = presenter

    /**
     * These overrides give the base class the views from this layout that it fills for title,
     * source, files, date and record container.
     */
    override val titleView: TextView get() = titleLabel

    override val sourceView: TextView get() = sourceLabel

    override val filesLabelView: TextView get() = documentsTitleLabel

    override val dateView: TextView get() = creationDateLabel

    override val filesRecyclerView: RecyclerView get() = documentsRecycler

    override val medRecordContainer: LinearLayout get() = clinicDoctorContainer

    /**
     * The user id source comes from the Koin scope, while the use cases and processor come from
     * DependencyAccess; the presenter passes these same objects to its delegates.
     */
    override fun initPresenter() {
        presenter = VaccinationDetailsPresenter(getKoinScope().get(), DependencyAccess.getUsecases(), DependencyAccess.getProcessor())
    }

    override fun setTitle(title: String?) {
        // A null or empty title is replaced by the generic vaccination label, so the title view
        // always gets non-empty text.
        val text = if (title.isNullOrEmpty()) getString(StringRes.medrecord_type_vaccination) else title
        titleView.setTextOrHide(text)
    }

    /**
     * A file picked in the gallery is passed on to the download delegate together with all file
     * ids, so the viewer can page through them.
     */
    override fun setSelectedFiles(selectedId: Long, fileIds: LongArray) {
        presenter.fileHandlerDelegate.downloadImage(selectedId, fileIds)
    }

    fun loadVaccinationDetails(id: Long) {
        presenter.vaccinationDetailsDelegate.onMedicalDataIdReceived(id)
    }

    /**
     * The table is rebuilt on every call: removeAllViews runs first so repeated updates don't pile
     * up rows. For example, three intakes give three rows, and null or an empty list leaves the
     * table empty and hides both the heading and the table.
     */
    override fun setIntakes(intakes: List<VaccineIntakeModel>?) {
        val hasIntakes = intakes.isNullOrEmpty().not()

        vaccinationsContainer.removeAllViews()
        intakes?.forEach {
            // Each row is inflated against the table without being attached, then added by hand on
            // the next line.
            val vh = VaccinationIntakeViewHolder.create(requireContext().getLayoutInflater(), vaccinationsContainer).bind(it)
            vaccinationsContainer.addView(vh.itemView)
        }

        vaccinationsTitleLabel.setVisible(hasIntakes)
        vaccinationsContainer.setVisible(hasIntakes)
    }

    override fun setIntakesMultiplicity(value: String?) {
        // The block is hidden for null or empty values, but the label text is still set, so it
        // gets cleared.
        vaccinationMultiplicityContainer.setVisible(value.isNullOrEmpty().not())
        vaccinationMultiplicityLabel.text = value
    }

    override fun openDigitalSignature(digitalSignatureId: Long) {
        presenter.digitalSignatureDelegate.loadValidateUrl(digitalSignatureId)
    }

    override fun openDocument(documentId: Long) {
        presenter.vaccinationDetailsDelegate.showSingleFile(documentId)
    }

    /**
     * A refresh reloads the record and also updates the comment count, which is tracked
     * separately.
     */
    override fun onRefresh() {
        presenter.vaccinationDetailsDelegate.requestMedDataDetails()
        commentsView.refreshCommentsCount()
    }

    override fun onSelected(id: Long) {
        loadVaccinationDetails((id as Number).toLong())
    }

    /**
     * Only the edit action is handled and consumed here; every other menu item goes to the base
     * class.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == R.id.action_edit) {
            presenter.vaccinationDetailsDelegate.openMedRecordDetails()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Logs the screen view once the base class has set up the view.
        Analytics.logEvent("Note screen view", mapOf("note type" to "Прививки"))
    }
}
