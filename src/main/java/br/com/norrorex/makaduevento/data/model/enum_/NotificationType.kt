/*
 * Maps the integer ids of notification types to enum constants.
 */
package br.com.norrorex.makaduevento.data.model.enum_

enum class NotificationType(var id: Int) {
    COMMENT(1),
    PREMIUM_POST(2),
    TALK(3),
    LIKE_POST(4),
    LIKE_COMMENT(5);

    companion object {
        /**
         * Built once from all constants, keyed by id.
         */
        private val map = NotificationType.values().associateBy(NotificationType::id)
        /**
         * Returns null for an id no constant has, such as fromInt(9).
         */
        fun fromInt(type: Int) = map[type]
    }
}
