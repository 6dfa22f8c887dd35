/*
 * Shows a form for linking an insurance certificate by its number and an expiration date, and
 * reports back whether the link succeeded. Input goes into the presenter's delegate: the typed
 * number is copied in before each connect and on state save, and the date is set when it is
 * picked. Results come back along two paths. The presenter calls showProgram and
 * onConnectionProgress, while the view model's result feeds setConnectionResult. A separate chat
 * view model drives the chat button's visibility, and the "activity_mode" argument decides whether
 * a found program finishes the activity or opens the program details screen.
 */
package app.insurance

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.widget.AppCompatButton
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import auth.presenter.LogoutAware
import app.bootstrap.AppInjector as ConfigProvider
import app.bootstrap.DependencyAccess as Injector
import clinicstate.ChatButtonState
import clinicstate.ChatState3 as ChatState
import app.callback.ChatClicked
import app.callback.ChatRoomViewModel
import seldeza.ApiException
import seldeza.DefaultErrorHolder
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.snackbar.Snackbar
import app.ui.common.LocaleProvider
import app.ui.common.ThemeProvider
import core.StringRes
import app.socket2.CardFieldErrors
import events.AppEventBus
import app.extensions.booleanArgument
import app.extensions.finishActivity
import app.mvp.InputErrorBinder
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import me.ondoc.patient.data.models.base.NetworkResult
import me.ondoc.platform.config.JsonConfig
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import insurance.InsuranceCertificateView
import app.resources2.LayoutIds
import app.resources2.ResourceIds
import app.ui.ext.setBoldFont
import app.res.StyleIds
import app.ui.BaseFragment
import app.ui.util2.DateFormatter
import app.ui.util2.TimeZoneProvider
import app.util.showDialog
import calendar2.FutureDatesValidator
import app.viewfinder.fragmentView as ui
import java.util.Date
import java.util.TimeZone

class InsuranceCertificateConnectFragment : BaseFragment(), InsuranceCertificateView, LogoutAware {

    /**
     * Assigned only in initPresenter. Reading it before that throws
     * UninitializedPropertyAccessException.
     */
    override lateinit var presenter: InsuranceCertificateConnectPresenter

    override val layoutId: Int = LayoutIds.fragment_insurance_connect_certificate

    override val titleRes: Int = StringRes.title_screen_insurance_certificate_connect

    /**
     * Handler() binds to the looper of the thread that first touches it, which is onCreate's
     * thread here.
     */
    private val uiHandler by lazy { Handler() }

    private val infoLabel by ui<TextView>(ResourceIds.ficc_tv_info)
    val certificateNumberFiled by ui<EditText>(ResourceIds.ficc_et_certificate_number)
    val connectButton by ui<AppCompatButton>(ResourceIds.ficc_btn_connect)
    val skipBtn by ui<AppCompatButton>(ResourceIds.ficc_btn_skip)
    val chatBtn by ui<AppCompatButton>(ResourceIds.btnChat)
    val chooseDateBtn by ui<AppCompatButton>(ResourceIds.datePickerBtn)

    /**
     * When true, a found program finishes the host activity instead of opening the details screen.
     * Defaults to false.
     */
    val args by booleanArgument("activity_mode", false)
    val argsIsShowInsuranceButton by booleanArgument("is_need_to_show_insurance_btn", false)

    private val timeZoneProvider: TimeZoneProvider by inject()

    private val formatter: LocaleProvider by inject()

    val config: JsonConfig by inject()

    val viewModel by viewModel<InsuranceCertificateConnectViewModel>()

    // Initial chat button state depends on the dispatch center clinic and the config flags
    val clinicViewmodel: ChatRoomViewModel by inject {
        // The lambda reads argsIsShowInsuranceButton, so the fragment's arguments must be set
        // before clinicViewmodel is first used in onViewCreated. A Pending state needs a clinic
        // id, the config flag and that argument all to be true; otherwise the state is
        // MessageHidden, which hides the button.
        ConfigProvider.config().insuranceDispatchCenterClinicId?.let { clinicId ->
            parametersOf(
                if (ConfigProvider.config().insuranceConnectShowChatButton && argsIsShowInsuranceButton) {
                    ChatState.MessageAvailable.Pending(clinicId, ChatButtonState.ChatButtonWide(false), false)
                } else {
                    ChatState.MessageHidden
                }
            )
        } ?: parametersOf(ChatState.MessageHidden)
    }

    /**
     * Maps the server field key "certificate.number" to the number field. Because it is lazy,
     * onDestroyView creates it if nothing else has touched it yet.
     */
    private val certificateErrorHolder by lazy {
        InputErrorBinder(
            mapOf(
                "certificate.number" to certificateNumberFiled,
            )
        )
    }

    /**
     * Always the class name of InsuranceProgramDetailsFragment. It is used both to instantiate
     * that fragment and as the transaction tag.
     */
    private val fragmentTag: String
        get() = InsuranceProgramDetailsFragment::class.java.name

    private fun initView() {
        infoLabel.setBoldFont()
        // Skip button visibility is fixed from config each time the view is created.
        skipBtn.isVisible = config.insuranceConnectShowSkipButton
    }

    private fun onSubmitNumber() {
        presenter.insuranceCertificateConnectDelegate.apply {
            setCertificateNumber(certificateNumberFiled.text.toString())
        }
    }

    /**
     * Success and Error are handled alike: progress is hidden and the screen closes through
     * closeByResult. NotFound and Empty leave the progress indicator as it is.
     */
    fun setConnectionResult(result: NetworkResult<Unit>) {
        when (result) {
            is NetworkResult.Loading -> setProgressVisible(true)
            is NetworkResult.Success -> {
                setProgressVisible(false)
                closeByResult()
            }

            is NetworkResult.Error -> {
                setProgressVisible(false)
                closeByResult()
            }

            is NetworkResult.NotFound -> Unit
            is NetworkResult.Empty -> Unit
        }
    }

    /** The program details replace this form: going back does not return to it. */
    private val isAddToBackStack = false

    /**
     * Returns without a transaction when there is no host activity or it is finishing. Otherwise
     * it replaces the container's fragment, using fade animations for enter, exit, pop-enter and
     * pop-exit.
     */
    fun openFragment(fragmentTag: String, args: Bundle) {
        val activity = hostActivity ?: return
        if (activity.isFinishing) return
        val transaction = activity.supportFragmentManager.beginTransaction()
        val fragment = Fragment.instantiate(activity, fragmentTag, args)
        transaction.setCustomAnimations(
            android.R.anim.fade_in,
            android.R.anim.fade_out,
            android.R.anim.fade_out,
            android.R.anim.fade_in
        )
        transaction.replace(ResourceIds.container_fragments, fragment, fragmentTag)
        if (isAddToBackStack) {
            transaction.addToBackStack(fragmentTag)
        }
        // commit runs asynchronously. Plain commit, unlike commitAllowingStateLoss, throws if the
        // host has already saved its state.
        transaction.commit()
    }

    fun closeByResult() {
        // The activity finishes first, then InsuranceConnectionFinished(false) is posted on the
        // app event bus. The same path runs for view-model Success, Error and activity-mode
        // showProgram.
        finishActivity()
        get<AppEventBus>().post(AppEventBus.Event.InsuranceConnectionFinished(false))
    }

    override fun initPresenter() {
        // The presenter is built from the injector's settings and session stores.
        presenter = InsuranceCertificateConnectPresenter(
            Injector.settingsStore(),
            Injector.sessionStore()
        )
    }

    override fun showCertificateNumber(certificateNumber: String) {
        certificateNumberFiled.setText(certificateNumber)
    }

    override fun showProgram(programId: Long) {
        // In activity mode the screen closes. Otherwise the details screen receives the program id
        // under "extra::insurance_activated_program_id".
        if (args) {
            closeByResult()
        } else {
            openFragment(
                fragmentTag,
                bundleOf("extra::insurance_activated_program_id" to programId)
            )
        }
    }

    override fun onConnectionProgress(isInProgress: Boolean, error: Throwable?) {
        // The error checks run in order. A certificate-not-found code shows a fixed message. Any
        // other API error without a general error shows only the first message of each field, so
        // {"certificate.number": ["a","b"]} shows just "a". Any remaining non-null error goes to
        // showError, and a null error only toggles progress.
        setProgressVisible(isInProgress)

        if (error is ApiException && error.errorCode == CardFieldErrors.insuranceCertificateNotFound(DefaultErrorHolder)) {
            showMessage(StringRes.check_certificate_data)
        } else if (error is ApiException && error.getGeneralError() == null) {
            error.fieldErrors?.forEach {
                it.value.firstOrNull()?.let { message ->
                    showMessage(message = message)
                }
            }
        } else if (error != null) {
            showError(error = error)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Sets the title again 128 ms later, on top of onStart. The hostActivity null check covers
        // a detach before the callback runs.
        uiHandler.postDelayed({ hostActivity?.setTitle(titleRes) }, 128L)
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflating through a clone wrapped in Theme_Platform_Auth_New means the layout resolves
        // theme attributes from that style, not from the activity's theme.
        val contextThemeWrapper =
            ContextThemeWrapper(activity, StyleIds.Theme_Platform_Auth_New)
        val localInflater = inflater.cloneInContext(contextThemeWrapper)

        return localInflater.inflate(layoutId, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the text watchers the binder attached to the number field, because that view is
        // being destroyed.
        certificateErrorHolder.removeWatchers()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Copies the typed number into the delegate before the state is written, so the delegate
        // holds the current text.
        onSubmitNumber()
        super.onSaveInstanceState(outState)
    }

    override fun onStart() {
        super.onStart()
        hostActivity?.setTitle(titleRes)
    }

    fun showDatePickerDialogForSingleDate() {
        // Only dates accepted by FutureDatesValidator can be picked. The selection arrives as
        // epoch milliseconds. It is shown dotted in the provider's time zone and locale, and the
        // raw milliseconds go to the delegate.
        MaterialDatePicker.Builder.datePicker()
            .setTitleText(StringRes.select_only_date)
            .setTheme(get<ThemeProvider>().datePickerThemeResId)
            .setCalendarConstraints(
                CalendarConstraints.Builder()
                    .setValidator(FutureDatesValidator())
                    .build()
            )
            .build()
            .also { picker ->
                picker.addOnPositiveButtonClickListener { date ->
                    chooseDateBtn.text = DateFormatter.formatDotted(
                        Date(date),
                        TimeZone.getTimeZone(timeZoneProvider.zoneId()),
                        formatter.currentLocale
                    )

                    presenter.insuranceCertificateConnectDelegate.setExpirationDate(date)
                }
            }
            .showDialog(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()

        // Observation is tied to the view lifecycle, so results stop arriving after onDestroyView.
        viewModel.result.observe(viewLifecycleOwner, ::setConnectionResult)
        viewModel.start()

        skipBtn.setOnClickListener {
            viewModel.skipConnection()
        }
        // The number is submitted first so that connect uses the current text. The expiration date
        // has already reached the delegate from the picker.
        connectButton.setOnClickListener {
            onSubmitNumber()
            presenter.insuranceCertificateConnectDelegate.connect()
        }
        chooseDateBtn.setOnClickListener { showDatePickerDialogForSingleDate() }
        chatBtn.setOnClickListener {
            // Clicks do nothing when no dispatch clinic id is configured.
            ConfigProvider.config().insuranceDispatchCenterClinicId?.let {
                clinicViewmodel.send(ChatClicked(it))
            }
        }
        subscribeToViewModel()
    }

    private fun subscribeToViewModel() {
        clinicViewmodel.run {
            // Only ShowError effects are handled, as a short snackbar anchored on the chat button.
            // Collection is cancelled when the view's lifecycle scope ends.
            effects.onEach {
                if (it is ChatRoomViewModel.Effect.ShowError) {
                    Snackbar.make(chatBtn, it.cause, Snackbar.LENGTH_SHORT).show()
                }
            }.launchIn(viewLifecycleOwner.lifecycleScope)

            state.onEach {
                // MessageHidden hides the button and Pending shows it. Every other state leaves
                // the visibility as it was.
                when (it) {
                    ChatState.MessageHidden -> {
                        chatBtn.visibility = View.GONE
                    }

                    // The view model opens the clinic's chat itself once the room is fetched.
                    is ChatState.MessageAvailable.Pending -> {
                        chatBtn.visibility = View.VISIBLE
                    }

                    else -> Unit
                }
            }.launchIn(viewLifecycleOwner.lifecycleScope)
        }
    }

    companion object
}
