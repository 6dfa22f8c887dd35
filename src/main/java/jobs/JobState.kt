package jobs

/** Where a job service's one request stands: none running, running, or to be run again later. */
enum class JobState {
    IDLE,
    IN_PROGRESS,
    RESCHEDULE,
}
