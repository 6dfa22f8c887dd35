/*
 * Hosts CommentAddEditFragment and builds the launch intent carrying the medical data id, record
 * type and comment id. The screen is always started for a result, which goes to the calling
 * fragment or activity.
 */
package me.ondoc.patient.ui.screens.comments.details

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.Fragment
import app.ui.BaseSimpleActivity
import app.comment.edit.CommentAddEditFragment
import app.intent.newIntent

class CommentAddEditActivity : BaseSimpleActivity() {

    override fun fragmentClassName(): String = CommentAddEditFragment::class.java.name

    companion object {
        /**
         * When commentId is omitted, -1 is put into the intent.
         */
        fun start(
            activity: Activity,
            fragment: Fragment?,
            medicalDataId: Long,
            medRecordType: Int,
            commentId: Long = -1,
            requestCode: Int
        ) {
            val intent = activity.newIntent<CommentAddEditActivity>(
                "extra::med_data_id" to medicalDataId,
                "extra::med_record_type" to medRecordType,
                "extra::comment_id" to commentId
            )
            // If an instance of this activity is already in the task, CLEAR_TOP removes the
            // activities above it rather than stacking a second copy.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            // Starting through the fragment sends the result to that fragment's onActivityResult
            // with the same requestCode; a null fragment sends it to the activity instead.
            if (fragment == null) activity.startActivityForResult(intent, requestCode)
            else fragment.startActivityForResult(intent, requestCode)
        }
    }
}
