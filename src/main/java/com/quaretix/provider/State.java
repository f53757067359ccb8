/*
 * Holds a code paired with a name, both set by the constructor.
 */
package com.quaretix.provider;

public class State {
    public String code;
    public String name;

    public State(String code, String name) {
        this.code = code;
        this.name = name;
    }
}
