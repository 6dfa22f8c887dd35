package image.target

import android.graphics.drawable.Drawable

/**
 * Receives the drawables produced while an image request runs.
 */
interface TargetCallback {

    /**
     * Called with the loaded result.
     */
    fun onSuccess(result: Drawable) {

    }

    /**
     * Called with the placeholder.
     */
    fun onStart(placeholder: Drawable?) {

    }

    /**
     * Called with the error drawable.
     */
    fun onError(error: Drawable?) {

    }
}
