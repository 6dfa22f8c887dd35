package me.ondoc.patient.data.models.vm

import app.widgets.TypedItem

/**
 * An answer option of a survey question, shown as a list item of its own view type.
 */
interface SurveyQuestionAnswerViewModel : TypedItem
