package app.pricing

/** A complex of analyses or a single research. */
enum class AnalysisType {
    Complex,
    SingleResearch,
}
