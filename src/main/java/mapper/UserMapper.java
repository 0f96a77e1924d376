package mapper;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

import model.User;

/**
 * Turns a user object from the backend into the stored User. The JSON names are the ones
 * UserProfile declares; "id" is the server's id, kept as both the row id and serverId.
 */
public class UserMapper {
    private final Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd").create();

    public User fromJson(JsonObject json) {
        User user = gson.fromJson(json, User.class);
        user.setServerId(user.getId());
        return user;
    }
}
