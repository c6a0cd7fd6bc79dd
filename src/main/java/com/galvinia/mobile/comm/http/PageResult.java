package com.galvinia.mobile.comm.http;

import java.util.List;

/**
 * One page of a paged list, carried in Response.data.
 */
public class PageResult<T> {
    public List<T> content;
}
