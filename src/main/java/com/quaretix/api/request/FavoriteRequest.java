/*
 * Holds authorization and favorite id, plus a body naming the favorite, its game, and its regular
 * and special numbers as strings.
 */
package com.quaretix.api.request;

public class FavoriteRequest {
    public String authorization;
    public String favoriteId;
    public BodyRequest bodyRequest;

    public static class BodyRequest {
        public String favoriteName;
        public String regularNumbers;
        public String gameId;
        public String specialNumbers;
    }
}
