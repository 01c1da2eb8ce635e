package com.selvobex.turntabledecision.Enity;

/**
 * One saved wheel. data holds the toString form of a list of maps with "name" and "value" keys,
 * data01 the colour scheme "1" to "3", and type the category the list filters by.
 */
public class Turntable_Item {

    private Long id;
    private String alias_name;
    private String data;
    private String data01;
    private String time;
    private String type;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getAlias_name() {
        return alias_name;
    }

    public void setAlias_name(String alias_name) {
        this.alias_name = alias_name;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getData01() {
        return data01;
    }

    public void setData01(String data01) {
        this.data01 = data01;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
