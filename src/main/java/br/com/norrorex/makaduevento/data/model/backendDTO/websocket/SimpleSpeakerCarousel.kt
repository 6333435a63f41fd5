/*
 * Carries only a speaker's id; the empty constructor gives "".
 */
package br.com.norrorex.makaduevento.data.model.backendDTO.websocket

class SimpleSpeakerCarousel(
        var id: String) {

    constructor() : this("")
}
