package app.verification.form

import app.appointment.flow.NextAppointmentStep
import app.parcel.FlagParcelType
import app.parcel.SingletonParcelType
import java.time.LocalDate
import me.ondoc.data.models.HumanGender as Gender
import app.viewmodel.BaseViewModel

/**
 * Вью модель формы подтверждения данных для верификации.
 */
abstract class FormViewModel(initialState: FormState) :
    BaseViewModel<FormState, FormViewModel.FormEvent, FormViewModel.ErrorEffect, FormViewModel.PickerEffect>(
        initialState
    ) {

    /**
     * Модель событий, которые можно отправить в VM.
     */
    sealed interface FormEvent {

        /**
         * Событие взаимодействия пользователя.
         */
        sealed interface UserAction : FormEvent {

            /**
             * The user asked to retry. As an object, this event carries no data, so whatever is
             * retried has to come from the current state.
             */
            object OnRetryClicked : UserAction

            /**
             * Событие закрытия формы.
             */
            object OnCloseClicked : UserAction

            /**
             * Событие нажатия на кнопку "Назад".
             */
            object OnBackClicked : UserAction

            /**
             * A click on the CTA button, whose look is set by ConfirmationRequired.ctaButtonState.
             * It is a separate event from OnContinueClicked, and a `when` over UserAction must
             * handle the two apart.
             */
            object OnCtaClicked : UserAction

            /**
             * Продолжить.
             */
            object OnContinueClicked : UserAction

            /**
             * Пользователь выбрал пол.
             */
            data class OnGenderSelected(val gender: Gender) : UserAction

            /**
             * Пользователь выбрал день рождения.
             */
            data class OnBirthdaySelected(val birthday: LocalDate) : UserAction

            /**
             * Пользователь обновил отчество.
             */
            data class OnPatronymicUpdated(val patronymic: String) : UserAction

            /**
             * Пользователь обновил имя.
             */
            data class OnNameUpdated(val name: String) : UserAction

            /**
             * Пользователь обновил фамилию.
             */
            data class OnSurnameUpdated(val surname: String) : UserAction
        }

        /**
         * Успешный результат проверки.
         *
         * @param nextFlowStep - следующий шаг UI флоу.
         * */
        data class OnVerificationSuccess(val nextFlowStep: NextAppointmentStep<SingletonParcelType, FlagParcelType>) :
            FormEvent

        /**
         * Не удалось выполнить проверку.
         * @param cause причина.
         */
        data class OnFailedToPerformVerification(val cause: String) : FormEvent
    }

    /**
     * Эффекты с ошибками.
     */
    sealed interface ErrorEffect {

        /**
         * Показать общую ошибку.
         * @param cause причина ошибки.
         */
        data class ShowGeneralError(val cause: String) : ErrorEffect
    }

    /**
     * Эффекты с пикерами.
     */
    sealed interface PickerEffect {
        /**
         * Показыть пикер пола.
         * @param currentGender текущий пол.
         */
        data class ShowGenderPicker(val currentGender: Gender?) : PickerEffect

        /**
         * Показать пикер дня рождения.
         * @param currentBirthday текущий день рождения.
         */
        data class ShowBirthdayPicker(val currentBirthday: LocalDate?) : PickerEffect
    }
}
