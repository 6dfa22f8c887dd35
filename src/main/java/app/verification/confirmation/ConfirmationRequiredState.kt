/*
 * Renders the personal-data form shown while the profile needs confirmation: a hint, three name
 * fields, birthday and sex picker buttons, and a continue button. Every edit or tap goes straight
 * out through a callback. The screen keeps only the text field contents locally and otherwise
 * draws what the FormState.ConfirmationRequired passed in holds, so choosing a date or sex and
 * setting the button state happen in the caller.
 */
package app.verification.confirmation

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import app.format.DateFormatters
import app.verification.form.FormState
import me.ondoc.data.models.HumanGender as Gender
import java.time.ZoneId
import ui.kit.R
import ui.kit.input.UiKit
import ui.kit.input.AppTheme
import ui.kit.input.AppTheme.Buttons as UiKitButtons
import ui.kit.input.UiKitColors
import ui.kit.input.UiKitInput
import ui.kit.input.UiKitTypography
import ui.kit.input.body
import ui.kit.input.textGrey
import ui.kit.input.white
import ui.uikit.Primary
import ui.uikit.SecondaryTextButton

/**
 * isReadOnlyForm disables the three fields and both picker buttons but not the continue button,
 * whose look comes only from ctaButtonState. zoneId is used only to format the birthday: a null
 * birthday shows the select_birthday prompt, and any other value shows the date from
 * dotDateFormatter in that zone.
 */
@Composable
fun ConfirmationRequiredState(
    state: FormState.ConfirmationRequired,
    zoneId: ZoneId,
    onPickGenderClicked: () -> Unit,
    onPickBirthdayClicked: () -> Unit,
    onSurnameUpdated: (String) -> Unit,
    onNameUpdated: (String) -> Unit,
    onPatronymicUpdated: (String) -> Unit,
    onContinueClicked: () -> Unit
) {
    // The column scrolls vertically so that the continue button at the bottom stays reachable when
    // the screen is too short for the whole form.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(UiKitColors.white())
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Verify description
        Text(
            text = stringResource(R.string.appointment_profile_verify_desc),
            modifier = Modifier
                .padding(top = 16.dp)
                .padding(horizontal = 16.dp),
            style = UiKitTypography.body(UiKitColors.textGrey())
        )

        // Surname field
        val surnameState = remember { mutableStateOf(TextFieldValue(state.surname)) }
        // The text state is remembered without a key, so it is seeded from state.surname only on
        // first composition. Later changes to state.surname do not replace what the field shows,
        // and the caller learns of edits only through onSurnameUpdated.
        AppTheme.UiKitInput(
            textState = surnameState,
            label = stringResource(R.string.last_name),
            modifier = Modifier.padding(horizontal = 16.dp),
            keyboardOptions = KeyboardOptions.Default.copy(
                keyboardType = KeyboardType.Text,
                imeAction = ImeAction.Next
            ),
            enabled = !state.isReadOnlyForm,
            onTextChange = onSurnameUpdated
        )

        // Name field
        val nameState = remember { mutableStateOf(TextFieldValue(state.name)) }
        // This field is seeded the same way, reading state.name only once, and Next moves focus on
        // to the patronymic field.
        AppTheme.UiKitInput(
            textState = nameState,
            label = stringResource(R.string.first_name),
            modifier = Modifier.padding(horizontal = 16.dp),
            keyboardOptions = KeyboardOptions.Default.copy(
                keyboardType = KeyboardType.Text,
                imeAction = ImeAction.Next
            ),
            enabled = !state.isReadOnlyForm,
            onTextChange = onNameUpdated
        )

        // Patronymic field
        val patronymicState = remember { mutableStateOf(TextFieldValue(state.patronymic)) }
        // This is the last text field, so its IME action is Done rather than Next; the pickers
        // below it are buttons, not inputs.
        AppTheme.UiKitInput(
            textState = patronymicState,
            label = stringResource(R.string.patronymic_optional),
            modifier = Modifier.padding(horizontal = 16.dp),
            keyboardOptions = KeyboardOptions.Default.copy(
                keyboardType = KeyboardType.Text,
                imeAction = ImeAction.Done
            ),
            enabled = !state.isReadOnlyForm,
            onTextChange = onPatronymicUpdated
        )

        // Select birthday button
        UiKitButtons.SecondaryTextButton(
            text = state.birthday?.let { DateFormatters.dotDateFormatter(zoneId).format(it) }
                ?: stringResource(R.string.select_birthday),
            padding = PaddingValues(start = 16.dp, top = 16.dp, end = 16.dp),
            enabled = !state.isReadOnlyForm,
            onClick = onPickBirthdayClicked
        )

        // Select user sex
        UiKitButtons.SecondaryTextButton(
            text = when (state.gender) {
                // The when is an expression with no else, so it must cover every Gender value and
                // null, and a new Gender value stops this from compiling until it is given a label
                // here. Null shows the select_sex prompt until the caller supplies a gender.
                Gender.Male -> stringResource(R.string.user_sex_male)
                Gender.Female -> stringResource(R.string.user_sex_female)
                null -> stringResource(R.string.select_sex)
            },
            padding = PaddingValues(start = 16.dp, top = 16.dp, end = 16.dp),
            enabled = !state.isReadOnlyForm,
            onClick = onPickGenderClicked
        )

        // "Next" CTA button
        UiKitButtons.Primary(
            text = stringResource(R.string.next),
            padding = PaddingValues(16.dp),
            state = state.ctaButtonState,
            onClick = onContinueClicked
        )
    }
}
