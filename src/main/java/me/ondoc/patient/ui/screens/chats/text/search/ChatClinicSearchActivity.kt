/*
 * Hosts ClinicSearchFragment in a result activity and closes when the toolbar home button is
 * pressed. The SearchCallback request disconnectGoogleApi is forwarded to that fragment.
 */
package me.ondoc.patient.ui.screens.chats.text.search

import android.content.Context
import android.view.MenuItem
import app.ui.BaseResultActivity
import app.chat.search.ClinicSearchFragment
import app.intent.newIntent
import app.googleapi.FragmentMixin
import app.googleapi.SearchCallback

class ChatClinicSearchActivity : BaseResultActivity(), SearchCallback {

    /**
     * Finds the fragment by a tag equal to its class name. If it is absent or is not a
     * FragmentMixin, the safe cast makes this a no-op.
     */
    override fun disconnectGoogleApi() {
        (findFragmentByTag(fragmentClassName()) as? FragmentMixin)?.disconnectGoogleApi()
    }

    companion object {

        fun start(context: Context) {
            context.startActivity(context.newIntent<ChatClinicSearchActivity>())
        }
    }

    override fun fragmentClassName(): String {
        return ClinicSearchFragment::class.java.name
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Home finishes the activity directly and reports the item as handled. All other items go
        // to the base class.
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

}
