/*
 * Hosts ImageViewerFragment in a single-fragment container layout and offers two launchers that
 * differ only in how the image set is passed: as loaded gallery items or as bare ids. Both put the
 * selected id under the same extra key. The extra keys are plain string literals here, so whatever
 * reads them must use exactly the same spelling.
 */
package me.ondoc.platform.ui.screens.util

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.appcompat.widget.Toolbar
import app.attachments.ImageViewerFragment
import app.extensions.getStatusBarHeight
import app.extensions.hasTranslucentStatus
import app.intent.newIntent
import app.navigation7.Navigator.Screen.Gallery.Image as ImageItem
import app.resources3.ItemLayoutRes
import app.resources3.ToolbarResourceIds
import app.ui.CancelableActivity

class ImageViewerActivity : CancelableActivity() {

    override fun fragmentClassName(): String = ImageViewerFragment::class.java.name


    @LayoutRes
    override fun getLayoutResId(): Int = ItemLayoutRes.activity_fragment_container

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With a translucent status bar the toolbar is pushed down by the status bar height so
        // that it starts below the bar.
        if (hasTranslucentStatus()) {
            val toolbar = findViewById<Toolbar>(ToolbarResourceIds.toolbar)
            // If the toolbar's layout params carry no margins, the adjustment is skipped and the
            // toolbar keeps its position.
            val layoutParams = toolbar.layoutParams as? ViewGroup.MarginLayoutParams ?: return
            layoutParams.topMargin = getStatusBarHeight()
            // Assigning the params back makes the view lay out again with the new margin.
            toolbar.layoutParams = layoutParams
        }
    }

    companion object {

        /**
         * The list is turned into an array so that it fits into an intent extra.
         */
        fun openWithImages(context: Context, selectedImageId: Long, images: List<ImageItem>) {
            val intent = newIntent(
                context,
                ImageViewerActivity::class.java,
                "SELECTED_IMAGE_ID_EXTRA" to selectedImageId,
                "LOADED_IMAGES_EXTRA" to images.toTypedArray()
            )
            // If a viewer is already in the task, the activities above it are finished instead of
            // stacking another copy on top.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            context.startActivity(intent)
        }

        /**
         * Use this when only ids are known; the array is passed unchanged.
         */
        fun openWithIds(context: Context, selectedImageId: Long, imageIds: LongArray) {
            val intent = newIntent(
                context,
                ImageViewerActivity::class.java,
                "SELECTED_IMAGE_ID_EXTRA" to selectedImageId,
                "IMAGES_IDS_EXTRA" to imageIds
            )
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            context.startActivity(intent)
        }
    }
}
