/*
 * Final confirmation screen of the appointment flow: it shows the chosen clinic, doctor, service
 * and time, together with the offer terms. onViewCreated gives the argument map to TermsPresenter,
 * which fills the screen through the show callbacks. showTerms makes the link open the terms text
 * and makes confirm accept that terms id. showNoTerms hides the terms block and lets confirm
 * accept with a null id. setLoading swaps the content for a progress bar, and hideLoading passes
 * the arguments on to the parent AppointmentFragment's next step.
 */
package appointment.ui

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import analytics.Analytics
import app.bootstrap.AppInjector
import app.extensions.serializableArgument as lazyArgument
import app.ids.Id
import app.ids.Layout2
import app.mvp.CaptchaView
import app.navigation7.Navigator
import app.res.DrawableIds
import app.res.ViewIds
import app.ui.BaseFragment
import app.ui.ext.setVisible
import app.ui.image.loadImage
import app.viewfinder.fragmentView
import appointment.AppointmentTags
import appointment.ConfirmationView
import appointment.LoadingView
import companyinfo.ToolbarResourceIds
import me.ondoc.data.models.ClinicModel
import me.ondoc.data.models.DoctorModel
import me.ondoc.patient.data.models.getThumbUri
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import strings.StringRes
import java.util.HashMap

class AppointmentCheckConfirmFragment : BaseFragment(), CaptchaView, ConfirmationView, LoadingView {

    //region constants
    override val layoutId: Int
        get() = Layout2.fragment_appointment_check_confirm

    /**
     * Assigned in initPresenter, with its dependency resolved from Koin.
     */
    override lateinit var presenter: TermsPresenter
    //endregion

    //region fields
    private val appointmentArgs: HashMap<String, Any>? by lazyArgument("extra::appointment_arguments")
    //endregion

    //region views
    private val confirmButton: Button by fragmentView(Id.facc_confirmButton)
    private val serviceSpecializationView: TextView by fragmentView(ViewIds.fe_tv_service_specialization)
    private val serviceNameView: TextView by fragmentView(ViewIds.fe_tv_service_name)
    private val doctorNameTextView: TextView by fragmentView(ViewIds.fe_tv_doctor_name)
    private val doctorSpecializationView : TextView by fragmentView(ViewIds.fe_tv_doctor_specialization)
    private val tvCompanyName: TextView by fragmentView(ToolbarResourceIds.icii_tv_company_name)
    private val tvCompanyAddress: TextView by fragmentView(ToolbarResourceIds.icii_tv_company_address)
    private val appointmentTypeView: TextView by fragmentView(Id.facc_tv_appointment_type)
    private val doctorAvatarView: ImageView by fragmentView(ViewIds.fe_iv_avatar_doctor)
    private val clinicAvatarView: ImageView by fragmentView(ToolbarResourceIds.icii_iv_avatar_company)
    private val tvCompanyLabel: TextView by fragmentView(ToolbarResourceIds.icii_tv_company_label)
    private val termsCheckbox: CheckBox by fragmentView(Id.facc_termsCheckbox)
    private val termsLinkView: TextView by fragmentView(Id.facc_termsLinkView)
    private val termsContainer: ViewGroup by fragmentView(Id.facc_termsContainer)
    private val confirmationLayout: ViewGroup by fragmentView(Id.facc_confirmationContainer)
    private val progressBar: ProgressBar by fragmentView(Id.facc_prorgressBar)

    private val clinicInfoContainer: ViewGroup by fragmentView(Id.facc_container_company)
    private val doctorInfoContainer: ViewGroup by fragmentView(Id.fe_container_doctor)

    /**
     * Resolved lazily from Koin; in this class it only opens the terms text screen.
     */
    private val applyDelegate: Navigator by inject()
    //endregion

    //region lifecycle
    override fun initPresenter() {
        presenter = TermsPresenter(get())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The screen requires the argument map: the non-null assertion throws if the fragment was
        // created without it.
        presenter.setArgs(appointmentArgs!!)
        tvCompanyLabel.setText(StringRes.clinic)
        // Confirm follows the checkbox, so terms must be ticked before confirming. showNoTerms
        // bypasses this by enabling the button directly.
        termsCheckbox.setOnCheckedChangeListener { _, isChecked ->
            confirmButton.isEnabled = isChecked
        }
        Analytics.logEvent("Appointment create screen view")
    }
    //endregion

    //region Confirm
    override fun setLoading(loading: Boolean) {
        // Content and progress bar are mutually exclusive: loading hides the content and shows the
        // bar, and the reverse when loading ends.
        confirmationLayout.setVisible(!loading)
        progressBar.setVisible(loading)
    }

    override fun showTerms(termsText: String, termsId: Long) {
        // The terms text itself is passed to the web view screen, titled with the offer terms
        // string, so no further request is made for it.
        termsLinkView.setOnClickListener {
            applyDelegate.navigate(
                Navigator.Screen.SimpleWebView(
                    termsText,
                    getString(StringRes.offer_terms)
                )
            )
        }
        confirmButton.setOnClickListener {
            // Confirming sends the id of the terms that were shown, tying the acceptance to those
            // exact terms.
            presenter.termsConfirmDelegate.acceptTerms(termsId)
        }

    }

    override fun showNoTerms() {
        // Without terms, there is nothing to tick, so the button is enabled here and acceptance is
        // sent with a null id.
        termsContainer.setVisible(false)
        confirmButton.isEnabled = true
        confirmButton.setOnClickListener {
            presenter.termsConfirmDelegate.acceptTerms(null)
        }

    }

    override fun showClinic(clinic: ClinicModel?) {
        // A null clinic hides the whole block, but the text and image calls below still run and
        // clear the fields.
        clinicInfoContainer.setVisible(clinic != null)
        tvCompanyName.text = clinic?.name
        // The config flag picks the second line: the schedule group tag name taken from the
        // arguments, or the clinic's street address. If the arguments are null, the line is
        // cleared.
        if (AppInjector.config.isShowAppointmentTags) {
            tvCompanyAddress.text = appointmentArgs?.let { AppointmentTags.getScheduleGroupTagName(it) }
        } else {
            tvCompanyAddress.text = clinic?.location?.address
        }
        
        // Falls back to the stub drawable when the clinic has no image.
        clinicAvatarView.loadImage(clinic?.image?.getThumbUri(), fallbackImageResId = DrawableIds.ic_stub_doctor)
    }

    override fun showTime(appointmentType: String, time: String) {
        // Assumes this fragment is hosted by an AppointmentFragment, which maps the type code to a
        // title string resource.
        val appointmentFragment = parentFragment as AppointmentFragment
        val appointmentTypeTitle = appointmentFragment.getTypeTitle(appointmentType)
        // Gives two lines, the localized type title and then the time text as received.
        appointmentTypeView.text = """${getString(appointmentTypeTitle)}
$time"""
    }

    override fun showDoctor(doctor: DoctorModel?) {
        doctorInfoContainer.setVisible(doctor != null)
        // Without a patronymic, surname S and name N become "S N". With patronymic P, the text is
        // "S" then a newline and "N P". trim drops the stray space when parts are missing.
        doctorNameTextView.text =
                if (doctor?.patronymic.isNullOrEmpty()) "${doctor?.surname ?: ""} ${doctor?.name ?: ""}".trim()
                else "${doctor?.surname ?: ""}\n${doctor?.name ?: ""} ${doctor?.patronymic}".trim()

        // Specialization names are joined with ", ". A doctor without specializations clears the
        // text.
        doctorSpecializationView.text = doctor?.specializations?.joinToString(separator = ", ") { it.name }
        doctorAvatarView.loadImage(doctor?.photo?.getThumbUri(), fallbackImageResId = DrawableIds.ic_stub_doctor)
    }

    override fun showSpecialization(specialization: String?, service: String?) {
        serviceSpecializationView.text = specialization
        serviceNameView.text = service
    }
    /**
     * Reuses the original argument map, unchanged, as the input for the parent's next step.
     */
    override fun hideLoading() {
        (parentFragment as? AppointmentFragment)?.openNextStep(appointmentArgs)
    }
    //endregion
}
