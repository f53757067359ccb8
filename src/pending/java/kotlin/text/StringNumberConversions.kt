/*
 * Parses strings in base 10 or another radix into Int or Long. It returns null instead of throwing
 * on empty input, a lone or unknown sign, a character that is not a digit in the radix, or
 * overflow. Digits are accumulated as a negative number so that MIN_VALUE, whose magnitude exceeds
 * MAX_VALUE, still fits. The sign is flipped at the end.
 */
package kotlin.text

fun String.toIntOrNull(): Int? {
    return toIntOrNull(10)
}

fun String.toIntOrNull(radix: Int): Int? {
    checkRadix(radix)

    val length = this.length
    if (length == 0) return null

    var index = 0
    val firstChar = this[index]
    val start: Int
    val isNegative: Boolean
    val limit: Int

    // Any first character below '0' other than '+' or '-' is rejected; limit is the most negative
    // accumulated value allowed, so positive results stop at -MAX_VALUE.
    if (firstChar < '0') { // Possible sign "+" or "-"
        if (length == 1) return null
        start = 1
        if (firstChar == '-') {
            isNegative = true
            limit = Int.MIN_VALUE
        } else if (firstChar == '+') {
            isNegative = false
            limit = -Int.MAX_VALUE
        } else
            return null
    } else {
        start = 0
        isNegative = false
        limit = -Int.MAX_VALUE
    }

    // This is Int.MIN_VALUE / 36, truncated. The exact limit / radix is computed only once result
    // passes it, and passing the exact bound as well means overflow.
    val limitForMaxRadix = -59652323

    var limitBeforeMul = limitForMaxRadix

    var result = 0
    index = start
    while (index < length) {
        val digit = this[index].digitOf(radix)
        if (digit < 0) return null
        if (result < limitBeforeMul) {
            if (limitBeforeMul == limitForMaxRadix) {
                limitBeforeMul = limit / radix
                if (result < limitBeforeMul) return null
            } else {
                return null
            }
        }
        result *= radix

        // Checks that result - digit >= limit without overflowing; for "2147483648" the last step
        // gives -2147483640, which is less than -2147483647 + 8, so the result is null.
        if (result < limit + digit) return null
        result -= digit
        index++
    }
    return if (isNegative) result else -result
}

fun String.toLongOrNull(): Long? {
    return toLongOrNull(10)
}

fun String.toLongOrNull(radix: Int): Long? {
    checkRadix(radix)

    val length = this.length
    if (length == 0) return null

    var index = 0
    val firstChar = this[index]
    val start: Int
    val isNegative: Boolean
    val limit: Long

    if (firstChar < '0') { // Possible sign "+" or "-"
        if (length == 1) return null
        start = 1
        if (firstChar == '-') {
            isNegative = true
            limit = Long.MIN_VALUE
        } else if (firstChar == '+') {
            isNegative = false
            limit = -Long.MAX_VALUE
        } else
            return null
    } else {
        start = 0
        isNegative = false
        limit = -Long.MAX_VALUE
    }

    // Same scheme as the Int parser, using Long.MIN_VALUE / 36, truncated.
    val limitForMaxRadix = -256204778801521550L

    var limitBeforeMul = limitForMaxRadix

    var result = 0L
    index = start
    while (index < length) {
        val digit = this[index].digitOf(radix)
        if (digit < 0) return null
        if (result < limitBeforeMul) {
            if (limitBeforeMul == limitForMaxRadix) {
                limitBeforeMul = limit / radix
                if (result < limitBeforeMul) return null
            } else {
                return null
            }
        }
        result *= radix
        if (result < limit + digit) return null
        result -= digit
        index++
    }
    return if (isNegative) result else -result
}
