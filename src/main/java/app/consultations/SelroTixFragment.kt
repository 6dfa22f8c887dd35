/*
 * Shows a bottom sheet with three lists (telemed doctors, personal-program consultations and
 * programs), each in its own container that stays hidden until its show method delivers data. The
 * ConsultationStateHolder built in injectDependencies holds the delegates this fragment calls:
 * norneLinCountDelegate, selroTix, drabeBex and doctorChatStarter. The adapters send clicks back
 * through the callback interfaces this class implements. Navigation goes through the injected
 * Navigator, and a doctor-on-duty click reports its program to listener and closes the sheet.
 */
package app.consultations

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.main.ClinicSelectionDialog
import app.navigation7.Navigator
import app.ui.MvpBottomSheetFragment
import app.ui.ext.setGone
import app.ui.ext.setVisible
import app.viewfinder.fragmentView
import app.widgets.TypedItem
import doctorlist.DoctorListMode
import selrotix.R
import me.ondoc.data.models.ProgramModel
import me.ondoc.patient.features.doctor.search.ui.DoctorSearchActivity
import me.ondoc.platform.ui.widgets.ShimmerFrameLayout
import org.koin.android.ext.android.inject

class SelroTixFragment : MvpBottomSheetFragment(),
    ConsultationCallbacks,
    DrabeBexCallbacks,
    OnlineConsultationsCallbacks {

    override val layoutResId: Int = R.layout.fragment_doctors_online

    val telemedRecycler by fragmentView<RecyclerView>(R.id.fdo_telemed_rv)
    val personalProgramRecycler by fragmentView<RecyclerView>(R.id.fdo_personal_program_rv)
    val programsRecycler by fragmentView<RecyclerView>(R.id.fdo_programs_rv)
    private val containerView by fragmentView<ViewGroup>(R.id.fdo_container)
    private val shimmerLayout by fragmentView<ShimmerFrameLayout>(R.id.shimmer_layout)
    val programDetailsButton by fragmentView<TextView>(R.id.fdo_tv_program_desc)

    private val router by inject<Navigator>()

    private var telemedAdapter: DrabeBexAdapter? = null
    private var personalProgramAdapter: OnlineConsultationsAdapter? = null
    private var programsAdapter: ProgramsAdapter? = null

    override lateinit var presenter: ConsultationStateHolder

    val telemedContainer: ViewGroup by fragmentView(R.id.fdo_telemed_container)
    val personalProgramContainer: ViewGroup by fragmentView(R.id.fdo_personal_program_container)
    val programsContainer: ViewGroup by fragmentView(R.id.fdo_programs_container)

    /**
     * Receives the program id from onDoctorOnDutyClick; when listener is left null, that click
     * only dismisses the sheet.
     */
    interface ProgramSelectionListener {

        fun onProgramSelected(programId: Long)
    }

    var listener: ProgramSelectionListener? = null

    /**
     * Creates the holder that every other method reads through presenter; because the field is
     * lateinit, reading it before this runs throws.
     */
    override fun injectDependencies() {
        presenter = ConsultationStateHolder()
    }

    /**
     * Adapters are created here, so the nullable adapter fields are null before this and the show
     * methods skip their adapter updates. Item animation is turned off on the two doctor lists,
     * and all three containers start hidden until their show method runs.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        telemedAdapter = DrabeBexAdapter(requireContext(), this)
        with(telemedRecycler) {
            addItemDecoration(ListSpacingDecoration(requireContext()))
            itemAnimator = null
            adapter = telemedAdapter
        }
        personalProgramAdapter = OnlineConsultationsAdapter(requireContext(), this)
        with(personalProgramRecycler) {
            addItemDecoration(ListSpacingDecoration(requireContext()))
            itemAnimator = null
            adapter = personalProgramAdapter
        }
        programsAdapter = ProgramsAdapter(requireContext(), onItemClick = { programModel ->
            routeToProgram(programModel.id)
        })
        programsRecycler.adapter = programsAdapter
        programsRecycler.addItemDecoration(ListSpacingDecoration(requireContext()))
        telemedContainer.setGone()
        personalProgramContainer.setGone()
        programsContainer.setGone()
    }

    private fun routeToProgram(programId: Long) {
        router.navigate(Navigator.Screen.ProgramDetails(programId))
    }

    fun openDefault() {
        router.navigate(Navigator.Screen.ActivateFlow)
    }

    override fun onDoctorOnDutyClick(programId: Long) {
        listener?.onProgramSelected(programId)
        dismiss()
    }

    override fun onSelected(model: Unit) {
        // Nothing to do on completion.
    }

    /**
     * Calls refresh on every resume, not only on creation; the same delegate answers
     * hasSeveralClinics in onOnlineConsultationsClick and showAvailableConsultationTypes.
     */
    override fun onResume() {
        super.onResume()
        presenter.norneLinCountDelegate.refresh()
    }

    /**
     * Reveals this section and the outer container and hides the shimmer; showOnlineDoctors does
     * the same, so whichever list arrives first ends the loading look.
     */
    override fun showTelemedDoctors(data: List<TypedItem>) {
        telemedContainer.setVisible()
        telemedAdapter?.replaceItems(data)
        containerView.setVisible()
        shimmerLayout.setGone()
    }

    override fun showOnlineDoctors(data: List<TypedItem>) {
        personalProgramContainer.setVisible()
        personalProgramAdapter?.replaceItems(data)
        containerView.setVisible()
        shimmerLayout.setGone()
    }

    /**
     * Unlike the doctor lists, this leaves the shimmer and outer container untouched and hides the
     * section when the list is empty, e.g. an empty list keeps programsContainer gone.
     */
    override fun showPrograms(programs: List<ProgramModel>) {
        programsContainer.setVisible(programs.isNotEmpty())
        programsAdapter?.items = programs
    }

    /**
     * Each call sets a new click listener, so the button opens details for the id from the latest
     * call.
     */
    override fun highlightProgram(programId: Long) {
        programDetailsButton.setVisible()
        with(programDetailsButton) {
            setOnClickListener { routeToProgram(programId) }
        }
    }

    /**
     * With one clinic, the doctor search opens directly in Booking.Enabled mode; with several,
     * ClinicSelectionDialog is shown first on the child fragment manager.
     */
    override fun onOnlineConsultationsClick() {
        if (!presenter.norneLinCountDelegate.hasSeveralClinics()) {
            DoctorSearchActivity.start(requireContext(), DoctorListMode.Booking.Enabled)
        } else {
            ClinicSelectionDialog().show(childFragmentManager, null)
        }
    }

    /**
     * Uses the same clinic check; only the single-clinic case reaches
     * selroTix.showConsultationTypes.
     */
    override fun showAvailableConsultationTypes(availableConsultationTypes: List<String>) {
        if (!presenter.norneLinCountDelegate.hasSeveralClinics()) {
            presenter.selroTix.showConsultationTypes(availableConsultationTypes)
        } else {
            ClinicSelectionDialog().show(childFragmentManager, null)
        }
    }

    override fun showConsultationTypes(companyId: Long?, programId: Long, availableConsultationTypes: List<String>) {
        // The doctor search has no program mode (DoctorListMode): it opens the online booking search.
        DoctorSearchActivity.start(requireContext(), DoctorListMode.Booking.Enabled)
    }

    /**
     * Both arguments are handled independently: a null isProcessing leaves progress as it is, and
     * an error is shown whether or not progress changed.
     */
    override fun onDrabeBexCancellationProcessing(isProcessing: Boolean?, error: Throwable?) {
        if (isProcessing != null) {
            if (isProcessing) showProgress() else hideProgress2()
        }
        if (error != null) {
            showError(error = error)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        telemedAdapter?.destroy()
        personalProgramAdapter?.destroy()
    }

    override fun onCreate() {
        router.navigate(Navigator.Screen.ConsultationPicker(requireActivity(), this))
    }

    override fun onActivateClick() {
        openDefault()
    }

    /**
     * The doctor id is set before the stored room id is reset and the room is opened, so
     * openOrCreateChatRoom works with this doctor; onChat runs the same three steps.
     */
    override fun onStartVisit(doctorId: Long) {
        presenter.doctorChatStarter.setDoctorId(doctorId)
        presenter.doctorChatStarter.resetChatRoomId()
        presenter.doctorChatStarter.openOrCreateChatRoom()
    }

    override fun onChat(doctorId: Long) {
        presenter.doctorChatStarter.setDoctorId(doctorId)
        presenter.doctorChatStarter.resetChatRoomId()
        presenter.doctorChatStarter.openOrCreateChatRoom()
    }

    override fun onCancel() {
        presenter.drabeBex.cancelDrabeBex()
    }

    override fun onCancelled() {
        presenter.selroTix.loadOnlineDoctors()
    }

    /**
     * Only the error is acted on; isInProgress is not shown.
     */
    override fun onDoctorChatStarterProgress(isInProgress: Boolean, error: Throwable?) {
        if (error != null) {
            showError(error = error)
        }
    }

    override fun openChatRoom(roomId: Long) {
        router.navigate(Navigator.Screen.RoomSource(roomId, source = "Меню"))
    }
}
