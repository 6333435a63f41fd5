/*
 * Simplified interactive group for a carousel entry, with optional name, place, dates, label and
 * interactive content.
 */
package br.com.norrorex.makaduevento.data.model.backendDTO.websocket

import br.com.norrorex.makaduevento.data.model.backendDTO.response.interactive.InteractiveDTO

import java.util.Date

class SimpleInteractiveGroupCarousel(
        var id: String,
        var name: String?,
        var place: String?,
        var startDate: Date?,
        var endDate: Date?,
        var labelDate: String?,
        var interactive: InteractiveDTO?) {

    /**
     * Both dates default to the current time at construction, but interactive stays null.
     */
    constructor() : this("", "", "", Date(), Date(), "", null)
}
