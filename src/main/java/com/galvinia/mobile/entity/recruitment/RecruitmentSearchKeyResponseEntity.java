package com.galvinia.mobile.entity.recruitment;

import java.util.List;

/**
 * Hot keywords offered on the job search screen.
 */
public class RecruitmentSearchKeyResponseEntity {
    public List<String> hotKeywords;
}
