/*
 * Holds one recipe: id, name, image, ingredients and process text, set through setters and read
 * through getters. The id has a setter but no getter.
 */
package com.raldavo.milkeyway.Model;

public class ChefPojo {

    private String id;
    private String name;
    private String image;
    private String ingredients;
    private String process;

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

    public String getIngredients() {
        return ingredients;
    }

    public void setIngredients(String ingredients) {
        this.ingredients = ingredients;
    }

    public String getProcess() {
        return process;
    }

    public void setProcess(String process) {
        this.process = process;
    }
}
