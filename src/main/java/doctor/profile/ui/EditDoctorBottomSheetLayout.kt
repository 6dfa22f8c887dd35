/*
 * Shows a bottom sheet for editing a doctor: surname, first name and patronymic fields, a
 * specialization picker, a city input and save and delete buttons. Each editable value starts from
 * the given DoctorEditableFields and lives in remembered Compose state. The specialization comes
 * back through an activity-result launcher, and the city is written into shared state by
 * showLocationInput. Save rebuilds a DoctorEditableFields from that state and passes it to onSave,
 * while delete only calls onRemoveDoctor.
 */
package doctor.profile.ui

import android.app.Activity
import android.os.Build
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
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
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import app.doctor.profile.DoctorEditableFields
import app.navigation7.Navigator
import com.google.android.gms.location.LocationServices
import location.input.showLocationInput
import ui.kit.input.UiKitInput
import ui.kit.input.title2
import ui.uikit.Primary
import ui.uikit.SecondaryTextButton
import ui.kit.input.AppTheme
import ui.resources.StringRes
import bottomsheet.BottomSheetLayout

@Composable
internal fun EditDoctorBottomSheetLayout(
  snackbarHostState:            SnackbarHostState,
  doctorEditableFields:         DoctorEditableFields,
  activityNavigation:           () -> Navigator,
  onSave:                       (DoctorEditableFields) -> Unit,
  onRemoveDoctor:               () -> Unit,
  onCoordinatesRetrieved:       (
                                    retreivedCityId:            MutableState<Pair<Long, String>>,
                                    retreivedLatitude:          Double,
                                    retreivedLongitude:         Double
                                )
                                ->  Unit
) {
  val scope = rememberCoroutineScope()
  // The hosting context must be an Activity, because the cast throws otherwise; the location
  // client and the launcher below depend on it.
  val activity = LocalContext.current as Activity
  // Remembered so the fused location client is created once and kept across recompositions, then
  // handed to showLocationInput.
  val coordinatesClient = remember { LocationServices.getFusedLocationProviderClient(activity) }

  // A missing city id is stored as -1L, and Save turns -1L back into null. For example, null id
  // and null name give (-1, ""), which saves as cityId null and cityName "". Like the other
  // remembered states, this is seeded only on first composition, so later changes to
  // doctorEditableFields are not picked up.
  val cityId = remember { mutableStateOf((doctorEditableFields.cityId ?: -1L) to doctorEditableFields.cityName.orEmpty()) }
  // Null means nothing is chosen yet, and the picker button then shows the choose_specialization
  // label.
  val specialization = remember { mutableStateOf(doctorEditableFields.specialization) }
  // The result is used only when the code is RESULT_OK and an intent is attached. The
  // "extra::specialization" extra must be a Triple whose first element is a Number and whose
  // second is a String; the third element is ignored.
  val sl = rememberLauncherForActivityResult(contract = ActivityResultContracts.StartActivityForResult()){
    result: ActivityResult ->
    if (result.resultCode == Activity.RESULT_OK){
      // The untyped getSerializableExtra overload is deprecated, and it is still needed below
      // TIRAMISU.
      @Suppress("DEPRECATION")
      result.data?.let { intent ->
        val ext = if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
          intent.getSerializableExtra(
            "extra::specialization",
            Triple::class.java
          )
        } else {
          intent.getSerializableExtra("extra::specialization") as? Triple<*, *, *>
        }
        // If the extra is absent, the previous specialization stays. For example, Triple(7, "X",
        // _) becomes Specialization(7L, "X"), with the Int widened through Number.
        ext?.also {
          specialization.value = DoctorEditableFields.Specialization(
            (it.first as Number).toLong(),
            it.second as String
          )
        }
      }
    }
  }
  // This is the navigator factory lambda, not a Navigator. It is only invoked inside click
  // handlers.
  val navController = activityNavigation
  BottomSheetLayout{
    Box(modifier = Modifier.fillMaxSize(),contentAlignment = Alignment.TopStart){
      // Holds the form and scrolls vertically; the delete column below is a sibling in the same
      // Box and overlays its bottom edge.
      Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = Modifier
          .verticalScroll(rememberScrollState())
      ) {
        Text(
          text = stringResource(StringRes.title_screen_edit_doctor),
          modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp),
          style = AppTheme.AppThemeColors.title2()
        )
        /////////D:TEXT FIELDS/////////
        val surName = remember { mutableStateOf(TextFieldValue(doctorEditableFields.surname.orEmpty())) }
        // The text fields all keep ImeAction.Next, so the keyboard moves focus forward instead of
        // submitting.
        AppTheme.UiKitInput(
          textState = surName,
          modifier = Modifier.padding(horizontal = 16.dp),
          label = stringResource(StringRes.last_name),
          keyboardOptions = KeyboardOptions.Default.copy(
            capitalization = KeyboardCapitalization.Sentences,
            keyboardType = KeyboardType.Text,
            imeAction = ImeAction.Next
          )
        )
        // Each field's TextFieldValue state is read only when Save is clicked, so typing does not
        // touch doctorEditableFields.
        val name = remember { mutableStateOf(TextFieldValue(doctorEditableFields.name.orEmpty())) }
        AppTheme.UiKitInput(
          textState = name,
          modifier = Modifier.padding(horizontal = 16.dp),
          label = stringResource(StringRes.first_name),
          keyboardOptions = KeyboardOptions.Default.copy(
            capitalization = KeyboardCapitalization.Sentences,
            keyboardType = KeyboardType.Text,
            imeAction = ImeAction.Next
          )
        )
        val patronymic = remember { mutableStateOf(TextFieldValue(doctorEditableFields.patronymic.orEmpty())) }
        AppTheme.UiKitInput(
          textState = patronymic,
          modifier = Modifier.padding(horizontal = 16.dp),
          label = stringResource(StringRes.patronymic),
          keyboardOptions = KeyboardOptions.Default.copy(
            capitalization = KeyboardCapitalization.Sentences,
            keyboardType = KeyboardType.Text,
            imeAction = ImeAction.Next
          )
        )


        // The specialization button navigates to the Specialization screen, passing the launcher
        // sl so that screen's result returns to the callback above.
        Spacer(modifier = Modifier.height(16.dp))
        /////////D:SPECIALIZATION////////
        val specializationStr = specialization.value?.name?: stringResource(StringRes.choose_specialization)
        /////////D:SPECIALIZATION END////
        AppTheme.Button.SecondaryTextButton(
          text = specializationStr,
          onClick = {
            navController().navigate(
              Navigator.Screen.Specialization(
                launcher = sl,
                isDoctor = false
              )
            )
          }
        )
        /////////D:ADDRESS////////
        // The city is read at composition time and passed to onSave as it was then
        val (selectedCityId, selectedCityName) = cityId.value
        // Receives cityId so it can write the chosen city into that state. The snackbar lambda
        // reports true only when the user presses the action. onCoordinatesRetrieved is forwarded
        // unchanged and gets the same cityId state.
        showLocationInput(
          activityNavigation = navController,
          coroutineScope = scope,
          showSnackBarWithAction = { message, action ->
            snackbarHostState.showSnackbar(
              message = message,
              actionLabel = action
            ) == SnackbarResult.ActionPerformed
          },
          citySelectionState = cityId,
          locationProvider = coordinatesClient,
          onCoordinatesRetrieved = onCoordinatesRetrieved
        )
        /////////D:ADDRESS END////////
        Spacer(modifier = Modifier.height(16.dp))
        // Focus is cleared before onSave so the active text field drops focus when saving.
        val focusManager = LocalFocusManager.current
        // Text fields are saved as their current strings, so empty fields become "" rather than
        // null, while specialization may still be null.
        AppTheme.Button.Primary(
          text = stringResource(StringRes.save),
          onClick = {
            focusManager.clearFocus()
            onSave(
              DoctorEditableFields(
                name = name.value.text,
                surname = surName.value.text,
                cityId = selectedCityId.takeIf { it != -1L },
                cityName = selectedCityName,
                specialization = specialization.value,
                patronymic = patronymic.value.text,
              )
            )
          }
        )
      }
      Column(
        modifier = Modifier.align(Alignment.BottomCenter),
        horizontalAlignment = Alignment.Start
      ) {
        // Marked destructive. It calls onRemoveDoctor directly, with no confirmation step in this
        // layout.
        AppTheme.Button.SecondaryTextButton(
          text = stringResource(StringRes.delete_doctor),
          onClick = {
            onRemoveDoctor()
          },
          destructive = true
        )
        // Keeps a 16 dp gap between the delete button and the bottom of the sheet.
        Spacer(modifier = Modifier.height(16.dp))
      }
    }
  }
}
