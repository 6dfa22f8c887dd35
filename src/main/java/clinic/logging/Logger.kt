package clinic.logging

/** Logger of the clinic feature. */
interface Logger
