package app.issue.action

/**
 * What the checkout store dispatches: middlewares may replace it, reducers fold it into the state.
 */
interface Action
