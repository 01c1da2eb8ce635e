/* Stand-in for the list library's Recyle01 (see README, stubs/): one grid cell, a name and an image. */
package com.chu.mylibrary.Enity;

public class Recyle01 {

    private final String name;
    private final int image;
    private final long id;

    public Recyle01(String name, int image, long id) {
        this.name = name;
        this.image = image;
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public int getImage() {
        return image;
    }
}
