/*
 * Holds one diet list entry: an image id, two title strings and an image URL, set through setters
 * and read through getters. The image id has a setter but no getter.
 */
package com.raldavo.milkeyway.Adapter;

public class DietListPojo {

    private String imageId;
    private String title1;
    private String title2;
    private String imageUrl;

    public void setImageId(String imageId) {
        this.imageId = imageId;
    }

    public String getTitle1() {
        return title1;
    }

    public void setTitle1(String title1) {
        this.title1 = title1;
    }

    public String getTitle2() {
        return title2;
    }

    public void setTitle2(String title2) {
        this.title2 = title2;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
