package com.quaretix.viewmodel.ticket

class DigitsComparator: Comparator<String>
{
    override fun compare(o1: String, o2: String): Int
    {
        val d1 = parseDigits(o1)
        val d2 = parseDigits(o2)

        // Orders by numeric value, not text: "No 12" vs "No 3" gives 12 - 3 = 9, so "No 3" sorts
        // first.
        return d1 - d2
    }

    // Strips every non-digit character and parses the rest, 0 when nothing is left
    fun parseDigits(s: String): Int
    {
        val digitsOnly = s.replace(Regex("\\D"), "")
        return if (digitsOnly.isEmpty()) {
            0
        } else {
            digitsOnly.toInt()
        }
    }
}
