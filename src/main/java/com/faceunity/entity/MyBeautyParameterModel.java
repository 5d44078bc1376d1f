/*
 * Keeps one shared BeautyParameter that is created when the class loads. The synchronized getter
 * always returns that same object, and callers change its fields in place.
 */
package com.faceunity.entity;

/**
 * Holds the beauty settings in use, changed by MyBeautyControlView and saved to the server by
 * the beauty settings screen.
 */
public class MyBeautyParameterModel {
    private static BeautyParameter currBeautyParameter = new BeautyParameter();

    public static synchronized BeautyParameter getCurrBeautyParameter() {
        return currBeautyParameter;
    }
}
