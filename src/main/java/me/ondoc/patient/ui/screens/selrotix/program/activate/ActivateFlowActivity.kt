/*
 * Hosts ActiveProgramFragment as an activation flow screen, started through two companion entry
 * points that both go through launch. launch builds an argument map, sends it with the intent
 * under "extra::online_certificate_arguments", and starts the screen for a result. Because of
 * CLEAR_TOP and SINGLE_TOP, a repeat start can reach an existing instance through onNewIntent,
 * which shows the fragment again with the new extras. Back presses are passed to the flow
 * fragment, and options menu items are left unhandled.
 */
package me.ondoc.patient.ui.screens.selrotix.program.activate

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.fragment.app.Fragment
import app.selrotix.flow.ActiveProgramFragment
import app.doctors.program.setCertificateId
import app.doctors.program.setProgramActionType
import app.doctors.program.setProgramId
import app.doctors.program.withClinicId
import app.intent.newIntent
import app.ui.BaseSimpleActivity

class ActivateFlowActivity : BaseSimpleActivity() {

    companion object {
        fun startCertificate(activity: Activity,
                             fragment: Fragment? = null,
                             programId: Long? = null,
                             companyId: Long? = null,
                             certificateId: Long? = null,
                             requestCode: Int = 0,
                             showNoCertButton: Boolean = false) {
            // The certificate path always passes action type 200L, while startForProgram passes
            // 100L, and the fragment side tells the two flows apart by that value.
            launch(activity, fragment, programId, companyId, certificateId,
                    200L, requestCode,
                    showNoCertButton)
        }

        fun startForProgram(activity: Activity, fragment: Fragment?, programId: Long, requestCode: Int) {
            launch(activity, fragment, programId = programId, actionType = 100L, requestCode = requestCode)
        }

        private fun launch(activity: Activity,
                           fragment: Fragment?,
                           programId: Long? = null,
                           companyId: Long? = null,
                           certificateId: Long? = null,
                           actionType: Long,
                           requestCode: Int,
                           showNoCertButton: Boolean = false) {
            // Ids are set in the map only when given, so an absent id leaves no key at all instead
            // of a null value; the action type is always set.
            val arguments = hashMapOf<String, Any>()
            programId?.let { programId -> arguments.setProgramId(programId) }
            companyId?.let { companyId -> arguments.withClinicId(companyId) }
            certificateId?.let { certificateId -> arguments.setCertificateId(certificateId) }
            arguments.setProgramActionType(actionType)

            (activity.newIntent<ActivateFlowActivity>("extra::online_certificate_arguments" to arguments)).apply {
                addFlags(
                        Intent.FLAG_ACTIVITY_CLEAR_TOP
                                or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                // This flag is a separate intent extra, not part of the argument map.
                putExtra("extra::showNoCertButton", showNoCertButton)
            }.run {
                // When a fragment is given, the result goes to that fragment's onActivityResult
                // instead of the activity's.
                if (fragment == null) activity.startActivityForResult(this, requestCode)
                else fragment.startActivityForResult(this, requestCode)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setUpButtonVisible(false)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        // fragmentClassName here is constant, so the new intent's extras are enough to rebuild the
        // fragment without replacing the activity's intent.
        intent?.run {
            showFragment(fragmentClassName(), extras)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        // Returning false for every item, the up button included, leaves navigation to back
        // presses.
        return false
    }


    // Back navigation is handled entirely by the flow fragment
    @SuppressLint("MissingSuperCall")
    override fun onBackPressed() {
        // The fragment is found by the same name that fragmentClassName returns. If it is not an
        // ActiveProgramFragment, the back press is consumed and nothing happens.
        val currentFragment = findFragmentByTag(fragmentClassName())
        if (currentFragment is ActiveProgramFragment) currentFragment.handleBackPressed()
    }

    override fun fragmentClassName(): String {
        return ActiveProgramFragment::class.java.name
    }
}
