package app.analytics

/**
 * Builds analytics event parameters.
 */
object AnalyticsMapper {
    /** The given parameters plus the consultation type, under "consultation type". */
    fun withConsultationType(params: Map<String, Any?>, type: AnalyticsConsultationType): Map<String, Any?> =
        params + ("consultation type" to type.name)
}
