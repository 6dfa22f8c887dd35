package profiledomain

/** Whether the doctor can be added to (or is in) the patient's favorites. */
sealed interface FavoriteState {
    data object None : FavoriteState

    sealed interface Available : FavoriteState {
        data object InFavorite : Available
        data object NotInFavorite : Available
    }
}

/** Whether the profile can be shared, and the link it shares. */
sealed interface ShareState {
    data object Hidden : ShareState
    data class Available(val url: String) : ShareState
}

/** The doctor's text about themselves, when there is one. */
sealed interface DoctorDescriptionState {
    data object Absent : DoctorDescriptionState
    data class Available(val text: String) : DoctorDescriptionState
}

/** The ratings row: an average with the number of ratings, an average alone, or the number of grades. */
sealed interface ReviewsState {
    data object Hidden : ReviewsState
    data object NoRatings : ReviewsState

    sealed interface Rated : ReviewsState {
        data class WithCount(val rating: Double, val count: Int) : Rated
        data class Average(val rating: Double) : Rated
        data class TotalGrades(val count: Int) : Rated
    }
}

/** How many patients recommend the doctor. */
sealed interface RecommendationsState {
    data object Hidden : RecommendationsState
    data class Available(val count: Int) : RecommendationsState
}
