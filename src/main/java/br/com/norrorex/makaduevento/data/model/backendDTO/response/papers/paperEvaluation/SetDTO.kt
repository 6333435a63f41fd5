/*
 * Holds one set of evaluation questions plus two boolean flags, all defaulting to empty or false.
 */
package br.com.norrorex.makaduevento.data.model.backendDTO.response.papers.paperEvaluation

class SetDTO(

    var id: String = "",

    var isLast: Boolean = false,

    var keepGoing: Boolean = false,

    var questions: MutableList<SetQuestionDTO> = mutableListOf()
)
