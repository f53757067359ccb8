package app.sort;

import com.quaretix.api.data.Draw;

import java.util.Comparator;
import java.util.Date;

public class DrawDateComparator implements Comparator<Draw> {
    public int compare(Draw draw1, Draw draw2) {
        // date2 holds draw1's date and date1 holds draw2's; null dates sort first, then oldest
        // first.
        Date date2 = draw1.parseDate();
        Date date1 = draw2.parseDate();
        if (date2 == null && date1 == null)
            return 0;
        if (date2 == null)
            return -1;
        if (date1 == null)
            return 1;
        return (!date2.equals(date1)) ? ((date2.before(date1)) ? -1 : 1) : 0;
    }
}
