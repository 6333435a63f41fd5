/*
 * View side of the question screen: the base view contract, question callbacks, and the root view
 * for snackbars.
 */
package br.com.norrorex.makaduevento.ui.screen.newQuestion

import android.view.ViewGroup

import br.com.norrorex.makaduevento.base.BaseActivityViewContract
import br.com.norrorex.makaduevento.ui.custom.interfaces.QuestionSender

interface NewQuestionViewContract: BaseActivityViewContract<NewQuestionPresenterContract>, QuestionSender {
    fun getRoot(): ViewGroup
}
