/*
 * Shows one treatment plan and passes the user's actions to the presenter's delegates. The
 * fragment implements several view interfaces, so the delegates push data in through callbacks
 * such as setPlanState, setPurpose and showClinicAppointment. Clicks, the edit menu item and
 * refresh go back out, mostly through presenter.detailsDelegate. The targets container is built at
 * runtime from a clinic row, a doctor row and an appointment button, with new rows inserted ahead
 * of the button. Because presenter is lateinit and assigned only in createPresenter, any callback
 * that reaches it needs that call to have run first.
 */
package treatmentplan.details

import analytics.Analytics
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import app.bootstrap.DependencyAccess
import app.clinic.ui.ClinicClickListener
import app.clinic.ui.MiniClinicViewHolder
import app.datetime.DateFormats
import ui.doctor.DoctorClickListener
import ui.doctor.MiniDoctorViewHolder
import app.filedownload.FileDownloadView
import app.extensions.getColor
import app.ui.ext.getColor
import java.util.Date
import app.core2.Destroyable2 as Destroyable
import auth.presenter.LogoutAware
import me.ondoc.data.models.MedRecordType
import me.ondoc.data.models.TreatmentPlanState
import me.ondoc.patient.data.models.vm.MiniClinicViewModel
import me.ondoc.patient.data.models.vm.MiniDoctorViewModel
import me.ondoc.patient.ui.screens.dorsalio.editing.TreatmentPlanAddEditActivity
import me.ondoc.platform.ui.widgets.MedRecordConsultationTypeView
import app.garnezo.presenter.DigitalSignatureView
import app.medrecord.allergy.MedRecordDetailsFragment
import app.intent.getUpdateCode
import app.mvp.MvpPresenter
import org.koin.android.ext.android.get
import wz.PlanCompletionView
import wz.TreatmentPlanScreenView
import dorsalio.R
import app.user.UserIdSource
import app.ui.ext.setBottomPaddingRes
import app.ui.ext.setTextOrHide
import app.ui.ext.setTopPaddingRes
import app.ui.ext.setVisible
import app.ui.util.show
import app.viewfinder.fragmentView
import common.R as CommonR
import design.R as DesignR
import theme.R as ThemeR

/**
 * The view properties marked override fill members declared by MedRecordDetailsFragment and its
 * interfaces, so shared code can reach this layout's views. The other properties are used only
 * here.
 */
class TreatmentPlanDetailsFragment : MedRecordDetailsFragment(), View.OnClickListener, TreatmentPlanScreenView,
    PlanCompletionView, DigitalSignatureView, FileDownloadView, LogoutAware {

    override val layoutId: Int
        get() = R.layout.fragment_treatment_plan_details

    override val titleRes: Int = CommonR.string.treatment_plan

    /**
     * Reading this before createPresenter has assigned presenter throws, because presenter is
     * lateinit.
     */
    val mvpPresenter: MvpPresenter<*>
        get() = presenter

    val stateContainer by fragmentView<ViewGroup>(R.id.ftpd_container_state)
    val stateLabel by fragmentView<TextView>(R.id.ftpd_tv_state_label)
    val changeStateButton by fragmentView<Button>(R.id.ftpd_btn_change_state)
    override val titleView by fragmentView<TextView>(R.id.ftpd_tv_title)
    override val sourceView by fragmentView<TextView>(R.id.ftpd_tv_consultation_source)
    override val dateView by fragmentView<TextView>(R.id.ftpd_tv_clinic_date)
    override val consultationTypeView by fragmentView<MedRecordConsultationTypeView>(R.id.ftpd_tv_consultation_type)
    val issuersTitleLabel by fragmentView<TextView>(R.id.ftpd_tv_issuers_title)
    override val medRecordContainer by fragmentView<LinearLayout>(R.id.ftpd_container_issuers_clinic_doctor)
    val targetsTitleLabel by fragmentView<TextView>(R.id.ftpd_tv_targets_title)
    /**
     * Clinic and doctor rows are added here ahead of any appointment button, so the button stays
     * the last child.
     */
    val targetsClinicDoctorContainer by fragmentView<LinearLayout>(R.id.ftpd_container_targets_clinic_doctor)
    override val diagnosisHeaderView by fragmentView<TextView>(R.id.ftpd_tv_diagnosis_title)
    override val mkbView by fragmentView<TextView>(R.id.ftpd_tv_mkb)
    override val diagnosisView by fragmentView<TextView>(R.id.ftpd_tv_diagnosis)
    override val recommendationsLabelView by fragmentView<TextView>(R.id.ftpd_tv_recommendations_title)
    override val recommendationsView by fragmentView<TextView>(R.id.ftpd_tv_recommendations)
    val purposeTitleLabel by fragmentView<TextView>(R.id.ftpd_tv_purpose_title)
    val purposeLabel by fragmentView<TextView>(R.id.ftpd_tv_purpose)
    override val digitalSignatureContainer by fragmentView<FrameLayout>(R.id.ftpd_digital_signature_container)
    override val filesLabelView by fragmentView<TextView>(R.id.ftpd_tv_documents_title)
    override val filesRecyclerView by fragmentView<RecyclerView>(R.id.ftpd_rv_images)

    /**
     * These are created once per fragment and passed to every bind call, so rebinding a row reuses
     * the same listener.
     */
    private val clinicSelectListener = ClinicSelectListener()
    private val doctorSelectListener = DoctorSelectListener()

    override lateinit var presenter: TreatmentPlanDetailsPresenter

    /**
     * The cast and toLong leave the Long value unchanged, so the id reaches performSelection as
     * received.
     */
    override fun onSelected(id: Long) {
        performSelection((id as Number).toLong())
    }

    override fun showIssuerInfo(show: Boolean) {
        issuersTitleLabel.setVisible(show)
    }

    override fun showAppointmentInfo(show: Boolean) {
        targetsTitleLabel.setVisible(show)
    }

    /**
     * This updates the clinic row first, then optionally replaces the appointment button. A null
     * clinic removes the row, and a non-null clinic adds the row or rebinds it.
     */
    override fun showClinicAppointment(clinic: MiniClinicViewModel?, isCanAppointment: Boolean) {
        val container = targetsClinicDoctorContainer
        if (clinic == null) {
            // find yields the first child whose tag holds a clinic holder, or null when there is
            // none.
            val clinicView = container.children
                    .find { it.tag is MiniClinicViewHolder }
            if (clinicView is Destroyable) {
                clinicView.destroy()
            }
            container.removeView(clinicView)
        } else {
            // Rows are found through their tag, so repeated calls rebind the existing row instead
            // of adding duplicates.
            var holder = container.children
                    .map { it.tag }
                    .filterIsInstance<MiniClinicViewHolder>()
                    .firstOrNull()

            if (holder == null) {
                holder = MiniClinicViewHolder.create(requireActivity().layoutInflater, container)
                // Storing the holder as the tag is what lets the lookups above and in the null
                // branch find this row again.
                holder.itemView.tag = holder

                // The first child gets the larger top padding, and later rows get a quarter
                // margin. For example, with the container empty, margin_default is applied, and
                // with one row present, margin_quarter is applied.
                if (container.childCount > 0) {
                    holder.itemView.setTopPaddingRes(CommonR.dimen.margin_quarter)
                } else {
                    holder.itemView.setTopPaddingRes(CommonR.dimen.margin_default)
                }
                holder.itemView.setBottomPaddingRes(CommonR.dimen.margin_quarter)

                // Insert before the appointment button, or append when there is none
                val index = container.children.indexOfFirst { it is Button }
                // indexOfFirst returns -1 when there is no Button, and addView with -1 appends.
                // For children [doctor row, button] the index is 1, giving [doctor row, clinic
                // row, button].
                container.addView(holder.itemView, index)
            }

            holder.bind(clinic, clinicSelectListener)
        }

        val layout = targetsClinicDoctorContainer
        // The button is rebuilt only when the delegate allows appointments and the clinic permits
        // them. Otherwise any existing button is left as it is, including when clinic is null.
        if (presenter.detailsDelegate.isAppointmentAvailable() && clinic != null && clinic.isAllowAppointment) {
            // Replace any existing appointment button with a freshly inflated one
            layout.children.indexOfFirst { it is Button }.takeIf { it != -1 }?.let {
                layout.removeViewAt(it)
            }

            // Inflating with the container as root attaches the new button as the last child.
            requireActivity().layoutInflater.inflate(R.layout.partial_button_mini_appointment, layout)
            // With the previous button removed, this lookup finds the freshly inflated one. It
            // stays in the layout but is hidden when isCanAppointment is false.
            layout.findViewById<View>(R.id.partial_btn_make_appointment)?.let { button ->
                button.setVisible(isCanAppointment)
                button.setOnClickListener {
                    openAppointment()
                }
            }
        }
    }

    /**
     * This mirrors the clinic case for the doctor row but never touches the appointment button.
     */
    override fun showDoctorAppointment(doctor: MiniDoctorViewModel?, isCanAppointment: Boolean) {
        val container = targetsClinicDoctorContainer
        if (doctor == null) {
            val doctorView = container.children
                    .find { it.tag is MiniDoctorViewHolder }

            if (doctorView is Destroyable) {
                doctorView.destroy()
            }
            container.removeView(doctorView)
            // The early return skips the add-or-rebind path below when there is no doctor.
            return
        }

        var holder = container.children
                .map { it.tag }
                .filterIsInstance<MiniDoctorViewHolder>()
                .firstOrNull()

        if (holder == null) {
            holder = MiniDoctorViewHolder.create(requireActivity().layoutInflater, container)
            holder.itemView.tag = holder

            if (container.childCount > 0) {
                holder.itemView.setTopPaddingRes(CommonR.dimen.margin_quarter)
            } else {
                holder.itemView.setTopPaddingRes(CommonR.dimen.margin_default)
            }
            holder.itemView.setBottomPaddingRes(CommonR.dimen.margin_quarter)

            // Insert before the appointment button, or append when there is none
            val index = container.children.indexOfFirst { it is Button }

            // As with the clinic row, -1 appends. Otherwise the doctor row lands just before the
            // button, for example [clinic row, button] becomes [clinic row, doctor row, button].
            container.addView(holder.itemView, index)
        }

        holder.bind(doctor, doctorSelectListener)
    }

    /**
     * This forwards the requested completion flag to the completion delegate and then shows a
     * message built from getUpdateCode().
     */
    override fun showCompletionButton(isCompleted: Boolean) {
        presenter.completionDelegate.completePlan(isCompleted)
        showMessage(getUpdateCode())
    }

    override fun openDocument(documentId: Long) {
        presenter.detailsDelegate.openDocument(documentId)
    }

    override fun openDigitalSignature(digitalSignatureId: Long) {
        presenter.digitalSignatureDelegate.loadValidateUrl(digitalSignatureId)
    }

    /**
     * This must run before any callback or click that goes through presenter. The user id source
     * comes from Koin, and the two stores come from DependencyAccess.
     */
    override fun createPresenter() {
        presenter = TreatmentPlanDetailsPresenter(
                get<UserIdSource>(),
                DependencyAccess.getSettingsStore(),
                DependencyAccess.getSessionStore()
        )
    }

    fun performSelection(model: Long) {
        presenter.detailsDelegate.onMedicalDataIdReceived(model)
    }

    /**
     * The loading state follows isInProgress in every call. An error is shown only when one is
     * supplied, so a plain progress update shows nothing extra.
     */
    override fun onTreatmentPlanCompletionProgress(isInProgress: Boolean, error: Throwable?) {
        loadingView.setInProgress(isInProgress)
        if (error != null) {
            showError(error = error)
        }
    }

    override fun setSelectedFiles(selectedId: Long, fileIds: LongArray) {
        presenter.fileHandlerDelegate.downloadImage(selectedId, fileIds)
    }

    /**
     * The title is hidden for both null and empty purpose. setTextOrHide handles the text view
     * itself.
     */
    override fun setPurpose(purpose: String?) {
        purposeTitleLabel.setVisible(!purpose.isNullOrEmpty())
        purposeLabel.setTextOrHide(purpose)
    }

    /**
     * This opens the add/edit screen for medicalDataId, with this fragment as the caller and
     * request code 1024.
     */
    override fun openRecord(medRecordType: MedRecordType, medicalDataId: Long) {
        TreatmentPlanAddEditActivity.start(requireActivity(), this,
                medicalDataId, 1024)
    }

    /**
     * Each known state sets the banner background, the text colours, the label and the button
     * caption. Button visibility and showing the banner apply to every state.
     */
    override fun setPlanState(
            treatmentPlanState: TreatmentPlanState,
            date: Long?,
            isCanEditData: Boolean
    ) {
        when (treatmentPlanState) {
            TreatmentPlanState.ACTIVE -> {
                stateContainer.setBackgroundResource(DesignR.color.treatment_plans_bg_active)
                stateLabel.setTextColor(getColor(DesignR.color.text_primary))
                changeStateButton.setTextColor(getColor(ThemeR.color.accent))
                // A null date passes an empty string into the expiration format, so the label
                // keeps its fixed text with nothing in place of the date.
                stateLabel.text = getString(CommonR.string.treatment_plan_expiration,
                        date?.let { DateFormats.formatTimeDate(Date(it)) } ?: "")
                changeStateButton.setText(CommonR.string.complete)
            }

            // An expired plan uses red for both the label and the button, but it still offers the
            // complete action.
            TreatmentPlanState.EXPIRED -> {
                stateContainer.setBackgroundResource(DesignR.color.treatment_plans_bg_expired)
                stateLabel.setTextColor(getColor(DesignR.color.default_red))
                changeStateButton.setTextColor(getColor(DesignR.color.default_red))
                stateLabel.text = getString(CommonR.string.treatment_plan_expiration,
                        date?.let { DateFormats.formatTimeDate(Date(it)) } ?: "")
                changeStateButton.setText(CommonR.string.complete)
            }

            // With no deadline there is no date to format, so a fixed string is used and the date
            // argument is ignored.
            TreatmentPlanState.NO_DEADLINE -> {
                stateContainer.setBackgroundResource(DesignR.color.treatment_plans_bg_active)
                stateLabel.setTextColor(getColor(DesignR.color.text_primary))
                changeStateButton.setTextColor(getColor(ThemeR.color.accent))
                stateLabel.setText(CommonR.string.treatment_plan_expiration_empty_details)
                changeStateButton.setText(CommonR.string.complete)
            }

            // A completed plan shows its completion date, and the button caption switches to the
            // uncomplete action.
            TreatmentPlanState.COMPLETED -> {
                stateContainer.setBackgroundResource(DesignR.color.treatment_plans_bg_completed)
                stateLabel.setTextColor(getColor(DesignR.color.text_primary))
                changeStateButton.setTextColor(getColor(ThemeR.color.accent))
                stateLabel.text = getString(CommonR.string.treatment_plan_expiration_completed,
                        date?.let { DateFormats.formatTimeDate(Date(it)) } ?: "")
                changeStateButton.setText(CommonR.string.treatment_plan_uncomplete)
            }

            else -> {}
        }
        // This also runs for any state matched only by the empty else branch, which leaves the
        // earlier styling in place.
        changeStateButton.setVisible(isCanEditData)
        stateContainer.show()
    }

    private fun setupClickListeners() {
        changeStateButton.setOnClickListener(this)
    }

    /**
     * Only the change-state button is registered with this listener. Clicks on other ids do
     * nothing.
     */
    override fun onClick(view: View) {
        when (view.id) {
            R.id.ftpd_btn_change_state -> presenter.detailsDelegate.updateCompletionButton()
        }
    }

    /**
     * This returns true only for the edit item. Every other item is left to the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_edit) {
            presenter.detailsDelegate.openMedRecordDetails()
        } else {
            return super.onOptionsItemSelected(item)
        }
        return true
    }

    /**
     * A refresh re-requests the plan details through the details delegate.
     */
    override fun onRefresh() {
        presenter.detailsDelegate.requestMedDataDetails()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This runs after super.onViewCreated, when the layout exists and the button can be
        // resolved.
        setupClickListeners()

        Analytics.logEvent("Note screen view", mapOf("note type" to "Направления"))
    }

    /**
     * This adapter forwards clinic row clicks to the fragment's own onClinicClick.
     */
    private inner class ClinicSelectListener : ClinicClickListener {
        override fun onClinicClick(clinicId: Long) {
            this@TreatmentPlanDetailsFragment.onClinicClick(clinicId)
        }
    }

    /**
     * This adapter forwards doctor row clicks to the fragment's own onDoctorClick.
     */
    private inner class DoctorSelectListener : DoctorClickListener {
        override fun onDoctorClick(doctorId: Long) {
            this@TreatmentPlanDetailsFragment.onDoctorClick(doctorId)
        }

    }
}
