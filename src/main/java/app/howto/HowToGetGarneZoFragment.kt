/*
 * Shows a static screen whose only wired control is a close button that finishes the host
 * activity. Layout inflation and the toolbar come from ToolbarFragment.
 */
package app.howto

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import app.resources2.LayoutIds
import app.resources2.ResourceIds
import app.ui.ToolbarFragment
import app.viewfinder.fragmentView

class HowToGetGarneZoFragment : ToolbarFragment() {

    override val layoutResId = LayoutIds.fragment_how_to_get_garnezo

    val closeButton: ImageView by fragmentView(ResourceIds.fhtgm_close_btn)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        closeButton.setOnClickListener(::onCloseClick)
    }

    /**
     * The safe call turns a click after the fragment is detached into a no-op instead of a crash.
     */
    private fun onCloseClick(view: View?) = activity?.finish()
}
