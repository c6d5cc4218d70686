package com.norvinor.btmarket.constant

/**
 * The favourite type of a game: fType of getFavData and addOrCancelFavData, favType in FavTable.
 */
object FavConstants {
    /**
     * Lets Java call FavConstants.favType() without going through INSTANCE.
     */
    @JvmStatic
    fun favType(): Int = 1
}
