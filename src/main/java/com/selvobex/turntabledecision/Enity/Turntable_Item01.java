/*
 * Plain holder for one option row's id, title and weight, the weight kept as text;
 * TurntableDecisionApplication fills it from the database and writes back the id after an insert.
 */
package com.selvobex.turntabledecision.Enity;

/**
 * One option row while Turntable_Custom is open: its title and its weight.
 */
public class Turntable_Item01 {

    private Long id;
    private String title;
    private String num;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    @Override
    public String toString() {
        // Lists all three fields, with unset ones printed as null.
        return "Turntable_Item01{id=" + id + ", title=" + title + ", num=" + num + "}";
    }
}
