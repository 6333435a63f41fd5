/*
 * Declares what the talk question screen exposes to its presenter: a root view group and a setter
 * that displays a list of talks.
 */
package br.com.norrorex.makaduevento.ui.screen.talkQuestionList

import android.view.ViewGroup
import br.com.norrorex.makaduevento.base.BaseActivityViewContract
import br.com.norrorex.makaduevento.data.model.backendDTO.response.ScheduleTalkLocal

interface TalkQuestionViewContract : BaseActivityViewContract<TalkQuestionPresenterContract> {

    val root: ViewGroup

    fun setContent( talks : MutableList<ScheduleTalkLocal>)

}

fun TalkQuestionViewContract.getRoot(): ViewGroup = root
