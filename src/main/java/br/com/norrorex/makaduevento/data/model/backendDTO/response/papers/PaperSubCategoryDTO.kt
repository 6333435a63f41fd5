/*
 * Groups a list of papers under one start date; the empty constructor uses the current time and no
 * papers.
 */
package br.com.norrorex.makaduevento.data.model.backendDTO.response.papers

import java.util.Date

class PaperSubCategoryDTO(
        var startDate: Date,
        var papers: List<PaperDTO>
) {
    constructor() : this(
            Date(),
            ArrayList())

}
