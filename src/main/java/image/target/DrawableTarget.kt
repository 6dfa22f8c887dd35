package image.target

import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.view.View
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import image.transition.DrawableTransitionTarget

/**
 * A base target that manages the shown [Drawable] and its animation.
 */
abstract class DrawableTarget<T : View> : ViewTarget<T>, DrawableTransitionTarget, DefaultLifecycleObserver {

    /**
     * True only between the lifecycle owner's onStart and onStop; it gates whether animations run.
     */
    private var isRunning = false
    /** Return the current [Drawable] or null if there is no [Drawable] set. */
    abstract fun getDrawable(): Drawable?

    /** Show the contents of [drawable]. */
    abstract fun showDrawable(drawable: Drawable?)

    override fun onSuccess(result: Drawable) = setDrawable(result)

    override fun onStart(placeholder: Drawable?) = setDrawable(placeholder)

    override fun onError(error: Drawable?) = setDrawable(error)


    /**
     * Does nothing when no drawable is shown or it is not Animatable.
     */
    fun updateAnimation() {
        val drawable = getDrawable() ?: return
        if (drawable !is Animatable) return

        if (isRunning) {
            drawable.start()
        } else {
            drawable.stop()
        }
    }

    /** Show the contents of [drawable] and start its animation if it's an [Animatable]. */
    fun setDrawable(drawable: Drawable?) {
        val existing = getDrawable()
        // Stop the outgoing animation so it does not keep running once replaced.
        if (existing is Animatable) {
            existing.stop()
        }
        showDrawable(drawable)

        // The new drawable animates only while the owner is started.
        updateAnimation()
    }

    /**
     * Lifecycle onStart, distinct from the placeholder onStart overload.
     */
    override fun onStart(owner: LifecycleOwner) {
        isRunning = true
        updateAnimation()
    }

    override fun onStop(owner: LifecycleOwner) {
        isRunning = false
        updateAnimation()
    }
}
