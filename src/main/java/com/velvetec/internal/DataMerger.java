/*
 * Defines how several Data inputs are folded into one Data.
 */
package com.velvetec.internal;

import com.velvetec.workmanager.datatypes.Data;

import java.util.List;

public abstract class DataMerger {
    public abstract Data merge(List<Data> inputs);
}
