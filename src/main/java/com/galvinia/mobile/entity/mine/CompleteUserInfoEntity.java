package com.galvinia.mobile.entity.mine;

import java.util.List;

/**
 * Body completing the profile of a new user. industry holds the chosen industry ids.
 */
public class CompleteUserInfoEntity {
    public String avatar;
    public String nickname;
    public String selfInfo;
    public List<String> industry;
    public String position;
    public String companyName;
}
