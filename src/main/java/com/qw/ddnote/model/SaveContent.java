/*
 * Holds one page item as a flat set of properties that the accessors read and write with no
 * checking or conversion. Text, picture and drawing items all share this one class, and any field
 * never set stays null, 0 or 0.0 (bold stays null). RefreshData extends it without adding fields,
 * so a reported move carries these same properties, and SaveModel keeps the items of every page in
 * one list.
 */
package com.qw.ddnote.model;

/**
 * One item on a diary page (type "text" or "picture", or a drawing), tagged with its page id
 * (currentPage, 100 up). Its property names are the saved entry's wire format. x and y place the
 * item as fractions of the page's width and height, androidX and androidY in this device's pixels;
 * scale and rotate (degrees) are text; color is a signed decimal ARGB; kg a picture's height/width.
 */
public class SaveContent {
    private String id;
    private String type;
    private String content;
    private String source_id;
    /**
     * A page id, not a list index: counting starts at 100, so the first page is 100.
     */
    private int currentPage;
    private String fontSize;
    /**
     * Decimal text of a signed 32-bit ARGB int: opaque black 0xFF000000 is "-16777216" and opaque
     * red 0xFFFF0000 is "-65536", so parse it as a decimal int, not as hex digits.
     */
    private String color;
    private String font;
    private float width;
    /**
     * Boxed, unlike the other non-text fields, so it can be null as well as true or false, and an
     * unset value stays distinct from false.
     */
    private Boolean bold;
    private int gravity;
    private String letterSpacingNum;
    private String lineSpacingMultiplierNum;
    private String scale;
    private String rotate;
    /**
     * x 0.5 on a page 1080 px wide marks the same spot as androidX 540; y works the same way
     * against the page height.
     */
    private float x;
    private float y;
    /**
     * These pixel values fit only this device's page size; on another screen the x and y fractions
     * give the place.
     */
    private float androidX;
    private float androidY;
    private float boardWide;
    private float boardHeight;
    private float aspectRatio;
    private String boardPath;
    private String note;
    /**
     * A picture 800 px wide and 600 px high has kg 0.75, so a width times kg gives the height that
     * keeps its proportions.
     */
    private float kg;
    private String gbPath;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    public String getSource_id() { return source_id; }
    public void setSource_id(String source_id) { this.source_id = source_id; }
    public int getCurrentPage() { return currentPage; }
    public void setCurrentPage(int currentPage) { this.currentPage = currentPage; }
    public String getFontSize() { return fontSize; }
    public void setFontSize(String fontSize) { this.fontSize = fontSize; }
    public String getColor() { return color; }
    public void setColor(String color) { this.color = color; }
    public String getFont() { return font; }
    public void setFont(String font) { this.font = font; }
    public float getWidth() { return width; }
    public void setWidth(float width) { this.width = width; }
    public Boolean getBold() { return bold; }
    public void setBold(Boolean bold) { this.bold = bold; }
    public int getGravity() { return gravity; }
    public void setGravity(int gravity) { this.gravity = gravity; }
    public String getLetterSpacingNum() { return letterSpacingNum; }
    public void setLetterSpacingNum(String letterSpacingNum) { this.letterSpacingNum = letterSpacingNum; }
    public String getLineSpacingMultiplierNum() { return lineSpacingMultiplierNum; }
    public void setLineSpacingMultiplierNum(String lineSpacingMultiplierNum) { this.lineSpacingMultiplierNum = lineSpacingMultiplierNum; }
    public String getScale() { return scale; }
    public void setScale(String scale) { this.scale = scale; }
    public String getRotate() { return rotate; }
    public void setRotate(String rotate) { this.rotate = rotate; }
    public float getX() { return x; }
    public void setX(float x) { this.x = x; }
    public float getY() { return y; }
    public void setY(float y) { this.y = y; }
    public float getAndroidX() { return androidX; }
    public void setAndroidX(float androidX) { this.androidX = androidX; }
    public float getAndroidY() { return androidY; }
    public void setAndroidY(float androidY) { this.androidY = androidY; }
    public float getBoardWide() { return boardWide; }
    public void setBoardWide(float boardWide) { this.boardWide = boardWide; }
    public float getBoardHeight() { return boardHeight; }
    public void setBoardHeight(float boardHeight) { this.boardHeight = boardHeight; }
    public float getAspectRatio() { return aspectRatio; }
    public void setAspectRatio(float aspectRatio) { this.aspectRatio = aspectRatio; }
    public String getBoardPath() { return boardPath; }
    public void setBoardPath(String boardPath) { this.boardPath = boardPath; }
    public String getNote() { return note; }
    public void setNote(String note) { this.note = note; }
    public float getKg() { return kg; }
    public void setKg(float kg) { this.kg = kg; }
    public String getGbPath() { return gbPath; }
    public void setGbPath(String gbPath) { this.gbPath = gbPath; }
}
