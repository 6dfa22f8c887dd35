/*
 * Contract for loading start-screen widgets, with failures carried in the returned Result.
 */
package emc.health.domain

import app.model.WidgetModel

interface FetchWidgetsUseCase {
    suspend operator fun invoke(): Result<List<WidgetModel>>
}
