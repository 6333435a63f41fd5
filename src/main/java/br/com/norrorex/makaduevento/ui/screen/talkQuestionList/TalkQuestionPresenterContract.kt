/*
 * Adds to the base presenter contract the request that loads talks happening now.
 */
package br.com.norrorex.makaduevento.ui.screen.talkQuestionList

import br.com.norrorex.makaduevento.base.BasePresenterContract

interface TalkQuestionPresenterContract: BasePresenterContract {

    fun loadHappeningNowTalks()
}
