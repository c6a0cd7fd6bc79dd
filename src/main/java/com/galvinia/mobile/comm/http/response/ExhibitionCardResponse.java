package com.galvinia.mobile.comm.http.response;

/**
 * Data of an exhibition card list, bound by the ExhibitionCardAdapter holders.
 */
public class ExhibitionCardResponse {

    /**
     * One brand slot of a brand card.
     */
    public static class ExhibitionBrand {
    }
}
