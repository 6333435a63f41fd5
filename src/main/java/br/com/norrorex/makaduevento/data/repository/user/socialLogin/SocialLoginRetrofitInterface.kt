/*
 * Declares the backend endpoint for social login. It posts the DTO as the request body and returns
 * an Observable of the wrapped user response.
 */
package br.com.norrorex.makaduevento.data.repository.user.socialLogin

import br.com.norrorex.makaduevento.data.model.backendDTO.request.SocialLoginDTO
import br.com.norrorex.makaduevento.data.model.backendDTO.response.user.UserResponseDTO
import br.com.norrorex.makaduevento.data.remote.consumer.DefaultWrapperPOST
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface SocialLoginRetrofitInterface {

    @POST("users/socialLogin")
    @Headers("M_version: 1")
    fun socialLogin(@Body socialLoginDTO: SocialLoginDTO): Observable<DefaultWrapperPOST<UserResponseDTO>>
}
