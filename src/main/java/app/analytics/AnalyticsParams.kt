package app.analytics

/**
 * Analytics event parameters with an optional consultation type.
 */
object AnalyticsParams {
    /** The given parameters plus the consultation type when there is one. */
    fun of(params: Map<String, Any?>, type: AnalyticsConsultationType?): Map<String, Any?> =
        if (type == null) params else AnalyticsMapper.withConsultationType(params, type)
}
