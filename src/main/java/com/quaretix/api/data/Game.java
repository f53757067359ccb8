/*
 * Describes a game as an ORMLite row keyed by gameId, holding its number ranges, prices, prize and
 * link arrays. Apart from being loaded from storage, the URL fields are filled only by createUrls.
 * The first URL getter that finds its field null scans the whole links array, which sets every
 * recognised URL field at once. Number ranges are kept as text and parsed again on each request.
 * The tag and bundle id live only in memory and are set through the factories or setters.
 */
package com.quaretix.api.data;

import android.text.TextUtils;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.quaretix.utils.StringUtils;

import app.util.CollectionUtils;

@DatabaseTable(tableName = "Game")
public class Game extends BaseData {
    /**
     * Primary key of the Game table, so each stored game needs a distinct gameId.
     */
    @DatabaseField(id = true)
    public String gameId;
    @DatabaseField
    public String gameDescription;
    @DatabaseField
    public String gameName;
    @DatabaseField
    public String gameDisplayName;
    @DatabaseField
    public String gameType;
    @DatabaseField
    public String gameProviderName;
    @DatabaseField
    private String urlImage;
    @DatabaseField
    private String urlHotNumbers;
    @DatabaseField
    private String urlImageGray;
    @DatabaseField
    private String urlMedium;
    @DatabaseField
    private String urlSkinny;
    @DatabaseField
    private String urlSkinnyDefault;
    @DatabaseField
    private String urlSkinnyJackpot;
    @DatabaseField
    private String urlThumbnail;
    /**
     * Text of the form low-high, for example 1-69, split on the dash by getRegularNumbersRange.
     */
    @DatabaseField
    public String regularNumbersRange;
    @DatabaseField
    public String specialNumbersRange;
    @DatabaseField
    public int regularNumbersCount;
    @DatabaseField
    public int specialNumbersCount;
    @DatabaseField
    public double ticketPrice;
    @DatabaseField
    public double betPrice;
    @DatabaseField
    public String rtag;
    /**
     * Stored as one serialized blob rather than as separate rows; createUrls reads rel and href
     * from each entry.
     */
    @DatabaseField(dataType = DataType.SERIALIZABLE)
    public Link[] links;
    @DatabaseField(dataType = DataType.SERIALIZABLE)
    public Prize[] prizes;

    @DatabaseField
    private boolean inRegionGame;
    /**
     * Without a DatabaseField annotation, this field and gameBundleId are not written to the
     * table.
     */
    private String gameTag;
    private String gameBundleId;

    // Fills the url fields from the links by their rel
    private void createUrls() {
        // With no links there is nothing to copy, so the URL fields stay null and each getter call
        // repeats this check.
        if (CollectionUtils.isArrayNullOrEmpty(links)) return;

        for (Link link : links) {
            // A switch on a null String throws NullPointerException, so each link needs a rel.
            // When two links share a rel the later one wins, and rels not listed here are ignored.
            switch (link.rel) {
                case "thumbnail":
                    urlThumbnail = link.href;
                    break;
                case "image-grey":
                    urlImageGray = link.href;
                    break;
                case "image":
                    urlImage = link.href;
                    break;
                case "medium":
                    urlMedium = link.href;
                    break;
                case "skinny":
                    urlSkinny = link.href;
                    break;
                case "skinny-default":
                    urlSkinnyDefault = link.href;
                    break;
                case "skinny-jackpots":
                    urlSkinnyJackpot = link.href;
                    break;
                case "hot-numbers":
                    urlHotNumbers = link.href;
                    break;
                default:
                    break;
            }

        }
    }

    public String gameDisplayName() {
        return gameDisplayName;
    }

    public String getGameBundleId() {
        return gameBundleId;
    }

    public String getGameId() {
        return gameId;
    }

    public String getGameTag() {
        return gameTag;
    }

    /**
     * Returns {low, high}: "1-69" splits into ["1","69"] and gives {1, 69}. Empty text or text
     * with no dash gives the default {1, 100}. Parts after the second are ignored, and a
     * non-numeric part makes Integer.valueOf throw NumberFormatException.
     */
    public int[] getRegularNumbersRange() {
        if (TextUtils.isEmpty(regularNumbersRange)) {
            return new int[]{1, 100};
        }

        final String[] arr = regularNumbersRange.split("-");
        if (arr.length < 2) {
            return new int[]{1, 100};
        } else {
            return new int[]{Integer.valueOf(arr[0]), Integer.valueOf(arr[1])};
        }
    }

    /**
     * Same parsing and {1, 100} default as getRegularNumbersRange, applied to specialNumbersRange.
     */
    public int[] getSpecialNumbersRange() {
        if (TextUtils.isEmpty(specialNumbersRange)) {
            return new int[]{1, 100};
        }

        final String[] arr = specialNumbersRange.split("-");
        if (arr.length < 2) {
            return new int[]{1, 100};
        } else {
            return new int[]{Integer.valueOf(arr[0]), Integer.valueOf(arr[1])};
        }
    }

    public String getUrlHotNumbers() {
        // A null field triggers a full scan of links, which also sets the other URL fields; if no
        // link has this rel, the scan repeats on every call and null is returned.
        if (urlHotNumbers == null) createUrls();
        return urlHotNumbers;
    }

    public String getUrlImage() {
        if (urlImage == null) createUrls();
        return urlImage;
    }
    public String getUrlImageGray() {
        if (urlImageGray == null) createUrls();
        return urlImageGray;
    }

    public String getUrlMedium() {
        if (urlMedium == null) createUrls();
        return urlMedium;
    }

    public String getUrlSkinny() {
        if (urlSkinny == null) createUrls();
        return urlSkinny;
    }

    public String getUrlSkinnyDefault() {
        if (urlSkinnyDefault == null) createUrls();
        return urlSkinnyDefault;
    }

    public String getUrlSkinnyJackpot() {
        if (urlSkinnyJackpot == null) createUrls();
        return urlSkinnyJackpot;
    }

    public String getUrlThumbnail() {
        if (urlThumbnail == null) createUrls();
        return urlThumbnail;
    }

    public boolean inRegionGame() {
        return inRegionGame;
    }

    public void setGameBundleId(String gameBundleId) {
        this.gameBundleId = gameBundleId;
    }

    public void setGameTag(String gameTag) {
        this.gameTag = gameTag;
    }

    public void setInRegionGame(boolean inRegionGame) {
        this.inRegionGame = inRegionGame;
    }

    /**
     * Multi-line debug dump; calling getUrlImage here can fill the URL fields as a side effect.
     */
    public String toFullString() {
        return "-gameId: " + gameId + "\n" +
                "-gameDescription: " + gameDescription + "\n" +
                "-gameName: " + gameName + "\n" +
                "-gameDisplayName: " + gameDisplayName + "\n" +
                "-gameType: " + gameType + "\n" +
                "-gameProviderName: " + gameProviderName + "\n" +
                "-Image url: " + getUrlImage() + "\n" +
                "-regularNumbersRange: " + regularNumbersRange + "\n" +
                "-specialNumbersRange: " + specialNumbersRange + "\n" +
                "-ticketPrice: " + ticketPrice + "\n" +
                "-betPrice: " + betPrice + "\n" +
                "-rtag: " + rtag + ": " + StringUtils.formatTimestamp(rtag);
    }

    @Override
    public String toString() {
        return gameId + ", " + gameName + ", ticketPrice=" + ticketPrice + ", regNums=" + regularNumbersRange + ", speclNums=" + specialNumbersRange;
    }
    //Creation
    public static Game newGameTag(String gameTag) {
        // Bare Game with only the tag set; every stored field keeps its Java default, including a
        // null gameId.
        Game game = new Game();
        game.setGameTag(gameTag);
        return game;
    }

    /**
     * Same as the one-argument factory, but also sets the in-memory bundle id.
     */
    public static Game newGameTag(String gameTag, String gameBundleId) {
        Game game = new Game();
        game.setGameTag(gameTag);
        game.setGameBundleId(gameBundleId);
        return game;
    }
}
