/*
 * Empty subclass that binds the generic SQL table provider base to Birthday.
 */
package com.galvinia.mobile.entity.test;

import com.dalvoro.model.provider.SQLTableContentProvider;

public final class BirthdayProvider extends SQLTableContentProvider<Birthday> {
}
