/*
 * Drives a health screen by running four repository flows (activated insurance program, invoice
 * debt, barcode and feed stories) in parallel, each consumed by its own inner FlowCollector that
 * writes into the shared LiveData and StateFlow fields. All collectors share one isLoading flag,
 * so the latest emission that touches it decides its value. Phone numbers taken from the insurance
 * program sit in plain fields until an emit call pushes them through singlePhoneFlow or
 * phonePairFlow and clears the flows again. Story watch events feed into skipStory, whose success
 * reloads stories without auto-start, while loadStories refuses to overlap a running load.
 */
package app.barcode

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.model.InvoiceSummaryResponseModel
import app.patient.clinic.HealthRepository
import app.story.StorySession
import app.stories.StoryPendingAutoStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import me.ondoc.data.models.FeedWidgetModel
import me.ondoc.data.models.InsuranceActivatedProgramModel
import me.ondoc.data.models.PatientModel
import me.ondoc.patient.data.models.BarcodeResponse
import me.ondoc.patient.data.models.base.NetworkResult
import oneshot.OneShotTask
import story.StoryOperations
import story.events.StoryWatchedListener

class HealthViewModel(
    val repository: HealthRepository,
    val autoStartedStoriesStore: StoryOperations,
    val storyWatchedEventsSource: StoryWatchedListener
) : OneShotTask(), ConsultationRefreshListener {

    /**
     * Set only from the first activated insurance program, and only for non-null values, so a
     * missing number keeps whatever was stored before.
     */
    var emergencyPhone: String? = null
    var additionalEmergencyPhone: String? = null

    var appointmentPhone: String? = null
    var additionalAppointmentPhone: String? = null

    /**
     * Written by BarcodeCollector on success, where it may become null, or from outside through
     * setBarcode; read by updateBarcodeText.
     */
    private var barcode: String? = null
    fun getBarcode() = barcode
    fun setBarcode(barcode: String?) {
        this.barcode = barcode
    }

    /**
     * Job of the latest stories load, checked by loadStories to decide whether a new load may
     * start.
     */
    private var storiesJob: Job? = null

    /**
     * Each flow carries a value only between an emit call and the resetPhoneState that follows it;
     * null and (null, null) mean nothing is pending.
     */
    val singlePhoneFlow = MutableStateFlow<String?>(null)
    val phonePairFlow = MutableStateFlow<Pair<String?, String?>>(null to null)

    /**
     * Starts true and is written by all five collectors.
     */
    val isLoading = MutableLiveData(true)
    val errorMessage = MutableLiveData<String>()
    val barcodeText = MutableLiveData<String>()
    val debt = MutableLiveData<InvoiceSummaryResponseModel?>()
    val hasBarcode = MutableLiveData(false)

    val storyVisible = MutableStateFlow(false)
    val storySession = MutableStateFlow<StorySession?>(null)
    val storyState = MutableStateFlow<StoryPendingAutoStart?>(null)

    /**
     * The reference is read from the repository once, at construction.
     */
    val patient: PatientModel? = repository.patient

    /**
     * Subscribing here means auto-archive events are handled even before run is called.
     */
    init {
        listenForStoryAutoArchive()
    }

    /**
     * Only this path loads stories with auto-start enabled.
     */
    override fun run() {
        fetchActivatedInsurance()
        fetchDebt()
        fetchBarcode()
        loadStories(autoStartEnabled = true)
    }

    /**
     * Reloads stories only; an unread story is shown but never auto-opened from here.
     */
    override fun refresh() {
        loadStories(autoStartEnabled = false)
    }

    private fun resetPhoneState() {
        phonePairFlow.value = null to null
        singlePhoneFlow.value = null
    }

    /**
     * Both numbers non-empty go out as a pair, only one goes out alone, none emits nothing; for
     * example an empty emergencyPhone with additional "x" emits "x" on singlePhoneFlow.
     */
    fun emitEmergencyPhones() {
        when {
            !emergencyPhone.isNullOrEmpty() && !additionalEmergencyPhone.isNullOrEmpty() -> phonePairFlow.tryEmit(
                emergencyPhone to additionalEmergencyPhone
            )

            !emergencyPhone.isNullOrEmpty() -> singlePhoneFlow.tryEmit(emergencyPhone)

            !additionalEmergencyPhone.isNullOrEmpty() -> singlePhoneFlow.tryEmit(
                additionalEmergencyPhone
            )
        }
        // Clearing right away lets the same number be emitted again later, because a StateFlow
        // ignores a value equal to its current one.
        resetPhoneState()
    }

    fun emitAppointmentPhones() {
        when {
            !appointmentPhone.isNullOrEmpty() && !additionalAppointmentPhone.isNullOrEmpty() -> phonePairFlow.tryEmit(
                appointmentPhone to additionalAppointmentPhone
            )

            !appointmentPhone.isNullOrEmpty() -> singlePhoneFlow.tryEmit(appointmentPhone)

            !additionalAppointmentPhone.isNullOrEmpty() -> singlePhoneFlow.tryEmit(
                additionalAppointmentPhone
            )
        }
        resetPhoneState()
    }

    private fun fetchActivatedInsurance() {
        viewModelScope.launch {
            repository.getDMSActivatedProgram().collect(InsuranceActivatedCollector())
        }
    }

    private fun fetchBarcode() {
        viewModelScope.launch {
            repository.getBarcode().collect(BarcodeCollector())
        }
    }

    private fun fetchDebt() {
        viewModelScope.launch {
            // A null flow from the repository means nothing is collected and debt keeps its
            // previous value.
            repository.getInvoiceTotalSummary()?.collect(DebtCollector())
        }
    }

    private fun loadStories(autoStartEnabled: Boolean) {
        // A previous load that has not finished yet is left running
        if (storiesJob?.isCompleted == false) return
        // Auto-start is fixed per load by the collector instance, so overlapping loads with
        // different flags cannot mix.
        storiesJob = viewModelScope.launch {
            repository.getFeedStories().collect(StoriesCollector(autoStartEnabled))
        }
    }

    /**
     * The story is hidden and marked watched locally before the server call, so it stays hidden
     * even if the request fails.
     */
    fun skipStory(storyId: Long) {
        viewModelScope.launch {
            storyVisible.value = false
            autoStartedStoriesStore.markStoryWatched(storyId)
            repository.skipStory(storyId).collect(SkipStoryCollector())
        }
    }

    fun updateBarcodeText() {
        // Falls back to the patient id; when both barcode and patient are null, the safe call
        // yields null and toString gives the text "null".
        barcodeText.value = barcode ?: patient?.id.toString()
    }

    inner class InsuranceActivatedCollector :
        FlowCollector<NetworkResult<List<InsuranceActivatedProgramModel>>> {
        override suspend fun emit(value: NetworkResult<List<InsuranceActivatedProgramModel>>) {
            when (value) {
                is NetworkResult.Success -> {
                    isLoading.value = false
                    value.data?.let { list ->
                        if (list.isNotEmpty()) {
                            // The emptiness check above means this is never null; only the first
                            // program supplies phones.
                            val first = list.firstOrNull()
                            first?.program?.emergencyPhone?.let { emergencyPhone = it }
                            first?.program?.additionalEmergencyPhone?.let {
                                additionalEmergencyPhone = it
                            }
                            first?.program?.appointmentPhone?.let { appointmentPhone = it }
                            first?.program?.additionalAppointmentPhone?.let {
                                additionalAppointmentPhone = it
                            }
                        }
                    }
                }

                is NetworkResult.Loading -> {
                    isLoading.value = true
                }

                is NetworkResult.Error -> {
                    isLoading.value = false
                    // A null message becomes an empty string, so observers always receive a value.
                    errorMessage.value = value.message ?: ""
                }

                is NetworkResult.Empty -> Unit

                is NetworkResult.NotFound -> Unit
            }
        }
    }

    inner class BarcodeCollector : FlowCollector<NetworkResult<BarcodeResponse>> {
        override suspend fun emit(value: NetworkResult<BarcodeResponse>) {
            when (value) {
                is NetworkResult.Success -> {
                    isLoading.value = false
                    barcode = value.data?.barcode
                    // isNullOrBlank treats a whitespace-only barcode as absent, although the field
                    // itself keeps that text.
                    hasBarcode.value = !barcode.isNullOrBlank()
                }

                is NetworkResult.Loading -> {
                    isLoading.value = true
                }

                is NetworkResult.Error -> {
                    isLoading.value = false
                    errorMessage.value = value.message ?: ""
                }

                is NetworkResult.Empty -> Unit

                is NetworkResult.NotFound -> Unit
            }
        }
    }

    inner class DebtCollector : FlowCollector<NetworkResult<InvoiceSummaryResponseModel>> {
        override suspend fun emit(value: NetworkResult<InvoiceSummaryResponseModel>) {
            when (value) {
                is NetworkResult.Success -> {
                    isLoading.value = false
                    debt.value = value.data
                }

                is NetworkResult.Loading -> {
                    isLoading.value = true
                }

                is NetworkResult.Error -> {
                    // Debt failures clear loading but leave errorMessage untouched.
                    isLoading.value = false
                }

                is NetworkResult.Empty -> Unit

                is NetworkResult.NotFound -> Unit
            }
        }
    }

    inner class StoriesCollector(
        private val autoStartEnabled: Boolean
    ) : FlowCollector<NetworkResult<List<FeedWidgetModel>>> {
        override suspend fun emit(value: NetworkResult<List<FeedWidgetModel>>) {
            when (value) {
                is NetworkResult.Success -> {
                    // Takes the first widget of type "story"; with none, or with no session,
                    // loading is cleared and storyVisible keeps its previous value.
                    val storyModel = value.data?.firstOrNull { it.type == "story" } ?: run {
                        isLoading.value = false
                        return
                    }
                    val session = storyModel.storySession ?: run {
                        isLoading.value = false
                        return
                    }

                    storySession.value = session
                    storyVisible.value = true

                    // Example: refresh with an unread story gives false here, so the story is
                    // shown but storyState stays unchanged.
                    val shouldAutoOpen = session.isUnread && autoStartEnabled
                    if (!shouldAutoOpen) {
                        isLoading.value = false
                        return
                    }

                    // A pending auto-start is published only when isStoryLiked is false for this
                    // id; its markConsumed callback clears storyState and calls unlikeStory with
                    // the same id.
                    if (!autoStartedStoriesStore.isStoryLiked(session.id)) {
                        storyState.value = StoryPendingAutoStart(session.id).apply {
                            markConsumed = {
                                storyState.value = null
                                autoStartedStoriesStore.unlikeStory(session.id)
                            }
                        }
                    }
                    isLoading.value = false
                }

                is NetworkResult.Loading -> {
                    isLoading.value = true
                }

                is NetworkResult.Error -> {
                    errorMessage.value = value.message ?: ""
                    isLoading.value = false
                }

                is NetworkResult.Empty -> Unit

                is NetworkResult.NotFound -> Unit
            }
        }
    }

    inner class SkipStoryCollector : FlowCollector<NetworkResult<Unit>> {
        override suspend fun emit(value: NetworkResult<Unit>) {
            when (value) {
                is NetworkResult.Success -> {
                    isLoading.value = false
                    // The reload is skipped when a stories load is still running, per the guard in
                    // loadStories.
                    loadStories(autoStartEnabled = false)
                }

                is NetworkResult.Loading -> {
                    isLoading.value = true
                }

                is NetworkResult.Error -> {
                    isLoading.value = false
                }

                is NetworkResult.Empty -> Unit

                is NetworkResult.NotFound -> Unit
            }
        }
    }

    /**
     * Only events with isAutoArchiveEnabled reach skipStory, and collection ends when
     * viewModelScope is cancelled.
     */
    private fun listenForStoryAutoArchive() {
        storyWatchedEventsSource.events()
            .filter { it.isAutoArchiveEnabled }
            .onEach { event -> skipStory(event.storyId) }
            .launchIn(viewModelScope)
    }
}
