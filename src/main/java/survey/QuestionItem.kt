/*
 * Page item carrying one question and answer model to display.
 */
package survey

import me.ondoc.data.models.MedicalSurveyQuestionAnswer

class QuestionItem(val answer: MedicalSurveyQuestionAnswer):AdapterItem()
