/*
 * Runs the patient profile edit screen. The presenter's delegates fill the name, city, sex,
 * birthday, blood type, TIN and OMS/DMS insurance fields through the view setters, and the apply
 * action copies the trimmed field text back into patientProfileEditDelegate before asking it to
 * save. The sex and blood-type dialogs, the city search activity and the avatar source and crop
 * flow report back through listener callbacks or onActivityResult, and each passes its choice to
 * that delegate. The location button runs a permission check, then a location settings check, then
 * one location fix, whose coordinates go to getCityDelegate. The Google API client is created in
 * onCreate, started in onStart, stopped in onStop and destroyed in onDestroyView, together with
 * the image picker and the toolbar fader.
 */
package me.ondoc.patient.ui.screens.patient.profile

import android.content.Intent
import android.location.Location
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.TextView.BufferType

import androidx.appcompat.widget.Toolbar
import androidx.core.widget.NestedScrollView

import analytics.Analytics

import app.attachments.ActionHandler
import app.attachments.ImageSource
import app.attachments.ImageSourceCallbacks
import app.attachments.ImageSourceDialog
import app.attachments.PictureAction
import app.attachments.PictureActionDialog

import auth.presenter.LogoutAware

import app.common.intPair as emptyBloodType

import app.city2.CityView

import com.google.android.gms.location.LocationListener
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsStatusCodes
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.textfield.TextInputLayout

import common.ItemLayoutRes
import common.MenuRes
import common.ToolbarResourceIds

import datepicker.DatePickerHost

import app.datetime.DateTimeHelper

import app.res.DrawableIds
import app.res.ElevationDimens

import org.koin.core.parameter.parametersOf

import dialogs.BloodTypeDialogFactory
import sexpicker.SexChangeListener
import sexpicker.SexPickerDialog

import app.extensions.finishActivity
import app.extensions.getActionBarHeight
import app.extensions.getDimension as getDimension2
import app.extensions.getStatusBarHeight
import app.ui.utils.getStatusBarHeight
import app.extensions.hasTranslucentStatus
import app.extensions.invalidateOptionsMenu
import app.extensions.resultOk

import app.mvp.InsuranceProgramFilter

import app.googleapi.FragmentMixin
import app.googleapi.GoogleApiPartialClient

import app.ui.image.loadImageWithCorners

import java.io.File
import java.util.Date

import app.location2.checkLocationSettings
import app.location2.removeLocationUpdates
import app.location2.requestLocationUpdates

import app.logging.Logger2

import me.ondoc.data.models.CityModel
import me.ondoc.patient.ui.screens.search.cities.CitySearchActivity

import app.media.picker.MediaPickerView
import app.media.picker.PickerCallbacks
import app.media.picker.ToolbarScrollFader

import app.profile.ProfileEditView

import patient.profile.ProfileEditDelegates
import patient.profile.formatBloodType

import app.resources2.LayoutIds
import app.resources2.ResourceIds

import app.koin2.getKoinScope

import app.bootstrap.sessionStore
import app.bootstrap.settingsStore

import strings.StringRes

import app.ui.BaseFragment

import utils.MediaUtils
import app.ui.utils.PermissionUtils
import app.ui.utils.StorageManager

import app.ui.ext.installDateMask
import app.ui.ext.getTrimmedText
import app.extensions.hideKeyboard
import app.ui.utils.hideKeyboard
import app.ui.ext.setPaddingTop

import app.viewfinder.fragmentView

/**
 * Implements many callback interfaces so that dialogs, the city and crop activities, the image
 * picker and the Google location client can all report straight to this fragment. View taps are
 * routed by id in onClick.
 */
class UserProfileEditFragment : BaseFragment(),
    ProfileEditView,
    CityView,
    LogoutAware,
    PickerCallbacks,
    View.OnClickListener,
    BloodTypeDialogFactory.Listener,
    SexChangeListener,
    ImageSourceCallbacks,
    ActionHandler,
    FragmentMixin,
    DatePickerHost,
    LocationListener {

    companion object {
        /**
         * Read with getLong in onCreate, so a missing argument yields 0 as the user id.
         */
        private const val ARG_USER_ID = "extra::user_id"
        /**
         * The image picker gets the first chance at every activity and permission result, so these
         * codes only apply to results it declines. REQ_PICK_IMAGE is used for the crop screen's
         * result, not for the picker itself.
         */
        private const val REQ_PICK_IMAGE = 3
        private const val REQ_PICK_CITY = 5
        private const val REQ_PERMISSION = 7
        private const val DIALOG_TAG_AVATAR = "user_avatar_dialog_tag"
        private const val DIALOG_TAG_SEX = "user_sex_dialog_tag"
        private const val DIALOG_TAG_BLOOD_TYPE = "user_blood_type_dialog_tag"
    }

    /**
     * Assigned in initPresenter. onCreate already reads patientProfileEditDelegate from it, so it
     * must be set before onCreate's body runs.
     */
    override lateinit var presenter: ProfileEditDelegates

    private val toolbar: Toolbar by fragmentView(ToolbarResourceIds.toolbar)
    private val scrollView: NestedScrollView by fragmentView(ResourceIds.container_scroll)
    private val avatarView: ImageView by fragmentView(ResourceIds.fep_iv_avatar)
    private val selectAvatarView: ImageView by fragmentView(ResourceIds.fep_change_image)
    private val lastNameView: EditText by fragmentView(ResourceIds.fep_et_last_name)
    private val firstNameView: EditText by fragmentView(ResourceIds.fep_et_first_name)
    private val patronymicNameView: EditText by fragmentView(ResourceIds.fep_et_patronymic_name)
    private val cityContainer: TextInputLayout by fragmentView(ResourceIds.fep_container_city)
    private val cityView: EditText by fragmentView(ResourceIds.fep_et_city)
    private val locationButton: ImageButton by fragmentView(ResourceIds.fep_iv_location)

    private val sexContainer: LinearLayout by fragmentView(ResourceIds.fep_container_sex)
    private val sexIconView: ImageView by fragmentView(ResourceIds.fep_iv_sex)
    private val sexView: EditText by fragmentView(ResourceIds.fep_et_sex)
    private val birthdayView: EditText by fragmentView(ResourceIds.fep_et_birth_date)

    private val bloodTypeContainer: LinearLayout by fragmentView(ResourceIds.fep_container_blood_type)
    private val bloodTypeView: EditText by fragmentView(ResourceIds.fep_et_blood_type)

    private val omsTitleLabel: View by fragmentView(ResourceIds.fep_label_oms_title)
    private val omsNumberInputLayout: TextInputLayout by fragmentView(ResourceIds.fep_til_oms_number)
    private val omsNumberEditText: TextView by fragmentView(ResourceIds.fep_et_oms_number)
    private val omsAgentInputLayout: TextInputLayout by fragmentView(ResourceIds.fep_til_oms_agent)
    private val omsAgentEditText: TextView by fragmentView(ResourceIds.fep_et_oms_agent)

    private val dmsTitleLabel: View by fragmentView(ResourceIds.fep_label_dms_title)
    private val dmsNumberInputLayout: TextInputLayout by fragmentView(ResourceIds.fep_til_dms_number)
    private val dmsNumberEditText: TextView by fragmentView(ResourceIds.fep_et_dms_number)
    private val dmsAgentInputLayout: TextInputLayout by fragmentView(ResourceIds.fep_til_dms_agent)
    private val dmsAgentEditText: TextView by fragmentView(ResourceIds.fep_et_dms_agent)

    private val tinEditText: TextView by fragmentView(ResourceIds.profileTinNumber)
    private val tinInputLayout: TextInputLayout by fragmentView(ResourceIds.profileTinTextInputLayout)

    /**
     * Created in onCreate with the host cast to UserProfileEditActivity, so hosting this fragment
     * in any other activity throws ClassCastException. onStart, onStop, onSaveInstanceState and
     * onDestroyView all rely on it being set.
     */
    private lateinit var googleApiPartial: GoogleApiPartialClient<UserProfileEditActivity>
    val editingResId = StringRes.editing
    /**
     * Set by onProfileEditProgress and read by onCreateOptionsMenu to swap the apply item for a
     * progress view.
     */
    private var inProgress = false

    /**
     * Uses balanced power accuracy with a 2000 ms interval. onLocationChanged removes updates
     * after the first fix, so in practice each request yields one location.
     */
    private val locationRequest by lazy {
        LocationRequest().apply {
            setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY)
            setFastestInterval(2000L)
            setInterval(2000L)
        }
    }
    /**
     * Built once, lazily; startLocationSettingsCheck calls build() on it for each check.
     */
    private val locationSettingsBuilder by lazy { LocationSettingsRequest.Builder().addLocationRequest(locationRequest) }
    /**
     * External app directory named "chat_images". It is the image picker's target and is passed
     * with !! to savePatient, so saveProfile throws if this resolves to null.
     */
    private val chatImageDir by lazy { StorageManager.getAppExternalDir(requireContext(), "chat_images") }
    /**
     * Resolved lazily from the Koin scope with this fragment passed as both the first and last
     * argument. It is first touched in onCreate through restoreState, which needs a context.
     */
    private val imagePicker by lazy {
        getKoinScope().get<MediaPickerView> {
            parametersOf(MediaPickerView.MediaPickerArgs(this, chatImageDir, this))
        }
    }

    private val isLocationAvailable by lazy { requireActivity().hasTranslucentStatus() }
    /**
     * Zero unless the activity reports a translucent status bar. Used both for the toolbar's top
     * padding and its height.
     */
    private val statusBarHeight by lazy { if (isLocationAvailable) getStatusBarHeight(requireActivity()) else 0 }
    private val actionBarElevation by lazy { requireActivity().getActionBarHeight() }
    /**
     * Fade height is the header height minus status bar height minus action bar height. For
     * example, with a 200 px header, a 24 px status bar and a 56 px action bar, the fade spans 120
     * px. It is created in onViewCreated and destroyed in onDestroyView.
     */
    private val locationPicker by lazy {
        ToolbarScrollFader.create(
            toolbar = toolbar,
            scrollContainer = scrollView,
            fadePreferableHeight = getDimension2(ElevationDimens.height_header_clinic_profile) - statusBarHeight - actionBarElevation,
            maxElevation = getDimension2(ElevationDimens.elevation_action_bar)
        )
    }

    override val layoutId get() = LayoutIds.fragment_user_profile_edit

    /**
     * Builds the delegates from the shared settings and session stores.
     */
    override fun initPresenter() {
        presenter = ProfileEditDelegates(settingsStore, sessionStore)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initSupportActionBar(true)
    }

    /**
     * EDITABLE buffers keep the text editable in place. A null value shows an empty field.
     */
    override fun setFullName(firstName: String?, lastName: String?, patronymic: String?) {
        with(BufferType.EDITABLE) {
            firstNameView.setText(firstName, this)
            lastNameView.setText(lastName, this)
            patronymicNameView.setText(patronymic, this)
        }
    }

    /**
     * The fallback picks the man image for any value other than 0, so null and 1 both give the man
     * avatar and only 0 gives the woman avatar. The analytics event is logged on every call.
     */
    override fun setAvatar(uri: String?, sex: Int?) {
        avatarView.loadImageWithCorners(
            uri = uri,
            fallbackImageResId = if (sex != 0) DrawableIds.ic_avatar_profile_man else DrawableIds.ic_avatar_profile_woman
        )
        Analytics.logEvent("Photo update success")
    }

    override fun setAddress(address: String?) {
        cityView.setText(address, BufferType.EDITABLE)
    }

    override fun setTinNumber(number: String?) {
        tinEditText.setText(number, BufferType.EDITABLE)
    }


    override fun setDmsNumber(dmsNumber: String?) {
        dmsNumberEditText.setText(dmsNumber, BufferType.EDITABLE)
    }

    override fun setDmsAgent(dmsAgent: String?) {
        dmsAgentEditText.setText(dmsAgent, BufferType.EDITABLE)
    }

    override fun setOmsNumber(omsNumber: String?) {
        omsNumberEditText.setText(omsNumber, BufferType.EDITABLE)
    }

    override fun setOmsAgent(omsAgent: String?) {
        omsAgentEditText.setText(omsAgent, BufferType.EDITABLE)
    }

    /**
     * Hides both the edit text and its input layout, using GONE so they take no space.
     */
    override fun showTin(show: Boolean) {
        tinEditText.visibility = if (show) View.VISIBLE else View.GONE
        tinInputLayout.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * Toggles the title and both input layouts together, so the OMS section is shown or removed as
     * a unit. showDms does the same for DMS.
     */
    override fun showOms(show: Boolean) {
        omsTitleLabel.visibility = if (show) View.VISIBLE else View.GONE
        omsNumberInputLayout.visibility = if (show) View.VISIBLE else View.GONE
        omsAgentInputLayout.visibility = if (show) View.VISIBLE else View.GONE
    }

    override fun showDms(show: Boolean) {
        dmsTitleLabel.visibility = if (show) View.VISIBLE else View.GONE
        dmsNumberInputLayout.visibility = if (show) View.VISIBLE else View.GONE
        dmsAgentInputLayout.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * Sets the raw string. saveProfile later parses it back with parseDotDate, and text that does
     * not parse is saved as a null birthday.
     */
    override fun setBirthday(birthday: String?) {
        birthdayView.setText(birthday)
    }

    /**
     * For null or unknown values the icons fall back to the man variants while the text is
     * cleared. The avatar image is replaced only when hasAvatar is false.
     */
    override fun setSex(sex: Int?, hasAvatar: Boolean) {
        when (sex) {
            0 -> {
                if (!hasAvatar) avatarView.setImageResource(DrawableIds.ic_avatar_profile_woman)
                sexIconView.setImageResource(DrawableIds.ic_profile_woman)
                sexView.setText(getString(StringRes.user_sex_female))
            }

            1 -> {
                if (!hasAvatar) avatarView.setImageResource(DrawableIds.ic_avatar_profile_man)
                sexIconView.setImageResource(DrawableIds.ic_profile_man)
                sexView.setText(getString(StringRes.user_sex_male))
            }

            else -> {
                if (!hasAvatar) avatarView.setImageResource(DrawableIds.ic_avatar_profile_man)
                sexIconView.setImageResource(DrawableIds.ic_profile_man)
                sexView.setText(null)
            }
        }
    }

    override fun setBloodType(bloodType: Pair<Int, Int>) {
        // A pair equal to emptyBloodType clears the field; any other pair is formatted by
        // formatBloodType.
        bloodTypeView.setText(if (bloodType == emptyBloodType) null else formatBloodType(bloodType))
    }

    /**
     * Hides the keyboard before showing the dialog. The dialog is added to childFragmentManager
     * under its tag.
     */
    override fun setSexSelection(sex: Int) {
        hideKeyboard()
        SexPickerDialog
            .newInstance(sex)
            .show(childFragmentManager, DIALOG_TAG_SEX)
    }

    /**
     * Null type or rh factor values are opened in the dialog as 0.
     */
    override fun setBloodTypeValues(type: Int?, rhFactor: Int?) {
        hideKeyboard()
        BloodTypeDialogFactory
            .newInstance(type ?: 0, rhFactor ?: 0)
            .show(childFragmentManager, DIALOG_TAG_BLOOD_TYPE)
    }

    /**
     * Shows or hides the progress indicator, stores the flag and rebuilds the menu so the apply
     * item reflects it. Outcomes: (true, null) keeps the screen with a spinner; (false, null)
     * closes the activity; any error shows a message and keeps the screen open.
     */
    override fun onProfileEditProgress(isInProgress: Boolean, error: Throwable?) {
        setProgressVisible(isInProgress)
        this.inProgress = isInProgress
        invalidateOptionsMenu()
        when {
            error != null -> showMessage(error = error)
            !isInProgress -> finishActivity()
        }
    }

    /**
     * Order: enable the options menu, pass the user id to the delegate, restore picker state, then
     * create the Google API client from the saved state.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        val userId = requireArguments().getLong(ARG_USER_ID)
        presenter.patientProfileEditDelegate.setUserId(userId)
        if (logEnabled) Logger2.d(loggerTag, "Showing profile edit for user $userId")
        imagePicker.restoreState(savedInstanceState)
        googleApiPartial = GoogleApiPartialClient(
            requireActivity() as UserProfileEditActivity,
            this,
            LocationServices.API
        )
        googleApiPartial.create(savedInstanceState)
    }

    /**
     * Runs again after each invalidateOptionsMenu call. While a save is in progress, the apply
     * item shows a progress layout instead of its icon.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(MenuRes.apply_white, menu)
        menu.findItem(ResourceIds.action_apply)?.apply {
            when {
                inProgress -> setActionView(ItemLayoutRes.action_layout_progress)
                else -> actionView = null
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Pads the toolbar by the status bar height and sets its total height to the status bar
        // height plus the action bar height.
        with(toolbar) {
            setPaddingTop(statusBarHeight)
            layoutParams = layoutParams.apply {
                height = statusBarHeight + actionBarElevation
            }
        }
        with(scrollView) {
            isNestedScrollingEnabled = false
        }
        // Touching the lazy value is what creates the fader and attaches it to the toolbar and
        // scroll view.
        locationPicker
        selectAvatarView.setOnClickListener(this)
        locationButton.setOnClickListener(this)
        sexContainer.setOnClickListener(this)
        cityContainer.setOnClickListener(this)
        // Clearing keyListener and movementMethod stops typing into the city, sex and blood type
        // fields. Values reach them only through the pickers started by tapping their containers.
        with(cityView) {
            movementMethod = null
            keyListener = null
        }
        with(sexView) {
            movementMethod = null
            keyListener = null
        }
        bloodTypeContainer.setOnClickListener(this)
        with(bloodTypeView) {
            movementMethod = null
            keyListener = null
        }
        birthdayView.installDateMask()
    }

    /**
     * Tears down the fader, the Google client and the picker before the view is destroyed.
     */
    override fun onDestroyView() {
        locationPicker.destroy()
        googleApiPartial.destroy()
        imagePicker.destroy()
        super.onDestroyView()
    }

    /**
     * Consumes the apply action; every other item falls through to the base class.
     */
    override fun onOptionsItemSelected(item: MenuItem) = when (item.itemId) {
        ResourceIds.action_apply -> {
            saveProfile()
            true
        }
        else -> super.onOptionsItemSelected(item)
    }

    /**
     * Copies names, DMS, OMS, birthday and TIN from the views into the delegate, then calls
     * savePatient. City, sex, blood type and photo are not read here, because their callbacks
     * already passed them to the delegate.
     */
    private fun saveProfile() {
        with(presenter.patientProfileEditDelegate) {
            setFullName(
                firstName = firstNameView.getTrimmedText(),
                lastName = lastNameView.getTrimmedText(),
                patronymic = patronymicNameView.getTrimmedText()
            )
            setDms(
                dmsAgentEditText.getTrimmedText(),
                dmsNumberEditText.getTrimmedText()
            )
            setOms(
                omsAgentEditText.getTrimmedText(),
                omsNumberEditText.getTrimmedText()
            )
            val birthday = DateTimeHelper.parseDotDate(birthdayView.text.toString())
            setBirthdayDate(birthday?.time)

            setTin(tinEditText.getTrimmedText())
            savePatient(chatImageDir!!, requireActivity().contentResolver)
        }
    }

    /**
     * Starts the Google client while the fragment is visible.
     */
    override fun onStart() {
        super.onStart()
        googleApiPartial.start()
    }

    /**
     * Removes location updates before stopping the client, so no fix is delivered to a stopped
     * fragment.
     */
    override fun onStop() {
        googleApiPartial.removeLocationUpdates(this)
        googleApiPartial.stop()
        super.onStop()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Returns early when the picker recognises the request code as its own.
        if (imagePicker.handleActivityResult(requestCode, resultCode, data)) return
        when (requestCode) {
            // The city result must carry a Triple<Long, String, Int> under "extra::city". Only the
            // id and name are used, and an OK result without data throws because of data!!.
            REQ_PICK_CITY -> if (resultCode == resultOk()) {
                @Suppress("UNCHECKED_CAST")
                with(data!!.getSerializableExtra("extra::city") as Triple<Long, String, Int>) {
                    val pair = Pair(first, second)
                    presenter.patientProfileEditDelegate.setCity(
                        cityId = pair.first,
                        cityName = pair.second
                    )
                }
            }

            // The crop screen returns its Uri under "extra::image_uri". A null intent passes a
            // null Uri to setPhoto.
            REQ_PICK_IMAGE -> if (resultCode == resultOk()) {
                with(data?.getParcelableExtra<Uri>("extra::image_uri")) {
                    presenter.patientProfileEditDelegate.setPhoto(this)
                }
            }

            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        if (imagePicker.handlePermissionResult(requestCode, permissions, grantResults)) return
        when (requestCode) {
            // If permission is granted, progress is shown and the settings check starts. If it is
            // denied, progress is hidden and a rationale is shown whose action asks for permission
            // again.
            REQ_PERMISSION -> if (PermissionUtils.isGranted(permissions, grantResults)) {
                setProgressVisible(true)
                startLocationSettingsCheck()
            } else {
                setProgressVisible(false)
                showMessage(
                    messageResId = StringRes.rationale_location_permission,
                    actionLabel = StringRes.ok,
                    action = { requestLocationPermissions() }
                )
            }

            else -> super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    /**
     * Copies the same field values into the delegate that saveProfile does, but without saving,
     * then stores picker and Google client state.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        imagePicker.saveState(outState)
        with(presenter.patientProfileEditDelegate) {
            setFullName(
                firstName = firstNameView.getTrimmedText(),
                lastName = lastNameView.getTrimmedText(),
                patronymic = patronymicNameView.getTrimmedText()
            )
            setDms(
                dmsAgentEditText.getTrimmedText(),
                dmsNumberEditText.getTrimmedText()
            )
            setOms(
                omsAgentEditText.getTrimmedText(),
                omsNumberEditText.getTrimmedText()
            )
            val birthday = DateTimeHelper.parseDotDate(birthdayView.text.toString())
            setBirthdayDate(birthday?.time)
            setTin(tinEditText.getTrimmedText())
        }
        googleApiPartial.saveState(outState)
        super.onSaveInstanceState(outState)
    }

    /**
     * The avatar tap opens the change/remove dialog, the city container launches city search with
     * the default insurance filter, and the location button starts the permission flow. Sex and
     * blood type taps ask the delegate, which responds through setSexSelection or
     * setBloodTypeValues.
     */
    override fun onClick(v: View) {
        when (v.id) {
            ResourceIds.fep_change_image -> PictureActionDialog().show(
                childFragmentManager,
                DIALOG_TAG_AVATAR
            )

            ResourceIds.fep_container_city -> CitySearchActivity.launchForResult(
                requireActivity(),
                this,
                REQ_PICK_CITY,
                InsuranceProgramFilter.Default,
                false
            )

            ResourceIds.fep_iv_location -> ensureLocationPermission()
            ResourceIds.fep_container_sex -> presenter.patientProfileEditDelegate.showSex()
            ResourceIds.fep_container_blood_type -> presenter.patientProfileEditDelegate.showBloodType()
        }

    }

    /**
     * Removes updates on the first fix, then passes the latitude and longitude to the city
     * delegate, which reports back through showCity or showError.
     */
    @Synchronized
    override fun onLocationChanged(location: Location) {
        googleApiPartial.removeLocationUpdates(this)
        presenter.getCityDelegate.onGetCity(location.latitude, location.longitude)
    }

    /**
     * Hides progress before showing the error, so the location flow's spinner does not stay on.
     */
    override fun showError(error: Throwable) {
        setProgressVisible(false)
        displayError(e = error)
    }

    /**
     * A null city is ignored. The coordinates are not used; only the city id and name go to the
     * delegate.
     */
    override fun showCity(city: CityModel?, coords: LatLng) {
        if (city == null) return
        presenter.patientProfileEditDelegate.setCity(city.id, city.name)
    }

    override fun hideLoading() {
        setProgressVisible(false)
    }

    override fun showLoading() {
        setProgressVisible(true)
    }

    override fun onBloodTypeSelected(bloodType: Pair<Int, Int>) {
        presenter.patientProfileEditDelegate.setBloodType(bloodType)
    }

    override fun onDatePicked(requestCode: Int, date: Date) {
        presenter.patientProfileEditDelegate.setBirthdayDate(date.time)
    }

    override fun onSexChanged(sex: Int) {
        presenter.patientProfileEditDelegate.setSex(sex)
    }

    /**
     * GALLERY and PHOTO start the picker; any other source does nothing.
     */
    override fun onImageSourceChosen(source: ImageSource) {
        when (source) {
            ImageSource.GALLERY -> imagePicker.pickImage()
            ImageSource.PHOTO -> imagePicker.takePhoto()
            else -> {
            }
        }
    }

    /**
     * Only tells the media scanner about the file; the avatar is not changed here.
     */
    override fun onImagePicked(file: File) {
        MediaUtils.notifyGallery(requireContext(), file)
    }

    /**
     * Sends the captured image to the crop screen. The cropped result comes back in
     * onActivityResult under REQ_PICK_IMAGE.
     */
    override fun onImageCaptured(imageFileName: String, imageUri: Uri) {
        ImageCropActivity.launch(requireActivity(), this, imageUri, REQ_PICK_IMAGE)
    }

    /**
     * CHANGE opens the image source dialog under the same tag as the picture action dialog. REMOVE
     * asks the delegate to clear the photo.
     */
    override fun handleAction(action: PictureAction) {
        when (action) {
            PictureAction.CHANGE -> ImageSourceDialog().show(childFragmentManager, DIALOG_TAG_AVATAR)
            PictureAction.REMOVE -> presenter.patientProfileEditDelegate.clearPhoto()
            else -> {
            }
        }
    }

    override fun disconnectGoogleApi() {
        googleApiPartial.disconnect()
    }

    /**
     * Shows progress while waiting for a fix; the fix is handled by onLocationChanged.
     */
    private fun requestLocationUpdates() {
        setProgressVisible(true)
        googleApiPartial.requestLocationUpdates(locationRequest, this)
    }

    /**
     * A fragment with no activity cannot request permissions, so the call is skipped.
     */
    private fun requestLocationPermissions() {
        if (activity == null) return
        requestPermissions(PermissionUtils.locationPermissions(), REQ_PERMISSION)
    }

    /**
     * Shows the rationale first when the system says it should, with an action that then requests
     * the permissions. Otherwise it requests them directly.
     */
    private fun checkLocationRationale() {
        if (activity == null) return
        if (PermissionUtils.shouldShowRationale(this, *PermissionUtils.locationPermissions())) {
            showMessage(
                messageResId = StringRes.rationale_location_permission,
                actionLabel = StringRes.ok,
                action = { requestLocationPermissions() }
            )
        } else {
            requestLocationPermissions()
        }
    }

    /**
     * Entry point for the location button: a granted permission goes straight to the settings
     * check; otherwise the rationale and request path runs.
     */
    private fun ensureLocationPermission() {
        if (PermissionUtils.hasPermissions(this, *PermissionUtils.locationPermissions())) {
            startLocationSettingsCheck()
        } else {
            checkLocationRationale()
        }
    }

    private fun startLocationSettingsCheck() {
        googleApiPartial.checkLocationSettings(locationSettingsBuilder.build()) { result ->
            val status = result.status
            // Any status other than SUCCESS hides the progress that the permission result may have
            // shown. SUCCESS keeps it, because requestLocationUpdates shows it anyway.
            if (status.statusCode != LocationSettingsStatusCodes.SUCCESS) setProgressVisible(false)
            when (status.statusCode) {
                LocationSettingsStatusCodes.SUCCESS -> requestLocationUpdates()
                // Instead of the resolution dialog, shows a message whose action opens the system
                // location settings screen. Status codes not listed here only hide the progress.
                LocationSettingsStatusCodes.RESOLUTION_REQUIRED -> showMessage(
                    messageResId = StringRes.rationale_gps_is_off,
                    actionLabel = StringRes.ok,
                    action = { context?.startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)) }
                )

                LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE -> showMessage(StringRes.error_cant_get_location)
            }
        }
    }
}
