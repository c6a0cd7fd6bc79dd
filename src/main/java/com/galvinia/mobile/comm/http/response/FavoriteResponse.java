package com.galvinia.mobile.comm.http.response;

/**
 * Whether the user has the subject among their favourites.
 */
public class FavoriteResponse {
    public boolean isJoin;
}
