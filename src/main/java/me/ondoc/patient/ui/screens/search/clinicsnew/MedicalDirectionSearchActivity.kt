package me.ondoc.patient.ui.screens.search.clinicsnew

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.Fragment
import app.clinics.DirectionSearchFragment
import app.intent.newIntent
import app.ui.BaseResultActivity

class MedicalDirectionSearchActivity : BaseResultActivity() {
    override val fragmentClassName: String
        get() = DirectionSearchFragment::class.java.name

    companion object Launcher {
        /**
         * Открывает экран поиска медицинского направления.
         *
         * @param activity активити для запуска интента
         * @param fragment фрагмент-получатель [Activity.onActivityResult]; может быть null
         * @param requestCode код запроса, который вернется в [Activity.onActivityResult]
         */
        fun start(activity: Activity, fragment: Fragment?, requestCode: Int): Unit {
            val intent = activity.newIntent<MedicalDirectionSearchActivity>()
            // CLEAR_TOP reuses an existing instance of this screen in the task and closes whatever
            // sits above it, rather than stacking a second copy.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)

            // A non-null fragment receives the result for requestCode; with null, the activity
            // receives it instead.
            if (fragment == null) {
                activity.startActivityForResult(intent, requestCode)
            } else {
                fragment.startActivityForResult(intent, requestCode)
            }
        }
    }
}
