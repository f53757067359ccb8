/*
 * Groups a game's five URL variants so they can be passed around as one value; the constructor
 * assigns its arguments in order, so callers must keep that order.
 */
package com.quaretix.model;

public class GameUrlContainer {
    public String gameUrl;
    public String gameUrlSkinny;
    public String gameUrlSkinnyDefault;
    public String gameUrlSkinnyJackpot;
    public String gameUrlHotNumberSkinny;

    public GameUrlContainer(String gameUrl,
                            String gameUrlSkinny,
                            String gameUrlSkinnyDefault,
                            String gameUrlSkinnyJackpot,
                            String gameUrlHotNumberSkinny) {
        this.gameUrl = gameUrl;
        this.gameUrlSkinny = gameUrlSkinny;
        this.gameUrlSkinnyDefault = gameUrlSkinnyDefault;
        this.gameUrlSkinnyJackpot = gameUrlSkinnyJackpot;
        this.gameUrlHotNumberSkinny = gameUrlHotNumberSkinny;
    }
}
