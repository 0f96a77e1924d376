// Stand-in for the scale SDK's pending-delete cache (which can't be had here): the scale users to remove from the scale
// at its next link.
package com.dravanex.scale.config;

import com.dravanex.scale.wsp.model.send.VisitUser;

import java.util.List;

public class VisitUserCache {
    private static final VisitUserCache INSTANCE = new VisitUserCache();
    private List<VisitUser> visitUsers;

    public static VisitUserCache getInstance() {
        return INSTANCE;
    }

    public List<VisitUser> getVisitUsers() {
        return visitUsers;
    }

    public void setVisitUsers(List<VisitUser> visitUsers) {
        this.visitUsers = visitUsers;
    }
}
