/*
 * A bottom sheet shows a loyalty card image and an email field, and sends the trimmed email
 * through the presenter's loyaltyCardSendDelegate. newInstance puts the image reference into the
 * arguments under a fixed key, and onViewCreated reads it back. The presenter's loading callbacks
 * disable the send button while a request runs. The sheet closes once loading completes.
 */
package app.loyalty2

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import androidx.core.os.bundleOf
import app.bootstrap.DependencyAccess
import app.koin2.getKoinScope
import app.loyalty.LoyaltyEmailView
import app.res.DrawableIds
import app.resources4.IdRes
import app.resources4.LayoutRes
import app.ui.MvpBottomSheetFragment
import app.ui.ext.getTrimmedText
import app.ui.image.loadImageWithCorners
import app.user.UserIdSource
import auth.presenter.LogoutAware
import app.viewfinder.bindView
import chat2.LoyaltyRepository2
import menus.MenuRes

class LoyaltyCardSendFragment : MvpBottomSheetFragment(), LoyaltyEmailView, LogoutAware {

    override val layoutResId: Int = LayoutRes.fragment_loyalty_card_send

    override lateinit var presenter: LoyaltyCardSendPresenter

    private val cardImage: ImageView by bindView(IdRes.flcs_iv_card)

    private val editText: EditText by bindView(android.R.id.input)

    private val sendButton: Button by bindView(IdRes.flcs_sendButton)

    override fun showEmail(email: String) {
        editText.setText(email)
    }

    /**
     * presenter is lateinit, so reading it before this assignment throws
     * UninitializedPropertyAccessException. The presenter is built from the Koin scope and from
     * DependencyAccess stores.
     */
    override fun injectDependencies() {
        val getUser = getKoinScope().get<UserIdSource>()
        val dateParser = DependencyAccess.getSettingsStore()
        val customUsecases = getKoinScope().get<LoyaltyRepository2>()
        presenter = LoyaltyCardSendPresenter(
            userLoggedIdProvider = getUser,
            usecases = dateParser,
            customUsecases = customUsecases,
            processor = DependencyAccess.getSessionStore(),
        )
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // inProgress comes from the base class. While it is true, the send menu is not inflated.
        if (!inProgress) {
            inflater.inflate(MenuRes.send, menu)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The key must match the one newInstance writes. requireArguments throws
        // IllegalStateException if no arguments were set, and a missing key passes null to
        // loadImageWithCorners.
        val cardImage = requireArguments().getString("extra::very_important_data")
        this@LoyaltyCardSendFragment.cardImage.loadImageWithCorners(cardImage, DrawableIds.image_stub)
        // The email is trimmed before it is sent. Checking it is left to the delegate.
        this.sendButton.setOnClickListener { _ ->
            presenter.loyaltyCardSendDelegate.sendCard(editText.getTrimmedText())
        }
    }

    /**
     * The disabled button ignores taps while a request is running, so a send cannot start twice.
     */
    override fun setLoading(isLoading: Boolean) {
        sendButton.isEnabled = !isLoading
    }

    override fun onLoadComplete() {
        super.onLoadComplete()
        // The sheet closes only after a successful load callback, not when send is tapped.
        dismiss()
    }

    companion object {
        fun newInstance(cardImage: String): LoyaltyCardSendFragment {
            return LoyaltyCardSendFragment().apply {
                // The image reference goes into the arguments bundle rather than a field.
                arguments = bundleOf("extra::very_important_data" to cardImage)
            }
        }
    }
}
