/*
 * Holds a source built from either a Flowable or a Single; the has methods report which one is
 * set.
 */
package app.mvp

import io.reactivex.Flowable
import io.reactivex.Single

class ReactiveSource<T> {

    constructor(flowable: Flowable<T>) {
        this.flowable = flowable
    }

    constructor(single: Single<T>) {
        this.single = single
    }

    /**
     * Both fields stay writable, so after construction either field can be set or cleared.
     */
    var flowable: Flowable<T>? = null
    var single: Single<T>? = null

    fun hasFlowable() = flowable != null

    fun hasSingle() = single != null
}
