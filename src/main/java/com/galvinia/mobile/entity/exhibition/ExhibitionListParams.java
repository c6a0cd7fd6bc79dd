package com.galvinia.mobile.entity.exhibition;

import com.galvinia.mobile.comm.widget.recyclerView.ListLoader;

/**
 * Paging parameters plus the exhibition whose comments are listed.
 */
public class ExhibitionListParams extends ListLoader.PageParams {
    public String exhibitionId;

    public ExhibitionListParams(String exhibitionId) {
        this.exhibitionId = exhibitionId;
    }
}
