/*
 * Decides whether the current user may post to or comment on the feed by combining the cached
 * white label's type, the selected event's timeline interaction type and the user's verified flag.
 * Both checks read the same three inputs. Both return false when the user's verified flag cannot
 * be read, when no white label is cached, or when a code falls outside the handled values. They
 * differ only in that interaction type 2 requires verification for posting but not for commenting.
 */
package br.com.norrorex.makaduevento.utils

import android.content.Context

import br.com.norrorex.makaduevento.services.providers.getSelectedEventId
import br.com.norrorex.makaduevento.services.providers.getUserToken

/**
 * Interaction codes map to: 1 open to everyone, 2 and 3 verified users only. Example: white label
 * type 1, event type 2 and an unverified user give false.
 */
fun checkPermissionToPost(context: Context): Boolean {

    var permission = false

    val interactWithFeed =
        getEvent(context.getSelectedEventId())?.timelineInteractionType
    val verifyUser =
        getUser(context.getUserToken())?.verified
    val whiteLabel = getCacheWhiteLabel(context)
    // A null verified flag means no user was found for the stored token, so posting is refused
    // before any white label rule runs.
    if(verifyUser == null) return false


    if(whiteLabel != null)
        // Type ids other than 1 and 2 leave permission false.
        when(whiteLabel.typeId){
            1 -> {
                // A missing event makes interactWithFeed null, which matches no branch, so the
                // result stays false.
                when(interactWithFeed){
                    1 -> permission = true
                    2 -> permission = verifyUser
                    3 -> permission = verifyUser
                }
            }
            2 -> {
                    // Without a selected event the institution's timeline type decides
                    if(context.getSelectedEventId() != "") {
                        if(interactWithFeed == 1) {
                            permission = true
                        } else if (interactWithFeed == 2 || interactWithFeed == 3){
                            permission = verifyUser
                        }

                    }else {
                        when (whiteLabel.institution!!.timelineType) {
                            1 -> permission = true
                            2 -> permission = verifyUser
                            3 -> {
                                permission = verifyUser
                            }
                        }
                    }
            }
        }

    return permission
}

/**
 * Looser than posting: codes 1 and 2 allow anyone, and only 3 needs a verified user. Example:
 * white label type 1, event type 2 and an unverified user give true here but false for posting.
 */
fun checkPermissionToComment(context: Context): Boolean {
    var permission = false

    val interactWithFeed =
        getEvent(context.getSelectedEventId())?.timelineInteractionType
    val verifyUser =
        getUser(context.getUserToken())?.verified
    val whiteLabel = getCacheWhiteLabel(context)
    if(verifyUser == null) return false


    if(whiteLabel != null)
        when(whiteLabel.typeId){
            1 -> {
                when(interactWithFeed){
                    1, 2 -> permission = true
                    3 -> permission = verifyUser
                }
            }
            2 -> {
                // Without a selected event the institution's timeline type decides
                if(context.getSelectedEventId() != "") {
                    if(interactWithFeed == 1 || interactWithFeed == 2) {
                        permission = true
                    } else if (interactWithFeed == 3){
                        permission = verifyUser
                    }
                }else {
                    // A type 2 white label must carry an institution whenever no event is
                    // selected, or the !! throws.
                    when (whiteLabel.institution!!.timelineType) {
                        1, 2 -> permission = true
                        3 -> {
                            permission = verifyUser
                        }
                    }
                }
            }
        }

    return permission
}

/**
 * Lets Kotlin callers write context.checkPermissionToComment(); the JvmName keeps its JVM
 * signature apart from the top-level function with the same parameter list.
 */
@JvmName("checkPermissionToCommentExt")
fun Context.checkPermissionToComment(): Boolean = checkPermissionToComment(this)
