/*
 * Email-and-password request body; the no-arg constructor fills both with empty strings.
 */
package br.com.norrorex.makaduevento.data.model.backendDTO.request

data class LoginDTO(
    val email: String,
    val password: String
){
    constructor(): this("","")
}
