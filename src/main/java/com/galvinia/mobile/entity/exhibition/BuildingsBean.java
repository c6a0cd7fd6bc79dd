/*
 * One building of an exhibitor's stand, with halls that in turn list booths.
 */
package com.galvinia.mobile.entity.exhibition;

import java.util.List;

/**
 * 展商所在的建筑及其中的展馆
 */
public class BuildingsBean {
    public String buildingName;
    public String buildingSubName;//英文名
    public List<HallsBean> halls;
}
