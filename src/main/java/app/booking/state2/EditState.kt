package app.booking.state2

import attachments.AttachedFilesItem
import app.booking.type.ReferralTypeState.TypeTitle

/**
 * Screen state. The reducers below change only Shown; an event that arrives during Loading or
 * Error goes to logUnexpectedState instead.
 */
sealed class EditState {

    data object Loading : EditState()

    data object Error : EditState()

    /**
     * Immutable form snapshot. Each reducer replaces a single field through copy, so every other
     * field keeps its value across an event.
     */
    data class Shown(

        /**
         * Переключение логики отправки и тайтла
         */
        val toolbarTitleState: ToolbarTitleState,

        /**
         * Селектор вида НП
         */

        val typeTitle: TypeTitle,

        /**
         * Если направляем на консультацию, то в этом поле можем уточнить / сузить запрос
         */

        val referralTitleState: ReferralTitleState,

        /**
         * Веденное от руки название провериваемой услуги
         */

        val nameInFreeFormState: NameInFreeFormState,

        /**
         * Селектор для установки даты истечения действий НП
         */

        val expiredDateState: ExpiredDateState,

        /**
         * Поле для ввода времени истечения действий НП
         */
        val expiredTimeState: ExpiredTimeState,

        /**
         * Цель назначения. Например - динамическое наблюдение.
         */

        val goalState: GoalState,

        /**
         * Рекомендации
         */

        val recommendationState: RecommendationState,

        /**
         * Вводимый диагноз
         */

        val diagnosisState: DiagnosisState,

        /**
         * Автор направления
         */
        val issuerState: IssuerState,

        /**
         * Место, куда нужно обратиться
         */

        val whereToGo: WhereToGoState,
        /**
         * "Куда направить" - врач и клиника
         */

        val targetState: TargetState,

        /**
         * Список аттачей
         */

        val files: List<AttachedFilesItem>,

        /**
         * Удаление / не отображение "Удалить" в UI
         */

        val deleteState: DeleteState,

        /**
         * Блокировка от нажатий / клавиатуры
         */
        val isBlockingLoading: Boolean,

        /**
         * На что направление: вид диагностики или консультации и введённый текст
         */
        val target: ReferralTarget,
    ) : EditState()
}
