/*
 * Content provider class for NationalHoliday rows that adds nothing to SQLTableContentProvider.
 */
package com.galvinia.mobile.entity.test;

import com.dalvoro.model.provider.SQLTableContentProvider;

public final class NationalHolidayProvider extends SQLTableContentProvider<NationalHoliday> {

}
