/*
 * Shows one zoomable image loaded with Glide, with a progress bar until loading ends. newInstance
 * packs position, URI and fallback resource into arguments, which the delegated properties read
 * back. onViewCreated attaches PhotoViewAttacher, shows progress over a hidden image and starts
 * the load with this fragment as listener. onResourceReady or onLoadFailed then hides the progress
 * bar and reveals the image. The attacher is lateinit and made in onViewCreated, so both callbacks
 * depend on that step having run.
 */
package app.photo.view

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import app.extensions.intArgument
import app.extensions.stringArgument
import app.logging.Logger2
import app.logging.Loggable
import app.photo.R
import app.ui.ext.setGone
import app.ui.ext.setInvisible
import app.ui.ext.setVisible
import app.ui.image.loadImageWithCorners
import app.viewfinder.fragmentView
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import uk.co.senab.photoview.PhotoViewAttacher

class PhotoViewFragment : Fragment(), RequestListener<Drawable>, Loggable {
    /**
     * Gates every Logger2 call here, so lifecycle and load logging is off.
     */
    override val logEnabled: Boolean = false

    private val progressBar: ProgressBar by fragmentView(android.R.id.progress)
    private val imageView: ImageView by fragmentView(android.R.id.icon)

    /**
     * Defaults to -1 when the argument is absent; only used in log messages.
     */
    private val position: Int by intArgument("POSITION_EXTRA", -1)
    val imageUri: String? by stringArgument("IMAGE_URI_EXTRA")
    val fallbackRes: Int by intArgument("FALLBACK_RES_EXTRA", -1)

    private lateinit var photoAttacher: PhotoViewAttacher

    override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
        if (logEnabled) {
            Logger2.debug(loggerTag, "OnResourceReady for $position")
        }

        progressBar.setGone()
        imageView.setVisible()
        // Tells the attacher the drawable changed so its zoom and scaling are recalculated.
        photoAttacher.update()

        // let Glide deliver the drawable to the target
        return false
    }

    /**
     * Returning false leaves failure handling to Glide; the progress bar is hidden and the
     * image is shown so the fallback drawable is visible.
     */
    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
        progressBar.setGone()
        imageView.setVisible()
        return false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        if (logEnabled) {
            Logger2.debug(loggerTag, "OnCreateView for $position")
        }
        return inflater.inflate(R.layout.fragment_photo_view, container, false)
    }

    override fun onDestroyView() {
        if (logEnabled) {
            Logger2.debug(loggerTag, "OnDestroyView for $position")
        }
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (logEnabled) {
            Logger2.debug(loggerTag, "OnViewCreated for $position")
        }

        // Must exist before the load starts, since onResourceReady calls update on it.
        photoAttacher = PhotoViewAttacher(imageView)
        photoAttacher.scaleType = ImageView.ScaleType.FIT_CENTER

        progressBar.setVisible()
        // Kept invisible rather than gone while loading, so it keeps its place in the layout.
        imageView.setInvisible()
        imageView.loadImageWithCorners(
                uri = imageUri,
                fallbackImageResId = fallbackRes,
                progressListener = this
        )
    }

    companion object {
        fun newInstance(position: Int, imageUri: String?, fallbackRes: Int): PhotoViewFragment {
            return PhotoViewFragment().apply {
                arguments = bundleOf(
                        "POSITION_EXTRA" to position,
                        "IMAGE_URI_EXTRA" to (imageUri ?: ""),
                        "FALLBACK_RES_EXTRA" to fallbackRes
                )
            }
        }
    }
}
