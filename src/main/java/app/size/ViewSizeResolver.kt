package app.size

import android.view.View
import android.view.ViewTreeObserver
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * A [SizeResolver] that measures a [View], waiting for the next drawing pass if the view has no
 * size yet.
 */
interface ViewSizeResolver<T : View> : SizeResolver {

  /** The [View]'s padding will be subtracted from its dimensions if [subtractPadding] is true. */
  val subtractPadding: Boolean

  /** The [View] to measure. */
  val view: T

  override suspend fun size(): Size {
    // Return immediately if the view has already been laid out.
    cachedSize?.let { return it }

    return suspendCancellableCoroutine { continuation ->
      val observer = view.viewTreeObserver
      val listener = PreDrawListener(this, observer, continuation)
      observer.addOnPreDrawListener(listener)
      // On cancellation the listener is removed so it does not stay registered on the observer.
      continuation.invokeOnCancellation(PreDrawCancelListener(this, observer, listener))
    }
  }

  /** The current size of [view], or null if it has no positive size yet. */
  private val cachedSize: Size?
    get() {
      // The whole padding sum is subtracted, e.g. width 100 with 8 left and 8 right padding gives
      // 84.
      val width = view.width - if (subtractPadding) view.paddingLeft + view.paddingRight else 0
      val height = view.height - if (subtractPadding) view.paddingTop + view.paddingBottom else 0
      // A non-positive size means the view is not laid out yet, and Pixels would reject it.
      if (width <= 0 || height <= 0) return null
      return Size(Dimension.Pixels(width), Dimension.Pixels(height))
    }

  private fun removePreDrawListener(
      observer: ViewTreeObserver,
      listener: ViewTreeObserver.OnPreDrawListener
  ) {
    // A ViewTreeObserver that is no longer alive throws on use, so the view's current observer is
    // used instead.
    if (observer.isAlive) {
      observer.removeOnPreDrawListener(listener)
    } else {
      view.viewTreeObserver.removeOnPreDrawListener(listener)
    }
  }

  private class PreDrawCancelListener(
      private val resolver: ViewSizeResolver<*>,
      private val observer: ViewTreeObserver,
      private val listener: PreDrawListener
  ) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) = resolver.removePreDrawListener(observer, listener)
  }

  private class PreDrawListener(
      private val resolver: ViewSizeResolver<*>,
      private val observer: ViewTreeObserver,
      private val continuation: CancellableContinuation<Size>
  ) : ViewTreeObserver.OnPreDrawListener {
    private var drawn = false

    override fun onPreDraw(): Boolean {
      resolver.cachedSize?.let { size ->
        resolver.removePreDrawListener(observer, this)
        // This guards against resuming the continuation a second time, which would throw, if
        // onPreDraw runs again.
        if (!drawn) {
          drawn = true
          continuation.resume(size)
        }
      }
      // Returning true lets the current drawing pass go ahead.
      return true
    }
  }
}
