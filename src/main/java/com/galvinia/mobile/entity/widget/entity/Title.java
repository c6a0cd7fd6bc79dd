/*
 * Stores a heading's visibility flags, name, colors and Sequence list, and resolves its colors
 * against colors the caller passes in. A colorBackground of 0 and a colorText of 0xFF333333 both
 * count as unset, so the getters return the caller's value in those cases.
 */
package com.galvinia.mobile.entity.widget.entity;

import java.util.List;

/**
 * 标题
 */
public class Title {

    /**
     * 是否隐藏标题
     */
    public boolean hidden = false;
    /**
     * 是否隐藏课程内文字
     */
    public boolean hiddenText = false;
    /**
     * 名字
     */
    public String name;
    /**
     * 课程内文字颜色
     */
    public int colorText = 0xFF333333;
    /**
     * 课程表格的背景颜色
     */
    public int colorBackground = 0;
    /**
     * 是否把课程背景色应用到课程表中
     */
    public boolean applyToClass = false;
    /**
     * 每节课的课程
     */
    public List<Sequence> sequence;

    public int getColorBackground(int superBackgroundColor) {
        // Example: with colorBackground still 0 and a parent color of 0xFFEEEEEE, the parent's
        // color is returned.
        return colorBackground != 0 ? colorBackground : superBackgroundColor;
    }

    public int getColorText(int superTextColor) {
        return colorText != 0xFF333333 ? colorText : superTextColor;
    }

    /**
     * 获取课程的颜色
     *
     * @param superTextColor       课表节次的颜色
     * @param superBackgroundColor 前两者都为默认色时使用的颜色
     * @return 应用到课程上的颜色
     */
    public int getColorText(int superTextColor, int superBackgroundColor) {
        return colorText != 0xFF333333 ? colorText : superTextColor != 0xFF333333 ? superTextColor : superBackgroundColor;
    }

    /**
     * 清除课表中的所有课程，回到初始状态
     */
    public void resetClassData() {
        // sequence must be non-null here or the loop throws; Sequence entries whose curriculum is
        // null are skipped.
        for (int i = 0; i < sequence.size(); i++) {
            Sequence s = sequence.get(i);
            for (int j = 0; s.curriculum != null && j < s.curriculum.size(); j++) {
                s.curriculum.get(j).reset();
            }
        }
    }

    public void resetTitle() {
        hidden = false;
        hiddenText = false;
        colorText = 0xFF333333;
        // Opaque white is non-zero, so after this reset getColorBackground returns white instead
        // of the caller's color.
        colorBackground = 0xFFFFFFFF;
        applyToClass = false;
    }

    @Override
    public String toString() {
        return "{hidden:" + hidden + ",hiddenText:" + hiddenText
                + ",name:" + name + ",colorText:" + colorText
                + ",colorBackground:" + colorBackground + ",applyToClass:" + applyToClass
                + ",sequence:" + (sequence == null ? "null" : sequence.size()) + "}";
    }
}
