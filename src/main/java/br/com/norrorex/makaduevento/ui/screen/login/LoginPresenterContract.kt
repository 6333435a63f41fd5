/*
 * Lists the four login actions the screen asks its presenter for: email check, account creation,
 * email login and password recovery.
 */
package br.com.norrorex.makaduevento.ui.screen.login

import br.com.norrorex.makaduevento.base.BasePresenterContract
import br.com.norrorex.makaduevento.data.model.backendDTO.request.LoginDTO
import br.com.norrorex.makaduevento.data.model.backendDTO.request.UserDTO
import br.com.norrorex.makaduevento.data.model.backendDTO.response.WhiteLabel

interface LoginPresenterContract: BasePresenterContract {

    fun verifyExistsEmail(email: String)

    /**
     * The DTO already carries the hashed password.
     */
    fun createAccount(userDTO: UserDTO, whiteLabel: WhiteLabel?)

    fun emailLogin(loginDTO: LoginDTO, whiteLabel: WhiteLabel?)

    fun forgetPassword(email: String)

}
