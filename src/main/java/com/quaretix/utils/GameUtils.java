/*
 * Classifies games by exact name or id strings and chooses their icons, image URLs and draw days.
 * Name checks compare whole strings, so "Powerball FL" passes the any-name Powerball test, while a
 * name with different casing matches nothing. Lookups go through the MemCache instance for the
 * app: draws by game id, a game by id, or the full game list. When MegaPowerProvider reports no
 * support, the URL getters replace the Mega Millions FL and Powerball FL games with the cached
 * games "2" and "1", and fall back to the passed game if those are missing.
 */
package com.quaretix.utils;

import android.text.TextUtils;

import com.quaretix.AndroidApp;
import com.quaretix.R;
import com.quaretix.api.data.Draw;
import com.quaretix.api.data.Game;
import com.quaretix.constant.WeekDayCalendar;
import com.quaretix.model.GameUrlContainer;
import com.quaretix.ormdatabase.MemCache;
import com.quaretix.provider.MegaPowerProvider;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public class GameUtils {
    public static boolean isMegaMillionsFlGame(Game game) {
        return game != null && isMegaMillionsFlName(game.gameName);
    }

    public static boolean isMegaMillionsFlName(String gameName) {
        return !TextUtils.isEmpty(gameName) && gameName.equals("Mega Millions FL");
    }

    public static boolean isMidoSweepstakesGame(Game game) {
        return game != null && isMidoSweepstakesName(game.gameName);
    }

    public static boolean isMidoSweepstakesName(String gameName) {
        return !TextUtils.isEmpty(gameName) && gameName.equals("MIDO SWEEPSTAKES");
    }

    /**
     * Accepts both the plain and the FL name, whereas isMegaMillionsFlName accepts only the FL
     * one.
     */
    public static boolean isMegaMillionsAnyName(String gameName) {
        if (TextUtils.isEmpty(gameName)) return false;
        return gameName.equals("Mega Millions") || gameName.equals("Mega Millions FL");
    }

    /**
     * Accepts both "Powerball" and "Powerball FL"; use isPowerballFlGame to tell them apart.
     */
    public static boolean isPowerballGame(Game game) {
        return game != null && isPowerballAnyName(game.gameName);
    }

    public static boolean isPowerballAnyName(String gameName) {
        return !TextUtils.isEmpty(gameName) && (gameName.equals("Powerball") || gameName.equals("Powerball FL"));
    }

    public static boolean isPowerballFlGame(Game game) {
        return game != null && isPowerballFlName(game.gameName);
    }

    public static boolean isPowerballFlName(String gameName) {
        return !TextUtils.isEmpty(gameName) && gameName.equals("Powerball FL");
    }

    /**
     * Guards against a null game and a null or empty name first, because isSuperLottoPlusName
     * calls equals directly and would throw on null.
     */
    public static boolean isSuperLottoPlusGame(Game game) {
        if(game == null || TextUtils.isEmpty(game.gameName)) return false;
        return isSuperLottoPlusName(game.gameName);
    }

    public static boolean isSuperLottoPlusName(String gameName) {
        return gameName.equals("Super Lotto Plus");
    }

    /**
     * Swaps an id for its counterpart only when the id is in defaultConvertGameIds and MemCache
     * has no game for it: "1" and "17" swap, as do "2" and "16". Example: if "1" is not cached,
     * "17" is returned even if "17" is not cached either; if "1" is cached, "1" comes back
     * unchanged. Null, empty and any other ids are returned as given.
     */
    public static String getConvertedGameId(String gameId) {
        if (!TextUtils.isEmpty(gameId)) {
            boolean isValidGameId = defaultConvertGameIds.contains(gameId);
            // The cache lookup runs only for the four listed ids, so no other id ever reaches
            // MemCache.
            if (isValidGameId && (getGameById(gameId) == null)) {
                switch (gameId) {
                    case "1":
                        return "17";
                    case "2":
                        return "16";
                    case "16":
                        return "2";
                    case "17":
                        return "1";
                    default:
                        break;
                }
            }
        }
        return gameId;
    }

    /**
     * Returns the first entry whose name equals gameName, or null when none does or when gameName
     * is null. The list and every entry's gameName must be non-null.
     */
    public static Game findGameInList(List<Game> games, String gameName) {
        for (Game game : games) {
            if (game.gameName.equals(gameName)) {
                return game;
            }
        }

        return null;
    }

    /**
     * Collects the weekdays of the game's upcoming draws as upper-case three-letter abbreviations
     * such as "TUE", one entry per day, then sorts them by WeekDayCalendar index. The game must be
     * non-null because its gameId is read.
     */
    public static String[] getNextDrawDays(Game game) {
        List<Draw> drawList = MemCache.getInstance(AndroidApp.getInstance()).getDrawList(game.gameId);
        List<String> days = new ArrayList<>();
        for (Draw draw : drawList) {
            if (draw.isNext()) {
                // Upper-casing with Locale.US avoids locale-specific case rules, so the same
                // abbreviation is produced on every device.
                String dayStr = DateTimeUtils.formatDate(draw.parseDate(), "EEE").toUpperCase(Locale.US);

                // Several upcoming draws can fall on the same weekday; only the first is kept, so
                // each abbreviation appears at most once.
                if (!days.contains(dayStr)) {
                    days.add(dayStr);
                }
            }
        }
        Collections.sort(days, new Comparator<String>() {
            @Override
            public int compare(String u1, String u2) {
                int v1 = WeekDayCalendar.getDayIndex(u1);
                int v2 = WeekDayCalendar.getDayIndex(u2);
                // The two indexes are compared as decimal strings, which matches numeric order
                // while each index is a single non-negative digit, e.g. "2" before "5".
                return String.valueOf(v1).compareTo(String.valueOf(v2));
            }
        });
        return days.toArray(new String[0]);
    }

    /**
     * Fixed day sets by name: both Powerball names get TUE, THU and SUN, and both Mega Millions
     * names get WED and SAT. A null, empty or unlisted name gets THU and SUN.
     */
    public static String[] getDefaultDrawDays(String gameName) {
        if(!TextUtils.isEmpty(gameName)) {
            switch (gameName) {
                case "Powerball":
                case "Powerball FL":
                    return new String[]{"TUE", "THU", "SUN"};
                case "Mega Millions":
                case "Mega Millions FL":
                    return new String[]{"WED", "SAT"};
                case "Fantasy 5":
                    // Returns the WeekDayCalendar.DAYS_WEEK array itself, not a copy, so writing
                    // into the result changes it for every later caller.
                    return WeekDayCalendar.DAYS_WEEK;
            }
        }
        return new String[]{"THU", "SUN"};
    }

    /**
     * Collects days the same way as getNextDrawDays but looks the draws up by id and does not
     * sort. Days keep the order in which their first upcoming draw appears in the cached draw
     * list.
     */
    public static String[] getNextDrawDaysByGameId(String gameId) {
        List<Draw> drawList = MemCache.getInstance(AndroidApp.getInstance()).getDrawList(gameId);
        List<String> days = new ArrayList<>();
        for (Draw draw : drawList) {
            if (draw.isNext()) {
                String firstDay = DateTimeUtils.formatDate(draw.parseDate(), "EEE").toUpperCase(Locale.US);

                if (!days.contains(firstDay)) {
                    days.add(firstDay);
                }
            }
        }

        return days.toArray(new String[0]);
    }

    /**
     * A null game gives a container of five empty strings rather than null.
     */
    public static GameUrlContainer getUrlContainer(Game game) {
        if (game == null) {
            return new GameUrlContainer("", "", "", "", "");
        }
        // FL games are redirected only when MegaPowerProvider is not supported: Mega Millions FL
        // goes to the cached game "2" and Powerball FL to "1". Any other game, or a redirect
        // target missing from the cache, uses the passed game's own URLs.
        if (!MegaPowerProvider.isSupported()) {
            String gameId = "";
            if (isMegaMillionsFlGame(game)) {
                gameId = "2";
            } else if (isPowerballFlGame(game)) {
                gameId = "1";
            }

            if (!TextUtils.isEmpty(gameId)) {
                Game gameGet = MemCache.getInstance(AndroidApp.getInstance()).getGame(gameId);
                if (gameGet != null) {
                    return new GameUrlContainer(
                            gameGet.getUrlImage(),
                            gameGet.getUrlSkinny(),
                            gameGet.getUrlSkinnyDefault(),
                            gameGet.getUrlSkinnyJackpot(),
                            gameGet.getUrlHotNumbers()
                    );
                }
            }
        }
        return new GameUrlContainer(
                game.getUrlImage(),
                game.getUrlSkinny(),
                game.getUrlSkinnyDefault(),
                game.getUrlSkinnyJackpot(),
                game.getUrlHotNumbers()
        );
    }

    public static Game getGameById(String gameId) {
        return MemCache.getInstance(AndroidApp.getInstance()).getGame(gameId);
    }

    /**
     * Scans every cached game in order and returns the first exact-name match. A null, empty or
     * unknown name gives null.
     */
    public static Game getGameByName(String gameName) {
        if (!TextUtils.isEmpty(gameName)) {
            List<Game> gameList = MemCache.getInstance(AndroidApp.getInstance()).getAllGames();
            for (Game game : gameList) {
                if(game.gameName.equals(gameName)) return game;
            }
        }
        return null;
    }

    /**
     * Icon by id: "1" and "17" share one drawable, as do "2" and "16". Null, empty or unknown ids
     * give 0, which Android never uses as a resource id, so 0 means no icon.
     */
    public static int getGameIconRes(String gameId) {
        if (!TextUtils.isEmpty(gameId)) {
            switch (gameId) {
                case "1":
                case "17":
                    return R.drawable.ic_game_powerball;
                case "2":
                case "16":
                    return R.drawable.game_mega_millions;
                case "4":
                    return R.drawable.game_super_lotto;
                case "3":
                    return R.drawable.game_mido_bucks;
                case "15":
                    return R.drawable.ic_game_globall;
                case "19":
                    // Id "19" uses the grey Lotto Texas mipmap, the same one getGreyIconRes
                    // returns for the name "Lotto Texas".
                    return R.mipmap.ic_lotto_texas_grey;
                default:
                    break;
            }
        }
        return 0;
    }

    /**
     * Matches game names, not ids. The name must be non-null, because a switch on a null String
     * throws NullPointerException. Unknown names give 0.
     */
    public static int getWhiteIconRes(String gameName) {
        switch (gameName) {
            case "Powerball":
            case "Powerball FL":
                return R.drawable.ic_powerball_white;
            case "Mega Millions":
            case "Mega Millions FL":
                return R.drawable.ic_mega_millions_white;
            case "Super Lotto Plus":
                return R.drawable.ic_super_lotto_white;
            case "Mido Millions":
                return R.drawable.ic_mido_millions_white;
            case "Global Ball":
                return R.drawable.ic_game_globall;
            default:
                break;
        }
        return 0;
    }

    /**
     * Despite the parameter name, every case except "Lotto Texas" is an id string, so the argument
     * may be an id or that one name. Null, empty or unmatched values give 0.
     */
    public static int getGreyIconRes(String gameName) {
        if(!TextUtils.isEmpty(gameName)) {
            switch (gameName) {
                case "1":
                    return R.mipmap.ic_powerball_grey;
                case "2":
                    return R.mipmap.ic_megamillions_grey;
                case "4":
                    return R.mipmap.ic_super_lotto_plus_grey;
                case "15":
                    return R.mipmap.ic_fantasy5_grey;
                case "3":
                    return R.mipmap.ic_midomillions_grey;
                case "16":
                    return R.mipmap.ic_megamillions_fl_grey;
                case "17":
                    return R.mipmap.ic_powerball_fl_grey;
                case "Lotto Texas":
                    return R.mipmap.ic_lotto_texas_grey;
                default:
                    break;
            }
        }
        return 0;
    }

    /**
     * Applies the same FL redirect as getUrlContainer but returns only the image URL; a null game
     * gives an empty string.
     */
    public static String getImageUrl(Game game) {
        if (game == null) return "";
        if (!MegaPowerProvider.isSupported()) {
            String gameId = "";
            if (isMegaMillionsFlGame(game)) {
                gameId = "2";
            } else if (isPowerballFlGame(game)) {
                gameId = "1";
            }

            if (!TextUtils.isEmpty(gameId)) {
                Game gameGet = MemCache.getInstance(AndroidApp.getInstance()).getGame(gameId);
                if (gameGet != null) {
                    return gameGet.getUrlImage();
                }
            }
        }
        return game.getUrlImage();
    }

    /**
     * Same redirect rule, returning the grey image URL.
     */
    public static String getImageUrlGray(Game game) {
        if (game == null) return "";
        if (!MegaPowerProvider.isSupported()) {
            String gameId = "";
            if (isMegaMillionsFlGame(game)) {
                gameId = "2";
            } else if (isPowerballFlGame(game)) {
                gameId = "1";
            }

            if (!TextUtils.isEmpty(gameId)) {
                Game gameGet = MemCache.getInstance(AndroidApp.getInstance()).getGame(gameId);
                if (gameGet != null) {
                    return gameGet.getUrlImageGray();
                }
            }
        }
        return game.getUrlImageGray();
    }

    /**
     * An unknown name makes getGameByName return null, which getImageUrlGray turns into an empty
     * string.
     */
    public static String getImageUrlGrayByName(String gameName) {
        Game game = getGameByName(gameName);
        return getImageUrlGray(game);
    }

    public static String getMediumUrl(Game game) {
        if (game == null) return "";
        if (!MegaPowerProvider.isSupported()) {
            String gameId = "";
            if (isMegaMillionsFlGame(game)) {
                gameId = "2";
            } else if (isPowerballFlGame(game)) {
                gameId = "1";
            }

            if (!TextUtils.isEmpty(gameId)) {
                Game gameGet = MemCache.getInstance(AndroidApp.getInstance()).getGame(gameId);
                if (gameGet != null) {
                    return gameGet.getUrlMedium();
                }
            }
        }
        return game.getUrlMedium();
    }

    /**
     * An id missing from MemCache gives a null game and therefore an empty string.
     */
    public static String getMediumUrlById(String gameId) {
        Game game = MemCache.getInstance(AndroidApp.getInstance()).getGame(gameId);
        return getMediumUrl(game);
    }

    /**
     * Same FL redirect as the other URL getters, applied to the skinny URL; getThumbnailUrl below
     * follows the same pattern for the thumbnail.
     */
    public static String getSkinnyUrl(Game game) {
        if (game == null) return "";
        if (!MegaPowerProvider.isSupported()) {
            String gameId = "";
            if (isMegaMillionsFlGame(game)) {
                gameId = "2";
            } else if (isPowerballFlGame(game)) {
                gameId = "1";
            }

            if (!TextUtils.isEmpty(gameId)) {
                Game gameGet = MemCache.getInstance(AndroidApp.getInstance()).getGame(gameId);
                if (gameGet != null) {
                    return gameGet.getUrlSkinny();
                }
            }
        }
        return game.getUrlSkinny();
    }

    public static String getThumbnailUrl(Game game) {
        if (game == null) return "";
        if (!MegaPowerProvider.isSupported()) {
            String gameId = "";
            if (isMegaMillionsFlGame(game)) {
                gameId = "2";
            } else if (isPowerballFlGame(game)) {
                gameId = "1";
            }

            if (!TextUtils.isEmpty(gameId)) {
                Game gameGet = MemCache.getInstance(AndroidApp.getInstance()).getGame(gameId);
                if (gameGet != null) {
                    return gameGet.getUrlThumbnail();
                }
            }
        }
        return game.getUrlThumbnail();
    }

    /**
     * A zero or negative betPrice counts as having no price.
     */
    public static boolean hasBetPrice(Game game) {
        return game != null && game.betPrice > 0;
    }

    public static boolean isFantasy5Game(Game game) {
        if(game == null || TextUtils.isEmpty(game.gameName)) return false;
        return isFantasy5Name(game.gameName);
    }

    /**
     * The name must be non-null because equals is called on it directly; isFantasy5Game checks
     * this first.
     */
    public static boolean isFantasy5Name(String gameName) {
        return gameName.equals("Fantasy 5");
    }

    /**
     * True for either FL variant; a null game or an empty name gives false.
     */
    public static boolean isPowerballFlOrMegaMillionsFlGame(Game game) {
        if(game == null || TextUtils.isEmpty(game.gameName)) return false;
        return isPowerballFlName(game.gameName) || isMegaMillionsFlName(game.gameName);
    }

    /**
     * Guards only against a null name; an empty name simply fails the equals check.
     */
    public static boolean isLottoTexasGame(Game game) {
        if(game != null && game.gameName != null) {
            return isLottoTexasName(game.gameName);
        }
        return false;
    }

    public static boolean isLottoTexasName(String gameName) {
        return gameName.equals("Lotto Texas");
    }

    public static boolean isMegaMillionsGame(Game game) {
        return game != null && isMegaMillionsAnyName(game.gameName);
    }

    /**
     * Matches the two ids that getGameIconRes maps to the Mega Millions drawable, "2" and "16".
     * gameId must be non-null.
     */
    public static boolean isMegaMillionsIdName(String gameId) {
        return gameId.equals("2") || gameId.equals("16");
    }


    /**
     * Arrays.asList gives a fixed-size list: elements can be replaced, but add or remove throws
     * UnsupportedOperationException.
     */
    public static List<String> defaultGameIds = Arrays.asList(
            "1",
            "2",
            "4"
    );

    /**
     * Ids that getConvertedGameId may swap; each one has its own case in that switch.
     */
    public static List<String> defaultConvertGameIds = Arrays.asList(
            "1",
            "2",
            "17",
            "16"
    );
}
