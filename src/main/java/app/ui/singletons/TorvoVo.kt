/*
 * Shows a doctor picker: a scrolling list of doctor rows, a retry row or loading placeholders,
 * with a search field laid over the top of the list. The search field measures its own height into
 * inputHeight, and the list uses that height as top padding so its first row starts below the
 * field. Typed text goes to onInputUpdated, and a tap on either a row or its radio button goes to
 * onDoctorPicked. Which row is selected comes only from state; this function keeps only the typed
 * text and the measured height.
 */
package app.ui.singletons

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import app.avatar.model.Avatar
import app.avatar.avatarSource
import app.ui.compose2.ClickBehavior
import app.ui.compose2.ListDividerLayout
import app.ui.compose2.DoctorWithoutCaption as doctorWithoutCaption
import app.ui.compose2.DoctorWithoutCaptionShim as doctorWithoutCaptionShim
import app.booking.SelectedDoctor
import resources.R
import torvovo.DoctorListItem
import torvovo.TorvoVoState
import ui.kit.input.AppTheme
import ui.kit.input.InputSearch
import ui.kit.input.PaginationErrorListItem
import ui.kit.input.RadioButton
import ui.kit.input.white
import app.ui.compose2.pixelsToDp as pxToDp
import doctor.fullName
import org.koin.compose.koinInject
import utils.trackScrollState

@Composable
fun TorvoVo(
    state: TorvoVoState,
    onDoctorPicked: (SelectedDoctor) -> Unit,
    onInputUpdated: (String) -> Unit,
    onRetryClicked: () -> Unit,
) {

    Box {
        // remember has no key, so state.filterText only seeds the first value; later changes to
        // state.filterText do not reset the typed text.
        val input = remember { mutableStateOf(TextFieldValue(state.filterText)) }

        // Height is in pixels and starts at 0, so on the first frame the list's top padding is
        // only 16dp until onSizeChanged reports a size.
        var inputHeight by remember { mutableIntStateOf(0) }

        // Box draws its children in order, so the Column declared after this list is drawn on top
        // of it.
        LazyColumn(
            modifier = Modifier.background(AppTheme.Colors.white()),
            state = trackScrollState(rememberLazyListState()),
            // The list starts below the search input drawn on top of it
            contentPadding = PaddingValues(
                top = inputHeight.pxToDp() + 16.dp,
                bottom = 16.dp
            )
        ) {

            // Every item, including placeholders and the error row, is followed by a divider.
            items(state.items) { item ->

                when (item) {
                    is DoctorListItem.Visible -> doctorWithoutCaption(
                        avatar = when (val d = item.doctor) {
                            // The any-doctor entry has no doctor data, so it gets a generic
                            // avatar, a localized label and its own placeholder icon.
                            SelectedDoctor.AnyDoctor -> Avatar.UnknownGender
                            is SelectedDoctor.Doctor -> d.doctor.photo.avatarSource(koinInject(), d.doctor.sex)
                        },
                        fullName = when (val d = item.doctor) {
                            SelectedDoctor.AnyDoctor -> stringResource(R.string.any_doctor)
                            is SelectedDoctor.Doctor -> d.doctor.fullName()
                        },
                        clickBehavior = ClickBehavior.ClickableWithFullSizeRipple({
                            // The row and its radio button call the same callback, so a tap on
                            // either picks this doctor.
                            onDoctorPicked(item.doctor)
                        }),
                        placeholder = when (item.doctor) {
                            SelectedDoctor.AnyDoctor -> R.drawable.uikit_ic_doctor
                            is SelectedDoctor.Doctor -> R.drawable.uikit_ic_doctor_no_gender
                        },
                        content = {
                            AppTheme.RadioButton(
                                selected = item.isSelected,
                                onClick = { onDoctorPicked(item.doctor) },
                            )
                        },
                    )

                    DoctorListItem.PaginationError -> {
                        PaginationErrorListItem(
                            onRetryClicked = onRetryClicked
                        )
                    }

                    // Placeholder rows keep the layout of real rows, with an unselected radio
                    // button that ignores taps.
                    DoctorListItem.Shim -> doctorWithoutCaptionShim {
                        AppTheme.RadioButton(
                            selected = false,
                            onClick = {},
                        )
                    }
                }

                ListDividerLayout()
            }
        }

        Column {
            // onSizeChanged comes after the paddings, so the measured height includes the 16dp
            // bottom padding; for example, 200px at density 2.5 gives 80dp, and the list's top
            // padding becomes 96dp. The 0.88 alpha background lets rows show faintly as they
            // scroll underneath.
            AppTheme.InputSearch(
                input,
                label = stringResource(R.string.search_by_fullname),
                modifier = Modifier
                    .background(AppTheme.Colors.white(alpha = 0.88f))
                    .padding(horizontal = 16.dp)
                    .padding(bottom = 16.dp)
                    .onSizeChanged { size -> inputHeight = size.height },
                keyboardOptions = KeyboardOptions.Default.copy(
                    keyboardType = KeyboardType.Text,
                    imeAction = ImeAction.Done,
                ),
                onTextChanged = onInputUpdated,
            )
            // This divider is part of the overlay, so it stays under the search field while the
            // list scrolls.
            ListDividerLayout()
        }
    }
}
