/*
 * Drives the questionnaire screen, starting with only the first question unanswered, while the
 * reducer turns answers, request results and timeout into new state. A no to the last question
 * launches fetchNextScreen, which asks the flow interactor for the next booking step and
 * dispatches NextStep or Error back into the reducer. NextStep clears loading and navigates
 * forward, and Error clears loading and reopens the last question.
 */
package app.questionnaire

import androidx.lifecycle.viewModelScope
import app.appointment.flow.FlowInteractor
import app.appointment.flow.FlowStep
import app.appointment.flow.FlowStepWithOutput
import app.appointment.flow.FlowStepOutputsRegistry
import app.parcel.FlagParcelable as QuestionnaireInput
import app.logging.Logger2
import app.logging.Loggable
import app.logging.LoggerFactory
import app.navigation.destinations.Destinations
import app.appointment.flow.toDestination
import app.navigation8.NavigationCommands
import app.network2.toReadableMessage
import kotlinx.coroutines.launch

internal class FillQuestionnaireViewModelImpl(
    private val destination: Destinations.Appointment.Questionnaire,
    private val navigation: NavigationCommands<Destinations>,
    private val flowStepInteractor: FlowInteractor,
) : FillQuestionnaireViewModel(
    FillQuestionnaireState(
        questions = listOf(QuestionWithAnswer(Question.QUESTION1, null)),
        isDraneLioVisible = false,
        isLoading = false
    )
), Loggable by LoggerFactory.create() {

    override val reducer: (FillQuestionnaireState, FillQuestionnaireViewModel.Event) -> FillQuestionnaireState = { state, event ->
        when (event) {
            is QuestionAnswered ->
                state.applyEventOrUpdate(event) {
                    // A no to the last question requests the next step in the background and marks
                    // the state with isLoading until NextStep or Error clears it.
                    state.applyAnswer(event.question, event.isAnsweredYes) {
                        // Launched before the state copy is returned, and its result comes back
                        // only through dispatch as a separate event.
                        fetchNextScreen()
                        it.copy(isLoading = true)
                    }
                }

            // The last question is asked again after a failed request
            is FillQuestionnaireViewModel.Event.Error -> state.copy(
                questions = state.questions.dropLast(1).plus(QuestionWithAnswer(Question.entries.last(), null)),
                isLoading = false,
            ).also {
                // Sent alongside the returned state, which already has isLoading false and the
                // last question unanswered.
                sendEffect(FillQuestionnaireViewModel.Effect.ShowError(event.message))
            }

            is FillQuestionnaireViewModel.Event.NextStep -> state.copy(
                isLoading = false
            ).also {
                val navCommand = event.step.toDestination()
                navigation.forwardTo(navCommand)
            }

            // The timeout returns the state unchanged and only navigates back.
            ExpiredTimeState -> state.also {
                navigation.navigateBack()
            }
        }
    }

    private fun fetchNextScreen() = viewModelScope.launch {
        val flowStepWithOutput = FlowStepWithOutput(
            step = FlowStep.FillQuestionnaireSurvey,
            output = QuestionnaireInput,
        )
        // The cast throws if the destination's registry is not a FlowStepOutputsRegistry.
        val result = flowStepInteractor.execute(destination.stepOutputsRegistry as FlowStepOutputsRegistry, flowStepWithOutput)
        // A null exception means the Result succeeded, so getOrThrow below cannot throw.
        val next = when (val exception = result.exceptionOrNull()) {
            null -> {
                FillQuestionnaireViewModel.Event.NextStep(result.getOrThrow())
            }

            else -> {
                Logger2.error(loggerTag, exception, "Failed to acquire next appointment booking step")
                FillQuestionnaireViewModel.Event.Error(exception.toReadableMessage())
            }
        }
        // Feeding the outcome back through dispatch lets the reducer clear isLoading in either
        // branch.
        dispatch(next)
    }
}
