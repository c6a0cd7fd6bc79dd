package com.galvinia.mobile.entity.account;

/**
 * 已绑定的第三方账号
 */
public class ThirdAccountEntity {
    public String openidType;//平台类型，与 BindInfo.type 对应
    public String nickname;
}
