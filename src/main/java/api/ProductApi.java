package api;

import com.google.gson.JsonObject;
import com.torravel.foreign.domain.base.http.ApiConfig;
import com.torravel.foreign.product.model.FirstProductModel;

import io.reactivex.Observable;

/**
 * The product backend. The path values are this app's own (the tree names only the constants).
 */
public interface ProductApi {
    String FIRST_PRODUCT_URL = ApiConfig.baseUrl + "products/first_products.json";
    String PRODUCT_DETAIL_URL = ApiConfig.baseUrl + "products/product_detail.json";
    String PRODUCT_TYPES_URL = ApiConfig.baseUrl + "products/product_types.json";

    Observable<FirstProductModel> getFirstProduct();

    Observable<JsonObject> getProductDetail(String id);
}
