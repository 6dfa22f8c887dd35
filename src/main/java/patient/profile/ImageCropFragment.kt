/*
 * Fragment that loads an image Uri from its arguments into a CropImageView, reacts to rotate and
 * apply menu items, and returns a result to the calling activity. The result code is set to
 * canceled as soon as the view exists, so leaving the screen without applying reports cancel.
 * Apply passes a Uri for a new temporary JPEG to the crop view, and the completion callback sets
 * OK with an intent carrying the result's value and finishes the activity.
 */
package patient.profile

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import app.core.StringRes
import app.extensions.finishActivity
import app.extensions.resultCanceled
import app.extensions.resultOk
import app.extensions.setResultCode
import app.resources2.LayoutIds
import app.resources2.MenuIds
import app.resources2.ResourceIds
import app.ui.ToolbarFragment
import app.viewfinder.fragmentView as viewFinder
import com.theartofdev.edmodo.cropper.CropImageView
import java.io.File

class ImageCropFragment : ToolbarFragment(), CropImageView.OnCropImageCompleteListener {
    override val layoutResId = LayoutIds.fragment_crop_image
    override val titleResId = StringRes.title_screen_image_crop
    val cropImageView by viewFinder<CropImageView>(ResourceIds.crop_image_view)

    private fun loadImageFromArguments() {
        // Without arguments no image is loaded and this fragment is not registered as the
        // completion listener.
        if (arguments != null) {
            // The cast throws if the extra is missing or is not a Uri.
            val uri = requireArguments()["extra::image_uri"] as Uri

            // The listener is set before the asynchronous load starts.
            cropImageView.setOnCropImageCompleteListener(this)
            cropImageView.setImageUriAsync(uri)
        }
    }

    fun saveCroppedImage() {
        // createTempFile picks a unique name, so each apply creates another file in the cache
        // directory.
        val file = File.createTempFile("cropped", ".jpg", requireActivity().cacheDir)
        val outputUri = Uri.fromFile(file)
        cropImageView.m(outputUri)
    }

    override fun onCropImageComplete(view: CropImageView, result: CropImageView.CropResult?) {
        val intent = Intent()
        // A null result puts a null extra into the intent, yet the code below still reports OK.
        intent.putExtra("extra::image_uri", result?.a())
        setResultCode(resultOk(), intent)
        finishActivity()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Without this the toolbar menu with rotate and apply is never inflated.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(MenuIds.crop_image, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when {
            item.itemId == ResourceIds.action_rotate_left -> {
                // The rotate items pass -90 and 90 to the crop view.
                cropImageView.l(-90)
            }
            item.itemId == ResourceIds.action_rotate_right -> {
                cropImageView.l(90)
            }
            item.itemId == ResourceIds.action_apply -> {
                saveCroppedImage()
            }
            else -> return super.onOptionsItemSelected(item)
        }

        // Handled items return true so the event is not passed on.
        return true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Canceled is set before loading, so any exit without a completed crop reports cancel.
        setResultCode(resultCanceled())

        loadImageFromArguments()
    }
}
