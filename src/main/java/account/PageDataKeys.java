/*
 * Holds four string key constants for mask data, an erasure flag, and the first and second page
 * data.
 */
package account;

public interface PageDataKeys {
    String maskDatasKey="key_mask_datas";
    String needErasureKey="key_need_erasure";
    String secondPageDataKey="key_second_page_data";
    String firstPageDataKey="key_first_page_data";

}
