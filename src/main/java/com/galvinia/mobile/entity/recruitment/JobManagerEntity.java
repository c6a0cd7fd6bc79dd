package com.galvinia.mobile.entity.recruitment;

/**
 * A company's contact person or manager. processRate is the share of applications handled, in
 * percent, and processTime the usual handling time in days.
 */
public class JobManagerEntity {
    public String name;
    public String position;
    public String logo;
    public String intro;
    public String tel;
    public String mobile;
    public String email;
    public String processRate;
    public String processTime;
}
