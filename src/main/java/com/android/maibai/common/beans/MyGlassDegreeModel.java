/*
 * Holds one saved eyeglass prescription record: per-eye sphere, light and axis values, the pupil
 * distance, a source, a creation date and an id used when editing. Every value is a String with no
 * parsing or range check, and toString prints all ten fields.
 */
package com.android.maibai.common.beans;

public class MyGlassDegreeModel {
    private String id;//唯一ID,编辑时使用
    private String leftSize;//左眼近视度数
    private String rightSize;//右眼近视度数
    private String eyeDistance;//瞳距
    /**
     * These are named leftLight and rightLight, while CreateOrderModel.MyRule names the matching
     * values leftLightSize and rightLightSize. A copy between the two types that goes by field
     * name would therefore not match them. MyRule also has customSize, which this record lacks,
     * while this record adds id and date.
     */
    private String leftLight;//左眼光度数
    private String rightLight;//右眼光度数
    private String leftLocal;//左镜片轴度
    private String rightLocal;//右镜片轴度
    private String fromSource;//来自
    /**
     * date is kept as the string supplied; nothing here parses or orders it.
     */
    private String date;//创建时间

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLeftSize() {
        return leftSize;
    }

    public void setLeftSize(String leftSize) {
        this.leftSize = leftSize;
    }

    public String getRightSize() {
        return rightSize;
    }

    public void setRightSize(String rightSize) {
        this.rightSize = rightSize;
    }

    public String getEyeDistance() {
        return eyeDistance;
    }

    public void setEyeDistance(String eyeDistance) {
        this.eyeDistance = eyeDistance;
    }

    public String getLeftLight() {
        return leftLight;
    }

    public void setLeftLight(String leftLight) {
        this.leftLight = leftLight;
    }

    public String getRightLight() {
        return rightLight;
    }

    public void setRightLight(String rightLight) {
        this.rightLight = rightLight;
    }

    public String getLeftLocal() {
        return leftLocal;
    }

    public void setLeftLocal(String leftLocal) {
        this.leftLocal = leftLocal;
    }

    public String getRightLocal() {
        return rightLocal;
    }

    public void setRightLocal(String rightLocal) {
        this.rightLocal = rightLocal;
    }

    public String getFromSource() {
        return fromSource;
    }

    public void setFromSource(String fromSource) {
        this.fromSource = fromSource;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    @Override
    public String toString() {
        // A null field prints as the word null inside its quotes.
        return "MyGlassDegreeModel{" +
                "id='" + id + '\'' +
                ", leftSize='" + leftSize + '\'' +
                ", rightSize='" + rightSize + '\'' +
                ", eyeDistance='" + eyeDistance + '\'' +
                ", leftLight='" + leftLight + '\'' +
                ", rightLight='" + rightLight + '\'' +
                ", leftLocal='" + leftLocal + '\'' +
                ", rightLocal='" + rightLocal + '\'' +
                ", fromSource='" + fromSource + '\'' +
                ", date='" + date + '\'' +
                '}';
    }
}
