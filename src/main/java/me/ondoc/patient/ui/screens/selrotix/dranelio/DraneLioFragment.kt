/*
 * Runs the screen for creating a home-visit request. It collects a specialization, an address with
 * building and flat, a comment and the checked symptom buttons, then hands them to the presenter's
 * delegate when the user taps send. A clinic can arrive from the launch arguments, from the
 * activity-result launcher or from the request codes handled in onActivityResult. The presenter
 * answers through the view callbacks such as showSelectedClinic, setSubmitEnabled, showError and
 * showRequestCreated. The presenter is lateinit, so initPresenter must assign it before
 * onViewCreated reads it.
 */
package me.ondoc.patient.ui.screens.selrotix.dranelio

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.children
import app.addclinic.AddClinicByPromocodeFragment
import app.addclinic.AddClinicSuccessDialog
import app.addclinic.ClinicAddedListener
import app.analytics.Analytics
import app.bootstrap.DependencyAccess
import app.bootstrap.FeatureFlags
import app.clinicitem.ToolbarResourceIds
import app.common.addBlockTextWatcher
import app.commonres.DrawableRes
import app.dranelio.DraneLioDelegates
import app.lannotro.ClinicsView
import app.lannotro.DraneLioRequestView
import app.mvp.CaptchaView
import app.mvp.InputErrorBinder
import app.navigation7.Navigator
import app.resources2.LayoutIds
import app.resources2.ViewIds
import filter.FilterType
import app.ui.BaseFragment
import app.ui.ext.setVisible
import app.ui.image.loadImage
import app.viewfinder.fragmentView
import me.ondoc.data.models.ClinicModel
import me.ondoc.data.models.DoctorDraneLioRequest
import me.ondoc.patient.data.models.thumbUri
import me.ondoc.patient.data.models.vm.DoctorDraneLioRequestViewModel
import me.ondoc.patient.ui.screens.selrotix.specializations.DoctorSpecializationsSearchActivity
import me.ondoc.patient.ui.screens.events.places.PlacesSearchActivity
import org.koin.android.ext.android.inject
import stdlib.kotlin.android.ui.widgets.CheckableButton

class DraneLioFragment : BaseFragment(), CaptchaView, DraneLioRequestView,
        ClinicsView, ClinicAddedListener {

    override val layoutId: Int = LayoutIds.fragment_doctor_house_call

    private val specializationEdit: EditText by fragmentView(ViewIds.fdhc_doctorSpecializationEdit)
    private val addressEdit: EditText by fragmentView(ViewIds.fdhc_addressEdit)
    private val corpusEdit: EditText by fragmentView(ViewIds.fdhc_corpusEdit)
    private val flatEdit: EditText by fragmentView(ViewIds.fdhc_flatEdit)
    private val commentEdit: EditText by fragmentView(ViewIds.fdhc_commentEdit)
    private val progressBar: ProgressBar by fragmentView(ViewIds.fdhc_progressBar)
    private val clinicsPlaceholderView: View by fragmentView(ViewIds.fdhc_clinicsPlaceholder)
    private val draneLioLayout: View by fragmentView(ViewIds.fdhc_draneLioLayout)
    private val clinicNameView: TextView by fragmentView(ToolbarResourceIds.ic_tv_clinic_name)
    private val clinicAddressView: TextView by fragmentView(ToolbarResourceIds.ic_tv_clinic_address)
    private val clinicAvatarView: ImageView by fragmentView(ToolbarResourceIds.ic_iv_avatar)
    private val addClinicButton: Button by fragmentView(ViewIds.fdhc_btn_add_clinic)
    private val norneLinButton: Button by fragmentView(ViewIds.fdhc_btn_my_clinics)
    private val customPlaceholderTitle: TextView by fragmentView(ViewIds.fdhc_custom_tv_title)
    private val customPlaceholderDesc: TextView by fragmentView(ViewIds.fdhc_custom_tv_desc)
    private val placeView: View by fragmentView(ViewIds.fdhc_placeView)
    private val sendButton: View by fragmentView(ViewIds.fdhc_sendButton)
    private val sendProgress: View by fragmentView(ViewIds.fdhc_sendProgress)
    private val symptomsLayout: ViewGroup by fragmentView(ViewIds.fdhc_symptomsLayout)

    /**
     * Saved by showSelectedClinic so showRequestCreated can pass it to the success screen. The
     * non-null assertion there needs a clinic with a thumbnail to have been shown first.
     */
    private var clinicAvatarUrl: String? = null

    override lateinit var presenter: DraneLioDelegates

    private val navigator: Navigator by inject()
    /**
     * Built lazily so the views are looked up only when the first error is shown. Each key names a
     * field an error can point to and maps to the edit text that displays that error.
     */
    private val inputErrorBinder by lazy {
        InputErrorBinder(
            mapOf(
                "address" to addressEdit,
                "specialization" to specializationEdit,
                "building" to corpusEdit,
                "flat" to flatEdit,
                "comment" to commentEdit
            )
        )
    }

    // Receives the clinic chosen on the clinic search screen
    private val clinicPickerLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK && result.data != null) {
            val intent = result.data
            if (intent != null) {
                // On API 33 and later the typed overload is used. Older versions use the untyped
                // call with a safe cast, so an extra of the wrong type becomes null and
                // checkNotNull then throws IllegalStateException.
                val clinic = if (Build.VERSION.SDK_INT >= 33) {
                    intent.getSerializableExtra("extra::clinic_id", Pair::class.java)
                } else {
                    intent.getSerializableExtra("extra::clinic_id") as? Pair<*, *>
                }
                checkNotNull(clinic) { "No required Serializable for key: extra::clinic_id in the intent: $intent" }
                // The first element is cast to Number before toLong, so both Int and Long ids
                // work. The second element is ignored.
                presenter.setClinicId((clinic.first as Number).toLong())
            }
        }
    }

    /**
     * Opens the specialization search with request code 1 and passes the clinicsDelegate's current
     * clinic id. The chosen entry comes back in onActivityResult.
     */
    private fun onSpecializationClick(view: View) {
        DoctorSpecializationsSearchActivity.start(
            requireActivity(),
            this,
            1,
            presenter.clinicsDelegate.getClinicId()
        )
    }

    /**
     * Uses request code 2. The chosen place's first element fills addressEdit in onActivityResult.
     */
    private fun onPlaceClick(view: View) {
        PlacesSearchActivity.startForResult(
            requireActivity(),
            this,
            2
        )
    }

    /**
     * Registered on specializationEdit, not the address field. When that field gains focus, for
     * example from keyboard navigation, it fires the same click and opens the search.
     */
    private fun onAddressFocusChanged(view: View, hasFocus: Boolean) {
        if (hasFocus) {
            specializationEdit.performClick()
        }
    }

    /**
     * Sends the raw text of every field, so empty fields arrive as empty strings, together with
     * the ids of the checked symptom buttons.
     */
    private fun onSendClick(view: View) {
        presenter.draneLioDelegate.submitRequest(
            addressEdit.text.toString(),
            corpusEdit.text.toString(),
            flatEdit.text.toString(),
            commentEdit.text.toString(),
            getSelectedSymptomIds()
        )
    }

    /**
     * The picked clinic returns through clinicPickerLauncher rather than onActivityResult.
     */
    private fun onClinicClick(view: View) {
        navigator.navigate(
            Navigator.Screen.ClinicSearch(
                requireContext(),
                FilterType.HOUSE_CALL,
                launcher = clinicPickerLauncher
            )
        )
    }

    private fun onHelpClick(view: View) {
        AddClinicByPromocodeFragment().show(childFragmentManager, null)
    }

    private fun onNorneLinClick(view: View) {
        navigator.navigate(Navigator.Screen.ClinicFragment(this))
    }

    override fun initPresenter() {
        presenter = DraneLioDelegates(DependencyAccess.sessionStore, DependencyAccess.patientEndpoints)
    }

    override fun showLoading(isLoading: Boolean) {
        progressBar.setVisible(isLoading)
    }

    /**
     * Builds a four-entry analytics list, one slot per field, with a label for each filled field
     * and an empty string otherwise. For example, a request with only an address gives ["",
     * "адрес", "", ""]. The source is null if the arguments have no "source" entry. Next the host
     * activity is finished, and then the success screen starts with the model and the texts
     * currently on screen.
     */
    override fun showRequestCreated(model: DoctorDraneLioRequest) {
        val specialization = if (model.doctorSpecialization != null) "специализация врача" else ""
        val address = if (model.address.isNotEmpty()) "адрес" else ""
        val symptoms = if (model.symptoms.isNotEmpty()) "симптомы" else ""
        val comment = if (model.comment.isNotEmpty()) "комментарий" else ""
        Analytics.logEvent(
            "Home specialist request",
            mapOf(
                "fields" to listOf(specialization, address, symptoms, comment),
                "source" to arguments?.getString("source")
            )
        )
        requireActivity().finish()
        DoctorDraneLioSuccessActivity.launch(
            requireActivity(),
            DoctorDraneLioRequestViewModel(
                model,
                specializationEdit.text.toString(),
                clinicNameView.text.toString(),
                clinicAddressView.text.toString(),
                clinicAvatarUrl!!
            )
        )
    }

    /**
     * Handles field-level errors. The binder attaches them to the matching edit text, and the send
     * button is enabled again for a retry.
     */
    override fun showError(throwable: Throwable) {
        inputErrorBinder.showError(throwable)
        setSubmitEnabled(true)
    }

    override fun showError(
        errorResId: Int,
        errorMessage: CharSequence?,
        error: Throwable?
    ) {
        // Names BaseFragment explicitly to choose that supertype's implementation. A null
        // errorMessage is logged as the text "null".
        super<BaseFragment>.showError(errorResId, errorMessage, error)
        // Generic errors give the button back so the user can retry.
        setSubmitEnabled(true)
        Analytics.logEvent("Error view", mapOf("error text" to errorMessage.toString()))
    }

    /**
     * Keeps the button and the progress indicator exclusive: while the button is disabled the
     * progress shows, and the reverse.
     */
    override fun setSubmitEnabled(enable: Boolean) {
        sendButton.isEnabled = enable
        sendProgress.setVisible(!enable)
    }

    /**
     * A null clinic hides the form and shows the placeholder. The feature flag decides whether the
     * placeholder offers add-clinic with its texts or the my-clinics button.
     */
    override fun showSelectedClinic(clinic: ClinicModel?) {
        draneLioLayout.setVisible(clinic != null)
        clinicsPlaceholderView.setVisible(clinic == null)

        clinicAvatarView.loadImage(
            clinic?.thumbUri,
            DrawableRes.ic_stub_clinic_new
        )

        clinicAvatarUrl = clinic?.thumbUri
        clinicNameView.text = clinic?.name
        clinicAddressView.text = clinic?.location?.address

        addClinicButton.setVisible(FeatureFlags.isOndoc2)
        norneLinButton.setVisible(!FeatureFlags.isOndoc2)
        customPlaceholderDesc.setVisible(FeatureFlags.isOndoc2)
        customPlaceholderTitle.setVisible(FeatureFlags.isOndoc2)

        // Passes -1L to the delegate when no clinic is selected.
        presenter.draneLioDelegate.setClinicId(clinic?.id ?: -1L)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // requireArguments throws if the fragment has no arguments. A missing clinic id falls back
        // to -1L.
        presenter.setClinicId(requireArguments().getLong("extra::clinic_id", -1L))

        specializationEdit.setOnClickListener(::onSpecializationClick)
        placeView.setOnClickListener(::onPlaceClick)
        // Clears the address error as soon as the text changes, so a stale error does not stay
        // after editing.
        addressEdit.addBlockTextWatcher {
            addressEdit.error = null
        }
        specializationEdit.setOnFocusChangeListener(::onAddressFocusChanged)
        sendButton.setOnClickListener(::onSendClick)
        view.findViewById<View>(ViewIds.fdhc_clinicLayout).setOnClickListener(::onClinicClick)
        // Removes the foreground drawable from the clinic container inside the clinic item.
        view.findViewById<View>(ToolbarResourceIds.ic_fll_clinic_container).foreground =
            null
        addClinicButton.setOnClickListener(::onHelpClick)
        norneLinButton.setOnClickListener(::onNorneLinClick)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Request code 1 is the specialization result. The !! throws only when data or its extras
        // are null, because a missing key makes getLong return 0. The returned name is kept as
        // pendingNote and also shown in the field.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            presenter.draneLioDelegate.requestId = data?.extras?.getLong("extra::entry_id")!!
            presenter.draneLioDelegate.pendingNote = data.getStringExtra("extra::specialization").orEmpty()
            specializationEdit.setText(data.getStringExtra("extra::specialization"))
        }

        // The Triple's first element is the address text. Its two numbers are not used here.
        if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
            @Suppress("UNCHECKED_CAST")
            val place =
                data?.getSerializableExtra("extra::place")!! as Triple<String, Double, Double>
            addressEdit.setText(place.first)
        }

        // The cast is non-null, so a result without this extra throws. Only the id element is
        // used.
        if (requestCode == 3 && resultCode == Activity.RESULT_OK) {
            @Suppress("UNCHECKED_CAST")
            val clinic = data?.getSerializableExtra("extra::clinic_id") as Pair<Long, String>
            presenter.setClinicId(clinic.first)
        }

        // Request code 4 resets the clinic to -1 whatever the result code is.
        if (requestCode == 4) {
            presenter.clinicsDelegate.setClinicId(-1)
        }
    }

    /**
     * Watchers are removed before super.onDestroyView so they no longer reference the destroyed
     * views.
     */
    override fun onDestroyView() {
        inputErrorBinder.removeWatchers()
        super.onDestroyView()
    }

    /**
     * Only direct children of symptomsLayout that are CheckableButton count. Each checked button's
     * view id is used as its symptom id.
     */
    private fun getSelectedSymptomIds(): List<Int> = symptomsLayout.children
            .filterIsInstance<CheckableButton>()
            .filter(CheckableButton::isChecked)
            .map(CheckableButton::getId)
            .toList()

    /**
     * Called once a clinic has been added and confirms it with a dialog in the child fragment
     * manager.
     */
    override fun onClinicAdded() {
        AddClinicSuccessDialog().show(childFragmentManager, null)
    }

    companion object
}
