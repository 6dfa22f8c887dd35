/*
 * A DataSource whose load never returns data and simply rethrows the exception it is given.
 */
package app.fallback

import app.base.DataSource
import app.base.DataSourceException

class FailingDataSource<T> : DataSource<T> {

    override suspend fun load(ex: DataSourceException): T {
        throw ex
    }
}
