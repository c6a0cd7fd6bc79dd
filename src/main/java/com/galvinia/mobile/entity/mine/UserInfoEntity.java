/*
 * Public-field holder for a user's profile: name, avatar, company, self description, and industry
 * and position values each paired with a name field.
 */
package com.galvinia.mobile.entity.mine;

public class UserInfoEntity{

    public boolean hasPassword;
    public String name;
    public String avatar;
    public String identityIndustry;
    public String identityPosition;
    public String selfInfo;
    public String identityIndustryName;
    public String identityPositionName;
    public String companyName;
}
