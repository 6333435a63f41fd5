/*
 * Views hand out a Context and take a presenter of type T.
 */
package br.com.norrorex.makaduevento.base

import android.content.Context

interface BaseActivityViewContract<in T> {
    fun returnContext(): Context
    fun setPresenter(presenter: T)
}
