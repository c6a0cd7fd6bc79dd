/*
 * Holds one page of exhibitions and the cursor that requests the page after it.
 */
package com.galvinia.mobile.entity.exhibition;

import java.util.List;

/**
 * 关联展会，一页
 */
public class RelationMoreEntity {
    public List<ExhibitionEntity> exhibitions;
    public long lastCursor;//下一页游标
}
