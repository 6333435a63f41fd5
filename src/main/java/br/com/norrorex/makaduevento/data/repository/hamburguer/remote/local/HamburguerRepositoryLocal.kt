/*
 * Declares an empty class that holds no state and has no methods.
 */
package br.com.norrorex.makaduevento.data.repository.hamburguer.remote.local

class HamburguerRepositoryLocal {

}
