/*
 * Declares the Retrofit user endpoints: creating an account, logging in, checking whether an email
 * exists and requesting a password reset. Each sends the header M_version: 1 and returns an
 * Observable of a wrapped response.
 */
package br.com.norrorex.makaduevento.data.repository.user.login

import br.com.norrorex.makaduevento.data.model.backendDTO.request.LoginDTO
import br.com.norrorex.makaduevento.data.model.backendDTO.request.UserDTO
import br.com.norrorex.makaduevento.data.model.backendDTO.response.user.UserResponseDTO
import br.com.norrorex.makaduevento.data.remote.consumer.DefaultWrapperGET
import br.com.norrorex.makaduevento.data.remote.consumer.DefaultWrapperPOST

import io.reactivex.Observable

import java.util.HashMap

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path

interface LoginRetrofitInterface {
    @Headers("M_version: 1")
    @POST("users")
    fun createUser(@Body user: UserDTO): Observable<DefaultWrapperPOST<UserResponseDTO>>

    @Headers("M_version: 1")
    @POST("users/login")
    fun login(@Body login: LoginDTO): Observable<DefaultWrapperPOST<UserResponseDTO>>

    /**
     * The email is URL-encoded into the path segment, and the trailing slash stays part of the
     * request path.
     */
    @GET("users/exists/{email}/")
    @Headers("M_version: 1")
    fun verifyEmailExists(@Path("email") email: String): Observable<DefaultWrapperPOST<Boolean>>

    @Headers("M_version: 1")
    @POST("users/forgotpassword")
    fun forgetPassword(@Body hash: HashMap<String, String>): Observable<DefaultWrapperGET<Boolean>>

}
