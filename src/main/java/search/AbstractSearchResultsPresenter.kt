package search

/** The filtered search base under the name its presenters extend. */
typealias AbstractSearchResultsPresenter<View, Filter, Result> = ComplexSearchResultsPresenterDelegate<View, Filter, Result>
