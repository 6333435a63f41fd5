/*
 * Groups a name, a place, a date label and a question with start and end dates and an optional
 * InteractiveDTO. Unlike InteractiveDTO, it is not Parcelable.
 */
package br.com.norrorex.makaduevento.data.model.backendDTO.response.interactive

import java.util.Date

class InteractiveGroupDTO {
    var id: String
    var name: String
    var place: String
    var labelDate: String
    var question: String
    var startDate: Date
    var endDate: Date
    var interactive: InteractiveDTO?


    constructor(id: String,
                name: String,
                place: String,
                labelDate: String,
                question: String,
                startDate: Date,
                endDate: Date,
                interactive: InteractiveDTO?
    ) {
        this.id = id
        this.name = name
        this.place = place
        this.labelDate = labelDate
        this.question = question
        this.startDate = startDate
        this.endDate = endDate
        this.interactive = interactive
    }

    /**
     * Blank defaults: empty strings, both dates set to the moment of creation, and no interactive.
     */
    constructor() : this("", "", "", "","", Date(), Date(), null)


}
