package com.galvinia.mobile.entity.account;

/**
 * One row of the account-binding list, read from the asset bind_account_info.json. A header row
 * only shows its name.
 */
public class BindInfo {
    public boolean isHeader;
    public String name;
    public String type;//mobile、email 或第三方平台类型
    public String value;
    public boolean isVerity;//是否已验证/绑定
}
