package analytics.events

import app.ui.theme.ButtonSize
import app.ui.theme.ButtonTheme

/**
 * События для отслеживания аналитики.
 * @param name наименование события.
 * @param additionalParams дополнительные параметры.
 * @param description описание события.
 */
sealed class AnalyticsEvent(
    val name: String,
    val additionalParams: Map<String, String> = emptyMap(),
    val description: String
) {

    // region CARD BINDING

    /**
     * Пользователь нажал на “Добавить карту”.
     */
    class CardBindingStartedEvent(fromCardsList: Boolean) : AnalyticsEvent(
        name = "card_binding_started",
        additionalParams = mapOf("from_cards_list" to fromCardsList.toString()),
        description = "Пользователь нажал 'Добавить карту'"
    )

    /**
     * Запрос на 3DS авторизацию при привязке новой карты.
     */
    object CardBinding3dsRequiredEvent : AnalyticsEvent(
        name = "card_binding_3ds_required",
        description = "Запрос на 3DS авторизацию при привязке новой карты"
    )

    /**
     * Авторизация прошла успешно.
     */
    object AuthorizationHappenedGrantedEvent : AnalyticsEvent(
        name = "authorization_happened_granted",
        description = "Авторизация прошла успешно"
    )

    /**
     * Авторизация отменена.
     */
    object AuthorizationHappenedCancelledEvent : AnalyticsEvent(
        name = "authorization_happened_cancelled",
        description = "Авториазция отменена"
    )

    /**
     * This event passes no parameters, so additionalParams takes its empty-map default. Being an
     * object, every use refers to the same instance.
     */
    object AuthorizationRequestedEvent : AnalyticsEvent(
        name = "authorization_requested",
        description = "Запрос авторизации"
    )

    /**
     * Успешная привязка новой карты.
     */
    object CardBindingSuccessEvent : AnalyticsEvent(
        name = "card_binding_success",
        description = "Успешная привязка новой карты"
    )

    /**
     * Ошибка привязки новой карты.
     */
    object CardBindingFailedEvent : AnalyticsEvent(
        name = "card_binding_failed",
        description = "Ошибка привязки новой карты"
    )

    /**
     * Отмена привязки новой карты.
     */
    object CardBindingCancelledEvent : AnalyticsEvent(
        name = "card_binding_cancelled",
        description = "Отмена привязки новой карты"
    )

    // endregion CARD BINDING

    // region CARD SELECTION

    /**
     * Клик по кнопке выбора карты.
     */
    object CardSelectionTappedEvent : AnalyticsEvent(
        name = "card_selection_tapped",
        description = "Клик по кнопке выбора карты"
    )

    /**
     * Выбрана новая платежная карта.
     */
    class CardSelectedEvent(newCard: Boolean) : AnalyticsEvent(
        name = "card_selected",
        additionalParams = mapOf("new_card" to newCard.toString()),
        description = "Выбрана новая платежная карта"
    )

    /**
     * Отмена выбора новой карты.
     */
    object CardSelectionCancelledEvent : AnalyticsEvent(
        name = "card_selection_cancelled",
        description = "Отмена выбора новой карты"
    )

    // endregion CARD SELECTION

    // region PAY BUTTON EVENTS

    /**
     * Кнопка показана пользователю.
     */
    class PayButtonShownEvent(theme: ButtonTheme, size: ButtonSize) : AnalyticsEvent(
        name = "pay_button_shown",
        additionalParams = mapOf("theme" to theme.value, "size" to size.value),
        description = "Кнопка показана пользователю"
    )

    /**
     * Клик по кнопке "Pay" на экране оплаты.
     */
    object PayButtonTappedEvent : AnalyticsEvent(
        name = "pay_button_tapped",
        description = "Клик по кнопке 'Pay' на экране оплаты"
    )

    // endregion PAY BUTTON EVENTS

    // region PAY EVENTS

    /**
     * Платеж прошел успешно.
     */
    object PaySuccessEvent : AnalyticsEvent(
        name = "pay_success",
        description = "Платеж прошел успешно"
    )

    /**
     * Платеж отменен.
     */
    object PayCancelEvent : AnalyticsEvent(
        name = "pay_cancel",
        description = "Платеж отменен"
    )

    /**
     * Платеж завершен с ошибкой.
     */
    class PayFailureEvent(message: String) : AnalyticsEvent(
        name = "pay_failure",
        additionalParams = mapOf("error_message" to message),
        description = "Платеж завершен с ошибкой"
    )

    // endregion PAY EVENTS

    object CloseSessionEvent : AnalyticsEvent(
        name = "close_session",
        description = "Платежная сессия завершена"
    )

    /**
     * Переход на экран авторизации после тапа на аватар.
     */
    object UserChangeAttemptEvent : AnalyticsEvent(
        name = "user_change_attempt",
        description = "Переход на экран авторизации после тапа на аватар"
    )

    /**
     * This event carries no parameters, like CloseSessionEvent. Only the name "start_session"
     * tells the two session events apart.
     */
    object StartSessionEvent : AnalyticsEvent(
        name = "start_session",
        description = "Платежная сессия запущена"
    )

    /**
     * The description links this event to the syncUserCard request. FetchCardFinishedEvent marks
     * the end of that request.
     */
    object FetchCardEvent : AnalyticsEvent(
        name = "fetch_card",
        description = "Синхронизация платежной карты. Запрос 'syncUserCard'"
    )

    /**
     * This event has no parameters, so it records only that the card fetch ended. It does not say
     * whether the fetch succeeded.
     */
    object FetchCardFinishedEvent : AnalyticsEvent(
        name = "fetch_card_finished",
        description = "Завершение синхронизации платежной карты"
    )

    /**
     * The result parameter is "success" when error is null. Otherwise it is "error: " followed by
     * the throwable's message, so a throwable without a message gives "error: null".
     * additionalParams holds only Strings, which is why the outcome is flattened into text here.
     */
    class PayButtonUserCardsUpdatedEvent(error: Throwable?) : AnalyticsEvent(
        name = "pay_button_user_cards_updated",
        additionalParams = mapOf("result" to (error?.let { "error: ${it.message}" } ?: "success")),
        description = "Платежные карты пользователя обновлены"
    )

    /**
     * The Boolean is sent in its string form, so has_avatar is always "true" or "false".
     */
    class PayButtonUserAvatarUpdatedEvent(hasAvatar: Boolean) : AnalyticsEvent(
        name = "pay_button_user_avatar_updated",
        additionalParams = mapOf("has_avatar" to hasAvatar.toString()),
        description = "Аватар пользователя обновлен"
    )

    /**
     * Клик по кнопке "Yandex Pay Classic".
     */
    object PayClassicButtonClickEvent : AnalyticsEvent(
        name = "pay_classic_button_click",
        description = "Клик по кнопке 'Yandex Pay Classic'"
    )

    /**
     * This event carries no parameters. Its description is a fixed literal and does not change
     * with the event's context.
     */
    object LicenseAgreementTappedEvent : AnalyticsEvent(
        name = "license_agreement_tapped",
        description = "Клик на 'License Agreement'"
    )
}
