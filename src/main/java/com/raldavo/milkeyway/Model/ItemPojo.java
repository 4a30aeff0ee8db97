/*
 * Pairs a Bitmap with a title; both are fixed in the constructor and can only be read afterwards.
 */
package com.raldavo.milkeyway.Model;

import android.graphics.Bitmap;

public class ItemPojo {

    private Bitmap image;
    private String title;

    public ItemPojo(Bitmap image, String title) {
        this.image = image;
        this.title = title;
    }

    public Bitmap getImage() {
        return image;
    }

    public String getTitle() {
        return title;
    }
}
