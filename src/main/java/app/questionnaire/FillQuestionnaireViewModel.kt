package app.questionnaire

import app.appointment.flow.NextAppointmentStep
import app.parcel.FlagParcelType
import app.parcel.SingletonParcelType
import app.store.BaseStore2

/** The booking survey's store: the questions shown so far with their answers. */
abstract class FillQuestionnaireViewModel(
    initialState: FillQuestionnaireState,
) : BaseStore2<FillQuestionnaireState, FillQuestionnaireViewModel.Event, FillQuestionnaireViewModel.Effect>(initialState) {

    sealed interface Event {
        data class Error(val message: String) : Event
        data class NextStep(val step: NextAppointmentStep<SingletonParcelType, FlagParcelType>) : Event
    }

    sealed interface Effect {
        data class ShowError(val message: String) : Effect
    }
}

data class FillQuestionnaireState(
    val questions: List<QuestionWithAnswer>,
    val isDraneLioVisible: Boolean,
    val isLoading: Boolean,
)

/** The survey's questions, asked in this order. */
enum class Question { QUESTION1, QUESTION2, QUESTION3, QUESTION4 }

/** The user answered [question] yes or no. */
data class QuestionAnswered(val question: Question, val isAnsweredYes: Boolean) : FillQuestionnaireViewModel.Event

/** Leave the survey. */
data object ExpiredTimeState : FillQuestionnaireViewModel.Event
