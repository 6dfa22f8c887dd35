package app.intercept

import app.size.Size
import image.request.ImageRequest
import image.request.ImageResult

/**
 * Chain.response() returns the size the image is loaded at, or null, rather than a result.
 */
interface Interceptor2 {

  /** Gives an interceptor access to the image load in progress. */
  interface Chain {

    /** The request being loaded. */
    fun request(): ImageRequest


    /** The size the image is loaded at. */
    fun response(): Size?
  }

  /** Intercepts the loading of an image. */
  suspend fun intercept(chain: Chain): ImageResult
}
