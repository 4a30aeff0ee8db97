/*
 * Holds one feed entry's name, image, status and content strings, each with a getter and a setter.
 * PregnancyThoughts fills only the name and status.
 */
package com.raldavo.milkeyway.Model;

public class Feed {

    private String name;
    private String image;
    private String status;
    private String content;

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

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
