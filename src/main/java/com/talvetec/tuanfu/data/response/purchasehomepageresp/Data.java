/*
 * Wraps the home page's about_me array; the list starts empty, so a missing key yields no entries
 * rather than null.
 */
package com.talvetec.tuanfu.data.response.purchasehomepageresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Data {

    @SerializedName("about_me")
    @Expose
    private List<AboutMe> aboutMe = new ArrayList<>();

    public List<AboutMe> getAboutMe() {
        return aboutMe;
    }

}
