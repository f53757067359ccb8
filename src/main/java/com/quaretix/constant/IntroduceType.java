/*
 * Fixed set of introduce outcomes: none, continue, or verify and play.
 */
package com.quaretix.constant;

public enum IntroduceType {
    NONE, CONTINUE, VERIFY_AND_PLAY
}
