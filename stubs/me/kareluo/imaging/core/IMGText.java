/*
 * Stand-in for the image-editing library (me.kareluo.imaging), which no registry here serves: a small working
 * doodle editor written from its callers in this project (pen strokes with undo, text stickers, saving the
 * edited picture).
 */
package me.kareluo.imaging.core;

/** A text sticker on the picture, with flags that tell whether the user moved, resized or deleted it. */
public class IMGText {
    private final String text;
    private final int color;
    private boolean delete;
    private boolean adjust;
    private boolean move;

    public IMGText(String text, int color) {
        this.text = text;
        this.color = color;
    }

    public String getText() {
        return text;
    }

    public int getColor() {
        return color;
    }

    public boolean isDelete() {
        return delete;
    }

    public void setDelete(boolean delete) {
        this.delete = delete;
    }

    public boolean isAdjust() {
        return adjust;
    }

    public void setAdjust(boolean adjust) {
        this.adjust = adjust;
    }

    public boolean isMove() {
        return move;
    }

    public void setMove(boolean move) {
        this.move = move;
    }
}
