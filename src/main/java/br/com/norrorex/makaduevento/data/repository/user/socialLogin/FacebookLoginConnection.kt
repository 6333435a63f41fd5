/*
 * Connects the Facebook SDK login result to the app backend. On success it asks the Graph API for
 * the user's own profile, builds a SocialLoginDTO from the returned fields, and passes it to
 * SocialLoginNetwork, which posts it to the server. Cancel and error each show a short Snackbar on
 * the activity's root view, and error also reports the exception to Crashlytics and the log. The
 * context supplies the strings and the view contract supplies that root view.
 */
package br.com.norrorex.makaduevento.data.repository.user.socialLogin

import android.content.Context
import android.os.Bundle
import android.support.design.widget.Snackbar
import br.com.norrorex.makaduevento.R
import br.com.norrorex.makaduevento.data.model.backendDTO.request.SocialLoginDTO
import br.com.norrorex.makaduevento.data.model.enum_.SocialNetworkType
import br.com.norrorex.makaduevento.ui.screen.socialLogin.SocialLoginActivityViewContract
import br.com.norrorex.makaduevento.utils.facebookBundle
import br.com.norrorex.makaduevento.utils.facebookParameterEmail
import br.com.norrorex.makaduevento.utils.facebookParameterFields
import br.com.norrorex.makaduevento.utils.facebookParameterId
import br.com.norrorex.makaduevento.utils.facebookParameterName
import br.com.norrorex.makaduevento.utils.facebookParameterPicture
import br.com.norrorex.makaduevento.utils.logE
import com.crashlytics.android.Crashlytics
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.GraphRequest
import com.facebook.login.LoginResult

/**
 * Class que faz a ligação da {@param Context} e {@param SocialLoginActivityViewContract} pra poder acessar
 * métodos da activity e contexto dela
 */

class FacebookLoginConnection(val context: Context, val socialLoginViewContract: SocialLoginActivityViewContract) : FacebookCallback<LoginResult> {

    override fun onSuccess(result: LoginResult?) {

        // This callback runs when the Graph request finishes. If response.error is set, nothing at
        // all happens and the user sees no message.
        val request = GraphRequest.newMeRequest(result?.accessToken) { jsonObject, response ->

            if(response.error == null) {
                // optString returns an empty string for a missing key, so a profile without an
                // email produces an empty email rather than an exception.
                val email = jsonObject.optString(facebookParameterEmail)
                val remoteId = jsonObject.optString(facebookParameterId)
                val name = jsonObject.optString(facebookParameterName)
                val socialNetworkId = SocialNetworkType.FACEBOOK.id
                val jsonPicObject = jsonObject.optJSONObject(facebookParameterPicture)

                // Url da foto do usuário
                val profilePhoto = jsonPicObject.getJSONObject("data").getString("url")

                val socialLoginDTO = SocialLoginDTO(remoteId, name, email, socialNetworkId, profilePhoto)

                // Chama o reqeust de ligação com o servidor
                val socialLoginNetwork = SocialLoginNetwork(socialLoginViewContract.root, context)
                socialLoginNetwork.socialLogin(socialLoginDTO)
            }
        }

        val parameters = Bundle()
        // The Graph API returns only the fields named in this parameter, so facebookBundle has to
        // list every key read in the callback above.
        parameters.putString(facebookParameterFields, facebookBundle)
        request.parameters = parameters
        // Runs the request without blocking the caller and delivers the result to the callback
        // above.
        request.executeAsync()
    }

    override fun onCancel() {
        Snackbar.make(socialLoginViewContract.root, context.getString(R.string.str_message_facebook_login_canceled), Snackbar.LENGTH_SHORT).show()
    }

    override fun onError(error: FacebookException) {
        Snackbar.make(socialLoginViewContract.root, context.getString(R.string.str_message_facebook_login_error), Snackbar.LENGTH_SHORT).show()
        Crashlytics.logException(error)
        logE("facebook error", error)
    }
}
