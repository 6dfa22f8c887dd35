package app.pricing

/** Whom the analyses are looked for: anyone, children, men or women. */
enum class PatientType {
    ALL,
    CHILDREN,
    MALE,
    FEMALE,
}
