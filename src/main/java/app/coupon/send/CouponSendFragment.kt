/*
 * Bottom-sheet screen that reads an email address from a text field and asks the presenter's
 * coupon-email delegate to send a coupon to it. The coupon id is carried in the fragment arguments
 * under "extra::coupon_id": newInstance writes it, and onCreate reads it and passes it to the
 * delegate before any click can happen. A click on the confirm button sends the trimmed input
 * through the same delegate. setLoading turns that button off while loading.
 */
package app.coupon.send

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import androidx.core.os.bundleOf
import app.bootstrap.DependencyAccess
import app.extensions.cancelAction
import app.extensions.setupToolbar
import app.resources4.R
import app.ui.MvpBottomSheetFragment
import app.ui.ext.trimmedText
import app.viewfinder.fragmentView
import auth.presenter.LogoutAware
import certificates.CouponEmailView
import org.koin.android.ext.android.get

class CouponSendFragment: MvpBottomSheetFragment(), CouponEmailView, LogoutAware, View.OnClickListener {
    private val editTextView by fragmentView<EditText>(android.R.id.input)
    private val confirmButton by fragmentView<Button>(android.R.id.button1)
    private val sendContainer by fragmentView<ViewGroup>(R.id.fsc_container_send)
    private val successContainer by fragmentView<ViewGroup>(R.id.fsc_container_success)

    override lateinit var presenter: CouponSendPresenter

    override val layoutResId: Int
        get() = R.layout.fragment_send_coupon

    override fun injectDependencies() {
        presenter = CouponSendPresenter(
            DependencyAccess.getSettingsStore(),
            get(),
            DependencyAccess.getSessionStore()
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupToolbar(
            onCancelButtonClicked = cancelAction()
        )
        // If there are no arguments, or the key is absent, the delegate receives -1.
        val couponId = arguments?.getLong("extra::coupon_id", -1L) ?: -1L
        // presenter is lateinit, so injectDependencies must have assigned it before this point, or
        // this line throws.
        presenter.couponSendDelegate.setCouponId(couponId)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        confirmButton.setOnClickListener(this)
    }

    fun getCouponText() = editTextView.trimmedText

    override fun onClick(view: View) {
        when (view.id) {
            // Only the confirm button is given this listener, so only button1 is matched here; any
            // other id does nothing.
            android.R.id.button1 -> presenter.couponSendDelegate.sendCouponToEmail(getCouponText())
        }
    }

    companion object {
        fun newInstance(couponId: Long): CouponSendFragment {
            return CouponSendFragment().apply {
                arguments = bundleOf("extra::coupon_id" to couponId)
            }
        }
    }

    override fun setLoading(isLoading: Boolean) {
        // The button is disabled while loading, for example true leaves it disabled, so the send
        // cannot be clicked again until loading is false.
        confirmButton.isEnabled = isLoading.not()
    }
}
