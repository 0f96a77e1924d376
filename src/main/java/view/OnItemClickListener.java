/*
 * Generic single-method callback that takes an int and an item of type T.
 */
package view;

public interface OnItemClickListener<T> {
    void onItemClick(int i, T t);
}
