/*
 * Paging counters for a result list: current page number, page size, and total element and page
 * counts.
 */
package com.quaretix.api.data;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

public class Page implements Serializable {

    @DatabaseField
    public int number;
    @DatabaseField
    public int size;
    @DatabaseField
    public int totalElements;
    @DatabaseField
    public int totalPages;

}
