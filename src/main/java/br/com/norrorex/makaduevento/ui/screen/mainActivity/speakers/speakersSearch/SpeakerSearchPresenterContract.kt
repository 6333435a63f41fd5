/*
 * Declares the speaker-search presenter, which adds a cache lookup to the base presenter's
 * lifecycle.
 */
package br.com.norrorex.makaduevento.ui.screen.mainActivity.speakers.speakersSearch

import br.com.norrorex.makaduevento.base.BasePresenterContract
import br.com.norrorex.makaduevento.data.model.backendDTO.response.speakers.SpeakerDTOLocal

interface SpeakerSearchPresenterContract : BasePresenterContract {
    fun loadCache(eventId: String): MutableList<SpeakerDTOLocal>
}
