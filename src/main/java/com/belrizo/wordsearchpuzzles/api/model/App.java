/*
 * One listed app's name and icon, exposed read-only through two getters.
 */
package com.belrizo.wordsearchpuzzles.api.model;

public class App {
    private String name;
    private String icon;

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }
}
