/*
 * Groups paper subcategories under one category name, defaulting to empty.
 */
package br.com.norrorex.makaduevento.data.model.backendDTO.response.papers

class PaperCategoryDTO(
    var category: String = "",
    var subCategories: List<PaperSubCategoryDTO> = ArrayList()
)
