// Stands in for the im.threads chat SDK's ChatFragment (the vendor SDK is not served): an empty
// chat screen with no server behind it, which lets Back through.
package im.threads.ui.fragments

import androidx.fragment.app.Fragment

class ChatFragment : Fragment() {
    /** True when the host may handle Back itself. */
    fun onBackPressed(): Boolean = true
}
