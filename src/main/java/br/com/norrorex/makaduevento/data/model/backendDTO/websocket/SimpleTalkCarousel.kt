/*
 * Carries only a talk's id; the empty constructor gives "".
 */
package br.com.norrorex.makaduevento.data.model.backendDTO.websocket

class SimpleTalkCarousel(
        var id: String) {

    constructor() : this("")
}
