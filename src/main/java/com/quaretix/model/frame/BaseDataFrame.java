/*
 * Wraps a single BaseFrame. create is the only place it is set, and getFrame returns that same
 * reference.
 */
package com.quaretix.model.frame;

import java.io.Serializable;

public class BaseDataFrame implements Serializable {
    private BaseFrame frame;

    public static BaseDataFrame create(BaseFrame frame){
        BaseDataFrame baseDataFrame = new BaseDataFrame();
        baseDataFrame.frame = frame;
        return baseDataFrame;
    }

    public BaseFrame getFrame() {
        return frame;
    }
}
