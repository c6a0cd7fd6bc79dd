package com.galvinia.mobile.entity.account;

import java.io.Serializable;

/**
 * An account linked to a phone number. Lists of these are passed between screens as a
 * Serializable extra.
 */
public class LinkAccountEntity implements Serializable {
    public String id;
    public String account;
}
