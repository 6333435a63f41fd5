/*
 * Declares the requests the paper detail screen can make of its presenter: loading a paper from
 * the network or the local cache, toggling likes, adding and removing library media, posting to
 * the forum and loading the user's picture.
 */
package br.com.norrorex.makaduevento.ui.screen.paperDetail

import br.com.norrorex.makaduevento.base.BasePresenterContract
import br.com.norrorex.makaduevento.data.model.backendDTO.response.papers.PaperLocal

interface PaperDetailPresenterContract : BasePresenterContract {
    fun addMediaToLibrary(mediaId: String)
    fun postToForum(paperId: String, text: String, paperDetailViewContract: PaperDetailViewContract)
    fun removeContentFromLibray(mediaId: String)
    fun loadPaper(paperId: String)
    fun likePaper(paperId: String)
    fun unlikePaper(paperId: String)
    fun loadPaperFromCache(paperId: String) : PaperLocal?
    fun updatePaper(paperLocal: PaperLocal)
    fun loadUserImage()
}
