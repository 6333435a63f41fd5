/*
 * One rating answer: a score, commentary, question id and nullable choice id.
 */
package br.com.norrorex.makaduevento.data.model.backendDTO.request

class PaperEvaluationAnswerDTO(
    var commentary: String,
    var rating: Double,
    var ratingSetQuestionId: String,
    var ratingSetQuestionChoiceId: String?
) {
    /**
     * Defaults to empty strings, rating 0.0 and no choice.
     */
    constructor() : this("", 0.0, "", null)
}
