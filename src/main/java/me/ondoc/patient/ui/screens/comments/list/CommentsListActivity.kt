/*
 * Hosts CommentsFragment, closes itself on the toolbar's home button, and builds a for-result
 * launch intent. The intent carries the medical data id, the record type and the canComment flag
 * under the access_can_comment key.
 */
package me.ondoc.patient.ui.screens.comments.list

import android.app.Activity
import android.content.Intent
import android.view.MenuItem
import androidx.fragment.app.Fragment
import app.ui.BaseSimpleActivity
import comments.ui.CommentsFragment
import app.intent.newIntent

class CommentsListActivity : BaseSimpleActivity() {

    override fun fragmentClassName(): String = CommentsFragment::class.java.name

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Home finishes this activity directly and reports the item as handled; every other item
        // falls through to the base handling.
        return if (item.itemId == android.R.id.home) {
            finish()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    companion object {
        fun start(
            activity: Activity,
            fragment: Fragment?,
            medicalDataId: Long,
            medRecordType: Int,
            canComment: Boolean,
            requestCode: Int
        ) {
            val intent = activity.newIntent<CommentsListActivity>(
                "extra::med_data_id" to medicalDataId,
                "extra::med_record_type" to medRecordType,
                "extra::access_can_comment" to canComment
            )
            // CLEAR_TOP reuses an existing instance in the task by clearing the activities above
            // it.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            // A non-null fragment receives the result in its own onActivityResult; otherwise the
            // activity does.
            if (fragment == null) activity.startActivityForResult(intent, requestCode)
            else fragment.startActivityForResult(intent, requestCode)
        }
    }
}
