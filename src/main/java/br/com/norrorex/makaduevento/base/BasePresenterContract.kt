/*
 * Common presenter contract of two no-argument hooks, onStart and onFinish.
 */
package br.com.norrorex.makaduevento.base

interface BasePresenterContract {
    fun onStart()
    fun onFinish()
}
