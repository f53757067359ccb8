/*
 * Maps one game draw to an ORMLite table keyed by drawId, holding its schedule, lifecycle state,
 * jackpot and a result stored as a serialized column. Date strings are parsed through one shared
 * formatter and cached in the Date fields, which the formatting helpers render in caller-chosen
 * patterns. Jackpot amounts are shown in millions. When this draw has none, safeJackpotString
 * borrows the figure from a closed or completed draw of the same game, found through
 * BaseDataManager. Two fields are tested: state for the draw's place in the sequence and drawState
 * for whether it is playable or paused.
 */
package com.quaretix.api.data;

import android.text.TextUtils;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.quaretix.ormdatabase.BaseDataManager;
import com.quaretix.utils.StringUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

@DatabaseTable(tableName = Draw.TABLE_DRAW_NAME)
public class Draw {
  public static final String DRAW_STATE_PLAYABLE = "PLAYABLE";
  public static final String DRAW_STATE_AUTO_PAUSED = "AUTO_PAUSED";
  public static final String DRAW_STATE_MANUAL_PAUSED = "MANUAL_PAUSED";
  public static final String DRAW_STATE_CLOSED = "CLOSED";

  /**
   * These equal the default ORMLite column names of the matching fields, since a column takes its
   * field's name when none is given.
   */
  public static final String DRAW_STATE = "state";
  public static final String JACKPOT_VALUE = "jackpotValue";
  public static final String DRAW_DATE = "drawDate";
  public static final String DRAW_ID = "drawId";
  public static final String GAME_ID = "gameId";
  public static final String GAME_DRAW_ID = "gameDrawId";
  public static final String RTAG_VALUE = "rtag";

  public static final String TABLE_DRAW_NAME = "Draw";

  // Draw states
  public static final String STATE_UNKNOWN = "UNKNOWN";
  public static final String STATE_CURRENT_DRAW = "CURRENT_DRAW";
  public static final String STATE_CURRENT_PENDING_DRAW = "CURRENT_PENDING_DRAW";
  public static final String STATE_NEXT_DRAW = "NEXT_DRAW";
  public static final String STATE_CLOSED_DRAW = "CLOSED_DRAW";
  public static final String STATE_COMPLETED_DRAW = "COMPLETED_DRAW";

  /**
   * Shared by every Draw for parsing drawDate and expectedCloseDate.
   */
  public static final SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ",
      Locale.US);

  /**
   * Outcome of a draw, stored inside Draw as one serialized value in the result column rather than
   * as its own table.
   */
  public static class Result extends BaseData {
    @DatabaseField
    public double jackpotTotalWinners;
    @DatabaseField
    public double jackpotValue;
    @DatabaseField
    public String winningNumbers;
    @DatabaseField
    public int betMultiplier;
    @DatabaseField(dataType = DataType.SERIALIZABLE)
    public Link[] links;
  }

  @DatabaseField
  public String gameName;
  @DatabaseField
  public String gameDescription;
  @DatabaseField(id = true)
  public String drawId;
  @DatabaseField
  public String gameDrawId;
  @DatabaseField
  public String gameId;
  @DatabaseField
  public String drawDate;
  @DatabaseField
  public String expectedCloseDate;
  @DatabaseField
  public String state;
  @DatabaseField
  public String drawLifeCycle;
  @DatabaseField
  public String drawState;
  @DatabaseField
  public double jackpotValue;
  @DatabaseField
  public double jackpotEstimatedCashValue;
  @DatabaseField
  public String rtag;
  @DatabaseField(dataType = DataType.SERIALIZABLE)
  public Result result;
  @DatabaseField(dataType = DataType.SERIALIZABLE)
  public GroupMember[] groupMembers;
  /**
   * Cache for parseDate. Because it is a stored column, a date saved with the row is reused on
   * reload instead of reparsing drawDate.
   */
  @DatabaseField(dataType = DataType.SERIALIZABLE)
  public Date date;
  @DatabaseField(dataType = DataType.SERIALIZABLE)
  public Date expectedDate;

  @DatabaseField(dataType = DataType.SERIALIZABLE)
  public Link[] links;

  /**
   * Neither flag has a DatabaseField annotation, so both are left out of the table.
   */
  public Boolean isCheckable;
  public boolean hasPurchased;

  /**
   * Any failure, including a bad pattern, yields an empty string instead of an exception.
   */
  public String getDateFormatCloseOrDraw(String format) {
    String result = "";
    try {
      SimpleDateFormat dateFormat = new SimpleDateFormat(format, Locale.US);
      result = dateFormat.format(parseDate());
    } catch (Exception e) {
      e.printStackTrace();
    }
    return result;
  }

  /**
   * Parses the given string with the shared pattern instead of using drawDate or the cached date.
   */
  public String getDateFormatCloseOrDraw(String format, String dateString) {
    String result = "";
    try {
      SimpleDateFormat dateFormat = new SimpleDateFormat(format, Locale.US);
      result = dateFormat.format(sDateFormat.parse(dateString));
    } catch (Exception e) {
      e.printStackTrace();
    }
    return result;
  }

  public String getDateFormatCloseOrDraw(String format, Locale locale) {
    String result = "";
    try {
      SimpleDateFormat dateFormat = new SimpleDateFormat(format, locale);
      result = dateFormat.format(parseDate());
    } catch (Exception e) {
      e.printStackTrace();
    }
    return result;
  }

  /**
   * Renders the cached draw date as a short US month plus day of month, for example Mar 5. Unlike
   * the other overloads, it does not catch exceptions.
   */
  public String getDateFormatCloseOrDraw() {
    Date date = parseDate();
    Calendar calendar = Calendar.getInstance();
    calendar.setTime(date);
    return calendar.getDisplayName(Calendar.MONTH, Calendar.SHORT, Locale.US) + " "
        + calendar.get(Calendar.DAY_OF_MONTH);
  }

  /**
   * Zero gives an empty string. Below one million, two decimals are kept, so 500000 becomes $0.50
   * MM. From one million up, the value is rounded to whole millions, so 45600000 becomes $46 MM.
   */
  public String getJackpotDescription() {
    String result = "";
    if (jackpotValue == 0) {
      return result;
    }
    double millionValue = (jackpotValue / 1000000);

    double remain = Math.floor(millionValue);

    if (remain == 0) {
      result = String.format(Locale.US, "$%.2f MM", millionValue);
    } else {
      result = String.format(Locale.US, "$%.0f MM", millionValue);
    }

    return result;
  }

  /**
   * Same rules as the instance method, for a value not held by a Draw.
   */
  public static String getJackpotDescription(double jackpotValue) {
    String result = "";
    if (jackpotValue == 0) {
      return result;
    }
    double millionValue = (jackpotValue / 1000000);

    double remain = Math.floor(millionValue);

    if (remain == 0) {
      result = String.format(Locale.US, "$%.2f MM", millionValue);
    } else {
      result = String.format(Locale.US, "$%.0f MM", millionValue);
    }

    return result;
  }

  public String[] getArrayWinningNumbers() {
    if (result != null && !TextUtils.isEmpty(result.winningNumbers)) {
      // Splits on runs of whitespace, so 5  12 23 gives three entries.
      return result.winningNumbers.split("\\s+");
    } else {
      // Six empty strings are returned when there is no result, so callers can fill fixed slots
      // without a null check.
      return new String[] { "", "", "", "", "", "" };
    }
  }

  /**
   * Unlike getArrayWinningNumbers, returns null when no winning numbers exist.
   */
  public String[] getValidArrayWinningNumbers() {
    String[] nums = null;
    if (result != null && !TextUtils.isEmpty(result.winningNumbers)) {
      nums = result.winningNumbers.split("\\s+");
    }

    return nums;
  }

  /**
   * Parses drawDate (format yyyy-MM-dd'T'HH:mm:ssZ) and caches the result.
   */
  public Date parseDate() {
    // Parses only while the cache is empty. A ParseException leaves it null, so the next call
    // tries again.
    if (date == null) {
      try {
        date = sDateFormat.parse(drawDate);
      } catch (ParseException e) {
        e.printStackTrace();
      }
    }
    return date;
  }

  public Date parseExpectedCloseDate() {
    if (expectedDate == null) {
      try {
        expectedDate = sDateFormat.parse(expectedCloseDate);
      } catch (ParseException e) {
        e.printStackTrace();
      }
    }
    return expectedDate;
  }

  /**
   * When this draw's jackpot is zero, falls back to the first draw of this game in a closed or
   * completed state. If that draw's jackpot is not positive either, the result is empty.
   */
  public String safeJackpotString(BaseDataManager baseDataManager) {
    Draw aDraw = this;
    if (aDraw.jackpotValue == 0) {
      ArrayList<String> states = new ArrayList<>();
      states.add(STATE_CLOSED_DRAW);
      states.add(STATE_COMPLETED_DRAW);
      List<Draw> draws = baseDataManager.getDrawsByGameAndStates(gameId, states);
      if (draws != null && !draws.isEmpty()) {
        aDraw = draws.get(0);
      }
    }
    return (aDraw != null && aDraw.jackpotValue > 0) ? aDraw.getJackpotDescription() : "";
  }

  /**
   * drawState must be non-null here. The state checks below instead call equals on the constant,
   * so they return false for null.
   */
  public boolean isAutoPause() {
    return drawState.equals(DRAW_STATE_AUTO_PAUSED);
  }

  public boolean isClosed() {
    return STATE_CLOSED_DRAW.equals(state);
  }

  public boolean isCompleted() {
    return STATE_COMPLETED_DRAW.equals(state);
  }

  public boolean isCurrent() {
    return STATE_CURRENT_DRAW.equals(state);
  }

  public boolean isCurrentOrCurrentPending() {
    return isCurrent() || isCurrentPending();
  }

  public boolean isCurrentPending() {
    return STATE_CURRENT_PENDING_DRAW.equals(state);
  }

  public boolean isDrawDone() {
    return (isCompleted() || isClosed());
  }

  public boolean isManualPause() {
    return drawState.equals(DRAW_STATE_MANUAL_PAUSED);
  }

  public boolean isNext() {
    return STATE_NEXT_DRAW.equals(state);
  }

  public boolean isPause() {
    return isManualPause() || isAutoPause();
  }

  public boolean isPlayable() {
    return drawState.equals(DRAW_STATE_PLAYABLE);
  }

  public boolean isUnknown() {
    return STATE_UNKNOWN.equals(state);
  }

  /**
   * Multi-line dump of the main fields, with rtag followed by its StringUtils.formatTimestamp
   * rendering.
   */
  public String toFullString() {
    String nRt = "";
    nRt += "-gameId: " + gameId;
    nRt += "\n-gameName: " + gameName;
    nRt += "\n-drawId: " + drawId;
    nRt += "\n-gameDrawId: " + gameDrawId;
    nRt += "\n-drawDate: " + drawDate;
    nRt += "\n-expectedCloseDate: " + expectedCloseDate;
    nRt += "\n-state: " + state;
    nRt += "\n-drawLifeCycle: " + drawLifeCycle;
    nRt += "\n-drawState: " + drawState;
    nRt += "\n-jackpotValue: " + jackpotValue;
    nRt += "\n-winingNumbers: " + Arrays.toString(getArrayWinningNumbers());
    nRt += "\n-rtag: " + rtag + ": " + StringUtils.formatTimestamp(rtag);

    return nRt;
  }

  @Override
  public String toString() {
    return drawId + ", gameId=" + gameId + ", drawDate=" + drawDate + ", state=" + state;
  }
}
