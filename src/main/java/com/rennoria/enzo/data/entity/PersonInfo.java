package com.rennoria.enzo.data.entity;

/**
 * The logged-in user's profile: name, phone, gender code (1 male, 2 female, 3 not told) and city.
 */
public class PersonInfo {

    private String realName;
    private String phone;
    private int gender;
    private RegionInfo city;

    public String getRealName() {
        return realName;
    }

    public String getPhone() {
        return phone;
    }

    public int getGender() {
        return gender;
    }

    public RegionInfo getCity() {
        return city;
    }
}
