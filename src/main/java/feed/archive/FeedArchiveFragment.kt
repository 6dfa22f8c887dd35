/*
 * Shows an archived feed in a recycler with a shimmer placeholder and an empty-state view, and
 * turns feed item callbacks into navigation or presenter calls. The presenter is built in
 * createPresenter from the injected user id source and two stores, and the fragment talks to its
 * public delegates directly. onViewCreated starts the first load with loadFeed(false), and
 * showFeed builds the adapter on its first call. Clinic actions first push the clinic id to the
 * presenter, then run a delegate. The callback request can loop through phone editing and a time
 * picker, with each step coming back through onActivityResult by request code.
 */
package feed.archive

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import app.analytics.Analytics
import app.bootstrap.DependencyAccess as Managers
import app.locale.LocaleProvider
import app.common.R as CommonR
import app.extensions.resultOk
import app.feed2.FeedCallbacks
import app.intent.dialNumber
import app.intent.getErrorCode
import app.navigation7.Navigator
import app.res.R as ResR
import app.resources2.R
import app.ui.BaseFragment
import app.ui.util2.addOnEndOfListListener
import app.user.UserIdSource
import app.viewfinder.fragmentView
import feed.FeedAdapter2
import me.ondoc.patient.data.models.vm.FeedViewModel
import me.ondoc.patient.ui.screens.events.details.EventDetailsActivity
import me.ondoc.patient.ui.screens.family.SettingsFamilyActivity
import me.ondoc.patient.ui.screens.medicine.details.MedicineDetailsActivity
import me.ondoc.patient.ui.screens.patient.profile.UserProfileEditActivity
import me.ondoc.patient.ui.screens.settings.privacy.SharingSettingsActivity
import me.ondoc.patient.ui.screens.settings.security.edit.phone.PatientPhoneEditFlowActivity
import me.ondoc.patient.ui.screens.surveys.marketing.SurveyActivity
import me.ondoc.patient.ui.screens.surveys.medical.MedicalSurveyActivity
import me.ondoc.platform.ui.widgets.ShimmerFrameLayout
import org.koin.android.ext.android.inject

/**
 * История изменений программ.
 */
class FeedArchiveFragment : BaseFragment(), FeedArchiveView, FeedCallbacks {

    /**
     * These request codes are the only way onActivityResult tells the three launched flows apart,
     * so they must stay distinct; any other code falls through to super.
     */
    companion object {

        // запросы результата
        private const val REQUEST_PHONE_EDIT = 3456
        private const val REQUEST_CALL_BACK = 4444
        private const val REQUEST_FEED_HISTORY = 2

    }

    //region Dependencies

    private val actionsDispatcher: Navigator by inject()

    /**
     * Used only when building the presenter, which reads the logged-in user id from it for profile
     * navigation and the callback checks.
     */
    private val userIdProvider: UserIdSource by inject()

    /**
     * Handed to each FeedAdapter2 that showFeed creates; the fragment does not read it itself.
     */
    private val feedItemsDependency by inject<LocaleProvider>()

    //endregion

    // region Fragment attributes

    override val layoutId: Int get() = R.layout.fragment_shimmer_recycler_view

    override val titleRes: Int get() = CommonR.string.treatment_plans_archive

    /**
     * Shown while the first load runs and hidden for good by the first showFeed call.
     */
    val shimmerLayout: ShimmerFrameLayout by fragmentView(R.id.shimmer_layout)

    //endregion

    //region Feed demands

    val feedRecycler: RecyclerView by fragmentView(R.id.rvHistoryFeed)

    val empty: View by fragmentView(R.id.empty)

    /**
     * Null until the first showFeed, which creates it once; later calls only replace its items, so
     * the end-of-list listener is attached a single time.
     */
    private var feedAdapter: FeedAdapter2? = null

    //endregion

    //region Presenter

    override lateinit var presenter: FeedArchivePresenter

    /**
     * Passes the settings store and session store as the presenter's data access and subscription
     * manager, which every delegate in the presenter shares.
     */
    override fun createPresenter() {
        presenter = FeedArchivePresenter(userIdProvider, Managers.getSettingsStore(), Managers.getSessionStore())
    }

    //endregion

    //region Partial view implementations

    override fun showOwnerPhoneEmpty() {
        showMessage(CommonR.string.owner_phone_empty)
    }

    /**
     * Only a non-null error is shown; a null error just updates the progress indicator.
     */
    override fun onDoctorChatStarterProgress(isInProgress: Boolean, error: Throwable?) {
        setProgressVisible(isInProgress)
        when (error) {
            is Throwable -> showError(error = error)
        }
    }

    override fun showChatDenied() {
        showMessage(CommonR.string.clinic_chat_is_not_available)
    }

    override fun startEvent(eventId: Long, autoStart: Boolean) {
        // do nothing
    }

    /**
     * With a null id nothing happens; otherwise the details screen for that id opens.
     */
    override fun onMedicalDataRemoved(medicalDataId: Long?, position: Int) {
        if (medicalDataId != null) {
            MedicineDetailsActivity.start(requireActivity(), medicalDataId)
        }
    }

    override fun bookDoctor(doctorId: Long) {
        actionsDispatcher.navigate(
            Navigator.Screen.DoctorVisit(doctorId, null, null, null)
        )
    }

    /**
     * Выбрана клинника в коллекции
     */
    override fun onDoctorClinicClick(doctorId: Long, clinicId: Long) {
        actionsDispatcher.navigate(
            Navigator.Screen.DoctorClinic(
                doctorId = doctorId,
                clinicId = clinicId,
            )
        )
    }

    /**
     * выбран доктор в коллекции
     *
     * @param doctorId идентификатор выбранного доктора
     */
    override fun openDoctorProfile(doctorId: Long) {
        actionsDispatcher.navigate(
            Navigator.Screen.DoctorProfile(
                doctorId = doctorId,
            )
        )
    }

    /**
     * переход к управлению приватностью
     *
     * @param doctorId идентификатор доктора
     */
    override fun openDoctor(doctorId: Long) {
        SharingSettingsActivity.start(requireActivity(), doctorId)
    }

    /**
     * переход на чат с клиникой
     */
    override fun openRenmeRix(clinicId: Long) {
        // The order is kept: every clinic-aware delegate gets the clinic id, then the room id is
        // reset, and only then is the room flow started for this clinic.
        presenter.setClinicId(clinicId)
        presenter.renmeRixStarterDelegate.resetRoomId()
        presenter.renmeRixStarterDelegate.onGoToRenmeRixRoom(clinicId)
    }

    /**
     * Запрос обратного звонка из клиники
     */
    override fun onClinicBook(clinicId: Long) {
        // Setting the clinic id first lets the callback delegate work with this clinic. The
        // presenter then either requests the callback, asks for a phone via openPhoneEdit, or
        // shows the owner-phone message.
        presenter.setClinicId(clinicId)
        presenter.onPerformRequestClinicCallBack(clinicId)
    }

    /**
     * переход на страницу клиники
     */
    override fun openClinicDetails(clinicId: Long) {
        actionsDispatcher.navigate(Navigator.Screen.ClinicDetails(clinicId))
    }

    /**
     * переход на страницу кампании
     */
    override fun openCampaignClinic(campaignSessionId: Long, clinicId: Long) {
        actionsDispatcher.navigate(Navigator.Screen.CampaignClinic(campaignSessionId = campaignSessionId, clinicId = clinicId))
    }

    /**
     * переход на страницу события из RecyclerView
     *
     * @param eventId идентификатор события
     */
    override fun openEvent(eventId: Long) {
        EventDetailsActivity.start(requireActivity(), eventId, "Здоровье")
    }

    /**
     * переход на страницу опроса
     *
     * @param surveyId идентификатор опроса
     */
    override fun openSurvey(surveyId: Long) {
        SurveyActivity.start(requireActivity(), surveyId)
    }

    /**
     * Открыть опрос, заполненный ранее
     */
    override fun openSurveyResult(surveyId: Long) {
        MedicalSurveyActivity.start(requireContext(), surveyId)
    }

    override fun onNewsClick(newsId: Long) {
        actionsDispatcher.navigate(Navigator.Screen.NewsDetailScreen(newsSessionId = newsId))
    }

    /**
     * переход на экран настроек семьи
     */
    override fun onProfileShareClick(surveyId: Long) {
        SettingsFamilyActivity.start(requireActivity())
    }

    /**
     * An empty phone string only shows an error; no tracking and no dialing happen.
     */
    override fun callClinic(clinicId: Long, phone: String) {
        if (phone.isEmpty()) {
            showError(CommonR.string.clinic_call_is_not_available)
        } else {
            // The id is set before trackClinicCall so the tracking delegate records the clinic
            // being called.
            presenter.setClinicId(clinicId)
            presenter.statisticsClinicCallDelegate.trackClinicCall()
            // Uses the nullable context, so a fragment that is no longer attached skips dialing
            // without throwing.
            context?.dialNumber(phone)
        }
    }

    /**
     * The when picks one outcome: an error is shown first; otherwise the success message appears
     * only once progress has ended. For example (true, null) just shows progress, (false, null)
     * shows success, and (false, error) shows only the error.
     */
    override fun showCallBackProgress(isInProgress: Boolean, error: Throwable?) {
        setProgressVisible(isInProgress)
        when {
            error != null -> showError(error = error)
            !isInProgress -> showMessage(CommonR.string.callback_request_success)
        }
    }

    /**
     * Показать ошибку запроса, если она есть
     */
    override fun onRenmeRixStarterProgress(isInProgress: Boolean, error: Throwable?) {
        // Unlike the other progress callbacks, this one does not touch the progress indicator and
        // reports only errors.
        if (error != null) {
            showError(error = error)
        }
    }

    override fun showCallBackError() {
        showError(CommonR.string.clinic_call_back_is_not_available)
    }

    override fun openUserProfile(userId: Long) {
        UserProfileEditActivity.launch(requireActivity(), userId)
    }

    override fun openPhoneEdit() {
        // The result comes back under REQUEST_PHONE_EDIT; on success onActivityResult goes on to
        // the callback time picker.
        PatientPhoneEditFlowActivity.start(requireActivity(), this, REQUEST_PHONE_EDIT)
    }

    override fun showTimeRequest() {
        // The chosen time returns under REQUEST_CALL_BACK and is passed to the callback delegate
        // in onActivityResult.
        actionsDispatcher.navigate(Navigator.Screen.ActivityFragmentSource(
                activity = requireActivity(),
                fragment = this,
                requestCode = REQUEST_CALL_BACK,
                source = "Меню"
            ))
    }

    override fun bookClinic(clinicId: Long) {
        actionsDispatcher.navigate(Navigator.Screen.ClinicBook(clinicId, null, null, null))
    }

    override fun openChatRoom(roomId: Long) {
        actionsDispatcher.navigate(
            Navigator.Screen.RoomSource(
                roomId = roomId,
                source = "Меню"
            )
        )
    }

    override fun showChatRoom(roomId: Long) {
        actionsDispatcher.navigate(
            Navigator.Screen.RoomSource(
                roomId = roomId,
                source = "Меню"
            )
        )
    }

    override fun openClinic(clinicId: Long) {
        actionsDispatcher.navigate(Navigator.Screen.SyneTec(clinicId))
    }

    /**
     * Переходим на экран с детальной информацией для программы
     *
     * @param programId идентификатор программы, для которой нужно отобразить информацию
     * @param feedItemId идентификатор этапа, в рамках которого произошло событие
     */
    override fun openFeedItem(programId: Long, feedItemId: Long) {
        // REQUEST_FEED_HISTORY makes an OK result from the item screen reload the feed from the
        // start.
        actionsDispatcher.navigate(Navigator.Screen.FeedItem(
            fragment = this,
            planProgramId = programId,
            isArchive = false,
            requestCode = REQUEST_FEED_HISTORY,
        ))
    }

    /**
     * A refresh uses false, like the first load, while the end-of-list listener uses true.
     */
    fun onRefresh() {
        presenter.feedHistoryDelegate.loadFeed(false)
    }

    /**
     * Набор данных для отображения в адаптере
     *
     * @param list список данных для показа
     */
    override fun showFeed(list: List<FeedViewModel>) {
        // The adapter and its end-of-list listener are set up once, on the first delivery, because
        // the recycler only exists after the view is created.
        if (feedAdapter == null) {
            feedAdapter = FeedAdapter2(requireContext(), this, feedItemsDependency)
            val view = feedRecycler
            view.adapter = feedAdapter
            // The listener turns progress on before asking for more items with loadFeed(true); the
            // next showFeed turns it off again.
            view.addOnEndOfListListener {
                setProgressVisible(true)
                presenter.feedHistoryDelegate.loadFeed(true)
            }
        }
        // Every call hands the whole list to replaceItems, so the presenter must pass all items
        // collected so far and not only the newest page.
        feedAdapter?.replaceItems(list)
        // The next page's arrival ends the progress its end-of-list load showed.
        setProgressVisible(false)
        feedRecycler.visibility = View.VISIBLE
        shimmerLayout.visibility = View.GONE
    }

    /**
     * Отобразить заглушку в случае, если лента пуста
     */
    override fun showEmptyState() {
        // Only the placeholder is made visible; the recycler and shimmer visibility are left as
        // they were.
        empty.visibility = View.VISIBLE
    }

    //endregion

    //region Lifecycle

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The empty view is expected to hold standard text1 and icon children, which get the
        // archive-specific text, size and image here.
        val emptyItem = empty.findViewById<TextView>(android.R.id.text1)
        emptyItem.setText(CommonR.string.feed_history_empty)
        emptyItem.setTextSize(14f)
        empty.findViewById<ImageView>(android.R.id.icon).setImageResource(ResR.drawable.ic_empty_feed)
        // The screen-view event is logged each time the view is created, with the source fixed to
        // the same label passed when opening events.
        Analytics.logEvent("Archive screen view", mapOf("source" to "Здоровье"))
        // The first load runs after the empty view is set up, so an empty result already shows the
        // right text and icon.
        presenter.feedHistoryDelegate.loadFeed(false)
    }

    /**
     * В зависимости от входных аргументов отображаем диалог выбора времени перезвона,
     * передаём выбранное время перезвона или обновляем ленту
     *
     * @param requestCode код окна, куда пришел результат
     * @param resultCode код результата
     * @param data входные данные
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Covers the callback chain (phone edit, then time picker, then the callback delegate) and
        // a reload after the feed item screen.
        when (requestCode) {
            REQUEST_PHONE_EDIT -> {
                if (resultCode == resultOk(this)) {
                    // A saved phone leads straight on to choosing a callback time.
                    showTimeRequest()
                } else if (resultCode == getErrorCode(this)) {
                    // An error result with a missing or empty message shows nothing.
                    val error = data?.getStringExtra("extra::stupid_error")
                    if (!error.isNullOrEmpty()) {
                        showError(errorMessage = error)
                    }
                }
            }
            REQUEST_CALL_BACK -> {
                if (resultCode == resultOk(this)) {
                    // A null intent or a missing extra both give -1, which is still passed to
                    // onCallBackTimeSelected.
                    val timestamp = data?.getLongExtra("extra::call_back_time", -1L) ?: -1L
                    presenter.clinicCallBackDelegate.onCallBackTimeSelected(timestamp)
                }
            }
            REQUEST_FEED_HISTORY -> {
                if (resultCode == resultOk(this)) {
                    // A result other than OK from the item screen leaves the current list in
                    // place.
                    presenter.feedHistoryDelegate.loadFeed(false)
                }
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }


    /**
     * Required by an implemented interface; selecting does nothing on this screen.
     */
    override fun onSelected(model: Unit) {
    }

    //endregion

}
