package base;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

/**
 * Turns backend JSON into beans: one object, or an array of them.
 */
public abstract class BaseJsonParser<T> {

    public abstract List<T> parseList(JsonArray jsonArray);

    public abstract T parseProfile(JsonObject jsonObject);
}
