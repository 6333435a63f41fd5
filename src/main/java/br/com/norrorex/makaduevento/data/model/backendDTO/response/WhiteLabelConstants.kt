/*
 * Two integer type codes and one white-label marker string, shared constants.
 */
package br.com.norrorex.makaduevento.data.model.backendDTO.response

const val TYPE_EVENT = 1
const val TYPE_ENTITY = 2
const val WHITELABEL = "WHITELABEL"
