/*
 * Callbacks the post presenter needs from its screen: the activity and root view for intents and
 * snackbars, the user fields, and messages about empty posts, permissions and attached media.
 */
package br.com.norrorex.makaduevento.ui.screen.newPost

import android.support.v7.app.AppCompatActivity
import android.view.ViewGroup

import br.com.norrorex.makaduevento.base.BaseActivityViewContract
import br.com.norrorex.makaduevento.data.model.backendDTO.response.user.UserLocal

interface PostViewContract: BaseActivityViewContract<PostPresenterContract> {
    fun fillPostBody()
    fun showNotPostedMessage()
    fun getRootView(): ViewGroup
    fun returnToTimeline()
    fun returnActivityInstance(): AppCompatActivity
    fun fillUserFields(user: UserLocal)
    fun showPermissionNeededMessage()
    fun showEmptyPostMessage()
    fun showErrorOnAttachMediaMessage()
    fun showMediaAttachedMessage()
}
