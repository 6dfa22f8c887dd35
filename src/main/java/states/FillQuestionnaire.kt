/*
 * Renders a scrollable yes/no questionnaire from a FillQuestionnaireState and reports every choice
 * to the caller instead of changing any state itself. FillQuestionnaire draws a description, then
 * one SingleQuestion per entry in state.questions, then an animated DraneLioPanel shown when
 * state.isDraneLioVisible is true. Answer taps go out through onAnswered with the question and a
 * Boolean, and panel taps go out through onCallClicked with the number the button shows. The
 * highlighted answers and the panel only change when the caller passes a new state.
 */
package states

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.R
import app.questionnaire.FillQuestionnaireState
import app.questionnaire.Question
import app.questionnaire.QuestionWithAnswer
import ui.kit.input.AppTheme
import ui.kit.input.bgBlue
import ui.kit.input.body
import ui.kit.input.subtitle
import ui.kit.input.textGrey
import ui.kit.input.title1
import ui.kit.input.white
import ui.uikit.Primary as PrimaryButton
import ui.uikit.SecondaryTextButton

/**
 * The whole column scrolls, so the questions and the panel may be taller than the screen.
 * Questions appear in the order of state.questions.
 */
@Composable
fun FillQuestionnaire(
    state: FillQuestionnaireState,
    onAnswered: (question: Question, answer: Boolean) -> Unit,
    onCallClicked: (String) -> Unit,
) {
    Column(
        Modifier
            .fillMaxWidth()
            .background(AppTheme.Colors.white())
            .verticalScroll(rememberScrollState())
    ) {
        Text(
            stringResource(R.string.appointment_survey_desc),
            Modifier
                .padding(top = 16.dp, bottom = 8.dp)
                .padding(horizontal = 16.dp),
            style = AppTheme.Typography.body(AppTheme.Colors.textGrey())
        )
        // Every row gets the same onAnswered, so the callback relies on the Question argument to
        // tell which row was tapped.
        state.questions.forEach { questionWithAnswer ->
            SingleQuestion(questionWithAnswer, onAnswered)
        }
        // The panel animates in and out as isDraneLioVisible changes.
        AnimatedVisibility(
            state.isDraneLioVisible
        ) {
            DraneLioPanel(onCallClicked)
        }
    }
}

@Composable
fun DraneLioPanel(
    onCallClicked: (String) -> Unit
) {
    // Modifier order matters here. The first paddings form the outer margin, clip and background
    // then paint the rounded blue card, and the final padding insets the content 16dp inside that
    // card.
    Column(
        Modifier
            .padding(horizontal = 16.dp)
            .padding(bottom = 16.dp)
            .clip(RoundedCornerShape(12.dp))
            .background(AppTheme.Colors.bgBlue())
            .padding(16.dp)
    ) {
        Text(
            stringResource(R.string.appointment_survey_alert_title),
            style = AppTheme.Typography.title1(),
        )
        Text(
            stringResource(R.string.appointment_survey_alert_insurance),
            Modifier.padding(top = 24.dp),
            style = AppTheme.Typography.body(),
        )
        // The label and the onCallClicked argument are the same literal. If one is changed without
        // the other, the button passes a number it does not display.
        AppTheme.Buttons.SecondaryTextButton(
            "+7 (000) 555-01-01",
            onClick = { onCallClicked("+7 (000) 555-01-01") },
            padding = PaddingValues(
                top = 8.dp,
                start = 0.dp,
                end = 0.dp,
            )
        )
        Text(
            stringResource(R.string.appointment_survey_alert_paid),
            Modifier.padding(top = 24.dp),
            style = AppTheme.Typography.body(),
        )
        AppTheme.Buttons.SecondaryTextButton(
            "+7 (000) 555-01-02",
            onClick = { onCallClicked("+7 (000) 555-01-02") },
            padding = PaddingValues(
                top = 8.dp,
                start = 0.dp,
                end = 0.dp,
            )
        )
    }
}

@Composable
fun SingleQuestion(
    questionWithAnswer: QuestionWithAnswer,
    onAnswered: (question: Question, answer: Boolean) -> Unit,
) {
    // There is no else branch, so this when must cover every Question value; adding a Question
    // entry will not compile until it is mapped here. The resource indices are one lower than the
    // entry names, so QUESTION1 maps to appointment_survey_0_question.
    val questionRes = when (questionWithAnswer.question) {
        Question.QUESTION1    -> R.string.appointment_survey_0_question
        Question.QUESTION2    -> R.string.appointment_survey_1_question
        Question.QUESTION3    -> R.string.appointment_survey_2_question
        Question.QUESTION4    -> R.string.appointment_survey_3_question
    }
    Text(
        stringResource(questionRes),
        Modifier
            .padding(horizontal = 16.dp)
            .padding(top = 16.dp),
        style = AppTheme.Typography.subtitle(),
    )
    // Both buttons have weight 0.5f, so they split the row equally. Their 8dp inner paddings add
    // up to a 16dp gap, matching the 16dp outer edges.
    Row(
        Modifier
            .padding(vertical = 16.dp)
    ) {
        // The already chosen answer is shown as a primary button that does nothing on click
        if (questionWithAnswer.isAnsweredYes == false) {
            AppTheme.Buttons.PrimaryButton(
                stringResource(R.string.no),
                modifier = Modifier.weight(0.5f),
                padding = PaddingValues(start = 16.dp, end = 8.dp),
                onClick = {},
            )
        } else {
            // The else branch covers both true and null. So when isAnsweredYes is null, both No
            // and Yes are secondary buttons. When it is true, No stays tappable, which lets the
            // user switch the answer.
            AppTheme.Buttons.SecondaryTextButton(
                stringResource(R.string.no),
                modifier = Modifier.weight(0.5f),
                padding = PaddingValues(start = 16.dp, end = 8.dp),
                onClick = {
                    onAnswered(questionWithAnswer.question, false)
                }
            )
        }
        if (questionWithAnswer.isAnsweredYes == true) {
            AppTheme.Buttons.PrimaryButton(
                stringResource(R.string.yes),
                modifier = Modifier.weight(0.5f),
                padding = PaddingValues(start = 8.dp, end = 16.dp),
                onClick = {},
            )
        } else {
            // This mirrors the No button. When isAnsweredYes is false or null, Yes stays tappable
            // and sends true.
            AppTheme.Buttons.SecondaryTextButton(
                stringResource(R.string.yes),
                modifier = Modifier.weight(0.5f),
                padding = PaddingValues(start = 8.dp, end = 16.dp),
                onClick = {
                    onAnswered(questionWithAnswer.question, true)
                }
            )
        }
    }
}
