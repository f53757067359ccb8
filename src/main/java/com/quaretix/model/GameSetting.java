/*
 * Exposes a game's display settings read from two optional JSON sections, game_tile and
 * information, with each section held in a private nested class. Every getter tolerates a missing
 * section. Boolean display flags default to true when the section or the field is absent. Days
 * played falls back to an empty list and timer titles to null. The how-to-enter text becomes ""
 * only when the whole information section is missing.
 */
package com.quaretix.model;

import com.google.gson.annotations.SerializedName;
import com.quaretix.constant.GameTileType;
import com.quaretix.utils.GsonUtils;

import java.util.ArrayList;
import java.util.List;

public class GameSetting extends BaseObject {
    @SerializedName("game_tile")
    private GameTile gameTile;
    private GameInformation information;

    /**
     * When absent, a new empty list is returned on every call, so items added to it are not kept.
     */
    public List<String> getDaysPlayed() {
        return information != null && information.daysPlayed != null ? information.daysPlayed : new ArrayList<String>();
    }

    /**
     * The nested flags are Boolean objects, so null can stand for "not sent"; that is what allows
     * the default of true here and in the other display getters.
     */
    public boolean getDisplayCalendar() {
        return gameTile != null && gameTile.displayCalendar != null ? gameTile.displayCalendar : true;
    }

    public boolean getDisplayHowToEnterSection() {
        return information != null && information.displayHowToEnterSection != null ? information.displayHowToEnterSection : true;
    }

    public boolean getDisplayPastDrawsSection() {
        return information != null && information.displayPastDrawsSection != null ? information.displayPastDrawsSection : true;
    }

    public boolean getDisplayPlayNowButton() {
        return gameTile != null && gameTile.displayPlayNowButton != null ? gameTile.displayPlayNowButton : true;
    }

    public boolean getDisplayTimer() {
        return gameTile != null && gameTile.displayTimer != null ? gameTile.displayTimer : true;
    }

    public boolean getDisplayWhenToPlaySection() {
        return information != null && information.displayWhenToPlaySection != null ? information.displayWhenToPlaySection : true;
    }

    /**
     * Returns "" only when the information section is missing; if the section exists but has no
     * text, the result is null.
     */
    public String getHowToEnterSectionText() {
        return information != null ? information.howToEnterSectionText : "";
    }

    /**
     * Both tile checks hand the raw type string to GameTileType and return false when the tile
     * section is missing.
     */
    public boolean isSpecialTile() {
        return gameTile != null && GameTileType.isHighlight(gameTile.type);
    }

    public boolean isRegularTile() {
        return gameTile != null && GameTileType.isJackpot(gameTile.type);
    }

    public String getTimerTitle() {
        return gameTile != null ? gameTile.timerTitle : null;
    }

    public String getTimerTitleDrawTime() {
        return gameTile != null ? gameTile.timerTitleDrawTime : null;
    }

    @Override
    public String toJSON() {
        return GsonUtils.toJsonString(this);
    }

    /**
     * Fields read from the information section, mapped by the snake_case names in the annotations.
     */
    private static class GameInformation extends BaseObject {
        @SerializedName("days_played")
        private List<String> daysPlayed;
        @SerializedName("display_how_to_enter_section")
        private Boolean displayHowToEnterSection;
        @SerializedName("display_past_draws_section")
        private Boolean displayPastDrawsSection;
        @SerializedName("display_when_to_play_section")
        private Boolean displayWhenToPlaySection;
        @SerializedName("how_to_enter_section_text")
        private String howToEnterSectionText;

        @Override
        public String toJSON() {
            return GsonUtils.toJsonString(this);
        }
    }

    /**
     * Fields read from the game_tile section; the tile type decides whether the tile counts as
     * special or regular.
     */
    private static class GameTile extends BaseObject {
        @SerializedName("display_calendar")
        private Boolean displayCalendar;
        @SerializedName("display_play_now_button")
        private Boolean displayPlayNowButton;
        @SerializedName("display_timer")
        private Boolean displayTimer;
        @SerializedName("timer_title")
        private String timerTitle;
        private String type;
        @SerializedName("timer_title_draw_time")
        private String timerTitleDrawTime;

        @Override
        public String toJSON() {
            return GsonUtils.toJsonString(this);
        }
    }
}
