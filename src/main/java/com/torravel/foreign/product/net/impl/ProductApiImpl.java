/*
 * Wraps two blocking ApiClient requests in RxJava Observables, so a request runs only when
 * something subscribes, on whatever scheduler the caller picks. Both requests send the area code
 * from LanguageUtils. The detail request posts the product id and emits the raw JSON. The
 * first-product request issues a GET and maps the JSON to FirstProductModel. Each Observable emits
 * one item and then completes, or signals an error when the result is null.
 */
package com.torravel.foreign.product.net.impl;

import com.google.gson.JsonObject;
import com.torravel.foreign.domain.base.http.ApiClient;
import com.torravel.foreign.domain.base.http.RequestParams;
import com.torravel.foreign.domain.base.http.util.JsonUtils;
import com.torravel.foreign.domain.other.data.LanguageUtils;
import com.torravel.foreign.product.model.FirstProductModel;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import api.ProductApi;

public class ProductApiImpl implements ProductApi {

    ApiClient httpClient;

    public ProductApiImpl(ApiClient httpClient) {
        this.httpClient = httpClient;
    }

    @Override
    public Observable<FirstProductModel> getFirstProduct() {
        // Observable.create defers the network call until subscription, and an exception thrown by
        // the helper reaches the subscriber as onError.
        return Observable.create(emitter -> {
            requestFirstProducts(emitter);
        });
    }

    @Override
    public Observable<JsonObject> getProductDetail(String id) {
        return Observable.create(emitter -> {
            requestProductDetail(id, emitter);
        });
    }

    private void requestProductDetail(String id, ObservableEmitter emitter) throws Exception {
        RequestParams params = new RequestParams();
        params.put("product_id", id);
        params.put("area_code", LanguageUtils.getAreaCode());
        JsonObject jsonObject = httpClient.postJson(ProductApi.PRODUCT_DETAIL_URL, params);
        // onComplete follows the single onNext, so each subscription gets exactly one value or one
        // error.
        if (jsonObject != null) {
            emitter.onNext(jsonObject);
            emitter.onComplete();
        } else {
            emitter.onError(new IllegalStateException("Empty product detail response"));
        }
    }

    private void requestFirstProducts(ObservableEmitter emitter) throws Exception {
        RequestParams params = new RequestParams();
        params.put("area_code", LanguageUtils.getAreaCode());
        JsonObject jsonObject = httpClient.getJson(ProductApi.FIRST_PRODUCT_URL, params);
        FirstProductModel firstProductModel = JsonUtils.INSTANCE.fromJson(jsonObject, FirstProductModel.class);
        // The null check is on the mapped model, so it decides between onNext and onError for this
        // request.
        if (firstProductModel != null) {
            emitter.onNext(firstProductModel);
            emitter.onComplete();
        } else {
            emitter.onError(new IllegalStateException("Empty first product response"));
        }
    }
}
