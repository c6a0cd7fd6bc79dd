/*
 * One hall in a building, listing the booths it contains.
 */
package com.galvinia.mobile.entity.exhibition;

import java.util.List;

/**
 * 展馆及其中的展位
 */
public class HallsBean {
    public String hallName;
    public List<BoothsBean> booths;
}
