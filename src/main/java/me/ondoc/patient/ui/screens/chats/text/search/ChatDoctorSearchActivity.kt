/*
 * Hosts DoctorSearchFragment in a result activity and finishes it when the toolbar home button is
 * pressed. Every other menu item is left to the base class.
 */
package me.ondoc.patient.ui.screens.chats.text.search

import android.view.MenuItem
import app.ui.BaseResultActivity
import app.chat.search.DoctorSearchFragment

class ChatDoctorSearchActivity : BaseResultActivity() {

    override fun fragmentClassName(): String {
        return DoctorSearchFragment::class.java.name
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The home case returns without calling super, so the base class never handles that item.
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    companion object
}
