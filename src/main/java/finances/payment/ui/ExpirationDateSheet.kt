/*
 * Shows a bottom sheet of card expiration choices, either months or years, and reports the
 * milestone of the tapped row to the caller. The title comes from the kind of the first option,
 * and each row's label comes from a string array for months or the year number for years. The
 * radio marks come from each option's isSelected flag, so the caller owns the selection and must
 * pass updated options to move the mark.
 */
package finances.payment.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringArrayResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.payment5.ExpireOption
import app.payment5.ExpirationMilestone
import app.ui.compose2.ListDividerLayout
import bottomsheet.BottomSheetLayout
import compose.ext.rippleClickable
import ui.kit.input.AppTheme
import ui.kit.input.RadioButton
import ui.kit.input.input
import ui.kit.input.title2
import resources.R

@Composable
internal fun PickExpirationDateBottomSheet(
        options : List<ExpireOption>,
        onItemSelected  : (ExpirationMilestone) -> Unit
) {
    BottomSheetLayout{
        // The title depends on whether the options are months or years
        val title = options.first().expirationMilestone.let {
            val id = when(it){
                is ExpirationMilestone.Month -> R.string.month
                is ExpirationMilestone.Year -> R.string.year
            }
            stringResource(id)
        }
        Text(modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, bottom = 16.dp),
                style = AppTheme.Typography.title2(),text = title
        )

        ListDividerLayout()

        // The remembered state keeps the scroll position across recompositions.
        val state = rememberLazyListState()
        LazyColumn(state = state) {
            items(options){
                // A Month's index picks the label from the months array, so index 0 gives its
                // first entry; an index outside the array's bounds throws.
                val localizableDate = when(val date = it.expirationMilestone){
                    is ExpirationMilestone.Month ->
                        stringArrayResource(id = R.array.payment_card_months)[date.index]
                    is ExpirationMilestone.Year -> date.year.toString()
                }
                // A tap anywhere on the 64 dp row reports the same milestone as the radio button's
                // callback.
                Row(modifier = Modifier
                        .height(height = 64.dp)
                        .rippleClickable { onItemSelected(it.expirationMilestone) },
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.Start
                ) {
                    // weight(1f) gives the label the remaining width, which pushes the radio
                    // button to the row's end.
                    Text(modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = 16.dp)
                            .weight(1f),
                            style = AppTheme.Typography.input(), text = localizableDate
                    )
                    // The button is passed enabled = false and shows the option's isSelected
                    // state.
                    AppTheme.AppThemeComponents.RadioButton(
                            selected = it.isSelected,
                            modifier = Modifier.padding(horizontal = 16.dp),
                            enabled = false,
                            onSelected = { onItemSelected(it.expirationMilestone) }
                    )
                }
                // A divider follows every row, including the last one.
                ListDividerLayout()
            }
        }
    }
}
