/*
 * Keeps the WebRTC surfaces of a call in two containers: one for the local video and one for a
 * single remote video. addVideoView inflates a surface, places it according to the self flag and
 * records it in renderers by endpoint id. removeVideo and releaseAll take views out, release their
 * renderers and hide the emptied container. The id of the last self surface is kept, so replacing
 * the remote video spares it and removal knows which container to hide.
 */
package app.melbevex

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.ext.setGone
import app.ui.ext.setVisible
import videocall.R
import org.webrtc.SurfaceViewRenderer
import java.util.concurrent.ConcurrentHashMap

class VideoViewsHelper(
    private val context: Context,
    private val doctorContainer: ViewGroup,
    private val selfVideoContainer: ViewGroup,
) {

    /**
     * Keyed by endpoint id. ConcurrentHashMap iteration tolerates removals, which releaseAll
     * depends on as removeVideo deletes entries during its loop.
     */
    val renderers = ConcurrentHashMap<String, SurfaceViewRenderer>()

    private var selfEndpointId: String? = null

    @SuppressLint("InflateParams")
    fun addVideoView(id: String, isSelfVideo: Boolean) {
        // Returns without adding anything if no inflater service is available.
        val inflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater? ?: return
        val layout2 = inflater.inflate(R.layout.melbevex_video_view, null)
        val videoView = layout2.findViewById<SurfaceViewRenderer>(R.id.video_view)
        if (isSelfVideo) {
            selfVideoContainer.addView(layout2)
            selfVideoContainer.setVisible()
            // The self video is drawn as a media overlay so it can sit above the remote surface.
            videoView.setZOrderMediaOverlay(true)
            selfEndpointId = id
        } else {
            renderers.remove(id)
            // Only one remote video is kept. Every other non-self renderer is released and the
            // doctor container is cleared before the new surface goes in.
            renderers.keys.filter { it != selfEndpointId }.forEach { renderers.remove(it)?.release() }
            doctorContainer.setVisible()
            doctorContainer.removeAllViews()
            doctorContainer.addView(layout2)
            videoView.setZOrderMediaOverlay(false)
        }
        renderers[id] = videoView
    }

    fun getRenderer(endpointId: String) = renderers[endpointId]

    fun releaseAll() {
        renderers.forEach { entry ->
            removeVideo(entry.key)
        }
    }

    fun removeVideo(id: String) {
        renderers[id]?.let {
            val parent = it.parent
            if (parent != null) {
                val view = parent as View?
                doctorContainer.removeView(view)
                selfVideoContainer.removeView(view)
            }
            renderers.remove(id)
            it.release()
            // The container to hide is chosen by id: removing the self id hides the self
            // container, and any other id hides the doctor container.
            val viewGoneWhenRemoved = if (selfEndpointId == id) selfVideoContainer else doctorContainer
            viewGoneWhenRemoved.setGone()
        }
    }

    fun findRenderer(id: String) {
        renderers[id]
    }
}
