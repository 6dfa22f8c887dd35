/*
 * A DataSource whose load turns the given exception into a value with the supplied function.
 */
package app.fallback

import app.base.DataSource
import app.base.DataSourceException

class ProducingDataSource<T>(
    private val produceNewData: (DataSourceException) -> T
) : DataSource<T> {

    override suspend fun load(ex: DataSourceException): T {
        return produceNewData(ex)
    }
}
