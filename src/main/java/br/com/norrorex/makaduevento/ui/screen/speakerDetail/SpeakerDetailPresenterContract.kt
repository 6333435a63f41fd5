/*
 * Speaker detail presenter contract: load one speaker by id, and like or unlike a talk by id.
 */
package br.com.norrorex.makaduevento.ui.screen.speakerDetail

import br.com.norrorex.makaduevento.base.BasePresenterContract

interface SpeakerDetailPresenterContract : BasePresenterContract {

    val viewContract: SpeakerDetailViewContract

    fun loadSpeakerDetail(speakerId: String)

    fun likeTalk(id: String)

    fun unlikeTalk(id: String)
}
