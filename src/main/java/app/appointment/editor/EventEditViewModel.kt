package app.appointment.editor

import androidx.lifecycle.viewModelScope
import appointment.model2.Appointment
import files.state2.Reducer as AttachedFilesReducer
import files.state2.AttachedFilesReducerImpl
import app.navigation.destinations.Destinations
import app.network2.toReadableMessage
import events.EventBody
import events.EventNotificationsBody
import events.updates.EventUpdate
import events.updates.EventUpdateChannel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import app.logging.Loggable
import app.logging.LoggerFactory
import me.ondoc.platform.config.JsonConfig
import app.navigation8.NavigationCommands
import reducers.InternalFileEventReducer
import reducers.LoadResultReducer
import reducers.SaveResultReducer
import app.trips.reducer.reduce
import app.store.launchRequest
import screen.events.ScreenEventListener
import app.ui.util2.TimeZoneProvider
import files.upload.UploadFileUseCase
import app.di2.UrlHolder
import usecases.CreateEventUseCase
import usecases.DeleteEventUseCase
import usecases.EditEventNotificationsUseCase
import usecases.EditEventUseCase

/**
 * ViewModel создания и редактирования события.
 *
 * @property destination тип события, которое нужно создать
 * @property createEvent используется при создании события
 * @property deleteEvent используется при удалении события
 * @property editEvent используется при редактировании события
 * @property editEventNotification используется при редактировании параметров напоминаний о событии
 * @property navigation обертка над навигацией
 * @property tzProvider объект, содержащий информаци о часовом поясе пользователя
 * @property eventSource источник событий, который используется для прослушки событий, связанных с
 * редактированием события
 */
class EventEditViewModelImpl(
    private val destination: Destinations.Events.Details.EventDestination,
    val createEvent: CreateEventUseCase,
    val deleteEvent: DeleteEventUseCase,
    val editEvent: EditEventUseCase,
    val editEventNotification: EditEventNotificationsUseCase,
    val navigation: NavigationCommands<Destinations>,
    val tzProvider: TimeZoneProvider,
    private val eventSource: EventUpdateChannel,
    val eventActionDispatcher: ScreenEventListener,
    private val baseUrl: UrlHolder,
    uploadFile: UploadFileUseCase,
    private val jsonConfig: JsonConfig,
) : ScheduleEditViewModel(
    fromDestination(destination, baseUrl, tzProvider.zoneId(), jsonConfig),
),
    Loggable by LoggerFactory.create() {

    /**
     * Subscribes as soon as the object is built. Collection runs in viewModelScope, so it is
     * cancelled when the ViewModel is cleared.
     */
    init {
        listenForChanges()
    }

    /**
     * File events re-enter the state through dispatch as InternalFileEvent. Upload errors skip the
     * state and go out as a one-off general error intent.
     */
    val uploader: AttachedFilesReducer = AttachedFilesReducerImpl(
        { dispatch(Event.OnInternalFileEvent(it)) },
        { e -> emit(Intent.ShowGeneralError(e.toReadableMessage())) },
        viewModelScope,
        uploadFile,
        baseUrl,
    )

    /**
     * Each Event subtype is sent to its own reducer, which also receives this ViewModel. The when
     * is used as a value, so it must cover every Event subtype, and a new subtype has to be routed
     * here.
     */
    override val reducer: (ScheduleEditState, Event) -> ScheduleEditState = { state, event ->
        when (event) {
            is Event.LoadResult -> LoadResultReducer.reduce(this, state, event)
            is Event.UiEvent -> reduce(state, event)
            is Event.SaveResult -> SaveResultReducer.reduce(this, state, event)
            is Event.OnInternalFileEvent -> InternalFileEventReducer.reduce(this, state, event)
        }
    }

    /**
     * Слушаем изменения, связанные с редактированием события.
     * Обновление адреса события передается в состояние экрана, остальные обновления
     * не обрабатываются.
     */
    private fun listenForChanges() {
        // Only location updates reach the screen state; details and list updates are ignored.
        eventSource.events()
            .onEach {
                when(it) {
                    is EventUpdate.EventLocationUpdated -> {
                        dispatch(
                            Event.UiEvent.OnLocationStateChanged(
                                address = it.address,
                                latitude = it.latitude,
                                longitude = it.longitude,
                            )
                        )
                    }
                    is EventUpdate.EventDetailsUpdated -> {}
                    is EventUpdate.EventListUpdated -> {}
                }
            }
            .launchIn(viewModelScope)
    }

    /**
     * Выполнение запроса на создание события на сервере.
     */
    fun addEvent(eventBody: EventBody) = launchRequest(
        { createEvent.execute(eventBody) },
        map = EventBodyToState,
        mapThrowable = ErrorToState
    )

    /**
     * Выполнение запроса на удаление события на сервере.
     */
    fun deleteEventById(id: Long) = launchRequest(
        { deleteEvent.execute(id) },
        map = DeleteSuccessToState,
        mapThrowable = DeleteErrorToState
    )

    /**
     * Выполнение запроса на редактирование данных события на сервере.
     */
    fun editEvent(
        eventBody: EventBody,
        id: Long
    ) = launchRequest(
        { editEvent.execute(id, eventBody) },
        map = EventBodyToState,
        mapThrowable = ErrorToState
    )

    /**
     * Выполнение запроса на редактирование настроек напоминаний о событии на сервере.
     */
    fun editEventNotifications(
        eventBody: EventNotificationsBody,
        id: Long
    ) = launchRequest(
        { editEventNotification.execute(id, eventBody) },
        map = EventBodyToState,
        mapThrowable = ErrorToState
    )

    /**
     * Объект трансформации ответа результата создания или редактирования события в объект состояния.
     */
    private object EventBodyToState : (Appointment) -> Event {
        // Create, edit and notification requests all share this mapper, so their results are
        // handled by LoadResultReducer.
        override fun invoke(it: Appointment) = Event.LoadResult.Success(it)
    }

    /**
     * Объект трансформации ошибки, если запрос создания или редактирования события неуспешен,
     * в объект состояния.
     */
    private object ErrorToState : (Throwable) -> Event {
        /**
         * Failures of create, edit and notification requests reach LoadResultReducer as a readable
         * message.
         */
        override fun invoke(it: Throwable) = Event.LoadResult.Failure(it.toReadableMessage())
    }

    /**
     * Объект трансформации ответа результата удаления события в объект состояния.
     */
    private object DeleteSuccessToState : (Unit) -> Event {
        /**
         * Deletion yields Unit, so success carries no data and is routed to SaveResultReducer, not
         * LoadResultReducer.
         */
        override fun invoke(it: Unit) = Event.SaveResult.Success
    }

    /**
     * Объект трансформации ошибки, если запрос удаления события неуспешен, в объект состояния.
     */
    private object DeleteErrorToState : (Throwable) -> Event {
        /**
         * Delete failures also go to SaveResultReducer, keeping them apart from create and edit
         * failures.
         */
        override fun invoke(it: Throwable) = Event.SaveResult.Failure(it.toReadableMessage())
    }

}
