package com.huawei.gts.common;

import com.intellij.openapi.editor.markup.EffectType;
import com.intellij.openapi.editor.markup.TextAttributes;
import com.intellij.ui.JBColor;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Font;

/**
 * 存放 Renderer 的简单常量
*/
public interface RendererConstants {

    /**
     * 行高度30
     */
    int ROW_HEIGHT_30 = 30;

    /**
     * 行高度50
     */
    int ROW_HEIGHT_50 = 50;

    /**
     * comment图层
     */
    int COMMENT_LAYER = 5999;

    /**
     * 加粗默认字体
     */
    Font FONT_CURRENT = new Font("微软雅黑", Font.BOLD, 11);

    /**
     * 默认字体
     */
    Font FONT_PLAIN = new Font("微软雅黑", Font.PLAIN, 11);

    /**
     * 字体大小为14
     */
    Font FONT_PLAIN_14 = new Font("微软雅黑", Font.PLAIN, 14);

    /**
     * 弹框字号
     */
    Font FONT_PLAIN_15 = new Font("微软雅黑", Font.PLAIN, 15);

    /**
     * 默认背景颜色
     */
    Color BACKGROUND_DEFAULT_COLOR = new JBColor(new Color(255, 255, 255), new Color(60, 63, 65));

    /**
     * 浅黄背景颜色
     */
    Color BACKGROUND_LIGHTYELLOW_COLOR = new JBColor(new Color(255, 206, 85), new Color(94, 83, 57));

    /**
     * 浅蓝背景 C8DDF2
     */
    Color BACKGROUND_BLUE_COLOR = new JBColor(new Color(200, 221, 242), new Color(200, 221, 242));

    /**
     * 深蓝背景 4B6EAF
     */
    Color BACKGROUND_NAVY_COLOR = new JBColor(new Color(75, 110, 175), new Color(75, 110, 175));

    /**
     * 默认字体颜色
     */
    Color FOREGROUND_EVENT_COLOR = new JBColor(new Color(23, 104, 203), new Color(37, 230, 255));

    /**
     * 蓝色字体颜色
     */
    Color FOREGROUND_BLUE_COLOR = new JBColor(new Color(7, 156, 205), new Color(7, 156, 205));

    /**
     * 红色字体颜色 FF4C4C
     */
    Color FOREGROUND_RED_COLOR = new JBColor(new Color(255, 76, 76), new Color(255, 76, 76));

    /**
     * 绿色字体颜色 rgb=65CD9D
     */
    Color FOREGROUND_GREEN_COLOR = new JBColor(new Color(101, 205, 157), new Color(101, 205, 157));

    /**
     * 黑色字体颜色
     */
    Color FOREGROUND_BLACK_COLOR = new JBColor(new Color(0, 0, 0, 254), new Color(0, 0, 0));

    /**
     * 灰色字体颜色
     */
    Color FOREGROUND_GRAY_COLOR = new JBColor(new Color(107, 107, 107, 163), new Color(107, 107, 107, 163));

    /**
     * 橘黄色字体颜色
     */
    Color FOREGROUND_ORANGE_COLOR = new JBColor(new Color(252, 141, 82), new Color(252, 141, 82));

    /**
     * 淡黄色字体颜色
     */
    Color FOREGROUND_YELLOW_COLOR = new JBColor(new Color(255, 206, 149), new Color(255, 206, 149));

    /**
     * 亮黄色字体颜色
     */
    Color FOREGROUND_LIGHTYELLOW_COLOR = new JBColor(new Color(255, 206, 85), new Color(255, 206, 85));

    /**
     * 粉色字体颜色 EC87BF
     */
    Color FOREGROUND_PINK_COLOR = new JBColor(new Color(236, 135, 191), new Color(236, 135, 191));

    /**
     * 默认鼠标
     */
    public static final Cursor DEFAULT_CURSOR = Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR);

    /**
     * 手型
     */
    public static final Cursor HAND_CURSOR = Cursor.getPredefinedCursor(Cursor.HAND_CURSOR);

    /**
     * 背景文字为黄色
     */
    public static final TextAttributes YELLOW_BACKGROUND_TEXT =  new TextAttributes(null, JBColor.YELLOW, null, EffectType.BOXED, Font.PLAIN);
}
