package com.galvinia.mobile.entity.mine;

import java.util.List;

/**
 * An industry or position the user can pick, with its sub-items in childs. checked is the pick
 * state kept on the entity; iconAmChecked and iconAmDefault are the icon URLs for both states.
 */
public class UserIdentityEntity {
    public String id;
    public String name;
    public String iconAmDefault;
    public String iconAmChecked;
    public boolean checked;
    public List<UserIdentityEntity> childs;
}
