/*
 * Collects a patient's last, first and patronymic names, birth date and biological sex, then
 * passes them to the presenter's connect delegate. The presenter drives the screen back through
 * view callbacks: showPatientData fills the fields, showError maps API field errors onto inputs,
 * and openInsuranceStep asks the settings view model to prepare and connect. The view model's
 * connectionStatus is observed from onViewCreated and picks either the home screen or the
 * insurance connect screen. The input-error binder is created lazily and replaced in
 * onDestroyView, so a recreated view gets a binder over its own fields.
 */
package me.ondoc.patient.ui.screens.patient.confirmation

import analytics.Analytics
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import auth.presenter.LogoutAware
import app.bootstrap.AppInjector
import app.bootstrap.DependencyAccess
import cabinetconnect.R
import common.R as CommonR
import app.patient.confirm.PatientCabinetPresenter
import dialogs.DialogResultListener
import dialogs.TwoButtonDialogFragment
import seldeza.ApiException
import app.ui.ext.installDateMask as applyDateMask
import app.ui.ext.getTrimmedText
import app.ui.ext.setVisible
import app.extensions.finishActivity
import app.extensions.invalidateOptionsMenu
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException
import app.logging.Logger
import me.ondoc.data.models.capitalpolis.InsuranceConnectionStatus
import app.mvp.InputErrorBinder
import app.navigation7.Navigator
import app.navigation7.Navigator.Screen
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import patientprofile.PatientRegistrationView
import sexpicker.SexChangeListener
import sexpicker.SexPickerDialog
import app.ui.BaseFragment
import app.user.UserIdSource
import app.viewfinder.fragmentView
import viewmodel.SettingsViewModel

internal class CabinetConnectFragment : BaseFragment(),
    PatientRegistrationView, LogoutAware, DialogResultListener, SexChangeListener {

    private val lastNameView: EditText
            by fragmentView(R.id.fcn_et_last_name)
    private val firstNameView: EditText
            by fragmentView(R.id.fcn_et_first_name)
    private val patronymicNameView: EditText
            by fragmentView(R.id.fcn_et_patronymic_name)
    private val dateView: EditText
            by fragmentView(R.id.fcn_et_birth_date)
    val buttonConnect: Button
            by fragmentView(R.id.fcn_btn_connect)
    val buttonSkip: Button
            by fragmentView(R.id.fcn_btn_skip)
    private val description: TextView
            by fragmentView(R.id.fcc_tv_destination)
    val selectBiologicalSex: Button
            by fragmentView(R.id.fcn_et_biological_sex)
    override lateinit var presenter: PatientCabinetPresenter
    val connectViewModel : SettingsViewModel by viewModel()
    var sexCode: Int? = null

    override val layoutId: Int = R.layout.fragment_cabinet_connect
    override val titleRes: Int = CommonR.string.connect_to_clinic

    private val router : Navigator by inject()
    private val profileHelper : UserIdSource by inject()

    /**
     * Reading the lazy holder builds the binder on first use, so it must not be touched before the
     * view exists.
     */
    private val connectParams get() = connectParamsHolder.value

    private var connectParamsHolder = newConnectParams()

    /**
     * Maps the server field keys "name", "surname" and "birthday" to their inputs. Patronymic and
     * sex have no entry here, so showError handles the biologicalSex error on its own.
     */
    private fun newConnectParams() = lazy {
        InputErrorBinder(
            mapOf(
                "name" to firstNameView,
                "surname" to lastNameView,
                "birthday" to dateView
            )
        )
    }

    private val focusChangeListener = View.OnFocusChangeListener { view, hasFocus -> onHintFocusChanged(view, hasFocus) }

    /**
     * When show is true the skip button appears and the options menu with the cancel item is
     * turned off. When false it is the other way round. Invalidating makes the menu rebuild under
     * the new setting.
     */
    override fun setNameEditable(show: Boolean) {
        buttonSkip.setVisible(show)
        setHasOptionsMenu(!show)
        invalidateOptionsMenu()
    }

    /**
     * The code is kept for saveName and for preselecting the picker. 1 shows the male label and 0
     * the female label. Any other value clears the label but is still stored: 2, for example, is
     * sent on connect while the button stays blank.
     */
    fun setSexValue(c : Int) {
        sexCode = c

        when(c) {
            1 -> {
                selectBiologicalSex.text = getString(CommonR.string.user_sex_male)
            }
            0 -> {
                selectBiologicalSex.text = getString(CommonR.string.user_sex_female)
            }
            else -> {
                selectBiologicalSex.text = null
            }
        }
    }
    override fun onSexChanged(sex: Int) {
        setSexValue(sex)
    }

    override fun showPatientData(name: String?, surname: String?, patronymic: String?, birthDate: String?, gender: Int?) {
        firstNameView.setText(name)
        patronymicNameView.setText(patronymic)
        lastNameView.setText(surname)
        dateView.setText(birthDate)

        // A null gender keeps any earlier choice instead of clearing it.
        if (gender != null) {
            setSexValue(gender)
        }
    }

    /**
     * The result arrives later through the connectionStatus observer, which calls goToScreen.
     */
    override fun openInsuranceStep() {
        connectViewModel.prepare()
        connectViewModel.connect()
    }

    override fun showNameConfirmed() {
        // "gender" is the button label text, not the numeric code, and "age" is the raw date text
        // as typed.
        Analytics.track(
            "User profile info enter success",
            mapOf(
                "gender" to selectBiologicalSex.text,
                "age" to dateView.text.toString(),
                "source" to arguments?.getString("source")
            )
        )
    }

    override fun openNextStep() {
        finishActivity()

        router.navigate(Screen.Home(false))
    }
    /**
     * A date that does not match dd.MM.yyyy, including an empty or half-typed field, is logged.
     * saveName then receives null for it instead of the click failing.
     */
    private fun onConnectClick(v: View) {
        presenter.patientCabinetConnectDelegate.saveName(
            firstNameView.getTrimmedText(),
            lastNameView.getTrimmedText(),
            patronymicNameView.getTrimmedText(),
            sexCode,
            try {
                LocalDate.parse(
                    dateView.text,
                    DateTimeFormatter.ofPattern("dd.MM.yyyy")
                )
            } catch (e: DateTimeParseException) {
                Logger.error(loggerTag, e, "Failed to parse date: ${dateView.text}")
                null
            }
        )
    }
    private fun onSkipClick(v: View) {
        Analytics.track("User profile enter later click")
        finishActivity()
        router.navigate(Screen.Home(false))
    }
    /**
     * The birthday hint shows only while the field has focus. The cast relies on this listener
     * being attached only to dateView.
     */
    private fun onHintFocusChanged(v: View, hasFocus: Boolean) {
        val et = v as AppCompatEditText
        if (hasFocus) {
            et.hint = getString(CommonR.string.birthday)
        } else {
            et.hint = ""
        }
    }
    private fun bindListeners() {
        selectBiologicalSex.setOnClickListener{
            onSexClick(it)
        }
        buttonConnect.setOnClickListener(::onConnectClick)
        buttonSkip.setOnClickListener(::onSkipClick)
        dateView.applyDateMask()
        dateView.onFocusChangeListener = focusChangeListener

    }
    private fun onSexClick(v: View) {
        // With no choice made yet, the picker opens on 0, which setSexValue labels as female.
        val dialog: SexPickerDialog = SexPickerDialog.newInstance(sexCode ?: 0)
        dialog.show(childFragmentManager, "user_sex_dialog_tag")
    }

    override fun showSubtitle(isNeedToShowSubtitle: Boolean) {
        if(isNeedToShowSubtitle){
            description.text = getString(CommonR.string.connect_user_info_subtitle)
        }else{
            description.text = getString(CommonR.string.connect_user_info)
        }
    }


    override fun showProgress() {
        loadingView.setLoading(true)
    }

    /**
     * An ApiException is tracked first. Any biologicalSex messages are joined by newlines and
     * shown as a message, because that field has no input in the binder. The binder then marks the
     * other fields. Any other error goes to the base load-error handling. Loading is turned off in
     * both branches.
     */
    override fun showError(error: Throwable) {
        if (error is ApiException) {
            Analytics.track(
                "Error view",
                mapOf(
                    "error text" to error.message.toString()
                )
            )

            val fieldErrors: Map<String, List<String>>? = error.fieldErrors
            if (fieldErrors != null && fieldErrors.containsKey("biologicalSex")) {
                showMessage(
                    message = error.fieldErrors!!["biologicalSex"]?.joinToString("\n")
                )
            }

            connectParams.showErrors(if (error is ApiException) error else null)
        } else {
            super.showLoadError(error)
        }
        loadingView.setLoading(false)
    }

    /**
     * Ends loading, then asks the host to open its connect fragment only if the host is a
     * CabinetConnectActivity. Any other host gets no navigation.
     */
    override fun openClinicStep() {
        super.onLoadComplete()
        loadingView.setLoading(false)

        val fragmentActivity = requireActivity()
        val activity: CabinetConnectActivity? =
            if (fragmentActivity is CabinetConnectActivity)
                fragmentActivity
            else null

        activity?.openConnectFragment()
    }


    /**
     * Only the cancel confirmation reacts here. It returns to registration with the task cleared.
     */
    override fun onPositive(requestCode: Int) {
        if (requestCode == DIALOG_CANCEL_REQUEST) {
            router.navigate(Screen.PatientRegistration(clearTask = true))
        }
    }
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.cancel, menu)
    }
    /**
     * Removes the watchers from the old views and swaps in a fresh lazy holder, so the next view
     * binds its own fields.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        connectParams.removeWatchers()
        connectParamsHolder = newConnectParams()
    }
    /**
     * The cancel item opens a confirmation dialog, whose positive answer comes back through
     * onPositive with DIALOG_CANCEL_REQUEST. The superclass is still called for every item.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_cancel) {
            TwoButtonDialogFragment.newInstance(
                requestCode = DIALOG_CANCEL_REQUEST,
                messageResId = CommonR.string.clinic_connect_cancel_info,
                positiveResId = CommonR.string.cancel_auth
            ).show(childFragmentManager, null)
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        bindListeners()
        actionBarHost()?.supportActionBar?.setDisplayHomeAsUpEnabled(false)

        // The observer is tied to the view lifecycle, so status updates stop reaching goToScreen
        // once the view is destroyed.
        connectViewModel.connectionStatus.observe(viewLifecycleOwner, ::goToScreen)
    }

    /**
     * A null status, or a null isConnectionRequired, goes home through openNextStep. Any non-null
     * value, true or false, finishes the activity and opens insurance connect.
     */
    fun goToScreen(result: InsuranceConnectionStatus?) {
        when (result?.isConnectionRequired) {
            null -> {
                openNextStep()
            }
            else -> {
                finishActivity()
                router.navigate(
                    Screen.InsuranceConnect(
                        fragmentActivity = requireActivity(),
                        fragment = this,
                        showChat = AppInjector
                            .config()
                            .insuranceConnectShowChatButton
                    )
                )
            }
        }
    }

    /**
     * Builds the presenter from app-wide stores and the injected user id source.
     */
    override fun initPresenter() {
        presenter = PatientCabinetPresenter(
            chest = DependencyAccess.eventTracker,
            userLoggedIdProvider = profileHelper,
            usecases = DependencyAccess.settingsStore,
            processor = DependencyAccess.sessionStore
        )
    }

    companion object {
        private const val DIALOG_CANCEL_REQUEST: Int = 1
    }
}
