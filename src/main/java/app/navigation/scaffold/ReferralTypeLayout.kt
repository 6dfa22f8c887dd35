/*
 * Shows a bottom sheet where the user picks one of five fixed referral types: a title, then one
 * row per type with its label and a radio button. The row whose type equals currentState shows as
 * selected. Tapping either the row or its radio button reports that type through
 * onReferralTypeSelected. The composable keeps no selection of its own, so the mark moves only
 * when the caller passes the new state back in.
 */
package app.navigation.scaffold

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import bottomsheet.BottomSheetLayout
import app.ui.compose2.ListDividerLayout
import ui.kit.input.AppTheme
import ui.kit.input.RadioButton
import ui.kit.input.body1
import ui.kit.input.title2
import mappers.referralTypeTitle
import app.medical.model.NoteDoctor
import compose.ext.rippleClickable as clickableItem
import app.status.TitleState
import strings.StringRes

@Composable
fun ReferralTypeLayout(currentState: TitleState.TypeTitle, onReferralTypeSelected: (TitleState.TypeTitle) -> Unit) {
    BottomSheetLayout {
        Text(
            text = stringResource(StringRes.select_treatment_plan_type),
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, bottom = 16.dp),
            style = AppTheme.Typography.title2()
        )

        ListDividerLayout()

        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // remember builds the five-item list once and keeps it across recompositions. The
            // order of the list is the order of the rows on screen. Selection is found with ==
            // against currentState, so it depends on how TitleState.TypeTitle defines equality. If
            // no item matches, no row is marked.
            remember {
                listOf(
                    TitleState.TypeTitle(NoteDoctor.CONSULTATION),
                    TitleState.TypeTitle(NoteDoctor.DIAGNOSTICS),
                    TitleState.TypeTitle(NoteDoctor.REHABILITATION),
                    TitleState.TypeTitle(NoteDoctor.HOSPITALIZATION),
                    TitleState.TypeTitle(NoteDoctor.TESTING)
                )
            }.forEach { type ->
                Row(
                    modifier = Modifier
                        .heightIn(min = 64.dp)
                        .clickableItem { onReferralTypeSelected(type) },
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // weight(1f) makes the label take all the width left over, which pushes the
                    // radio button to the end of the row.
                    Text(
                        text = referralTypeTitle(type),
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(16.dp)
                            .weight(1f),
                        style = AppTheme.Typography.body1()
                    )

                    // The radio button calls the same callback with the same type as the row
                    // click, so both ways of picking give the caller identical input.
                    AppTheme.RadioButton(
                        selected = type == currentState,
                        modifier = Modifier.padding(horizontal = 16.dp),
                        onClick = { onReferralTypeSelected(type) }
                    )
                }

                // A divider follows every row, including the last one, so the list closes with a
                // line above the bottom spacer.
                ListDividerLayout()
            }
        }

        Spacer(modifier = Modifier.height(16.dp))
    }
}
