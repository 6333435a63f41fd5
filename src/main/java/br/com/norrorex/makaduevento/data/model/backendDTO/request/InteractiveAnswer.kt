/*
 * Request body holding an answer's text and a nullable selected-option id.
 */
package br.com.norrorex.makaduevento.data.model.backendDTO.request

data class InteractiveAnswer(
    var answerText: String,
    var AnswerOptionId: String?
)
