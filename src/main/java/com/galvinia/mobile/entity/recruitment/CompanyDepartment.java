package com.galvinia.mobile.entity.recruitment;

/**
 * A department of a company, used to filter its jobs.
 */
public class CompanyDepartment {
    public String id;
    public String name;
}
