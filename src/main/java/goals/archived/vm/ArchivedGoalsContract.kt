package goals.archived.vm

import app.medical.ArchivedGoalModel
import app.network2.PagedList

/** What the archived goals screen sends and the loads report, and what the screen is told. */
interface ArchivedGoalsContract {

    sealed interface Event {
        sealed interface Ui : Event {
            data object NextPage : Ui
            data object Back : Ui
            data object Retry : Ui
        }

        /** The first page carries the whole paged list; later loads carry one page. */
        sealed interface Result : Event {
            data class FirstPageLoaded(val pagedList: PagedList<ArchivedGoalModel>) : Result
            data class NextPageLoaded(val page: PagedList.Page<ArchivedGoalModel>) : Result
            data class Failed(val error: String) : Result
        }
    }

    sealed interface Effect {
        data class ShowError(val error: String) : Effect
    }
}
