/*
 * Content provider class for Note rows that adds nothing to SQLTableContentProvider.
 */
package com.galvinia.mobile.entity.test;

import com.dalvoro.model.provider.SQLTableContentProvider;

public final class NoteProvider extends SQLTableContentProvider<Note> {

}
