/*
 * Holds one music track's id, name, image and audio URL as plain strings, each with a getter and
 * setter and no checks, so unset values read as null.
 */
package com.raldavo.milkeyway.util;

public class MusicPojo {

    private String id;
    private String name;
    private String image;
    private String music;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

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

    public String getMusic() {
        return music;
    }

    public void setMusic(String music) {
        this.music = music;
    }
}
