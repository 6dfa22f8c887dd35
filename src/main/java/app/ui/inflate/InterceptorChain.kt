package app.ui.inflate

import app.layout.inflate.InflateRequest
import app.layout.inflate.InflateResult
import app.layout.inflate.Interceptor2

/**
 * Each chain is immutable; proceed builds a new chain one index further instead of advancing this
 * one.
 */
class InterceptorChain internal constructor(
    private val interceptors: List<Interceptor2>,
    private val index: Int,
    private val request: InflateRequest
) : Interceptor2.Chain {

  override fun request(): InflateRequest = request

  override fun proceed(request: InflateRequest): InflateResult {
    // Reached when the interceptor list is empty or the last interceptor calls proceed.
    if (index >= interceptors.size) {
      throw AssertionError("no interceptors added to the chain")
    }
    // Hand the request to the current interceptor with a chain pointing at the next one
    val next = InterceptorChain(interceptors, index + 1, request)
    return interceptors[index].intercept(next)
  }

}
