package com.galvinia.mobile.entity.exhibition;

import java.io.Serializable;

/**
 * A note type or visibility choice, returned to the note editor as a Serializable extra.
 */
public class NotesTypeEntity implements Serializable {
    public String code;
    public String select;//"1"-从展商中选择公司，其他-手填公司
}
