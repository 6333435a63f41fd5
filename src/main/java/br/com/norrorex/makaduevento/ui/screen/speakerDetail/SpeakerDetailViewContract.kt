/*
 * Lists what the speaker detail screen must offer its presenter: fill the header from a
 * SpeakerDetailDTOLocal, hold the SpeakerEvent rows, build the list adapter, and expose its root
 * view.
 */
package br.com.norrorex.makaduevento.ui.screen.speakerDetail

import android.view.ViewGroup

import br.com.norrorex.makaduevento.base.BaseActivityViewContract
import br.com.norrorex.makaduevento.data.model.backendDTO.response.speakers.SpeakerDetailDTOLocal
import br.com.norrorex.makaduevento.data.model.backendDTO.response.speakers.SpeakerEvent
import br.com.norrorex.makaduevento.ui.custom.interfaces.OnExpandableRowClick

interface SpeakerDetailViewContract : BaseActivityViewContract<SpeakerDetailPresenterContract> {

    fun updateScreenInfo(speaker: SpeakerDetailDTOLocal)

    fun setItens(items: MutableList<SpeakerEvent>)

    fun setUpAdapter()

    /**
     * Both handlers return click callbacks for the expandable talk rows.
     */
    fun handleTalkDetails(): OnExpandableRowClick

    fun handleLikeTalk(): OnExpandableRowClick

    fun getRoot(): ViewGroup

}
