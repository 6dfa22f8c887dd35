package app.survey.ui

import survey2.SurveyQuestionView
import survey2.SurveySessionView

/** The survey screen: the session's questions and the answers sent for them. */
interface SurveyQuestionsView : SurveySessionView, SurveyQuestionView
