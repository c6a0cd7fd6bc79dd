/*
 * Holder for the zones of an exhibition, each listing its halls.
 */
package com.galvinia.mobile.entity.exhibition;

import java.util.List;

/**
 * 展厅详情
 */
public class ExhibitionZonesResponse {
    public List<ExhibitionZone> zoneHalls;
}
