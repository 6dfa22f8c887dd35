/*
 * Shows the patient's coupon list and handles two flows from it. A row tap arrives in onSelected
 * and goes to the presenter's list delegate, and showCoupon opens the details screen by coupon id.
 * An order tap arrives in onRetry, which asks the presenter's call-back presenter for a clinic
 * call-back. showTimeRequest opens a time picker for a result, and the chosen time returns through
 * onActivityResult to the same call-back presenter. Progress and errors come back through
 * showCallBackProgress and showCallBackError.
 */
package app.certificates

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.bootstrap.DependencyAccess
import app.clinic.ui3.CallbackProcessView
import app.extensions.resultOk
import app.koin2.getKoinScope
import app.layouts.ItemLayoutRes
import app.mvp.Loadable
import app.res.ElevationDimens
import app.resources4.DrawableRes
import app.sharedres.StringRes
import app.ui.RecyclerListFragment
import app.ui.ext.setPaddingBottom
import app.ui.ext.setPaddingTop
import app.vouchers.CouponView
import auth.presenter.LogoutAware
import me.ondoc.data.wrappers.CouponModelWrapper
import me.ondoc.patient.ui.screens.clinics.profile.CallbackLaterActivity
import me.ondoc.patient.ui.screens.loyaltyprogram.details.CertificateDetailsActivity

class CouponsFragment :
    RecyclerListFragment<CouponModelWrapper, Long, CouponListAdapter>(),
    CouponView,
    CallbackProcessView,
    LogoutAware,
    CertificatesListener {

    /**
     * Set in initPresenter; getPresenter and getDataSource throw
     * UninitializedPropertyAccessException if they are read before that.
     */
    private lateinit var presenter: CouponsPresenter

    override val layoutResId: Int get() = ItemLayoutRes.empty_view_with_image

    /**
     * Both getters use requireView, so they throw IllegalStateException when no view exists.
     */
    private val emptyTitleView: TextView get() = requireView().findViewById(android.R.id.text1)
    private val emptyIconView: ImageView get() = requireView().findViewById(android.R.id.icon)

    override fun createItemDecorations(): List<RecyclerView.ItemDecoration>? = listOf()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<TextView>(android.R.id.text1).setText(StringRes.not_found)

        // Equal top and bottom padding with clipToPadding off lets rows scroll into the padded
        // area instead of being clipped at its edge.
        recyclerView?.setPaddingBottom(resources.getDimensionPixelSize(ElevationDimens.padding_button_bordered))
        recyclerView?.setPaddingTop(resources.getDimensionPixelSize(ElevationDimens.padding_button_bordered))
        recyclerView?.clipToPadding = false

        emptyIconView.setImageResource(DrawableRes.ic_loyalty_validity)
        // This replaces the not_found text set above, because emptyTitleView is the same text1
        // view.
        emptyTitleView.setText(StringRes.loyalty_list_placeholder)
    }

    /**
     * The fragment is the adapter's listener, so row and order taps end in onSelected and onRetry
     * here.
     */
    override fun createAdapter(): CouponListAdapter = CouponListAdapter(
        context = requireContext(),
        callbacks = this
    )

    override fun initPresenter() {
        // The use cases and subscription processor come from DependencyAccess; the loyalty
        // repository comes from the scope returned by getKoinScope.
        presenter = CouponsPresenter(
            usecases = DependencyAccess.getUsecases(),
            customUsecases = getKoinScope().get(),
            processor = DependencyAccess.getSubscriptionProcessor()
        )
    }

    override fun getPresenter(): CouponsPresenter = presenter

    /**
     * The list loads through the presenter's coupon delegate, so initPresenter must run first.
     */
    override fun getDataSource(): Loadable<CouponModelWrapper, *> = presenter.couponsListDelegate

    override fun showTimeRequest() {
        CallbackLaterActivity.start(
            context = requireActivity(),
            fragment = this,
            requestCode = REQUEST_CODE_CALLBACK_REQUEST
        )
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)

        when(requestCode) {

            // Only a resultOk result is forwarded. A missing intent or missing extra sends -1 as
            // the time.
            REQUEST_CODE_CALLBACK_REQUEST -> {
                if (resultCode == resultOk) {
                    presenter.callback.onCallBackTimeSelected(
                        timeInMillis = data?.getLongExtra(
                            "extra::call_back_time",
                            -1L
                        ) ?: -1L
                    )
                }
            }
        }
    }

    /**
     * Passes -1 as certificateId, so only the coupon id says what to open.
     */
    override fun showCoupon(couponId: Long) {
        CertificateDetailsActivity.start(
            context = requireActivity(),
            certificateId = -1L,
            couponId = couponId
        )
    }

    override fun showCallBackProgress(
        isInProgress: Boolean,
        error: Throwable?
    ) {

        // Only the finished, error-free state shows the success message; this method shows nothing
        // while in progress or on error.
        if(error == null && !isInProgress) {
            showSuccess(StringRes.loyalty_request_sent)
        }
    }

    override fun showCallBackError() {
        showError(error = StringRes.clinic_call_back_is_not_available)
    }

    /**
     * Order-button taps in a row reach here through the adapter's onRetry.
     */
    override fun onRetry() {
        // Shows the call-back error instead when no clinic is stored in Realm.
        val clinicId = presenter.clinicId ?: return showCallBackError()
        presenter.callback.requestCallBack(
            clinicId = clinicId
        )
    }

    /**
     * Row taps arriving through onSelected are passed to the list delegate by coupon id.
     */
    fun onCouponSelected(couponId: Long) { presenter.couponsListDelegate.openCoupon(couponId) }

    override fun onSelected(couponId: Long) { onCouponSelected(couponId = couponId) }

    companion object {

        /**
         * Matched in onActivityResult to recognise the call-back time result.
         */
        private const val REQUEST_CODE_CALLBACK_REQUEST: Int = 1
    }
}
