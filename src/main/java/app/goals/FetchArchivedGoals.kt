package app.goals

import app.medical.ArchivedGoalModel
import app.network2.PagedList

/** Loads the first page of the archived health plan goals; later pages load through the list. */
interface FetchArchivedGoals {
    suspend operator fun invoke(): Result<PagedList<ArchivedGoalModel>>
}
