// Stand-in for the backend's product paths (which can't be had here): the product series, their products and the products shown first, kept in memory.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * products/product_types.json lists the series {id, name, image_url}; products/product_detail.json
 * (product_id: a series id) lists that series' products {id, name, image_url, url};
 * products/first_products.json lists the products shown first. The app sends area_code with each;
 * the catalogue is the same for every area.
 */
public class ProductRoutes {

    private final Map<String, JsonObject> types = new LinkedHashMap<>();
    private final Map<String, List<JsonObject>> products = new LinkedHashMap<>();
    private final List<JsonObject> firstProducts = new ArrayList<>();

    private ProductRoutes() {
    }

    private static final Map<BackendServer, ProductRoutes> INSTALLED = new java.util.WeakHashMap<>();

    public static synchronized ProductRoutes of(BackendServer b) {
        return INSTALLED.get(b);
    }

    public static synchronized void install(BackendServer b) {
        ProductRoutes r = new ProductRoutes();
        INSTALLED.put(b, r);
        b.route("products/product_types.json", false, r::productTypes);
        b.route("products/product_detail.json", false, r::productDetail);
        b.route("products/first_products.json", false, r::firstProducts);
    }

    /** Adds a product series. */
    public synchronized void addType(String id, String name, String imageUrl) {
        JsonObject t = new JsonObject();
        t.addProperty("id", id);
        t.addProperty("name", name);
        t.addProperty("image_url", imageUrl);
        types.put(id, t);
        products.putIfAbsent(id, new ArrayList<>());
    }

    /** Adds a product to a series; first puts it among the products shown first too. */
    public synchronized void addProduct(String typeId, String id, String name, String imageUrl, String url, boolean first) {
        JsonObject p = new JsonObject();
        p.addProperty("id", id);
        p.addProperty("name", name);
        p.addProperty("image_url", imageUrl);
        p.addProperty("url", url);
        products.computeIfAbsent(typeId, k -> new ArrayList<>()).add(p);
        if (first) {
            firstProducts.add(p);
        }
    }

    private static JsonObject list(String name, Iterable<JsonObject> items) {
        JsonArray array = new JsonArray();
        for (JsonObject o : items) {
            array.add(o.deepCopy());
        }
        JsonObject data = new JsonObject();
        data.add(name, array);
        return data;
    }

    /** Data: product_types. */
    private JsonObject productTypes(Map<String, String> params, BackendServer.Session session) {
        return list("product_types", types.values());
    }

    /** Params: product_id (a series id). Data: products of that series. */
    private JsonObject productDetail(Map<String, String> params, BackendServer.Session session) throws BackendServer.ApiError {
        String id = BackendServer.required(params, "product_id");
        List<JsonObject> list = products.get(id);
        if (list == null) {
            throw new BackendServer.ApiError(BackendServer.BAD_PARAMS, "no product series " + id);
        }
        return list("products", list);
    }

    /** Data: products shown first. */
    private JsonObject firstProducts(Map<String, String> params, BackendServer.Session session) {
        return list("products", firstProducts);
    }
}
