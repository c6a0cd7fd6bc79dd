/*
 * Login result holding user, account and token identifiers, profile flags and linked accounts.
 * saveToLocal passes the whole object to LoginSession.saveLoginInfo.
 */
package com.galvinia.mobile.entity.mine;

import com.galvinia.mobile.comm.utils.LoginSession;
import com.galvinia.mobile.entity.account.LinkAccountEntity;

import java.util.List;

public class LoginEntity {
    /**
     * hasBaseInfo:是否有基本信息
     * hasValidMobile:是否有验证过的号码
     */

    public String userId;
    public String token;
    public String accountId;
    public String openId;
    public boolean hasBaseInfo;
    public boolean hasValidMobile;
    public List<LinkAccountEntity> accounts;

    public void saveToLocal(){
        LoginSession.saveLoginInfo(this);
    }

}
