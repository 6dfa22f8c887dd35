/*
 * A promise whose outcome is fixed when it is built. The value and error constructors wrap their
 * argument in an Outcome and delegate to the constructor that stores it.
 */
package app.network3

internal class ImmediateResult<out V : Any?> : AbstractPromise<V> {
    constructor(
        executorService: Executor,
        value: V,
    ) : this(
        executorService = executorService,
        result = Outcome.Success(value),
    )

    constructor(
        executorService: Executor,
        result: Outcome<V>,
    ) : super(executorService) {
        resultHolder().set(result)
    }

    constructor(
        executorService: Executor,
        error: CommonError,
    ) : this(
        executorService = executorService,
        result = Outcome.Failure(error),
    )
}
