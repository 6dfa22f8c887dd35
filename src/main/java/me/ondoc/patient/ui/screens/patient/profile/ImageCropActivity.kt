/*
 * Crop screen for a picked image, opened for a result and hosting ImageCropFragment, with the up
 * button drawn as a cancel icon.
 */
package me.ondoc.patient.ui.screens.patient.profile

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.Fragment
import app.ui.BaseSimpleActivity
import patient.profile.ImageCropFragment
import app.intent.newIntent
import uikit.R

class ImageCropActivity : BaseSimpleActivity() {

    companion object ImageCropLauncher {

        fun launch(activity: Activity, fragment: Fragment?, imageUri: Uri, requestCode: Int) {
            val intent = activity.newIntent(ImageCropActivity::class.java, "extra::image_uri" to imageUri)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            // When a fragment is given, it starts the activity, so the crop result comes back to
            // that fragment instead of to the activity.
            if (fragment != null) {
                fragment.startActivityForResult(intent, requestCode)
            } else {
                activity.startActivityForResult(intent, requestCode)
            }
        }
    }

    override fun fragmentClassName(): String = ImageCropFragment::class.java.name

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_cancel)
    }
}
