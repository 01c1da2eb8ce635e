/* Stand-in for the list library's Chu_Recyle01 (see README, stubs/): one row, an image and two texts. */
package com.chu.mylibrary.Enity;

public class Chu_Recyle01 {

    private final int image;
    private final String t1;
    private final String t2;

    public Chu_Recyle01(int image, String t1, String t2) {
        this.image = image;
        this.t1 = t1;
        this.t2 = t2;
    }

    public int getImage() {
        return image;
    }

    public String getT1() {
        return t1;
    }

    public String getT2() {
        return t2;
    }
}
