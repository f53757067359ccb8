// Stand-in for the geolocation-compliance SDK's Pair (com.velvetec.workmanager: its renamed copy of
// a work scheduler), because that SDK is not served by any registry reachable here.
package com.velvetec.workmanager.datatypes;

public final class Pair<F, S> {
    public final F first;
    public final S second;

    private Pair(F first, S second) {
        this.first = first;
        this.second = second;
    }

    public static <F, S> Pair<F, S> create(F first, S second) {
        return new Pair<>(first, second);
    }
}
