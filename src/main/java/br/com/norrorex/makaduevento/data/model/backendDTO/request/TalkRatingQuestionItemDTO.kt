/*
 * One entry of a talk rating, pairing a question id with an integer score.
 */
package br.com.norrorex.makaduevento.data.model.backendDTO.request

data class TalkRatingQuestionItemDTO(
    var questionId: String,
    var rating: Int
)
