/*
 * Orders Draw objects by the Date their parseDate method yields, for use in list sorting.
 */
package app.sort;

import com.quaretix.api.data.Draw;

import java.util.Comparator;
import java.util.Date;

public class DrawDateComparator implements Comparator<Draw> {
    public int compare(Draw draw1, Draw draw2) {
        // Null dates sort first, then oldest first.
        Date date1 = draw1.parseDate();
        // parseDate runs again on every comparison, so a sort of n draws parses dates many times.
        Date date2 = draw2.parseDate();
        if (date1 == null && date2 == null)
            return 0;
        if (date1 == null)
            return -1;
        if (date2 == null)
            return 1;
        // Equal dates return 0, so a stable sort keeps their existing order.
        return (!date1.equals(date2)) ? ((date1.before(date2)) ? -1 : 1) : 0;
    }
}
