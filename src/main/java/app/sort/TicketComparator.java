/*
 * Places bet tickets before other tickets, then orders tickets by the space-separated numbers in
 * their numbers field, compared position by position as integers. Any exception while comparing is
 * printed and the pair is treated as equal.
 */
package app.sort;

import com.quaretix.api.data.Ticket;

import java.util.Comparator;

public class TicketComparator implements Comparator<Ticket> {
    private int compareNumbers(Ticket ticket1, Ticket ticket2) {
        String[] numbers1 = ticket1.numbers.split(" ");
        String[] numbers2 = ticket2.numbers.split(" ");
        // The loop covers at least five positions. A ticket with fewer tokens raises
        // ArrayIndexOutOfBoundsException, which compare catches and turns into 0.
        int count = Math.max(numbers1.length, 5);
        for (int index = 0; index < count; index++) {
            // Numeric comparison makes "9" sort before "10". Example: "3 14 15 92 65" against "3
            // 14 16 1 2" returns −1 at the third position.
            int result = Integer.valueOf(numbers1[index]).compareTo(Integer.valueOf(numbers2[index]));
            if (result != 0)
                return result;
        }
        return 0;
    }

    public int compare(Ticket ticket1, Ticket ticket2) {
        try {
            // If either ticket is null, the result is 0, leaving that pair unordered.
            if (ticket1 != null && ticket2 != null) {
                if (ticket1.betTicket && !ticket2.betTicket)
                    return -1;
                if (!ticket1.betTicket && ticket2.betTicket)
                    return 1;
                return compareNumbers(ticket1, ticket2);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
            return 0;
        }
        return 0;
    }
}
