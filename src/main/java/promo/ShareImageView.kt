/*
 * Callbacks for saving a share image: progress with an optional error, and the saved file.
 */
package promo

import app.mvp.LoadingView
import java.io.File

interface ShareImageView : LoadingView {

    fun onPromoGenerateOperationProgress(isInProgress: Boolean, error: Throwable? = null)

    fun onBitmapSaved(bitmapFile: File)
}
