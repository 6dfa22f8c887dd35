/*
 * Shows a bottom sheet for editing a clinic's title, location, address and phone, with every field
 * seeded once from the given ClinicEditableFields. Each text input keeps its own remembered
 * TextFieldValue state. The location input is handed a shared pair of coordinates id and text as
 * its selection state, and the save button reads that pair from the latest composition. Save
 * clears focus and then builds a fresh ClinicEditableFields for onSave, while the delete button at
 * the bottom calls onRemoveClinic directly.
 */
package app.profile.loading

import android.app.Activity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import app.clinic.profile.ClinicEditableFields
import app.navigation7.Navigator
import app.resources.R
import app.ui.util2.capitalizeFirst
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import ui.kit.input.AppTheme
import ui.kit.input.UiKitInput
import ui.kit.input.body
import ui.kit.input.title2
import bottomsheet.BottomSheetLayout
import location.input.showLocationInput as LocationInputLayout
import ui.uikit.Primary
import ui.uikit.SecondaryTextButton
import java.util.Locale

/**
 * The address and phone in the edited fields may be null on entry but are always non-null on save:
 * a null address starts the field as "" and is handed back to onSave as "" unless the user types
 * something. Snackbars raised by the location input go through the caller's snackbarHostState.
 */
@Composable
fun EditClinicBottomSheetLayout(
    snackbarHostState: SnackbarHostState,
    clinicEditableFields: ClinicEditableFields,
    currentLocale: Locale,
    activityNavigation: () -> Navigator,
    onSave: (ClinicEditableFields) -> Unit,
    onRemoveClinic: () -> Unit,
    onCoordinatesRetrieved: (MutableState<Pair<Long, String>>, Double, Double) -> Unit
) {
    val coroutineScope = rememberCoroutineScope()
    // The cast throws ClassCastException when the composition's context is not itself an Activity,
    // so this layout has to be hosted directly in an Activity's content.
    val context = LocalContext.current as Activity
    // Remembering the client keeps one FusedLocationProviderClient across recompositions instead
    // of creating a new one each time this function reruns.
    val locationProvider: FusedLocationProviderClient = remember {
        LocationServices.getFusedLocationProviderClient(context)
    }
    // The pair is seeded only on first composition because remember has no key. A later
    // clinicEditableFields argument with other coordinates does not reset it; the same holds for
    // the title, address and phone states below.
    val coordinatesState = remember {
        mutableStateOf(
            clinicEditableFields.coordinatesId to clinicEditableFields.coordinatesText
        )
    }
    // The Box fills the sheet's height so that the second Column can align to its bottom edge
    // while the scrolling form stays anchored at the top.
    BottomSheetLayout {
        Box(
            modifier = Modifier.fillMaxHeight(),
            contentAlignment = Alignment.TopStart
        ) {
            Column(
                modifier = Modifier
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = stringResource(R.string.title_screen_edit_clinic),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 16.dp),
                    style = AppTheme.Typography.title2()
                )
                Text(
                    text = stringResource(R.string.edit_clinic_info),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 16.dp, top = 16.dp, end = 16.dp),
                    style = AppTheme.Typography.body()
                )
                // The field edits this state in place, and onSave later reads
                // titleState.value.text, so the saved title is whatever is in the field at the
                // moment of the click.
                val titleState = remember { mutableStateOf(TextFieldValue(clinicEditableFields.title)) }
                AppTheme.UiKitInput(
                    textState = titleState,
                    label = stringResource(R.string.title),
                    modifier = Modifier.padding(horizontal = 16.dp),
                    keyboardOptions = KeyboardOptions.Default.copy(
                        keyboardType = KeyboardType.Text,
                        capitalization = KeyboardCapitalization.Sentences,
                        imeAction = ImeAction.Done
                    )
                )
                // The coordinates read here are the ones handed to onSave
                val (coordinatesId, coordinatesText) = coordinatesState.value
                // Tells whether the user tapped the snackbar's action
                val showSnackbar: suspend (String, String) -> Boolean = { message: String, actionLabel: String ->
                    snackbarHostState.showSnackbar(message = message, actionLabel = actionLabel) == SnackbarResult.ActionPerformed
                }
                // Reading coordinatesState.value above subscribes this composition to it. Any new
                // selection written into the state therefore recomposes the sheet, and the save
                // lambda captures the updated id and text.
                LocationInputLayout(
                    activityNavigation = activityNavigation,
                    showSnackBarWithAction = showSnackbar,
                    coroutineScope = coroutineScope,
                    citySelectionState = coordinatesState,
                    locationProvider = locationProvider,
                    onCoordinatesRetrieved = onCoordinatesRetrieved
                )
                // A null address becomes an empty field, so a clinic with no address shows a blank
                // input rather than failing.
                val addressState = remember {
                    mutableStateOf(
                        TextFieldValue(
                            clinicEditableFields.address ?: ""
                        )
                    )
                }
                AppTheme.UiKitInput(
                    textState = addressState,
                    label = stringResource(R.string.address_not_necessary),
                    modifier = Modifier.padding(horizontal = 16.dp),
                    keyboardOptions = KeyboardOptions.Default.copy(
                        keyboardType = KeyboardType.Text,
                        imeAction = ImeAction.Done
                    )
                )
                val phoneState = remember {
                    mutableStateOf(
                        TextFieldValue(
                            clinicEditableFields.phone ?: ""
                        )
                    )
                }
                // The label is passed through capitalizeFirst with currentLocale instead of the
                // default locale.
                AppTheme.UiKitInput(
                    textState = phoneState,
                    label = stringResource(R.string.phone_number).capitalizeFirst(
                        currentLocale
                    ),
                    modifier = Modifier.padding(horizontal = 16.dp),
                    keyboardOptions = KeyboardOptions.Default.copy(
                        keyboardType = KeyboardType.Phone,
                        imeAction = ImeAction.Done
                    )
                )
                Spacer(modifier = Modifier.height(16.dp))
                // The focus manager is read here during composition because CompositionLocal
                // values cannot be read from inside the onClick callback.
                val focusManager = LocalFocusManager.current
                AppTheme.Button.Primary(
                    text = stringResource(R.string.save)
                ) {
                    // Dropping focus first ends editing in whichever input is active before the
                    // values are collected and handed off.
                    focusManager.clearFocus()
                    // Title, address and phone come from the field states at click time, while the
                    // coordinates come from the pair destructured during the last composition.
                    onSave(
                        ClinicEditableFields(
                            title = titleState.value.text,
                            coordinatesText = coordinatesText,
                            coordinatesId = coordinatesId,
                            address = addressState.value.text,
                            phone = phoneState.value.text,
                        )
                    )
                }
            }
            // The second column is drawn in the same Box as the form, aligned to its bottom
            // centre.
            Column(
                modifier = Modifier.align(Alignment.BottomCenter),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The remove callback is wired straight to the button, so this layout asks for no
                // confirmation before calling it.
                AppTheme.Button.SecondaryTextButton(
                    text = stringResource(R.string.delete_clinic),
                    destructive = true,
                    onClick = onRemoveClinic
                )
                Spacer(modifier = Modifier.height(16.dp))
            }
        }
    }
}
