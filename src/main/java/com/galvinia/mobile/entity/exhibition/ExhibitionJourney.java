package com.galvinia.mobile.entity.exhibition;

/**
 * 行程 (ExhibitionApiService, VHExhibitionJourneyCompany). No caller reads a field of it yet.
 */
public class ExhibitionJourney {
}
