/*
 * Edits an existing doctor entry. The screen shows name fields plus read-only city and
 * specialization fields, fills them from presenter callbacks, and sends everything to the
 * presenter's edit delegate when the apply menu item is tapped. City and specialization are picked
 * in separate search screens whose results come back through onActivityResult under request codes
 * 6 and 8. The chosen ids live in cityId and specializationId, where -1 means nothing is chosen.
 * The location icon starts a chain: permission check, optional rationale, location settings check,
 * location updates, and then a lookup through the city delegate using the first fix. Deletion goes
 * through a confirmation dialog whose positive answer reaches onPositive.
 */
package doctor.add

import android.content.Intent
import android.location.Location
import android.os.Bundle
import android.provider.Settings
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import app.extensions.finishActivity
import app.extensions.setResultCode as finishWithResult
import app.extensions.resultOk
import app.intent.getDeletedCode
import app.location2.checkLocationSettings
import app.location2.removeLocationUpdates
import app.location2.requestLocationUpdates
import app.ui.BaseFragment
import app.ui.utils.PermissionUtils.arePermissionsGranted
import app.ui.utils.PermissionUtils.hasPermissions
import app.ui.utils.locationPermissions
import app.ui.utils.PermissionUtils.shouldShowRationale
import app.viewfinder.fragmentView
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.location.LocationListener
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsStatusCodes
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.textfield.TextInputLayout
import doctor.R
import doctor.ui.DeleteDoctorView
import doctor.ui.EditDoctorView
import me.ondoc.data.models.CityModel
import me.ondoc.data.models.emptySpecialization
import me.ondoc.patient.ui.screens.doctors.editing.EditDoctorActivity
import me.ondoc.patient.ui.screens.search.cities.CitySearchActivity
import me.ondoc.patient.ui.screens.search.specializations.SpecializationSearchActivity
import app.bootstrap.DependencyAccess
import app.city2.CityView
import app.mvp.CaptchaView
import app.mvp.InsuranceProgramFilter
import app.googleapi.FragmentMixin
import app.googleapi.GoogleApiPartialClient
import app.resources2.MenuRes
import app.strings.StringRes
import app.ui.ext.stringText
import dialogs.DialogResultListener
import dialogs.TwoButtonDialogFragment
import auth.presenter.LogoutAware

/**
 * Implements several view interfaces so each presenter delegate can call back into this one
 * fragment; it is also the click, dialog-result and location listener for its own views.
 */
class EditDoctorFragment : BaseFragment(), CaptchaView, EditDoctorView, CityView, DeleteDoctorView, LogoutAware,
        View.OnClickListener, DialogResultListener, FragmentMixin, LocationListener {

    companion object {
        /**
         * Request codes are matched in onActivityResult, onRequestPermissionsResult and
         * onPositive; unmatched codes go to the superclass, or in onPositive are ignored.
         */
        private const val REQUEST_CITY = 6
        private const val REQUEST_LOCATION_PERMISSION = 7

        private const val REQUEST_SPECIALIZATION = 8

        private const val REQUEST_DELETE_DOCTOR = 9

        /**
         * Bundle keys written in onSaveInstanceState and read back in onCreate; ids are stored as
         * longs, names as the text the fields showed.
         */
        private const val CITY_ID_STATE_KEY = "DOCTOR_CITY_OUT_STATE"
        private const val CITY_NAME_STATE_KEY = "DOCTOR_CITY_STRING_OUT_STATE"
        private const val SPECIALIZATION_ID_STATE_KEY = "DOCTOR_SPECIALIZATION_OUT_STATE"
        private const val SPECIALIZATION_NAME_STATE_KEY = "DOCTOR_SPECIALIZATION_STRING_OUT_STATE"
    }

    override val layoutId = R.layout.fragment_doctor_edit

    private val nameView: EditText by fragmentView(R.id.fad_et_first_name)
    private val surnameView: EditText by fragmentView(R.id.fad_et_last_name)
    private val patronymicView: EditText by fragmentView(R.id.fad_et_patronymic_name)
    private val cityView: EditText by fragmentView(R.id.fad_et_city)
    private val cityContainer: TextInputLayout by fragmentView(R.id.fad_container_city)
    private val locationView: ImageView by fragmentView(R.id.fad_iv_location)
    private val specializationContainer: TextInputLayout by fragmentView(R.id.fad_container_specialization)
    private val specializationView: EditText by fragmentView(R.id.fad_et_specialization)
    private val deleteButton: Button by fragmentView(R.id.fad_btn_delete)

    /**
     * -1 marks no selection and is passed unchanged to editDoctor when the user never picked a
     * value.
     */
    private var cityId = -1L
    private var specializationId = -1L
    /**
     * Filled by the Pair-based showCity/showSpecialization and by state restore; setupViews uses
     * them only to put text back into the fields.
     */
    private var cityName = ""
    private var specializationName = ""
    /**
     * True only between requestLocationUpdates and either the first fix or onStop, so onStop knows
     * whether the loading indicator belongs to a pending location request.
     */
    private var awaitingLocation = false

    override lateinit var presenter: EditDoctorPresenter
    override val titleRes = StringRes.title_screen_edit_doctor

    lateinit var googleApiPartial: GoogleApiPartialClient<EditDoctorActivity>

    /**
     * Built lazily on first use, and the same instance serves both the settings check and the
     * update request; interval and fastest interval are both 2000 ms.
     */
    private val locationRequest: LocationRequest by lazy {
        LocationRequest().apply {
            setPriority(102)
            setInterval(2_000)
            setFastestInterval(2_000)
        }
    }

    /**
     * The builder is kept, and build() is called again on every settings check.
     */
    private val locationSettingsRequestBuilder: LocationSettingsRequest.Builder by lazy {
        LocationSettingsRequest.Builder().addLocationRequest(locationRequest)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setHasOptionsMenu(true)

        // Falls back to -1 when the fragment has no arguments or the id extra is absent.
        presenter.setDoctorId(arguments?.getLong("extra::doctor_id", -1L) ?: -1L)

        // The cast throws ClassCastException if this fragment is hosted by any activity other than
        // EditDoctorActivity.
        googleApiPartial = GoogleApiPartialClient(
                requireActivity() as EditDoctorActivity,
                this,
                LocationServices.API
        )

        // Gets the saved bundle so the client can read back what saveState wrote in
        // onSaveInstanceState.
        googleApiPartial.onCreate(savedInstanceState)

        // Views do not exist yet at this point, so the restored names are applied to the fields
        // later, in setupViews.
        savedInstanceState?.let {
            cityId = it.getLong(CITY_ID_STATE_KEY, -1L)
            specializationId = it.getLong(SPECIALIZATION_ID_STATE_KEY, -1L)
            cityName = it.getString(CITY_NAME_STATE_KEY, "")
            specializationName = it.getString(SPECIALIZATION_NAME_STATE_KEY, "")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Listeners and restored text are set before the base class's onViewCreated runs.
        setupViews()
        super.onViewCreated(view, savedInstanceState)
    }

    override fun connectGoogleApi() {
        googleApiPartial.connect()
    }

    override fun onPositive(requestCode: Int) {
        when (requestCode) {
            // Only the delete confirmation's positive button is acted on; any other request code
            // does nothing.
            REQUEST_DELETE_DOCTOR -> presenter.deleteDoctorDelegate.deleteDoctor()
        }
    }

    override fun initPresenter() {
        presenter = EditDoctorPresenter(
                usecases = DependencyAccess.settingsStore,
                processor = DependencyAccess.sessionStore
        )
    }

    override fun onStart() {
        super.onStart()
        googleApiPartial.start()
    }

    override fun onStop() {
        // Updates are removed and a pending spinner cleared here, so a request that never
        // delivered a fix does not leave loading shown when the screen comes back.
        googleApiPartial.removeLocationUpdates(this)
        if (awaitingLocation) {
            awaitingLocation = false
            hideLoading()
        }
        googleApiPartial.stop()
        super.onStop()
    }

    @Synchronized
    override fun onLocationChanged(location: Location) {
        // Updates are removed on the first fix, so each tap on the location icon uses one
        // position. Clearing awaitingLocation stops onStop from hiding loading a second time.
        googleApiPartial.removeLocationUpdates(this)
        awaitingLocation = false
        presenter.getCityDelegate.onGetCity(location.latitude, location.longitude)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(MenuRes.apply, menu)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            REQUEST_CITY -> if (resultCode == resultOk) {
                // Cancelled results are ignored, and a returned id of -1 leaves the current city
                // and text unchanged. The !! throws if an OK result arrives without data.
                val tripleParcelable = data!!.getSerializableExtra("extra::city") as Triple<Long, String, Int>
                if (tripleParcelable.first != -1L) {
                    cityId = tripleParcelable.first
                    cityView.setText(tripleParcelable.second, TextView.BufferType.EDITABLE)
                }
            }
            REQUEST_SPECIALIZATION -> if (resultCode == resultOk) {
                val specializationParcelable = data!!.getSerializableExtra("extra::specialization") as Triple<Long, String, List<String>>
                // An empty-specialization result resets the text to the default label and clears
                // specializationId.
                if (specializationParcelable != emptySpecialization) {
                    specializationView.setText(specializationParcelable.second, TextView.BufferType.EDITABLE)
                    specializationId = specializationParcelable.first
                } else {
                    specializationView.setText(StringRes.specialization)
                    specializationId = -1L
                }
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun showLoading() {
        // loadingView comes from the base fragment and is shared by the save, delete, location and
        // error paths.
        loadingView.setInProgress(true)
    }

    override fun hideLoading() {
        loadingView.setInProgress(false)
    }

    override fun showError(error: Throwable) {
        // The spinner is stopped before the error message so the two are never shown together.
        loadingView.setInProgress(false)
        super.showErrorMessage(error)
    }

    override fun onDestroyView() {
        googleApiPartial.destroy()
        // The API client is torn down with the view, while start/stop follow onStart/onStop.
        super.onDestroyView()
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.fad_iv_location -> checkLocationPermission()
            R.id.fad_container_city -> {
                CitySearchActivity.launchForResult(
                        activity = requireActivity(),
                        fragment = this,
                        requestCode = REQUEST_CITY,
                        mode = InsuranceProgramFilter.Default,
                        canClearFilter = false
                )
            }
            R.id.fad_container_specialization -> {
                SpecializationSearchActivity.start(
                        activity = requireActivity(),
                        fragment = this,
                        requestCode = REQUEST_SPECIALIZATION,
                        canClearFilter = false
                )
            }
            R.id.fad_btn_delete -> {
                showDeleteDialog()
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_apply -> {
                saveDoctor()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        when (requestCode) {
            REQUEST_LOCATION_PERMISSION -> {
                // On denial the spinner is cleared and the rationale offered again, with OK
                // retrying the request.
                if (arePermissionsGranted(permissions, grantResults)) {
                    showLoading()
                    checkLocationSettings()
                } else {
                    hideLoading()
                    showActionMessage(
                            messageResId = StringRes.rationale_location_permission,
                            actionRes = StringRes.ok,
                            action = { requestLocationPermission() }
                    )
                }
            }
            else -> super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.run {
            putLong(CITY_ID_STATE_KEY, cityId)
            putLong(SPECIALIZATION_ID_STATE_KEY, specializationId)
            // Names come from the current field text rather than the cityName/specializationName
            // fields, so text set through onActivityResult or a location lookup survives
            // recreation too.
            putString(CITY_NAME_STATE_KEY, cityView.stringText)
            putString(SPECIALIZATION_NAME_STATE_KEY, specializationView.text.toString())
        }
        // Pairs with googleApiPartial.onCreate, which receives this bundle on recreation.
        googleApiPartial.saveState(outState)
    }

    /**
     * In progress shows the spinner. An error shows a message and keeps the screen open, while
     * finishing without an error means the edit succeeded and closes the activity.
     */
    override fun onEditDoctorProgress(isInProgress: Boolean, error: Throwable?) {
        loadingView.setInProgress(isInProgress)
        if (error != null) showMessage(error = error)
        else if (!isInProgress) finishActivity()
    }

    override fun showCity(city: CityModel?, coords: LatLng) {
        // A null city clears the selection: the id becomes -1 and the field becomes empty. The
        // coords argument is not used here.
        cityId = city?.id ?: -1L
        cityView.setText(city?.name ?: "")
    }

    override fun onDeleteDoctorProgress(isInProgress: Boolean, error: Throwable?) {
        loadingView.setInProgress(isInProgress)
        if (error != null) showMessage(error = error)
        else if (!isInProgress) {
            // The result code is set before finishing so the screen that opened this one can tell
            // the doctor was deleted.
            finishWithResult(getDeletedCode())
            finishActivity()
        }
    }

    override fun setName(name: String) {
        nameView.setText(name)
    }

    override fun setSurname(surname: String) {
        surnameView.setText(surname)
    }

    override fun setPatronymic(patronymic: String?) {
        // The patronymic may be null, unlike name and surname.
        patronymicView.setText(patronymic)
    }

    override fun showCity(city: Pair<Long, String>) {
        with(city) {
            // cityName is kept in step with the id so a restore after recreation shows the same
            // text.
            cityId = first
            cityName = second
            cityView.setText(cityName)
        }
    }

    override fun showSpecialization(specialization: Pair<Long, String>) {
        with(specialization) {
            specializationId = first
            specializationName = second
            specializationView.setText(specializationName)
        }
    }

    private fun setupViews() {
        // Clicks on the icon, the two containers and the delete button all route to onClick.
        with(locationView) { setOnClickListener(this@EditDoctorFragment) }

        with(cityContainer) {
            setOnClickListener(this@EditDoctorFragment)
        }
        with(cityView) {
            // With no movement method and no key listener the field cannot be typed into. The city
            // changes only through the search screen or the location lookup.
            movementMethod = null
            keyListener = null
        }

        with(specializationContainer) { setOnClickListener(this@EditDoctorFragment) }
        with(specializationView) {
            movementMethod = null
            keyListener = null
            // Restored text is applied only when non-empty, so on a first start the layout's own
            // text stays.
            if (specializationName.isNotEmpty()) {
                setText(specializationName, TextView.BufferType.EDITABLE)
            }
        }

        with(cityView) {
            if (cityName.isNotEmpty()) {
                setText(cityName, TextView.BufferType.EDITABLE)
            }
        }

        with(deleteButton) { setOnClickListener(this@EditDoctorFragment) }
    }

    private fun saveDoctor() {
        // cityId and specializationId may still be -1 here when nothing was chosen.
        presenter.editDoctorDelegate.editDoctor(nameView.stringText, surnameView.stringText, patronymicView.stringText, cityId, specializationId)
    }

    @SuppressWarnings("MagicNumber")
    private fun checkLocationPermission() {
        val permissions = locationPermissions()
        // Permission already held skips straight to the settings check; otherwise the rationale
        // path decides whether to ask directly.
        if (hasPermissions(this, *permissions)) {
            checkLocationSettings()
        } else {
            showLocationPermissionRationale()
        }
    }

    @SuppressWarnings("MagicNumber")
    private fun checkLocationSettings() {
        // The callback hides the loading shown after a permission grant. SUCCESS starts updates,
        // RESOLUTION_REQUIRED offers a shortcut to the system location settings screen, and
        // SETTINGS_CHANGE_UNAVAILABLE shows an error. Any other status ends with no message.
        googleApiPartial.checkLocationSettings(locationSettingsRequestBuilder.build()) { result ->
            hideLoading()
            when (result.status.statusCode) {
                CommonStatusCodes.SUCCESS -> requestLocationUpdates()
                CommonStatusCodes.RESOLUTION_REQUIRED -> showActionMessage(
                        messageResId = StringRes.rationale_gps_is_off,
                        actionRes = StringRes.ok,
                        action = { context?.startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)) }
                )
                LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE -> {
                    showMessage(messageResId = StringRes.error_cant_get_location)
                }
            }
        }
    }

    private fun requestLocationUpdates() {
        // The spinner stays up until a fix arrives; onStop clears it if none does.
        showLoading()
        awaitingLocation = true
        googleApiPartial.requestLocationUpdates(locationRequest, this)
    }

    private fun requestLocationPermission() {
        // Skipped when detached, because this can run from an action message tapped after the
        // fragment left its activity.
        if (activity == null) return
        requestPermissions(locationPermissions(), REQUEST_LOCATION_PERMISSION)
    }

    @SuppressWarnings("MagicNumber")
    private fun showLocationPermissionRationale() {
        if (activity == null) return

        val permissions = locationPermissions()
        // When the system reports a rationale is due, the request waits for the user to tap OK on
        // the message; otherwise permission is requested at once.
        if (shouldShowRationale(this, *permissions)) {
            showActionMessage(
                    messageResId = StringRes.rationale_location_permission,
                    actionRes = StringRes.ok,
                    action = { requestLocationPermission() }
            )
        } else {
            requestLocationPermission()
        }
    }

    @SuppressWarnings("MagicNumber")
    private fun showDeleteDialog() {
        // The user's answer comes back through DialogResultListener, and onPositive matches it by
        // REQUEST_DELETE_DOCTOR.
        TwoButtonDialogFragment.newInstance(
                requestCode = REQUEST_DELETE_DOCTOR,
                messageResId = StringRes.message_dialog_delete_doctor,
                positiveResId = StringRes.delete
        ).show(childFragmentManager, "delete_doctor_dialog_fragment_tag")
    }
}
