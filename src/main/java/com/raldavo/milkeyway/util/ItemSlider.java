/*
 * Holds one slider entry's name, image and link as plain strings with getter and setter pairs and
 * no checks, so unset values read as null.
 */
package com.raldavo.milkeyway.util;

public class ItemSlider {

    private String name;
    private String image;
    private String link;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
