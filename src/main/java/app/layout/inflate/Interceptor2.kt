/*
 * Interceptors read chain.request() and call proceed, and each step returns a ConfigModule.
 */
package app.layout.inflate

interface Interceptor2 {

    interface Chain {
        fun request(): InflateRequest

        fun proceed(request: InflateRequest): ConfigModule
    }

    fun intercept(chain: Chain): ConfigModule
}
