package br.com.norrorex.makaduevento.data.model.backendDTO.response.talkDetail

import io.realm.RealmObject
import io.realm.annotations.RealmClass

// The talk's general rating (a rating bar's value) and its comment; also the body of a talk rating
@RealmClass
open class RatingDTOLocal(
        var rating: Float,
        var comment: String
) : RealmObject() {

    constructor(rating: Int, comment: String) : this(rating.toFloat(), comment)

    constructor() : this(0f, "")
}
