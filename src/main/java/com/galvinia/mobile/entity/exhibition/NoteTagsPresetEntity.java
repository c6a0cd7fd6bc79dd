/*
 * A preset tag that a note can be given, held by name only.
 */
package com.galvinia.mobile.entity.exhibition;

/**
 * 预设笔记标签
 */
public class NoteTagsPresetEntity {
    public String name;
}
