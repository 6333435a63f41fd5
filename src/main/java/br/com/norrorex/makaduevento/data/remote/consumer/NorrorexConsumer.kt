/*
 * Base RxJava consumer for successful results that can lock the screen with a non-cancellable
 * progress dialog while a request runs. The dialog is shown once, when the consumer is
 * constructed, and closed in `accept` only after the subclass's `onAccept` has handled the value.
 * So the consumer's creation time decides when the dialog appears.
 */
package br.com.norrorex.makaduevento.data.remote.consumer

import android.app.Activity
import android.app.ProgressDialog
import android.support.design.widget.Snackbar

import io.reactivex.functions.Consumer

// RxJava's Consumer is invariant; older Kotlin only warned about the "in" here
@Suppress("TYPE_VARIANCE_CONFLICT_ERROR")
abstract class NorrorexConsumer<in T>(val progressDialog: ProgressDialog, lockScreen: Boolean, val resMessage: Int = 0) : Consumer<T> {

    var snack: Snackbar? = null

    init {

        // Shows only when locking is requested, a message resource is given (0 means none) and the
        // context is an `Activity` that is neither finishing nor destroyed, since showing a dialog
        // over a dead `Activity` window fails.
        if (!progressDialog.isShowing &&
                lockScreen &&
                resMessage != 0 &&
                progressDialog.context is Activity &&
                !(progressDialog.context as Activity).isFinishing &&
                !(progressDialog.context as Activity).isDestroyed) {
            progressDialog.setCancelable(false)
            progressDialog.setMessage(progressDialog.context.getString(resMessage))
            progressDialog.show()
        }
    }

    override fun accept(t: T) {
        // Runs before the dismissal, so the dialog stays up while the subclass handles the value.
        onAccept(t)

        // Checked because the dialog may never have been shown or may already have been closed
        // elsewhere.
        if (progressDialog.isShowing) {
            progressDialog.dismiss()
        }
    }

    abstract fun onAccept(t: T)
}
