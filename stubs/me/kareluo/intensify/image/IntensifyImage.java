// Stand-in for the IntensifyImage library (not served here): the listener types of its zoomable image view.
package me.kareluo.intensify.image;

public interface IntensifyImage {
    interface OnSingleTapListener {
        /** outside: the tap fell outside the drawn image. */
        void onSingleTap(boolean outside);
    }
}
