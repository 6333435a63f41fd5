/*
 * Holds one evaluation question with its list of choices and a nullable answer whose type comes
 * from the request package.
 */
package br.com.norrorex.makaduevento.data.model.backendDTO.response.papers.paperEvaluation

import br.com.norrorex.makaduevento.data.model.backendDTO.request.PaperEvaluationAnswerDTO

/**
 * The answer stays null until one is assigned, and questionChoices starts as an empty mutable
 * list.
 */
class SetQuestionDTO(

    var id: String = "",

    var question: String = "",

    var questionTypeId: String = "",

    var questionChoices: MutableList<QuestionChoiceDTO> = mutableListOf(),

    var answer: PaperEvaluationAnswerDTO? = null
)
