/*
 * Holds one set of beauty and filter settings as plain mutable values, each read and written
 * through its own getter and setter. Every field starts at the default given in its declaration.
 * No setter checks or clamps its argument, so any range a value must keep is up to the caller and
 * to the code that reads it. The object has no synchronisation, so a caller sharing it between
 * threads must order its own reads and writes.
 */
package com.faceunity.entity;

/**
 * 美颜参数数据类
 */

public class BeautyParameter {

    /**
     * 磨皮类型
     */
    private int sBlurType = 0;
    /**
     * 美白程度 默认0.3
     */
    private float sColorLevel = 0.3f;
    /**
     * 磨皮程度 默认0.7
     */
    private float sBlurLevel = 0.7f;
    /**
     * 红润程度 默认0.3
     */
    private float sRedLevel = 0.3f;
    /**
     * 亮眼程度 默认0
     */
    private float sEyeBright = 0.0f;
    /**
     * 美牙程度 默认0
     */
    private float sToothWhiten = 0.0f;
    /**
     * 瘦脸程度  默认0
     */
    private float sCheekThinning = 0.0f;
    /**
     * 大眼程度  默认0.4
     */
    private float sEyeEnlarging = 0.4f;

    //下巴  默认0.3
    private float sIntensityChin = 0.3f;
    //额头 默认0.3
    private float sIntensityForehead = 0.3f;
    //鼻子 默认0.5
    private float sIntensityNose = 0.5f;
    //嘴形 默认0.4
    private float sIntensityMouth = 0.4f;

    /**
     * Starts at 0.5. sMicroPhiltrum, sMicroLongNose, sMicroEyeSpace and sMicroEyeRotate below also
     * start at 0.5, while the other uncommented float fields here start at 0.
     */
    private float sCheekV = 0.5f;

    private float sCheekNarrow = 0.0f;

    private float sCheekSmall = 0.0f;

    private float sMicroPouch = 0.0f;

    private float sMicroNasolabialFolds = 0.0f;

    private float sMicroSmile = 0.0f;

    private float sMicroCanthus = 0.0f;

    private float sMicroPhiltrum = 0.5f;

    private float sMicroLongNose = 0.5f;

    private float sMicroEyeSpace = 0.5f;

    private float sMicroEyeRotate = 0.5f;

    /**
     * 滤镜位置
     */
    private int FilterPosition = 0;

    /**
     * 滤镜强度
     */
    private float FilterValue = 0.4f;

    /**
     * The two filter fields have no leading s, so their accessors are getFilterPosition and
     * setFilterPosition, unlike the gets.../sets... names used for every other field.
     */
    public int getFilterPosition() {
        return FilterPosition;
    }

    public float getFilterValue() {
        return FilterValue;
    }

    /**
     * Accessor names keep the field's leading s, giving getsBlurLevel rather than getBlurLevel.
     * Code that binds these properties by name must use this spelling.
     */
    public float getsBlurLevel() {
        return sBlurLevel;
    }

    /**
     * sBlurType and FilterPosition are the only int settings; every other value is a float.
     */
    public int getsBlurType() {
        return sBlurType;
    }

    public float getsCheekNarrow() {
        return sCheekNarrow;
    }

    public float getsCheekSmall() {
        return sCheekSmall;
    }

    public float getsCheekThinning() {
        return sCheekThinning;
    }

    public float getsCheekV() {
        return sCheekV;
    }

    public float getsColorLevel() {
        return sColorLevel;
    }

    public float getsEyeBright() {
        return sEyeBright;
    }

    public float getsEyeEnlarging() {
        return sEyeEnlarging;
    }

    public float getsIntensityChin() {
        return sIntensityChin;
    }

    public float getsIntensityForehead() {
        return sIntensityForehead;
    }

    public float getsIntensityMouth() {
        return sIntensityMouth;
    }

    public float getsIntensityNose() {
        return sIntensityNose;
    }

    public float getsMicroCanthus() {
        return sMicroCanthus;
    }

    public float getsMicroEyeRotate() {
        return sMicroEyeRotate;
    }

    public float getsMicroEyeSpace() {
        return sMicroEyeSpace;
    }

    public float getsMicroLongNose() {
        return sMicroLongNose;
    }

    public float getsMicroNasolabialFolds() {
        return sMicroNasolabialFolds;
    }

    public float getsMicroPhiltrum() {
        return sMicroPhiltrum;
    }

    public float getsMicroPouch() {
        return sMicroPouch;
    }

    public float getsMicroSmile() {
        return sMicroSmile;
    }

    public float getsRedLevel() {
        return sRedLevel;
    }

    public float getsToothWhiten() {
        return sToothWhiten;
    }

    /**
     * Setters assign directly with no bounds check, so a value outside the range the reader
     * expects is stored unchanged.
     */
    public void setFilterPosition(int filterPosition) {
        FilterPosition = filterPosition;
    }

    public void setFilterValue(float filterValue) {
        FilterValue = filterValue;
    }

    public void setsBlurLevel(float sBlurLevel) {
        this.sBlurLevel = sBlurLevel;
    }

    public void setsBlurType(int sBlurType) {
        this.sBlurType = sBlurType;
    }

    public void setsCheekNarrow(float sCheekNarrow) {
        this.sCheekNarrow = sCheekNarrow;
    }

    public void setsCheekSmall(float sCheekSmall) {
        this.sCheekSmall = sCheekSmall;
    }

    public void setsCheekThinning(float sCheekThinning) {
        this.sCheekThinning = sCheekThinning;
    }

    public void setsCheekV(float sCheekV) {
        this.sCheekV = sCheekV;
    }

    public void setsColorLevel(float sColorLevel) {
        this.sColorLevel = sColorLevel;
    }

    public void setsEyeBright(float sEyeBright) {
        this.sEyeBright = sEyeBright;
    }

    public void setsEyeEnlarging(float sEyeEnlarging) {
        this.sEyeEnlarging = sEyeEnlarging;
    }

    public void setsIntensityChin(float sIntensityChin) {
        this.sIntensityChin = sIntensityChin;
    }

    public void setsIntensityForehead(float sIntensityForehead) {
        this.sIntensityForehead = sIntensityForehead;
    }

    public void setsIntensityMouth(float sIntensityMouth) {
        this.sIntensityMouth = sIntensityMouth;
    }

    public void setsIntensityNose(float sIntensityNose) {
        this.sIntensityNose = sIntensityNose;
    }

    public void setsMicroCanthus(float sMicroCanthus) {
        this.sMicroCanthus = sMicroCanthus;
    }

    public void setsMicroEyeRotate(float sMicroEyeRotate) {
        this.sMicroEyeRotate = sMicroEyeRotate;
    }

    public void setsMicroEyeSpace(float sMicroEyeSpace) {
        this.sMicroEyeSpace = sMicroEyeSpace;
    }

    public void setsMicroLongNose(float sMicroLongNose) {
        this.sMicroLongNose = sMicroLongNose;
    }

    public void setsMicroNasolabialFolds(float sMicroNasolabialFolds) {
        this.sMicroNasolabialFolds = sMicroNasolabialFolds;
    }

    public void setsMicroPhiltrum(float sMicroPhiltrum) {
        this.sMicroPhiltrum = sMicroPhiltrum;
    }

    public void setsMicroPouch(float sMicroPouch) {
        this.sMicroPouch = sMicroPouch;
    }

    public void setsMicroSmile(float sMicroSmile) {
        this.sMicroSmile = sMicroSmile;
    }

    public void setsRedLevel(float sRedLevel) {
        this.sRedLevel = sRedLevel;
    }

    public void setsToothWhiten(float sToothWhiten) {
        this.sToothWhiten = sToothWhiten;
    }
}
