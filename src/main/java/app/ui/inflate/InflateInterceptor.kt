package app.ui.inflate

import app.layout.inflate.InflateResult
import app.layout.inflate.Interceptor2

/**
 * Ends the chain: it never calls chain.proceed, so the request's fallback creator always builds
 * the view.
 */
class InflateInterceptor : Interceptor2 {

  override fun intercept(chain: Interceptor2.Chain): InflateResult {
    val request = chain.request()

    val view = request.fallbackViewCreator.onCreateView(
        request.parent, request.name, request.context, request.attrs
    )

    // Report the created view's class name, or the requested name when nothing was created
    return InflateResult(view, view?.javaClass?.name ?: request.name, request.context, request.attrs)
  }

}
