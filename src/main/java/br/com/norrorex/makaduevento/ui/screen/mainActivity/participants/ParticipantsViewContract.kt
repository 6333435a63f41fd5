/*
 * Declares a participants view that exposes its root ViewGroup and accepts the users to display
 * and a message notification count. It is bound to ParticipantsPresenterContract through
 * BaseActivityViewContract.
 */
package br.com.norrorex.makaduevento.ui.screen.mainActivity.participants

import android.view.ViewGroup

import br.com.norrorex.makaduevento.base.BaseActivityViewContract
import br.com.norrorex.makaduevento.data.model.backendDTO.response.user.UserLocal

interface ParticipantsViewContract : BaseActivityViewContract<ParticipantsPresenterContract> {

    val root: ViewGroup

    fun setItems(items: List<UserLocal>)
    fun setMessagesNotificationCount(count:Int)
}
