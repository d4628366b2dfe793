/*
 * Stand-in for the image-editing library (me.kareluo.imaging), which no registry here serves: a small working
 * doodle editor written from its callers in this project (pen strokes with undo, text stickers, saving the
 * edited picture).
 */
package me.kareluo.imaging.core;

public enum IMGMode {
    NONE, DOODLE, MOSAIC, CLIP
}
