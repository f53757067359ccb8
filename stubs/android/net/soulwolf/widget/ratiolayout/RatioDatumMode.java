// Stand-in for RatioLayout's RatioDatumMode (net.soulwolf.widget.ratiolayout), because that library
// is not served by any registry reachable here.
package net.soulwolf.widget.ratiolayout;

/** Which measured side the other one is derived from. */
public enum RatioDatumMode {
    DATUM_AUTO, DATUM_WIDTH, DATUM_HEIGHT
}
