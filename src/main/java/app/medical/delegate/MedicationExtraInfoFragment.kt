/*
 * Shows extra medical-record details for a medicine: a title, source, date, clinic and doctor
 * block, diagnosis, and digital signature container. Each view property is resolved lazily by id
 * from the fragment layout. The base record-details fragment calls initPresenter to create the
 * presenter. Pull-to-refresh asks the presenter's extra-info delegate to reload. Empty fields are
 * hidden once the view exists.
 */
package app.medical.delegate

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import app.viewfinder.fragmentView
import app.resources2.LayoutIds
import app.resources2.ResourceIds
import app.strings.StringIds
import app.bootstrap.DependencyAccess
import auth.presenter.LogoutAware
import org.koin.android.ext.android.get
import app.user.UserIdSource
import medication.intake.MedicineFullView
import app.medrecord.allergy.MedRecordDetailsFragment

class MedicationExtraInfoFragment : MedRecordDetailsFragment(), MedicineFullView, LogoutAware {

    override val titleView: TextView by fragmentView(ResourceIds.fmei_tv_title)
    override val sourceView: TextView by fragmentView(ResourceIds.fmei_tv_source)
    override val dateView: TextView by fragmentView(ResourceIds.fmei_tv_date)
    override val medRecordContainer: LinearLayout by fragmentView(ResourceIds.fmei_container_clinic_doctor)
    override val diagnosisHeaderView: TextView by fragmentView(ResourceIds.fmei_tv_diagnosis_title)
    override val mkbView: TextView by fragmentView(ResourceIds.fmei_tv_mkb)
    override val diagnosisView: TextView by fragmentView(ResourceIds.fmei_tv_diagnosis)
    override val digitalSignatureContainer: FrameLayout by fragmentView(ResourceIds.fmei_digital_signature_container)

    /**
     * Assigned in initPresenter. Any access before that throws
     * UninitializedPropertyAccessException.
     */
    override lateinit var presenter: MedicineExtraInfoDelegator

    override val layoutId: Int
        get() = LayoutIds.fragment_medicine_extra_information

    override val titleRes: Int
        get() = StringIds.title_screen_medicine_reception_extra_information

    /**
     * Reloads through the delegate rather than the outer presenter, so the data arrives at the
     * extra-info view.
     */
    override fun onRefresh() {
        presenter.extraInfoDelegate.requestMedDataDetails()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after super.onViewCreated so the layout views it inspects already exist.
        hideEmptyFields()
    }

    /**
     * Takes the user id source from Koin and passes the settings and session stores from
     * DependencyAccess as the remaining two constructor arguments.
     */
    override fun initPresenter() {
        val userLoggedIdProvider: UserIdSource = get()
        presenter = MedicineExtraInfoDelegator(userLoggedIdProvider, DependencyAccess.getSettingsStore(), DependencyAccess.getSessionStore())
    }

    /**
     * These four overrides only satisfy the implemented view interfaces. This screen takes no
     * action on selection, signature, document or file events.
     */
    override fun onSelected(model: Long) {
        // #noop
    }

    override fun openDigitalSignature(digitalSignatureId: Long) {
        // #noop
    }

    override fun openDocument(documentId: Long) {
        // #noop
    }

    override fun setSelectedFiles(selectedId: Long, fileIds: LongArray) {
        // #noop
    }
}
