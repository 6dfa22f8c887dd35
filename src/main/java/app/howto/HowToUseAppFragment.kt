/*
 * Shows a static help screen with three wired buttons. The close button finishes the host
 * activity, the promo-code button starts BonusActivity, and the security button opens a fixed web
 * address through viewUri. Listeners are attached in onViewCreated after the base class has set up
 * the view, so the delegated view lookups can find their targets.
 */
package app.howto

import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.intent.viewUri
import app.resources2.LayoutIds
import app.resources2.ResourceIds
import app.ui.ToolbarFragment
import app.viewfinder.fragmentView
import me.ondoc.patient.ui.screens.bonus.BonusActivity

class HowToUseAppFragment : ToolbarFragment() {

    override val layoutResId = LayoutIds.fragment_how_to_use_ondoc

    /**
     * Uses the same close-button id as the how-to-get-garnezo layout.
     */
    private val closeButton: ImageView by fragmentView(ResourceIds.fhtgm_close_btn)

    val bonusButton: TextView by fragmentView(ResourceIds.fhtuo_promocode_btn)

    val securityButton: TextView by fragmentView(ResourceIds.fhtuo_security_btn)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        closeButton.setOnClickListener(::onCloseClick)
        bonusButton.setOnClickListener(::onBonusClick)
        securityButton.setOnClickListener(::onSecurityClick)
    }

    /**
     * requireActivity throws IllegalStateException if the fragment is not attached when the click
     * arrives. The close and security handlers instead do nothing in that case.
     */
    private fun onBonusClick(view: View?) = BonusActivity.start(requireActivity())

    private fun onSecurityClick(view: View?) {
        context?.let {
            it.viewUri(Uri.parse("https://medapp.example/security"))
        }
    }

    private fun onCloseClick(view: View?) {
        activity?.finish()
    }
}
