/*
 * A callback interface with one method for failure and one for success.
 */
package com.squareup.picasso;

public interface a_2 {
    void onError();

    void onSuccess();
}
