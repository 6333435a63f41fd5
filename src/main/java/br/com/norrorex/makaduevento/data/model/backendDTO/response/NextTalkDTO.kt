/*
 * Talk with title, room, favorite flag and start and end dates, which default to construction
 * time.
 */
package br.com.norrorex.makaduevento.data.model.backendDTO.response

import java.util.Date

data class NextTalkDTO (
    var id: String = "",
    var title: String = "",
    var room: String = "",
    var favorited: Boolean = false,
    var startDate: Date = Date(),
    var endDate: Date = Date()
)
