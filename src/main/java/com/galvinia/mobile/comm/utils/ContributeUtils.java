package com.galvinia.mobile.comm.utils;

/**
 * Kinds of reader contribution that the web pages can open.
 */
public class ContributeUtils {

    /**
     * The constant's name is passed on as the "fileType" extra.
     */
    public enum ContributionType {
        BURST,
        REPORT
    }
}
