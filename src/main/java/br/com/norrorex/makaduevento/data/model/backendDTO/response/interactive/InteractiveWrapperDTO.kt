/*
 * Wraps one optional InteractiveDTO; the no-arg constructor leaves it null.
 */
package br.com.norrorex.makaduevento.data.model.backendDTO.response.interactive

class InteractiveWrapperDTO {
    var interactive: InteractiveDTO?


    constructor(interactive: InteractiveDTO?) {
        this.interactive = interactive
    }

    constructor() : this(null)


}
