/*
 * Base RxJava error consumer for remote calls. It logs each failure to Crashlytics and the local
 * log, and for retrofit `HttpException`s it adds status and stack details and logs the user out on
 * 401. It then closes the progress dialog and shows an indefinite snackbar before handing the
 * error to the subclass. Like the success consumer, it can show a non-cancellable loading dialog
 * at construction time when `lockScreen` is set.
 */
package br.com.norrorex.makaduevento.data.remote.consumer

import android.app.ProgressDialog
import android.support.design.widget.Snackbar
import android.view.ViewGroup

import br.com.norrorex.makaduevento.R
import br.com.norrorex.makaduevento.utils.hasValue
import br.com.norrorex.makaduevento.utils.logE
import br.com.norrorex.makaduevento.utils.logout

import com.crashlytics.android.Crashlytics

import io.reactivex.functions.Consumer

import retrofit2.HttpException

// RxJava's Consumer is invariant; older Kotlin only warned about the "in" here
@Suppress("TYPE_VARIANCE_CONFLICT_ERROR")
abstract class NorrorexConsumerError<in E : Throwable>(
        val viewGroup: ViewGroup,
        val progressDialog: ProgressDialog,
        lockScreen: Boolean = false,
        val errorMessage: Int = R.string.str_message_connection_error_default,
        loadingMessage: Int = R.string.str_message_loading_default
) : Consumer<E> {

    init {
        // Skipped while the dialog is already showing, so a visible dialog keeps its current
        // message.
        if (!progressDialog.isShowing && lockScreen && hasValue(loadingMessage)) {
            progressDialog.setMessage(progressDialog.context.getString(loadingMessage))
            progressDialog.setCancelable(false)
            progressDialog.show()
        }
    }

    override fun accept(t: E) {
        Crashlytics.log("Request resulted in error: ${t.localizedMessage}")
        logE("Request resulted in error: ${t.localizedMessage}")

        if (t is HttpException) {
            // Builds a longer report with the HTTP status code and each stack frame's method and
            // line number, so Crashlytics gets more than the one-line message above.
            val errorDetails = StringBuilder()
                    .append("Message: ${t.message}")
                    .append("\nCode:${t.code()}")
                    .append("\nLocalizedMessage: ${t.localizedMessage}")
                    .append("Cause: ${t.cause}")
                    .append("\nStackTrace: ")
                    .append(t.stackTrace.joinToString("") { "\nLineNumber: ${it.lineNumber}\nMethod ${it.methodName}" })
                    .toString()
            Crashlytics.log(errorDetails)
            logE(errorDetails)

            // On 401 (unauthorized), `logout` is called with the dialog's context, and the
            // dismissal, snackbar and `onAccept` below still run afterwards.
            if (t.code() == 401) {
                logout(progressDialog.context, true)
            }
        }
        // Dismissed before the snackbar so the screen is unlocked and the message can be seen and
        // tapped.
        if (progressDialog.isShowing) {
            progressDialog.dismiss()
        }

        if (hasValue(errorMessage)) {
            // `LENGTH_INDEFINITE` keeps the message until the user taps OK, whose action dismisses
            // this same snackbar.
            val snack = Snackbar.make(viewGroup, errorMessage, Snackbar.LENGTH_INDEFINITE)
            snack.setAction("OK") { snack.dismiss() }
                    .show()
        }

        // Called last, so subclasses react only after the shared logging and UI handling are done.
        onAccept(t)
    }

    abstract fun onAccept(t: E)
}
