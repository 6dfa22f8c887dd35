/*
 * Shows a bottom sheet for choosing a gender, with a title, a divider, then one tappable row per
 * option and a divider under each row. Every row shows a localized label and a radio button marked
 * when its gender equals selectedGender. Tapping a row only reports the choice through
 * onGenderSelected; the selection itself is held and updated by the caller, which passes it back
 * in.
 */
package appointment.birthday

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import bottomsheet.BottomSheetLayout
import app.ui.compose2.ListDividerLayout
import compose.ext.rippleClickable
import me.ondoc.data.models.HumanGender as Gender
import ui.kit.input.AppTheme
import ui.kit.input.accent
import ui.kit.input.textPrimary
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import ui.kit.input.input
import ui.kit.input.title2
import core.StringRes

@Composable
internal fun PickGenderBottomSheet(
    selectedGender: Gender?,
    onGenderSelected: (Gender) -> Unit
) {
    // One spacing value is reused for the title inset, the row text padding, the radio button
    // inset and the bottom spacer, so changing it changes all of them together.
    val padding = 16.dp

    BottomSheetLayout {
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = padding, bottom = padding),
            text = stringResource(StringRes.select_sex),
            style = AppTheme.Typography.title2(AppTheme.Colors.textPrimary()),
        )
        ListDividerLayout()
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Keeps the option list across recompositions, and its order decides the order of the
            // rows, so Male is always listed above Female.
            val genders = remember {
                listOf(
                    Gender.Male,
                    Gender.Female,
                )
            }
            // Each row is at least 64dp tall and the whole row is clickable, so a tap anywhere on
            // it reports that gender.
            genders.forEachIndexed { _, gender ->
                Row(
                    modifier = Modifier
                        .heightIn(min = 64.dp)
                        .rippleClickable { onGenderSelected(gender) },
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Giving the label weight 1f lets it take the free width and pushes the radio
                    // button to the end of the row.
                    Text(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(padding)
                            .weight(1f),
                        text = stringResource(
                            when (gender) {
                                Gender.Female -> StringRes.user_sex_female
                                Gender.Male -> StringRes.user_sex_male
                            }
                        ),
                        style = AppTheme.Typography.input(AppTheme.Colors.textPrimary()),
                    )
                    // The button is disabled so the row click is the one path that selects, and
                    // the disabled colors are set to accent so it still looks active rather than
                    // greyed out.
                    RadioButton(
                        modifier = Modifier.padding(horizontal = padding),
                        selected = gender == selectedGender,
                        enabled = false,
                        colors = RadioButtonDefaults.colors(
                            disabledSelectedColor = AppTheme.Colors.accent(),
                            disabledUnselectedColor = AppTheme.Colors.accent(),
                        ),
                        onClick = { onGenderSelected(gender) }
                    )
                }

                ListDividerLayout()
            }
        }
        // Leaves a bottom gap the same size as the shared padding under the last divider.
        Spacer(modifier = Modifier.size(padding))
    }
}
