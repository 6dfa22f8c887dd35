package logging

/** Logger tag of the HTTP clients' call log (see interceptor.LoggingInterceptor). */
const val DefaultLoggerConfig: String = "Network"
