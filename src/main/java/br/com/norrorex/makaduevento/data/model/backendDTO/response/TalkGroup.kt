/*
 * Pairs an event string with a mutable list of stored talks, empty by default.
 */
package br.com.norrorex.makaduevento.data.model.backendDTO.response

import java.util.ArrayList

class TalkGroup(
    var event: String,
    var talks: ArrayList<ScheduleTalkLocal> = ArrayList()
)
