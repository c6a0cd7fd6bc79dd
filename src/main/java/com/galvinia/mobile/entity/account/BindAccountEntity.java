/*
 * Plain holder of the account's phone, email and linked third-party accounts, with their
 * verification states.
 */
package com.galvinia.mobile.entity.account;

import java.util.List;

/**
 * 账号绑定情况
 */
public class BindAccountEntity {
    public String mobile;
    public int mobileStatus;//1-已验证
    public String email;
    public int emailStatus;//1-已验证
    public List<ThirdAccountEntity> vos;//已绑定的第三方账号
}
