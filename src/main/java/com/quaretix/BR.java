package com.quaretix;

// Ids of the data-binding variables the layouts declare; 0 stands for all of them.
public class BR {
    public static final int _all = 0;

    public static final int viewModel = 1;
}
