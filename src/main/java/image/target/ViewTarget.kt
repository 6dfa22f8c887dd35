package image.target

import android.view.View

/**
 * A callback target bound to one view, exposed through view.
 */
interface ViewTarget<T : View> : TargetCallback {

    /**
     * The underlying [View] for this target.
     */
    val view: T
}
