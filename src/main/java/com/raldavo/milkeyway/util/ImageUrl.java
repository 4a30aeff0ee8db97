/*
 * Wraps one image name string with a getter and setter; it reads null until set.
 */
package com.raldavo.milkeyway.util;

public class ImageUrl {

    private String imageName;

    public String getImageName() {
        return imageName;
    }

    public void setImageName(String imageName) {
        this.imageName = imageName;
    }
}
