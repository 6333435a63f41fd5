/*
 * Holds one answer choice of an evaluation question; every field has a default value.
 */
package br.com.norrorex.makaduevento.data.model.backendDTO.response.papers.paperEvaluation

class QuestionChoiceDTO(

    var id: String = "",

    var selected: Boolean = false,

    var description: String = "",

    var isRight: Boolean = false
)
