/*
 * Tree node for recruitment filter options, each with names, an sn code and child nodes. One
 * static helper collects the Chinese names of the top level. Another searches the tree depth-first
 * for the sn that matches a Chinese name. toCityEntity copies a node and its whole subtree into
 * CityEntity form.
 */
package com.galvinia.mobile.entity.recruitment;

import com.galvinia.mobile.comm.utils.ListUtils;
import com.galvinia.mobile.entity.exhibition.CityEntity;

import java.util.ArrayList;
import java.util.List;

public class RecruitmentBaseInfo {
    /**
     * selectAble: 可否被选中
     * initChecked:初始化是否被选中
     */



    public String id;
    public String name;
    public String nameCn;
    public String nameEn;
    public String icon;
    public String sn;
    public String childDisplayStyle;
    public List<RecruitmentBaseInfo> childs;
    public boolean selectAble;
    public boolean initChecked;
    public String locationId;

    /**
     * Returns null rather than an empty array when the list is null or empty. Names keep the list
     * order, and only the top level is read.
     */
    public static String[] GetName(List<RecruitmentBaseInfo> items){
        if(!ListUtils.isNotEmpty(items)){
            return null;
        }

        String[] names=new String[items.size()];
        for (int i = 0; items!=null && i < items.size(); i++) {
            names[i] = items.get(i).nameCn;
        }

        return names;
    }

    public static String GetSNByName(List<RecruitmentBaseInfo> items,String name){
        if(!ListUtils.isNotEmpty(items)){
            return null;
        }

        for (int i = 0; items!=null && i < items.size(); i++) {
            RecruitmentBaseInfo item = items.get(i);
            // name must be non-null, since equals is called on it. A match returns that node's sn
            // even when it is null or empty.
            if(name.equals(item.nameCn)){
                return item.sn;
            }else{
                if(ListUtils.isNotEmpty(item.childs)){
                    // A child result counts only if it is non-empty, so a blank sn found deeper
                    // down lets the loop go on to later siblings. For example, searching "B" in
                    // [A{childs:[B(sn 2)]}] returns 2.
                    String sn=GetSNByName(item.childs,name);
                    if(ListUtils.isNotEmpty(sn)){
                        return sn;
                    }
                }
            }
        }
        return null;
    }


    /**
     * Copies each field and recurses into every child, so the copy shares no lists with this node.
     * A null childs becomes an empty items list.
     */
    public CityEntity toCityEntity(){
        CityEntity entity=new CityEntity();
        entity.id=id;
        entity.name=name;
        entity.nameCn=nameCn;
        entity.nameEn=nameEn;
        entity.icon=icon;
        entity.sn=sn;
        entity.childDisplayStyle=childDisplayStyle;
        entity.selectAble=selectAble;
        entity.initChecked=initChecked;
        entity.locationId=locationId;

        ArrayList<CityEntity> items = new ArrayList<>();
        for (int i = 0; childs!=null && i < childs.size(); i++) {
            CityEntity child = childs.get(i).toCityEntity();
            items.add(child);
        }
        entity.items=items;
        return entity;
    }

}
