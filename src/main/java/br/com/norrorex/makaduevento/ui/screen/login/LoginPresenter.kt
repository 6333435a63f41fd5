package br.com.norrorex.makaduevento.ui.screen.login

import br.com.norrorex.makaduevento.data.model.backendDTO.request.LoginDTO
import br.com.norrorex.makaduevento.data.model.backendDTO.request.UserDTO
import br.com.norrorex.makaduevento.data.model.backendDTO.response.WhiteLabel
import br.com.norrorex.makaduevento.data.repository.user.login.LoginRepositoryNetwork

/**
 * Forwards each call to a fresh LoginRepositoryNetwork built from the view's root view and
 * context, so no repository object is kept between calls. The view supplies the already-prepared
 * DTOs and white label, and the presenter adds nothing to them.
 */
class LoginPresenter(val loginViewContract: LoginActivityViewContract) : LoginPresenterContract {

    /**
     * Called from the activity's onResume.
     */
    override fun onStart() {
    }

    override fun onFinish() {
    }

    override fun verifyExistsEmail(email: String) {
        LoginRepositoryNetwork(loginViewContract.rootView, loginViewContract.returnContext()).verifiyEmailExists(email)
    }

    /**
     * The white label is passed on as given, and may be null when the intent extra was missing.
     */
    override fun createAccount(userDTO: UserDTO, whiteLabel: WhiteLabel?) {
        LoginRepositoryNetwork(loginViewContract.rootView, loginViewContract.returnContext()).createUser(userDTO, whiteLabel)
    }

    override fun emailLogin(loginDTO: LoginDTO, whiteLabel: WhiteLabel?) {
        LoginRepositoryNetwork(loginViewContract.rootView, loginViewContract.returnContext()).loginUser(loginDTO, whiteLabel)
    }

    override fun forgetPassword(email: String) {
        LoginRepositoryNetwork(loginViewContract.rootView, loginViewContract.returnContext()).forgetPassword(email)
    }
}
