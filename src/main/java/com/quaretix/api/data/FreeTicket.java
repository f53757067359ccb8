/*
 * Holds the outcome of a free-ticket award and turns its draw date into a localized long day
 * label. When formatting gives nothing, it falls back to the cached draw.
 */
package com.quaretix.api.data;

import android.text.TextUtils;

import com.quaretix.AndroidApp;
import com.quaretix.BaseActivity;
import com.quaretix.ormdatabase.MemCache;
import com.quaretix.utils.DateTimeUtils;

import java.util.Date;
import java.util.Locale;

public class FreeTicket {
  public static final String SUCCESSFUL = "SUCCESSFUL";
  public static final String SUCCESSFUL_WITH_NO_TICKET_NUMBERS = "SUCCESSFUL_WITH_NO_TICKET_NUMBERS";

  public String accountId;
  public String clusterId;
  public String code;
  public String drawId;
  public String drawDate;
  public int totalFreeTickets;
  public String message;
  public String gameName;

  /**
   * Any exception is caught, and the method returns whatever string was built so far, which is
   * empty by default.
   */
  public String parseDrawDate(BaseActivity activity) {
    String dateString = "";
    try {
      Locale locale = AndroidApp.getLocale(activity);
      Date date = DateTimeUtils.parseDate(drawDate, "yyyy-MM-dd'T'HH:mm:ssZ", locale);
      if (date == null) {
        // The second try rewrites every Z into +0000, turning a UTC suffix into a numeric offset
        // for the same pattern.
        date = DateTimeUtils.parseDate(drawDate.replace("Z", "+0000"), "yyyy-MM-dd'T'HH:mm:ssZ", locale);
      }
      if (date != null) {
        //Sunday, May 27
        dateString = DateTimeUtils.formatDate(date, "EEEE, MMMM dd", locale);
        // The cache lookup runs only when a date was parsed but formatting produced nothing. It
        // formats the cached Draw's own parsed date instead.
        if (TextUtils.isEmpty(dateString) && !TextUtils.isEmpty(drawId)) {
          // Get from the cache
          MemCache memCache = MemCache.getInstance(activity);
          Draw draw = memCache.getDraw(drawId);
          if (draw != null) {
            dateString = DateTimeUtils.formatDate(draw.parseDate(), "EEEE, MMMM dd", locale);
          }
        }
      }
    }
    catch(Exception exc) {
      exc.printStackTrace();
    }

    return dateString;
  }

  /**
   * A null or empty code yields false without calling equals.
   */
  public boolean isSuccessFul() {
    return !TextUtils.isEmpty(this.code) && this.code.equals(SUCCESSFUL);
  }

  public boolean isSuccessFulWithNoTicketNumbers() {
    return !TextUtils.isEmpty(this.code) && this.code.equals(SUCCESSFUL_WITH_NO_TICKET_NUMBERS);
  }
}
