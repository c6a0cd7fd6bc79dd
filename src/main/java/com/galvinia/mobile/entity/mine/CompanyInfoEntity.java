package com.galvinia.mobile.entity.mine;

/**
 * Company profile. natureStr, scaleStr and industryNames are display texts; loginTime is the last
 * login in milliseconds.
 */
public class CompanyInfoEntity {
    public String id;
    public String name;
    public String logo;
    public String companyLicenseName;
    public String natureStr;
    public String scaleStr;
    public String industryNames;
    public String cultures;
    public String website;
    public String intro;
    public long loginTime;
}
