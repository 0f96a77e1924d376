package com.torravel.foreign.domain.user.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import model.ScaleUserInfo;

/**
 * The users stored on one scale (by MAC), as the scale-user list call returns them.
 */
public class ManageScaleUserBean {
    @SerializedName("scale_users")
    public List<ScaleUserInfo> scaleUsers;
}
