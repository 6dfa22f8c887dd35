/*
 * Lets the user choose how to consult: chat, video, clinic visit, examination or the opinion row,
 * each a tappable row with its own divider. A tap is handed to the presenter's
 * appointmentTypeDelegate and logged to analytics. The presenter then calls back through this
 * view, both to show or hide rows and to move on. Moving on means one of three things: passing the
 * arguments to the parent AppointmentFragment, opening another screen or activity, or starting a
 * doctor chat. The presenter and the appointment arguments must both be in place by onCreate,
 * since onCreate hands the arguments to the delegate.
 */
package me.ondoc.patient.ui.screens.appointment

import android.os.Bundle
import android.view.View
import analytics.Analytics
import appointment.ui.AppointmentFragment
import appointment.ui.AppointmentTypePresenter
import app.ui.BaseFragment
import auth.presenter.LogoutAware
import appointment.AppointmentTags
import appointment.TicketSelectionView
import app.bootstrap.DependencyAccess as BaseApplication
import app.chat3.DoctorChatStarterView
import app.analytics.AnalyticsMapper as ConsultationMapper
import app.analytics.AnalyticsConsultationType as ConsultationType
import me.ondoc.patient.delegates.appointment.AppointmentArgs
import me.ondoc.patient.ui.screens.appointment.survey.AppointmentSurveyActivity
import app.navigation7.Navigator
import org.koin.android.ext.android.inject
import app.ui.Reloadable
import app.ids.Id
import resources.Layout
import app.ui.ext.setVisible
import app.viewfinder.fragmentView

class AppointmentTypeFragment : BaseFragment(), Reloadable, TicketSelectionView, DoctorChatStarterView, LogoutAware, View.OnClickListener {

    override lateinit var presenter: AppointmentTypePresenter

    private val store: Navigator by inject()

    private val chatView: View by fragmentView(Id.fat_container_chat)
    private val chatDivider: View by fragmentView(Id.fat_divider_chat)
    private val videoView: View by fragmentView(Id.fat_container_video)
    private val videoDivider: View by fragmentView(Id.fat_divider_video)
    private val visitView: View by fragmentView(Id.fat_container_visit)
    private val visitDivider: View by fragmentView(Id.fat_divider_visit)
    private val opinionView: View by fragmentView(Id.fat_container_opinion)
    private val opinionDivider: View by fragmentView(Id.fat_divider_opinion)
    private val examinationView: View by fragmentView(Id.fat_container_examination)
    private val examinationDivider: View by fragmentView(Id.fat_divider_examination)

    override val layoutId: Int get() = Layout.fragment_appointment_type

    override fun createPresenter() {
        this.presenter = AppointmentTypePresenter(BaseApplication.settingsStore, BaseApplication.sessionStore)
    }

    override fun showArgumentsScreen(args: AppointmentArgs) {
        // Only the exact type string "second_opinion" leaves the flow: it opens the DrabeBex
        // screen with tags built from the args and finishes the host activity. Any other type goes
        // to the parent's next step, and nothing happens if the parent is not an
        // AppointmentFragment.
        if (AppointmentTags.getAppointmentType(args) == "second_opinion") {
            store.navigate(Navigator.Screen.DrabeBex(AppointmentTags.buildDrabeBexTags(args)))
            requireActivity().finish()
        } else {
            (parentFragment as? AppointmentFragment)?.openNextStep(args)
        }
    }

    override fun showTicketArguments(args: AppointmentArgs) {
        AppointmentSurveyActivity.start(requireActivity(), args)
    }

    /**
     * The id only primes the chat starter delegate. Its outcome comes back through openChatRoom or
     * onDoctorChatStarterProgress.
     */
    override fun showDoctor(doctorId: Long) {
        presenter.doctorChatStarterDelegate.setDoctorId(doctorId)
    }

    override fun openChatRoom(roomId: Long) {
        store.navigate(Navigator.Screen.RoomSource(roomId, "Меню"))
    }

    /**
     * The loading state follows inProgress whether or not an error came with it, so a failed start
     * still clears the spinner once inProgress is false.
     */
    override fun onDoctorChatStarterProgress(inProgress: Boolean, error: Throwable?) {
        setLoading(inProgress)
        if (error != null) showError(error = error)
    }

    override fun reload() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing argument makes this cast throw, because null cannot be cast to the non-null
        // AppointmentArgs. The fragment must therefore be created with an AppointmentArgs stored
        // under this key.
        presenter.appointmentTypeDelegate.setArgs(arguments?.getSerializable("extra::appointment_arguments") as AppointmentArgs)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Only the five container rows listen for taps, and the dividers do not. onClick tells
        // them apart by view id.
        chatView.setOnClickListener(this)
        videoView.setOnClickListener(this)
        visitView.setOnClickListener(this)
        examinationView.setOnClickListener(this)
        opinionView.setOnClickListener(this)
    }

    private fun trackConsultationType(type: ConsultationType) {
        // The event's parameters are built from an empty map plus the chosen type, so every event
        // carries only the consultation type.
        Analytics.logEvent("Consultation type select", ConsultationMapper.withConsultationType(emptyMap(), type))
    }

    /**
     * Each visibility callback toggles one option row together with its divider so that no divider
     * is left orphaned. This one controls the chat row.
     */
    override fun setButtonsVisible(isShow: Boolean) {
        chatView.setVisible(isShow)
        chatDivider.setVisible(isShow)
    }

    /**
     * Controls the clinic-visit row and its divider.
     */
    override fun setListVisible(isShow: Boolean) {
        visitView.setVisible(isShow)
        visitDivider.setVisible(isShow)
    }

    /**
     * Controls the examination row and its divider.
     */
    override fun setEmptyVisible(isShow: Boolean) {
        examinationView.setVisible(isShow)
        examinationDivider.setVisible(isShow)
    }

    /**
     * Controls the opinion row and its divider.
     */
    override fun setLoadingVisible(isShow: Boolean) {
        opinionView.setVisible(isShow)
        opinionDivider.setVisible(isShow)
    }

    /**
     * Controls the video row and its divider.
     */
    override fun setSecondaryVisible(isShow: Boolean) {
        videoView.setVisible(isShow)
        videoDivider.setVisible(isShow)
    }

    override fun showCallBackScreen(clinicId: Long, doctorId: Long) {
        // Opens the request constructor for this clinic and doctor, then finishes the current
        // activity, so Back does not return to this choice.
        AppointmentClinicRequestConstructorActivity.startFromClinicAndDoctor(requireActivity(), clinicId, doctorId)
        activity?.finish()
    }

    override fun onClick(v: View) {
        // Each branch tells the delegate first and logs second. The delegate's decision arrives
        // later through the callbacks above, and taps on views with other ids are ignored.
        when (v.id) {
            Id.fat_container_chat -> {
                presenter.appointmentTypeDelegate.resolveChatType()
                trackConsultationType(ConsultationType.ChatConsultation)
            }
            Id.fat_container_video -> {
                presenter.appointmentTypeDelegate.resolveVideoType()
                trackConsultationType(ConsultationType.VideoConsultation)
            }
            Id.fat_container_visit -> {
                presenter.appointmentTypeDelegate.resolveVisitType()
                trackConsultationType(ConsultationType.ClinicVisit)
            }
            Id.fat_container_examination -> {
                presenter.appointmentTypeDelegate.selectExamination()
                trackConsultationType(ConsultationType.MedicalExamination)
            }
            Id.fat_container_opinion -> {
                presenter.appointmentTypeDelegate.selectDrabeBex()
                trackConsultationType(ConsultationType.DrabeBex)
            }
        }
    }

}
