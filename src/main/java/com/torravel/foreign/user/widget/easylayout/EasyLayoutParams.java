/*
 * Lets EasyConstraintLayout reach a child's EasyLayoutData through that child's layout params.
 */
package com.torravel.foreign.user.widget.easylayout;

public interface EasyLayoutParams {
    public EasyLayoutData getData();
}
