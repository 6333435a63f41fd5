/*
 * Describes one paper: its presentation schedule and place, podium order, favorite and evaluation
 * state, authors, institution, presenter, attached contents and event. The nested author,
 * institution and presenter are Realm objects, while PaperDTO itself extends nothing.
 */
package br.com.norrorex.makaduevento.data.model.backendDTO.response.papers

import br.com.norrorex.makaduevento.data.model.backendDTO.response.content.ContentDTO
import br.com.norrorex.makaduevento.data.model.localStorage.EventDTOLocal
import java.util.Date

/**
 * Only the evaluation fields and firstSetId are var. The presentation dates default to the
 * creation time but may be null.
 */
class PaperDTO(
    val id: String = "",
    val title: String = "",
    val abstract: String = "",
    val uniqueId: String = "",
    val presentationDateStart: Date? = Date(),
    val presentationDateEnd: Date? = Date(),
    val category: String = "",
    val presentationPlace: String = "",
    val podiumOrder: Int = 0,
    val favorited: Boolean = false,
    val evaluator: Boolean = false,
    var evaluated: Boolean = false,
    var paperValuation: Double = 0.0,
    var showPaperEvaluation: Boolean = false,
    var firstSetId: String = "",
    val author: AuthorDTOLocal? = AuthorDTOLocal(),
    val contents: List<ContentDTO> = ArrayList(),
    val authors: List<AuthorDTOLocal>? = ArrayList(),
    val institution: InstitutionDTOLocal? = InstitutionDTOLocal(),
    val presenter: PresenterDTOLocal? = PresenterDTOLocal(),
    val event: EventDTOLocal = EventDTOLocal()
)
