package com.galvinia.mobile.comm.http;

import java.util.List;

/**
 * JSON envelope of every API reply. code is compared with ResultCode values as a string; a reply
 * carries its payload either as one object in data or as a list in list.
 */
public class Response<T> {
    public String code;
    public String message;
    public T data;
    public List<T> list;
    //服务器时间
    public long responseTime;
}
