/*
 * Maps the integer ids of post types to enum constants.
 */
package br.com.norrorex.makaduevento.data.model.enum_

enum class PostType(var id: Int) {
    BASIC(1),
    PREMIUM(2),
    PINNED(3),
    NEXT_TALKS(4),
    CARROUSEL(5);

    companion object {
        private val map = PostType.values().associateBy(PostType::id)
        /**
         * Returns null for unmatched ids, such as fromInt(0).
         */
        fun fromInt(type: Int) = map[type]
    }
}
