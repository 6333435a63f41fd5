/*
 * Declares the search screen's view, which is bound to the speaker-search presenter contract.
 */
package br.com.norrorex.makaduevento.ui.screen.mainActivity.speakers.speakersSearch

import br.com.norrorex.makaduevento.base.BaseActivityViewContract

interface SpeakerSearchViewContract : BaseActivityViewContract<SpeakerSearchPresenterContract>
