/*
 * Holds one month of the diet plan: its id, its name, and the have_to and have_not texts.
 * ActivityDietPlan fills these from the "month" array, and the class is Serializable so the list
 * can travel in a fragment's Bundle.
 */
package com.raldavo.milkeyway.Model;

import java.io.Serializable;

public class MonthDietPlan implements Serializable {

    private String id;
    private String name;
    private String have_to;
    private String have_not;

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

    public String getHave_to() {
        return have_to;
    }

    public void setHave_to(String have_to) {
        this.have_to = have_to;
    }

    public String getHave_not() {
        return have_not;
    }

    public void setHave_not(String have_not) {
        this.have_not = have_not;
    }
}
