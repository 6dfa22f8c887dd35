/*
 * Shows the details of a loyalty certificate or a purchased coupon, and turns presenter callbacks
 * into view updates. The certificate and coupon ids come from the arguments and go to
 * CertificateDetailsPresenter. Each show method then fills or hides one section. Swipe-to-refresh,
 * purchase errors and purchase success all reload through the details delegate. Button clicks go
 * to the purchase delegate, and file taps go to the details delegate, which answers with showFile.
 * A download's name and URI stay in two fields, which are saved across recreation, until storage
 * permission is held and the request is queued with DownloadManager.
 */
package certificatedetails

import android.annotation.SuppressLint
import android.app.DownloadManager
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import analytics.logScreenShowEvent
import attachments.ItemLayoutRes
import auth.presenter.LogoutAware
import certificates.CertificateDetailsView
import certificates.CertificatePurchaseView
import androidx.core.content.ContextCompat
import app.coupon.send.CouponSendFragment
import app.datetime.DateTimeHelper
import app.koin2.getKoinScope
import chat2.LoyaltyRepository
import app.extensions.getActionBarHeight
import app.extensions.getDownloadManager
import app.extensions.getStatusBarHeight
import app.ui.utils.getStatusBarHeight
import app.extensions.hasTranslucentStatus
import app.extensions.tintAllDrawables
import seldeza.ApiException
import feature.R
import app.ui.image.loadImageWithCorners
import app.logging.logd
import app.bootstrap.DependencyAccess
import app.bootstrap.AppInjector
import java.io.File
import me.ondoc.data.models.FileModel
import me.ondoc.data.models.ServicesListItemModel
import me.ondoc.data.models.ServicesListModel
import me.ondoc.data.models.emc.CouponModel
import me.ondoc.data.models.getFileName
import me.ondoc.patient.data.models.getThumbUri
import app.ui.ListBaseFragment as MvpFragment
import app.res.ColorIds
import app.res.DrawableIds
import campaign.filter.ServicesCallbacks
import campaign.filter.ServicesDialogFragment
import campaign.filter.ServicesListViewHolder
import strings.StringRes
import app.user.UserIdSource
import app.ui.utils.PermissionUtils
import app.ui.utils.StorageManager
import app.viewfinder.fragmentView
import app.ui.ext.isVisible
import app.ui.ext.setBoldFont
import app.ui.ext.setGone
import app.ui.ext.setHtmlText
import app.ui.ext.setMediumFont
import app.ui.ext.setVisible
import app.ui.util.show

/**
 * One instance serves as the view for both presenter delegates, the services callback and the
 * click listener, so every callback lands here.
 */
class CertificateDetailsFragment : MvpFragment(), CertificateDetailsView, CertificatePurchaseView, LogoutAware, ServicesCallbacks, View.OnClickListener{
    override lateinit var presenter: CertificateDetailsPresenter

    private val fullAvatarView: ImageView by fragmentView(R.id.fcd_iv_avatar_full)
    private val nameLabel: TextView by fragmentView(R.id.fcd_tv_name)

    private val conditionsContainer: View by fragmentView(R.id.fcd_container_conditions)
    private val conditionsText: TextView by fragmentView(R.id.fcd_tv_conditions)
    private val descriptionContainer: View by fragmentView(R.id.fcd_container_description)
    private val descriptionText: TextView by fragmentView(R.id.fcd_tv_description)

    private val filesTitleLabel: TextView by fragmentView(R.id.fcd_tv_files_title)
    private val filesContainer: ViewGroup by fragmentView(R.id.fcd_container_files)

    private val servicesContainer: ViewGroup by fragmentView(R.id.fcd_container_services)

    private val certificateContainer: View by fragmentView(R.id.fcd_container_certificate)
    private val typeLabel: TextView by fragmentView(R.id.fcd_tv_type)
    private val getCertificateButton: Button by fragmentView(R.id.fcd_btn_get_certificate)

    private val couponContainer: View by fragmentView(R.id.fcd_container_coupon)
    private val codeLabel: TextView by fragmentView(R.id.fcd_tv_code)
    private val sendCouponButton: Button by fragmentView(R.id.fcd_btn_send)
    private val statusView: TextView by fragmentView(R.id.fcd_statusView)

    override val layoutId get() = R.layout.fragment_certificate_details
    override fun initPresenter() {
        presenter = CertificateDetailsPresenter(
                getKoinScope(this).get<UserIdSource>(),
                DependencyAccess.getSettingsStore(),
                getKoinScope(this).get<LoyaltyRepository>(),
                DependencyAccess.getSessionStore())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing argument and a missing arguments bundle both give -1, and both ids are always
        // passed to the presenter, -1 included.
        val certificateId = arguments?.getLong("extra::certificate_id", -1L) ?: -1L
        val couponId = arguments?.getLong("extra::coupon_id", -1L) ?: -1L

        logd("Showing certificate details for $certificateId")

        presenter.setCertificateId(certificateId)
        presenter.setCouponId(couponId)

        // Restores a download that was waiting for permission, so a permission result that arrives
        // after recreation still knows which file to fetch.
        if (savedInstanceState != null) {
            pendingFileName = savedInstanceState.getString(KEY_FILE_NAME_SAVE_STATE)
            pendingFileUri = savedInstanceState.getString(KEY_FILE_URI_SAVE_STATE)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Called here because the lazy bar heights it reads need the activity; each is computed
        // once, on first access.
        setupSwipeRefresh()

        nameLabel.setMediumFont()
        conditionsText.setBoldFont()
        descriptionText.setBoldFont()
        typeLabel.setBoldFont()
        codeLabel.setBoldFont()

        // Both buttons share onClick, which dispatches by view id.
        sendCouponButton.setOnClickListener(this)
        getCertificateButton.setOnClickListener(this)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // Either value may be null when no download is pending; the null is stored and comes back
        // as null in onCreate.
        outState.putString(KEY_FILE_NAME_SAVE_STATE, pendingFileName)
        outState.putString(KEY_FILE_URI_SAVE_STATE, pendingFileUri)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // Other request codes go to the superclass. For the write code the grant results are not
        // read: downloadWithPermission checks permission again, and then either downloads or goes
        // back to the rationale path.
        if (requestCode != PERM_REQUEST_CODE_WRITE) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        } else {
            downloadWithPermission()
        }
    }

    /**
     * Only logs an analytics event; no visible text is set from the name.
     */
    override fun showCouponName(name: String) {
        val params = mapOf<String, String>("coupon name" to name)
        logScreenShowEvent("Coupon info screen view", params)
    }

    /**
     * Only logs an analytics event with the certificate name.
     */
    override fun showCertificateName(name: String) {
        val params = mapOf<String, String>("widget info" to name)
        logScreenShowEvent("Privilege program info view", params)
    }

    @SuppressLint("SetTextI18n")
    override fun showPreview(type: String?, value: Int?) {
        // Example: "bonus_points" with a null value formats the string with 0. An unknown type
        // gives an empty label, and a detached context gives null, which TextView shows as empty.
        typeLabel.text = when (type) {
            "sale" -> "${context?.getString(StringRes.sale, value)} %"
            "campaign" -> context?.getString(StringRes.campaign)
            "bonus_points" -> context?.getString(StringRes.loyalty_percent_pay, value ?: 0)
            else -> ""
        }
        // The label is hidden whenever the chosen text came out empty, so unknown types take no
        // space.
        typeLabel.setVisible(typeLabel.text.isNotEmpty())
    }

    override fun showCouponCode(code: String) {
        codeLabel.text = code
    }

    override fun showFiles(files: List<FileModel>) {
        // Rebuilt from scratch on every call, so repeated loads do not pile up duplicate rows.
        filesContainer.removeAllViews()

        if (files.isNotEmpty()) {
            val inflater = requireActivity().layoutInflater

            files.forEach { model ->
                val view = inflater.inflate(ItemLayoutRes.item_feature_file, filesContainer, false) as TextView
                // The file id is kept in the tag, and the click handler reads it back as a Long.
                view.tag = model.id
                view.text = model.getFileName() ?: ""
                view.tintAllDrawables(ColorIds.tint_icons_default)
                // The click only reports the id to the details delegate; the delegate answers
                // through showFile with a name and URI.
                view.setOnClickListener { presenter.certificateDetailsDelegate.onFileClicked(view.tag as Long) }
                filesContainer.addView(view)
            }

            // The title and the list are shown or hidden together, so an empty list leaves no
            // orphan header.
            filesTitleLabel.show()
            filesContainer.show()

        } else {
            filesTitleLabel.setGone()
            filesContainer.setGone()
        }
    }

    override fun showRules(rules: String?) {
        // Visibility is set first and then read back, so HTML is parsed only for non-empty rules;
        // empty input leaves the old text in place but hidden.
        conditionsContainer.setVisible(!rules.isNullOrEmpty())

        if (conditionsContainer.isVisible) {
            conditionsText.setHtmlText(rules)
        }
    }

    override fun showDescription(description: String?) {
        descriptionContainer.setVisible(!description.isNullOrEmpty())

        if (descriptionContainer.isVisible) {
            descriptionText.setHtmlText(description)
        }
    }

    override fun showServices(services: List<ServicesListModel>) {
        // Cleared before rebuilding, so a reload does not append the rows a second time.
        servicesContainer.removeAllViews()

        if (services.isNotEmpty()) {
            val inflater = requireActivity().layoutInflater
            services.forEach { model ->
                val holder = ServicesListViewHolder.create(inflater, servicesContainer)
                // This fragment is passed as the callback, so a row's selection arrives in
                // onServicesSelected.
                holder.bind(model, this)
                // The holder is stored as the row's tag, which keeps it reachable from the view.
                holder.itemView.tag = holder
                servicesContainer.addView(holder.itemView)
            }

            servicesContainer.show()
        } else {
            servicesContainer.setGone()
        }
    }

    override fun showImage(image: FileModel?) {
        // A null image sends a null URI, with the stub given as the fallback.
        fullAvatarView.loadImageWithCorners(image?.getThumbUri(),
                fallbackImageResId = DrawableIds.image_stub)
    }

    override fun setName(name: String?) {
        nameLabel.text = name
    }

    override fun setCertificateId(certificateId: Long) {
        presenter.setCertificateId(certificateId)
    }

    override fun showPrice(price: Int, isCanBuy: Boolean) {
        getCertificateButton.setVisible(false)
        getCertificateButton.text = context?.getString(StringRes.buy_certificate, price)
    }

    @SuppressLint("SetTextI18n")
    override fun showCoupon(model: CouponModel) {
        // The status background is tinted in place and the label gets text that depends on the
        // status.
        statusView.background.setTint(getCouponBackgroundColor(model.status))
        statusView.text = getCouponStatusText(model)
    }

    override fun showPurchaseError() {
        onRefresh()
    }

    override fun setCouponMode(isCoupon: Boolean) {
        // The coupon and certificate sections are exclusive: exactly one of the two is visible.
        couponContainer.setVisible(isCoupon)
        certificateContainer.setVisible(!isCoupon)
    }

    override fun showPurchaseSuccess(couponId: Long) {
        // The new coupon id is set before reloading, so the next load fetches the purchased
        // coupon.
        presenter.setCouponId(couponId)
        onRefresh()
    }

    override fun onRefresh() {
        // Every reload goes through the details delegate; purchase success and purchase error both
        // end here.
        presenter.certificateDetailsDelegate.load()
    }

    override fun onServicesSelected(model: List<ServicesListItemModel>, title: String) {
        // The selected items are copied into a fresh ArrayList before they go to the dialog's
        // factory.
        val list = arrayListOf<ServicesListItemModel>().also { it.addAll(model) }
        ServicesDialogFragment
                .newInstance(title, list)
                .show(childFragmentManager, "user_service_dialog_tag")
    }

    override fun showCoupon(couponId: Long) {
        CouponSendFragment
                .newInstance(couponId)
                .show(childFragmentManager, null)
    }

    override fun onClick(v: View) {
        when (v.id) {
            // Buying and showing the purchased coupon both go through the purchase delegate, not
            // the details delegate.
            R.id.fcd_btn_get_certificate -> presenter.loyaltyProgramActionDelegate.buyCertificate()
            R.id.fcd_btn_send -> presenter.loyaltyProgramActionDelegate.showPurchasedCoupon()
        }
    }

    private val statusBarHeight: Int by lazy {
        // Zero unless the activity uses a translucent status bar, so the offset only makes room
        // for a status bar that draws over the content.
        if (hasAttachedActivity) activity?.getStatusBarHeight() ?: 0 else 0
    }

    private val toolbarHeight: Int by lazy { activity?.getActionBarHeight() ?: 0 }

    override fun setupSwipeRefresh() {
        super.setupSwipeRefresh()

        // The refresh spinner stops below the bars. Example: a 24 px status bar and a 56 px
        // toolbar give 24 + 2 × 56 = 136 px.
        swipeRefreshLayout?.setProgressViewEndTarget(
                false,
                statusBarHeight + (toolbarHeight * 2))
    }

    /**
     * Lazy, so it is evaluated once, on first use, from the activity attached at that moment; with
     * no activity it is false.
     */
    private val hasAttachedActivity: Boolean by lazy { activity?.hasTranslucentStatus() ?: false }

    /*
     * Методы-хелперы для отображения статуса купона.
     */

    @ColorInt
    private fun getCouponBackgroundColor(status: String?): Int = when (status) {
        "used" -> ContextCompat.getColor(requireContext(), ColorIds.feed_bg_base)
        "cancelled" -> ContextCompat.getColor(requireContext(), ColorIds.feed_bg_event_cancelled)
        else -> ContextCompat.getColor(requireContext(), ColorIds.feed_bg_base)
    }

    /**
     * A used or cancelled coupon shows a fixed label. Any other status shows the expiry date,
     * parsed from ISO form and formatted with dots.
     */
    private fun getCouponStatusText(model: CouponModel): String = when (model.status) {
        "used" -> requireContext().getString(StringRes.coupon_used)
        "cancelled" -> requireContext().getString(StringRes.coupon_canceled)
        else -> requireContext().getString(StringRes.to,  DateTimeHelper.instance.let {
            it.formatDotDate(it.parseIsoDateTime(model.expiresAt))
        })
    }

    // permissions
    private fun showStoragePermissionRationale() {
        val permissions = PermissionUtils.getStoragePermissions()
        // If the rationale is needed, the request waits until the user accepts the message;
        // otherwise permission is asked for right away.
        if (PermissionUtils.shouldShowRationale(this, *permissions)) {
            showActionMessage(
                    StringRes.rationale_cant_save_file,
                    StringRes.ok
            ) {
                requestWritePermission()
            }
        } else {
            requestWritePermission()
        }
    }

    private fun requestWritePermission() {
        // Returns without a request when the fragment is detached, because the permission request
        // needs a host activity.
        if (activity == null) {
            return
        }

        val permissions = PermissionUtils.getStoragePermissions()
        requestPermissions(permissions, PERM_REQUEST_CODE_WRITE)
    }

    @SuppressLint("CommitTransaction")
    override fun showFile(name: String?, uri: String?) {
        // The name and URI are stored before the permission check, so they outlive the permission
        // dialog and its result callback.
        pendingFileName = name
        pendingFileUri = uri
        downloadWithPermission()
    }

    private fun downloadWithPermission() {
        val permissions = PermissionUtils.getStoragePermissions()
        // With permission already held the download starts at once; otherwise the rationale path
        // runs first.
        if (PermissionUtils.hasPermissions(this, *permissions)) {
            downloadFile()
        } else {
            showStoragePermissionRationale()
        }
    }

    private fun downloadFile() {
        // Does nothing when no URI is pending, for example after a repeated permission result once
        // the fields were cleared.
        val downloadUri = pendingFileUri ?: return

        try {
            val original = Uri.parse(downloadUri)

            val request = DownloadManager.Request(original)
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            request.allowScanningByMediaScanner()

            val dir = StorageManager.getExternalDir("HEALTHAPP")
            // The target file goes in the external "HEALTHAPP" directory. When the presenter gave
            // no name, the last path segment of the URI is used.
            val file = File(dir, pendingFileName ?: original.lastPathSegment)
            request.setDestinationUri(Uri.fromFile(file))

            val manager = context?.getDownloadManager()
            // With a detached context nothing is queued, but the start message is still shown and
            // the pending fields are cleared.
            manager?.enqueue(request)

            // Shown before the fields are cleared, using the name of the file actually written.
            showMessage(message = getString(StringRes.file_download_started, file.name))

            pendingFileUri = null
            pendingFileName = null
        } catch (throwable: Throwable) {
            // Any failure in parsing, building or queuing reports ApiException(1550). The pending
            // fields stay set, so a later permission result tries again.
            showError(error = ApiException(1550))
        }
    }

    /**
     * These two fields carry the download across the permission round trip and through saved
     * state.
     */
    private var pendingFileName: String? = null
    private var pendingFileUri: String? = null
    /**
     * Bundle keys that onSaveInstanceState and onCreate use to store and restore the pending
     * download.
     */
    private val KEY_FILE_NAME_SAVE_STATE = "FILE_NAME_OUT_STATE"
    private val KEY_FILE_URI_SAVE_STATE = "FILE_URI_OUT_STATE"
    /**
     * The request code that onRequestPermissionsResult matches to recognise the storage request.
     */
    private val PERM_REQUEST_CODE_WRITE = 7

}
