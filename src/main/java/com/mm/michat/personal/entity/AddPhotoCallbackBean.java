/*
 * Gson-mapped holder for three reply fields; photoid is an int that stays 0 when its key is
 * absent.
 */
package com.mm.michat.personal.entity;

import com.google.gson.annotations.SerializedName;

public class AddPhotoCallbackBean {
    @SerializedName("photo")
    public String photo;
    @SerializedName("smallphoto")
    public String smallphoto;
    @SerializedName("photoid")
    public int photoid;
}
