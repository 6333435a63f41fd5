/*
 * Groups schedule subcategories under one category name; the list defaults to empty.
 */
package br.com.norrorex.makaduevento.data.model.backendDTO.response

import java.util.ArrayList

class ScheduleCategoryDTO (
    var category: String = "",
    var subCategories: List<ScheduleSubCategoryDTO> = ArrayList()
)
