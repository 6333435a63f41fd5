/*
 * Holds a paper as a Realm object, so papers can be stored and queried locally. It can be built
 * field by field or from a PaperDTO plus an event id. When built from a PaperDTO, null nested
 * objects become empty instances and null author lists become empty lists. That way every non-null
 * field holds a value after either constructor.
 */
package br.com.norrorex.makaduevento.data.model.backendDTO.response.papers

import br.com.norrorex.makaduevento.data.model.backendDTO.response.content.ContentLocal
import br.com.norrorex.makaduevento.data.model.localStorage.EventDTOLocal

import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import io.realm.annotations.RealmClass

import java.util.Date

@RealmClass
open class PaperLocal() : RealmObject() {

    /**
     * Realm primary key, so at most one stored PaperLocal can exist per id value.
     */
    @PrimaryKey
    var id: String = ""
    /**
     * In the PaperDTO constructor this comes from the eventId argument, not from the DTO.
     */
    var eventId: String = ""
    var title: String = ""
    var abstract: String = ""
    var uniqueId: String = ""
    /**
     * Both dates start as the construction time, but either constructor may overwrite them with
     * null.
     */
    var presentationDateStart: Date? =  Date()
    var presentationDateEnd: Date? =  Date()
    var category: String = ""
    var presentationPlace: String = ""
    var podiumOrder: Int = 0
    var favorited: Boolean = false
    var evaluator: Boolean = false
    var evaluated: Boolean = false
    var paperValuation: Double = 0.0
    var showPaperEvaluation: Boolean = false
    var firstSetId: String = ""
    /**
     * Nested objects start as fresh empty instances so these non-null fields are filled before any
     * constructor body runs.
     */
    var author: AuthorDTOLocal = AuthorDTOLocal()
    var libraries: RealmList<ContentLocal> = RealmList()
    var authors: RealmList<AuthorDTOLocal> = RealmList()
    var institution: InstitutionDTOLocal = InstitutionDTOLocal()
    var presenter: PresenterDTOLocal = PresenterDTOLocal()
    var event: EventDTOLocal = EventDTOLocal()

    /**
     * Stores every argument as given, with no defaults or conversion.
     */
    constructor(id: String,
        eventId: String,
        title: String,
        abstract: String,
        uniqueId: String,
        presentationDateStart: Date?,
        presentationDateEnd: Date?,
        category: String,
        presentationPlace: String,
        podiumOrder: Int,
        favorited: Boolean,
        evaluator: Boolean,
        evaluated: Boolean,
        paperValuation: Double,
        showPaperEvaluation: Boolean,
        firstSetId: String,
        author: AuthorDTOLocal,
        libraries: RealmList<ContentLocal>,
        authors: RealmList<AuthorDTOLocal>,
        institution: InstitutionDTOLocal,
        presenter: PresenterDTOLocal,
        event: EventDTOLocal) : this() {

        this.id = id
        this.eventId = eventId
        this.title = title
        this.abstract = abstract
        this.uniqueId = uniqueId
        this.presentationDateStart = presentationDateStart
        this.presentationDateEnd = presentationDateEnd
        this.category = category
        this.presentationPlace = presentationPlace
        this.podiumOrder = podiumOrder
        this.favorited = favorited
        this.evaluator = evaluator
        this.evaluated = evaluated
        this.paperValuation = paperValuation
        this.showPaperEvaluation = showPaperEvaluation
        this.firstSetId = firstSetId
        this.author = author
        this.libraries = libraries
        this.authors = authors
        this.institution = institution
        this.presenter = presenter
        this.event = event
    }

    /**
     * The eventId argument is used twice, once for this paper and again for every converted
     * content entry.
     */
    constructor(paperDTO: PaperDTO, eventId: String): this() {
        this.id = paperDTO.id
        this.eventId = eventId
        this.title = paperDTO.title
        this.abstract = paperDTO.abstract
        this.uniqueId = paperDTO.uniqueId
        this.presentationDateStart = paperDTO.presentationDateStart
        this.presentationDateEnd = paperDTO.presentationDateEnd
        this.category = paperDTO.category
        this.presentationPlace = paperDTO.presentationPlace
        this.podiumOrder = paperDTO.podiumOrder
        this.favorited = paperDTO.favorited
        this.evaluator = paperDTO.evaluator
        this.evaluated = paperDTO.evaluated
        this.paperValuation = paperDTO.paperValuation
        this.showPaperEvaluation = paperDTO.showPaperEvaluation
        this.firstSetId = paperDTO.firstSetId
        // A null author on the DTO becomes an empty AuthorDTOLocal rather than leaving the field
        // unset.
        this.author = paperDTO.author ?: AuthorDTOLocal()
        // Clearing first means the list ends up holding exactly the DTO's converted contents.
        this.libraries.clear()
        // Each content is wrapped in order with the same eventId, so three DTO contents give three
        // ContentLocal entries.
        this.libraries.addAll(paperDTO.contents.map { ContentLocal(it, eventId) })
        this.authors.clear()
        // A null authors list on the DTO leaves authors empty instead of failing.
        paperDTO.authors?.let { this.authors.addAll(it) }
        this.institution = paperDTO.institution ?: InstitutionDTOLocal()
        this.presenter = paperDTO.presenter ?: PresenterDTOLocal()
        // Unlike author, institution and presenter, the event is copied with no empty fallback.
        this.event = paperDTO.event
    }
}
