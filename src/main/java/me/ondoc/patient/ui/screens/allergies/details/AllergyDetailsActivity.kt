/*
 * Screen that shows one allergy record by hosting AllergyDetailsFragment through
 * BaseSimpleActivity. The companion functions build its intent with the medical data id and the
 * medical record id under fixed extra keys. One starts it plainly; the other starts it for a
 * result, from either an activity or a fragment.
 */
package me.ondoc.patient.ui.screens.allergies.details

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import app.intent.newIntent
import app.medrecord.allergy.AllergyDetailsFragment
import app.ui.BaseSimpleActivity

/**
 * @see AllergyDetailsFragment
 */
class AllergyDetailsActivity : BaseSimpleActivity() {

    /**
     * BaseSimpleActivity receives the fragment as a class name rather than an instance.
     */
    override fun fragmentClassName(): String = AllergyDetailsFragment::class.java.name

    companion object {

        fun start(context: Context, medicalDataId: Long, medRecordId: Long) {
            val intent = newIntent(context, AllergyDetailsActivity::class.java,
                    "extra::med_data_id" to medicalDataId,
                    "extra::med_record_id" to medRecordId
            )
            context.startActivity(intent)
        }

        fun startForResult(activity: Activity, fragment: Fragment?, medicalDataId: Long, medRecordId: Long, requestCode: Int) {
            val intent =  newIntent(activity, AllergyDetailsActivity::class.java,
                    "extra::med_data_id" to medicalDataId,
                    "extra::med_record_id" to medRecordId)
            // With CLEAR_TOP, if this activity is already in the task, the activities above it are
            // closed; only this launcher adds the flag.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            // With a fragment, the result goes to that fragment's onActivityResult; with null, it
            // goes to the activity's.
            if (fragment == null) {
                activity.startActivityForResult(intent, requestCode)
            } else {
                fragment.startActivityForResult(intent, requestCode)
            }
        }
    }
}
