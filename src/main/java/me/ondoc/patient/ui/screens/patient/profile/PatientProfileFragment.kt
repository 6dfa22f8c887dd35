/*
 * Shows a patient's profile screen and fills its header views, which are bound lazily by resource
 * id. onCreate passes the user id from the fragment arguments to the presenter's profile delegate.
 * Profile data then arrives through the PatientFormView and BarcodeView overrides, which fill text
 * fields or fall back to string-resource placeholders and hide empty policy sections. A
 * ToolbarScrollFader links the toolbar to the scroll view: setupToolbar creates it lazily, and
 * onDestroyView destroys it and swaps in a fresh lazy. When the EMC2 feature flag is on,
 * applyTheme recolours the header according to the membership status read from the ConfigModule
 * view model.
 */
package me.ondoc.patient.ui.screens.patient.profile

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import analytics.Analytics
import auth.presenter.LogoutAware
import app.common.intPair as emptyBloodType
import app.bootstrap.DependencyAccess
import app.bootstrap.FeatureFlags
import common.MenuRes
import common.ToolbarResourceIds
import config.ConfigModule
import app.text.formatDate
import app.ui.dialogs2.QrCodeDialog
import app.extensions.getActionBarHeight
import app.extensions.getDimension
import app.extensions.getStatusBarHeight
import app.ui.utils.getStatusBarHeight
import app.extensions.hasTranslucentStatus
import app.ui.image.loadImageWithCorners
import app.name.NameFormatter.formatFullName
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel
import patient.profile.PatientProfileDelegates
import patient.profile.formatBloodType
import patient.profile.resolveStatusColor
import app.profile.BarcodeView
import app.profile.PatientFormView
import profilestrings.ProfileStringRes
import app.res.ColorIds
import app.res.DrawableIds
import app.res.ElevationDimens
import app.resources2.LayoutIds
import app.resources2.ResourceIds
import app.media.picker.ToolbarScrollFader
import app.ui.state.MembershipStatus
import strings.StringRes
import app.ui.ListBaseFragment as BaseFragment
import app.ui.ext.setGone
import app.ui.ext.setMediumFont
import app.ui.ext.setPaddingTop
import app.ui.ext.setStartDrawable
import app.ui.ext.setTextOrHide
import app.viewfinder.fragmentView

import java.util.Date

class PatientProfileFragment : BaseFragment(), PatientFormView, BarcodeView, LogoutAware, SwipeRefreshLayout.OnRefreshListener {

    /**
     * onCreate reads this through presenter.patientProfileDelegate, so createPresenter must assign
     * it before then; reading a lateinit property before assignment throws
     * UninitializedPropertyAccessException.
     */
    override lateinit var presenter: PatientProfileDelegates

    private val viewModel: ConfigModule by viewModel()

    override val titleRes = StringRes.profile

    override val layoutId: Int
        get() = LayoutIds.fragment_user_profile

    private val toolbar: Toolbar by fragmentView(ToolbarResourceIds.toolbar)
    private val scrollView: NestedScrollView by fragmentView(ResourceIds.container_scroll)
    private val containerProfile: CoordinatorLayout by fragmentView(ResourceIds.container_profile)

    private val avatarView: ImageView by fragmentView(ResourceIds.fup_iv_avatar)

    private val barcodeView: ImageView by fragmentView(ResourceIds.fup_iv_barcode)
    private val barcodeTextView: TextView by fragmentView(ResourceIds.fup_tv_barcode)

    private val nameView: TextView by fragmentView(ResourceIds.fup_tv_name)
    private val userIdView: TextView by fragmentView(ResourceIds.fup_tv_user_id)

    private val addressView: TextView by fragmentView(ResourceIds.fup_tv_address)

    private val sexIconView: ImageView by fragmentView(ResourceIds.fup_iv_sex)
    private val sexView: TextView by fragmentView(ResourceIds.fup_tv_sex)

    private val birthdayView: TextView by fragmentView(ResourceIds.fup_tv_birthday)
    private val bloodTypeView: TextView by fragmentView(ResourceIds.fup_tv_blood_type)

    private val policesContainer: View by fragmentView(ResourceIds.fup_container_polices)
    private val policesDivider: View by fragmentView(ResourceIds.fup_divider_policies)

    private val omsTitleLabel: TextView by fragmentView(ResourceIds.fup_label_oms_title)
    private val omsNumberView: TextView by fragmentView(ResourceIds.fup_tv_oms_number)
    private val omsAgentView: TextView by fragmentView(ResourceIds.fup_tv_oms_agent)

    private val dmsTitleLabel: TextView by fragmentView(ResourceIds.fup_label_dms_title)
    private val dmsNumberView: TextView by fragmentView(ResourceIds.fup_tv_dms_number)
    private val dmsAgentView: TextView by fragmentView(ResourceIds.fup_tv_dms_agent)

    private val barcodeBackground: ImageView by fragmentView(ResourceIds.fup_iv_barcode_bg)

    private val containerEmcStatus: ConstraintLayout by fragmentView(ResourceIds.container_emc_status)

    private val userStatusBg: ImageView by fragmentView(ResourceIds.fup_user_status_bg)
    private val userStatusText: TextView by fragmentView(ResourceIds.fup_tv_user_status)
    private val userStatusStar: ImageView by fragmentView(ResourceIds.fup_user_status_star)

    private val taxIdentificationNumberView: TextView by fragmentView(ResourceIds.fup_tv_tax_identification)

    /**
     * Starts as Basic and is replaced in onViewCreated with the view model's status before
     * applyTheme runs, so the theme never sees a stale value from an earlier view.
     */
    private var userType: MembershipStatus = MembershipStatus.Basic

    /**
     * The lazy calls requireActivity(), so it must first be read while the fragment is attached,
     * or it throws IllegalStateException.
     */
    private val isTablet by lazy {
        requireActivity().hasTranslucentStatus()
    }

    /**
     * Extra top height reserved for the status bar: the status bar height when isTablet is true,
     * otherwise 0. With a 24 px status bar and a 56 px action bar, the toolbar gets 24 px of top
     * padding and an 80 px total height.
     */
    private val toolbarHeight by lazy {
        if (isTablet) requireActivity().getStatusBarHeight() else 0
    }

    private val actionBarHeight by lazy {
        requireActivity().getActionBarHeight()
    }

    /**
     * Holds a Lazy rather than the fader itself, and is a var so onDestroyView can replace it;
     * each view lifecycle then builds its own fader around that lifecycle's toolbar and scroll
     * view.
     */
    private var headerController = newHeaderController()

    /**
     * The third argument is the header dimension minus both bar heights. For example, 200 − 24 −
     * 56 = 120 with the sizes above. The toolbar and scrollView delegates are read only when the
     * lazy is first touched, which must happen after the view exists.
     */
    private fun newHeaderController() = lazy {
        ToolbarScrollFader.create(
            toolbar,
            scrollView,
            getDimension(ElevationDimens.height_header_clinic_profile) - toolbarHeight - actionBarHeight,
            getDimension(ElevationDimens.elevation_action_bar)
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Arguments that exist but lack the key give 0 from Bundle.getLong, not −1; −1 is used
        // only when the fragment has no arguments at all.
        val userType = arguments?.getLong(EXTRA_USER_ID) ?: -1L
        presenter.patientProfileDelegate.setUserId(userType)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Turns on the pull-to-refresh gesture; each pull then reaches onRefresh.
        setRefreshEnabled(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Swipe refresh is set up first; its end target uses toolbarHeight and actionBarHeight,
        // which resolve here against the attached activity.
        setupSwipeRefresh()
        setupToolbar()
        nameView.setMediumFont()

        val profileViewModel = viewModel

        // The status is read synchronously so applyTheme has a value at once; loadMembershipStatus
        // is started only afterwards.
        userType = profileViewModel.getMembershipStatus()
        applyTheme()

        profileViewModel.loadMembershipStatus()

        Analytics.logEvent("Personal data screen view")
    }

    private fun setupToolbar() {
        toolbar.setPaddingTop(toolbarHeight)
        // The total height adds the status-bar padding to the action bar height, so the padded
        // toolbar keeps a full action-bar-sized area for its content.
        toolbar.layoutParams = toolbar.layoutParams.apply {
            height = toolbarHeight + actionBarHeight
        }
        // Stops the scroll view from dispatching nested scroll events to its parents.
        scrollView.isNestedScrollingEnabled = false
        // The toolbar is the screen's action bar: it shows the edit item and the up arrow that
        // PatientProfileActivity handles.
        initSupportActionBar(true)
        // Touching the lazy value creates the header controller
        headerController.value
    }

    override fun setupSwipeRefresh() {
        super.setupSwipeRefresh()

        // Puts the refresh spinner's resting position below the toolbar without scaling it. For
        // example, 24 + 56 × 2 = 136 px from the top.
        swipeRefreshLayout?.setProgressViewEndTarget(false, toolbarHeight + actionBarHeight * 2)
    }

    override fun onDestroyView() {
        // The old fader is destroyed before the view goes away, because it refers to this view's
        // toolbar and scroll view; the new lazy stays untouched until the next setupToolbar.
        headerController.value.destroy()
        headerController = newHeaderController()

        super.onDestroyView()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)

        // Runs only while setHasOptionsMenu is true, which setEditable controls.
        inflater.inflate(MenuRes.edit_white, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Returns true to consume the edit action; every other item goes to the base class,
        // including the up arrow.
        return if (item.itemId == ResourceIds.action_edit) {
            presenter.patientProfileDelegate.showUserId()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    // Sex codes: 0 is female, 1 is male
    override fun setAvatar(url: String?, gender: Int?) {
        // Only 0 picks the woman stub; 1, null and any other code fall back to the man stub.
        val defaultImageResId = when (gender) {
            0 -> DrawableIds.ic_stub_avatar_woman_big
            else -> DrawableIds.ic_stub_avatar_man_big
        }

        avatarView.loadImageWithCorners(url, defaultImageResId)

        // An unknown or null code keeps the man icon but shows the generic sex label as a
        // placeholder instead of a value.
        when (gender) {
            0 -> {
                sexIconView.setImageResource(DrawableIds.ic_profile_woman)
                sexView.setText(StringRes.user_sex_female)
            }
            1 -> {
                sexIconView.setImageResource(DrawableIds.ic_profile_man)
                sexView.setText(StringRes.user_sex_male)
            }
            else -> {
                sexIconView.setImageResource(DrawableIds.ic_profile_man)
                sexView.setText(StringRes.sex)
            }
        }
    }

    override fun setFullName(name: String?, surname: String?, patronymic: String?) {
        // Both null and an empty formatted name show the empty_name placeholder.
        val fullName = formatFullName(name, surname, patronymic)
        if (fullName.isNullOrEmpty()) {
            nameView.setText(StringRes.empty_name)
        } else {
            nameView.text = fullName
        }
    }

    /**
     * The value is epoch milliseconds, since that is what the Date(Long) constructor takes; null
     * shows the birthday label as a placeholder.
     */
    override fun setBirthday(birthday: Long?) {
        if (birthday == null) {
            birthdayView.setText(StringRes.birthday)
        } else {
            birthdayView.text = formatDate(Date(birthday))
        }
    }

    override fun setBloodType(bloodType: Pair<Int, Int>) {
        // Pair equality is structural, so any pair whose two values match emptyBloodType shows the
        // placeholder label instead of a formatted type.
        if (bloodType == emptyBloodType) {
            bloodTypeView.setText(StringRes.blood_type)
        } else {
            bloodTypeView.text = formatBloodType(bloodType)
        }
    }

    override fun setUserId(id: Long) {
        // Receiving an id opens the profile edit screen for that id rather than writing it into a
        // view.
        UserProfileEditActivity.launch(requireActivity(), id)
    }

    override fun setPatientId(id: Long) {
        // The id is inserted into the user_id format string; this is the only view that
        // setPatientId changes.
        userIdView.text = getString(StringRes.user_id, id)
    }

    override fun setAddress(name: String?) {
        if (name.isNullOrEmpty()) {
            addressView.setText(StringRes.city)
        } else {
            addressView.text = name
        }
    }

    override fun setOmsNumber(number: String?) {
        if (number.isNullOrEmpty()) {
            omsNumberView.setText(StringRes.polis_number)
        } else {
            omsNumberView.text = number
        }
    }

    override fun setOmsAgent(agent: String?) {
        if (agent.isNullOrEmpty()) {
            omsAgentView.setText(StringRes.insurance_company)
        } else {
            omsAgentView.text = agent
        }
    }

    override fun setTinNumber(tin: String?) {
        // An empty or null TIN clears the text; whether the view is shown depends only on showTin.
        taxIdentificationNumberView.text = if (tin.isNullOrEmpty()) {
            ""
        } else {
            getString(StringRes.profile_tax_identification_number_string, tin)
        }
    }

    override fun showOms(show: Boolean) {
        // The OMS title, number and agent are shown or hidden together, then the shared policies
        // container is re-evaluated.
        omsTitleLabel.visibility = if (show) View.VISIBLE else View.GONE
        omsNumberView.visibility = if (show) View.VISIBLE else View.GONE
        omsAgentView.visibility = if (show) View.VISIBLE else View.GONE
        updatePolicesVisibility()
    }

    override fun showTin(show: Boolean) {
        taxIdentificationNumberView.visibility = if (show) View.VISIBLE else View.GONE
    }

    override fun setDmsNumber(number: String?) {
        if (number.isNullOrEmpty()) {
            dmsNumberView.setText(StringRes.polis_number)
        } else {
            dmsNumberView.text = number
        }
    }

    override fun setDmsAgent(agent: String?) {
        if (agent.isNullOrEmpty()) {
            dmsAgentView.setText(StringRes.insurance_company)
        } else {
            dmsAgentView.text = agent
        }
    }

    override fun showDms(show: Boolean) {
        dmsTitleLabel.visibility = if (show) View.VISIBLE else View.GONE
        dmsNumberView.visibility = if (show) View.VISIBLE else View.GONE
        dmsAgentView.visibility = if (show) View.VISIBLE else View.GONE
        updatePolicesVisibility()
    }

    fun updatePolicesVisibility() {
        // isVisible checks only each label's own visibility. For example, showOms(false) followed
        // by showDms(true) leaves the container visible, and the divider always follows the
        // container.
        val visible = dmsTitleLabel.isVisible || omsTitleLabel.isVisible
        policesContainer.visibility = if (visible) View.VISIBLE else View.GONE
        policesDivider.visibility = if (policesContainer.isVisible) View.VISIBLE else View.GONE
    }

    override fun showQrCode(rawText: String?, dispayNumber: Boolean) {
        // Requests a square image sized like the default list avatar; rawText is passed on even
        // when null.
        presenter.patientBarCodeDelegate.generateBarcode(
            resources.getDimensionPixelSize(ElevationDimens.size_list_avatar_default),
            resources.getDimensionPixelSize(ElevationDimens.size_list_avatar_default),
            rawText
        )

        // The click listener is set only for non-null text; a later call with null leaves any
        // earlier listener in place.
        rawText?.let {
            barcodeView.setOnClickListener {
                val title = getString(ProfileStringRes.profile_barcode_format, rawText)
                QrCodeDialog.newInstance(title).show(this.requireFragmentManager(), null)
            }
        }

        if (dispayNumber) {
            // The text is the client-code label, two tabs and the raw value. When rawText is null,
            // setTextOrHide receives null.
            val displayText = if (rawText != null) {
                "${getString(StringRes.ecm_client_code)}\t\t$rawText"
            } else null
            barcodeTextView.setTextOrHide(displayText)
        } else {
            barcodeTextView.setGone()
        }
    }

    override fun showBarcode(showBackground: Boolean, showBarCode: Boolean) {
        // The QR image follows showBackground, not showBarCode; only the text under it follows
        // showBarCode.
        barcodeBackground.visibility = if (showBackground) View.VISIBLE else View.GONE
        barcodeView.visibility = if (showBackground) View.VISIBLE else View.GONE
        barcodeTextView.visibility = if (showBarCode) View.VISIBLE else View.GONE
    }

    override fun setEditable(isEditable: Boolean) {
        // Whether the fragment has an options menu decides whether onCreateOptionsMenu adds the
        // edit item at all.
        setHasOptionsMenu(isEditable)
    }

    override fun onRefresh() {
        // A pull-to-refresh only asks the profile delegate to reload the barcode.
        presenter.patientProfileDelegate.loadProfileBarcode()
    }

    override fun createPresenter() {
        // The first two dependencies come from Koin by their inferred parameter types; the
        // settings store and session storage come from DependencyAccess.
        presenter = PatientProfileDelegates(
            get(),
            get(),
            DependencyAccess.getSettingsStore(),
            DependencyAccess.getSessionStorage()
        )
    }

    fun applyTheme() {
        // With the flag off, nothing is recoloured and the status container keeps its layout
        // visibility.
        if (FeatureFlags.isEmc2()) {
            containerEmcStatus.visibility = View.VISIBLE
            val statusColor = resolveStatusColor(userType, requireContext())
            // Context.getColor(int) needs API 23 or later.
            val white = requireContext().getColor(ColorIds.white)

            // Each lookup returns a nullable Drawable, and the !! calls below throw
            // NullPointerException if a resource fails to load.
            val userStatusDrawable = ContextCompat.getDrawable(requireContext(), DrawableIds.emc_user_status_profile_drawable_bg)
            val starStatusDrawable = ContextCompat.getDrawable(requireContext(), DrawableIds.ic_emc_status)
            val cityDrawable = ContextCompat.getDrawable(requireContext(), DrawableIds.ic_city_small_black)
            val qrDrawable = ContextCompat.getDrawable(requireContext(), DrawableIds.ic_qr_code)
            val qrBGDrawable = ContextCompat.getDrawable(requireContext(), DrawableIds.emc_user_status_drawable_bg)

            // Basic uses a white page with a status-coloured badge and QR background carrying
            // white icons. Every other status inverts this: a status-coloured page, white badge
            // and QR background, and white text throughout.
            if (userType == MembershipStatus.Basic) {
                containerProfile.setBackgroundColor(white)
                userStatusDrawable!!.setTint(statusColor)
                starStatusDrawable!!.setTint(white)
                qrDrawable!!.setTint(white)
                qrBGDrawable!!.setTint(statusColor)

                userStatusBg.setImageDrawable(userStatusDrawable)
                userStatusStar.setImageDrawable(starStatusDrawable)
                barcodeView.setImageDrawable(qrDrawable)
                barcodeBackground.setImageDrawable(qrBGDrawable)

                // The badge shows the enum constant's name exactly as declared.
                userStatusText.text = userType.name
                userStatusText.setTextColor(white)
            } else {
                containerProfile.setBackgroundColor(statusColor)
                userStatusDrawable!!.setTint(white)
                starStatusDrawable!!.setTint(statusColor)
                // The city icon is tinted and attached to the address only in this branch; in the
                // Basic branch the address keeps its layout drawable.
                cityDrawable!!.setTint(white)
                qrDrawable!!.setTint(statusColor)
                qrBGDrawable!!.setTint(white)

                userStatusBg.setImageDrawable(userStatusDrawable)
                userStatusStar.setImageDrawable(starStatusDrawable)
                addressView.setStartDrawable(cityDrawable)
                barcodeView.setImageDrawable(qrDrawable)
                barcodeBackground.setImageDrawable(qrBGDrawable)

                userStatusText.text = userType.name
                userStatusText.setTextColor(statusColor)

                nameView.setTextColor(white)
                userIdView.setTextColor(white)
                barcodeTextView.setTextColor(white)
                addressView.setTextColor(white)

                sexView.setTextColor(white)
                birthdayView.setTextColor(white)
                bloodTypeView.setTextColor(white)

                omsTitleLabel.setTextColor(white)
                omsNumberView.setTextColor(white)
                omsAgentView.setTextColor(white)

                dmsTitleLabel.setTextColor(white)
                dmsNumberView.setTextColor(white)
                dmsAgentView.setTextColor(white)
            }
        }
    }

    companion object {

        /**
         * The arguments key that onCreate reads for the patient id.
         */
        private const val EXTRA_USER_ID = "extra::user_id"
    }
}
