package app.clinic

/** The marketing part of the counters answer (CountersRootModel.marketing); nothing reads its fields. */
class BaseViewModel2
