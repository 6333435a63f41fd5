/*
 * Mutable item holding a label, id, notification count and order, each with a default.
 */
package br.com.norrorex.makaduevento.data.model.backendDTO.response

class HamburguerItemDTO (
    var label: String = "",
    var id: String = "",
    var notificationCount: Int = 0,
    var order: Int = 0
)
