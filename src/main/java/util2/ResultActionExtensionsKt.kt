/*
 * Returns the state's actionResult when it is a ResultAction, and ResultAction.DEFAULT when it is
 * null or another type.
 */
package util2

import action.ResultAction
import recommendation.RecommendationState

fun RecommendationState.getResultOrDefault(): ResultAction = actionResult as? ResultAction ?: ResultAction.DEFAULT
