/*
 * Response holding three filter groups: industries, areas and more. Each group is a CityEntity
 * whose items are the options. removeAllNullId rebuilds every group's item list so that only
 * entries with a non-empty id remain.
 */
package com.galvinia.mobile.entity.recruitment;

import com.galvinia.mobile.comm.utils.ListUtils;
import com.galvinia.mobile.entity.exhibition.CityEntity;

import java.util.ArrayList;
import java.util.List;

public class RecruitmentFilterKeyResponseEntity {

    public CityEntity industrys;
    public CityEntity areas;
    public CityEntity more;

    public void removeAllNullId() {

        // Each group is filtered into a fresh list, and only its direct items are checked, not
        // their children. A null group, or a group whose items are null, is left untouched.
        if (areas != null && areas.items != null) {
            List<CityEntity> items=new ArrayList<>();
            for (CityEntity item : areas.items) {
                if (ListUtils.isNotEmpty(item.id)) {
                    items.add(item);
                }
            }
            areas.items=items;
        }

        if (industrys != null && industrys.items != null) {
            List<CityEntity> items=new ArrayList<>();
            for (CityEntity item : industrys.items) {
                if (ListUtils.isNotEmpty(item.id)) {
                    items.add(item);
                }
            }
            industrys.items=items;
        }

        if (more != null && more.items != null) {
            List<CityEntity> items=new ArrayList<>();
            for (CityEntity item : more.items) {
                if (ListUtils.isNotEmpty(item.id)) {
                    items.add(item);
                }
            }
            more.items=items;
        }

    }
}
