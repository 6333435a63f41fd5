/*
 * Reports a failed email login as a snackbar with the incorrect-password message, but only when
 * the throwable is a Retrofit HttpException with status 401.
 */
package br.com.norrorex.makaduevento.data.repository.user.login.emailLoginConsumer

import android.app.ProgressDialog
import android.view.ViewGroup
import br.com.norrorex.makaduevento.R
import br.com.norrorex.makaduevento.data.remote.consumer.NorrorexConsumerError
import br.com.norrorex.makaduevento.utils.snack
import retrofit2.HttpException

class EmailLoginConsumerOnError<T : Throwable>(
    viewGroup: ViewGroup,
    progress: ProgressDialog,
    lockScreen: Boolean = false,
    resMessage: Int = 0
) : NorrorexConsumerError<T>(viewGroup, progress, lockScreen,resMessage) {

    override fun onAccept(t: T) {
        when (t) {
            is HttpException -> {
                // Any other status, such as 500, and any non-HTTP throwable, such as a dropped
                // connection, match no branch and show nothing.
                when (t.code()) {
                    401 ->  viewGroup.snack(progressDialog.context.getString(R.string.str_message_error_password_incorrect))
                }
            }
        }
    }
}
