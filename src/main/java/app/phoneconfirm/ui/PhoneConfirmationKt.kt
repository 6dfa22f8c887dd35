/*
 * Renders a scrollable phone confirmation form from a PhoneConfirmation value: a description, a
 * row holding a country prefix field and a phone field, and a continue button. User actions leave
 * only through the three callbacks. The prefix field is rewritten from state.prefix on every
 * recomposition, while the phone field is seeded once from state.phone and then keeps its own
 * text, reporting each edit through onPhoneUpdated. Both inputs are disabled while
 * state.isReadOnlyForm is true.
 */
package app.phoneconfirm.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import confirmphone.PhoneConfirmation
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import ui.uikit.Primary as BottomPositionButton
import ui.kit.input.AppTheme
import ui.kit.input.UiKitInput
import ui.kit.input.accent
import ui.kit.input.body
import ui.kit.input.textGrey
import ui.kit.input.white
import uikit.R

@Composable
internal fun PhoneConfirmationState(
    state: PhoneConfirmation,
    onCountryPrefixClicked: () -> Unit,
    onPhoneUpdated: (String) -> Unit,
    onContinueClicked: () -> Unit,
) {
    // Holds the theme color accessors used below for the background and the description tint.
    val shapes = AppTheme.Colors
    // The column fills the screen and scrolls vertically, so the button stays reachable when the
    // content is taller than the available height.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(shapes.white())
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(R.string.appointment_profile_verify_desc),
            modifier = Modifier
                .padding(top = 16.dp)
                .padding(horizontal = 16.dp),
            style = AppTheme.Typography.body(shapes.textGrey())
        )
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier.fillMaxWidth()
        ) {
            // The prefix field always mirrors the current state.
            val prefixValue = remember { mutableStateOf(TextFieldValue()) }
            // Because this assignment runs on every recomposition, any text the input writes into
            // prefixValue is replaced by state.prefix at the next recomposition. The shown value
            // therefore changes only when state.prefix changes.
            prefixValue.value = TextFieldValue(text = state.prefix)
            AppTheme.UiKitInput(
                textState = prefixValue,
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .width(104.dp),
                hint = stringResource(R.string.country),
                trailingIcon = {
                    Icon(
                        ImageVector.vectorResource(R.drawable.uikit_ic_arrow),
                        tint = AppTheme.Colors.accent(),
                        contentDescription = null,
                    )
                },
                onClick = onCountryPrefixClicked,
                enabled = !state.isReadOnlyForm
            )
            // remember has no key, so state.phone is read only on first composition. A later
            // change to state.phone does not reach this field.
            val phoneValue = remember { mutableStateOf(TextFieldValue(text = state.phone)) }
            // weight(1f) gives the phone field the row width left after the fixed 104dp prefix
            // field and its padding. The keyboard is a phone pad with a Done action.
            AppTheme.UiKitInput(
                textState = phoneValue,
                modifier = Modifier
                    .padding(end = 16.dp)
                    .weight(1f)
                    .fillMaxWidth(),
                hint = stringResource(R.string.phone),
                keyboardOptions = KeyboardOptions.Default.copy(
                    keyboardType = KeyboardType.Phone,
                    imeAction = ImeAction.Done
                ),
                onTextChange = { onPhoneUpdated(it) },
                enabled = !state.isReadOnlyForm
            )
        }
        // The button takes its look from state.continueButtonState and is not given
        // isReadOnlyForm, so read-only mode alone does not change it.
        AppTheme.Buttons.BottomPositionButton(
            text = stringResource(R.string.next),
            state = state.continueButtonState,
            padding = PaddingValues(16.dp),
            onClick = onContinueClicked
        )
    }
}
